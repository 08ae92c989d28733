/*
 * Gathers the form into one AddressBean. The region wheel fills the province, city and district
 * codes and names. The community comes from a choice dialog built from the community reply. The
 * text fields and the default flag are copied in only on save. Save checks the fields in a fixed
 * order and stops at the first gap with a toast, then calls submit, which sends User-add_address.
 * The reply handler also accepts User-update_address, so a subclass that overrides submit ends the
 * same way.
 */
package com.talterex.activity.tools.address;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.AddressBean;
import com.talterex.bean.CommunityBean;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.wheel.AddressWheelDialog;
import com.talterex.wheel.address.Area;
import com.talterex.wheel.address.City;
import com.talterex.wheel.address.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for a new address: consignee, phone, region (address wheel), community (listed per
 * district), street address and the default flag. Saved, it returns RESULT_OK. Opened from the
 * recycle address list ("type" "recycletype"), a community is required, as the booking needs one.
 */
public class AddressAddActivity extends BaseActivity {

    protected EditText user_name;
    protected EditText user_mobile;
    protected TextView region_text;
    protected TextView community_text;
    protected EditText user_address;
    protected CheckBox checkbox;
    private Button save;

    /**
     * Filled step by step by the dialogs and by save. It is the only source submit reads from.
     */
    protected AddressBean addressBean = new AddressBean();
    /**
     * Null when the extra is missing, which counts as not recycletype.
     */
    protected String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
    }

    @Override
    public void initArgument() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "添加地址", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        user_name = (EditText) findViewById(R.id.user_name);
        user_mobile = (EditText) findViewById(R.id.user_mobile);
        region_text = (TextView) findViewById(R.id.region_text);
        community_text = (TextView) findViewById(R.id.community_text);
        user_address = (EditText) findViewById(R.id.user_address);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        save = (Button) findViewById(R.id.save);
        findViewById(R.id.region_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddressWheelDialog(AddressAddActivity.this, new AddressWheelDialog.OnAddressListener() {
                    @Override
                    public void onClick(Province p, City c, Area a) {
                        // Both the code and the name of each level are stored, and submit sends
                        // both.
                        addressBean.code_province = p.getCode();
                        addressBean.user_province = p.getName();
                        addressBean.code_city = c.getCode();
                        addressBean.user_city = c.getName();
                        addressBean.code_district = a.getCode();
                        addressBean.user_district = a.getName();
                        region_text.setText(p.getName() + "-" + c.getName() + "-" + a.getName());
                        // Communities are listed per district, so a new district drops the old one.
                        addressBean.community_id = "";
                        addressBean.community_name = "";
                        community_text.setText("");
                    }
                }).show();
            }
        });
        findViewById(R.id.community_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Communities are requested by district code, so a region must be chosen first.
                if (TextHelper.isEmpty(addressBean.code_district)) {
                    ToastHelper.makeText(AddressAddActivity.this, "请先选择地区");
                    return;
                }
                // The list arrives in httpRequestSuccess, which opens the choice dialog.
                web.communityListFunc(addressBean.code_district);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is copied from the fields on every tap, so edits made after a failed
                // save are picked up.
                addressBean.user_name = TextHelper.getValue(user_name);
                addressBean.user_mobile = TextHelper.getValue(user_mobile);
                addressBean.user_address = TextHelper.getValue(user_address);
                // The default flag is stored as "1" or "0".
                addressBean.is_default = checkbox.isChecked() ? "1" : "0";
                if (TextHelper.isEmpty(addressBean.user_name)) {
                    ToastHelper.makeText(AddressAddActivity.this, "请输入收货人");
                    return;
                }
                if (TextHelper.isEmpty(addressBean.user_mobile)) {
                    ToastHelper.makeText(AddressAddActivity.this, "请输入手机号码");
                    return;
                }
                // Stops when the number fails TextHelper.regexMobile. This screen adds no toast of
                // its own for that case.
                if (!TextHelper.regexMobile(AddressAddActivity.this, addressBean.user_mobile)) {
                    return;
                }
                if (TextHelper.isEmpty(addressBean.code_district)) {
                    ToastHelper.makeText(AddressAddActivity.this, "请选择地区");
                    return;
                }
                // The community is required only for recycletype. Otherwise it may stay empty.
                if ("recycletype".equals(type) && TextHelper.isEmpty(addressBean.community_id)) {
                    ToastHelper.makeText(AddressAddActivity.this, "请选择社区");
                    return;
                }
                if (TextHelper.isEmpty(addressBean.user_address)) {
                    ToastHelper.makeText(AddressAddActivity.this, "请输入详细地址");
                    return;
                }
                submit();
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * The community id is the one value passed through TextHelper.isEmpty with a "" fallback. All
     * other fields are sent as stored.
     */
    protected void submit() {
        web.addAddress(addressBean.user_name, addressBean.user_mobile, addressBean.code_district, addressBean.user_district,
                addressBean.code_province, addressBean.user_province, addressBean.code_city, addressBean.user_city,
                addressBean.user_address, addressBean.is_default, TextHelper.isEmpty(addressBean.community_id, ""));
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            String url = bundle.getString("url");
            // Each community in the reply becomes a choice that pairs its name with its id.
            if (url.equals("http://api.example/api.php?cmd=UserApi/Func-community_list")) {
                List<TextChoiceBean> beanList = new ArrayList<>();
                for (CommunityBean bean : JsonDataParser.parserList(bundle, CommunityBean.class)) {
                    beanList.add(new TextChoiceBean(bean.community_name, bean.community_id));
                }
                // A district with no communities gets a toast and no dialog.
                if (beanList.size() == 0) {
                    ToastHelper.makeText(this, "该区域无社区");
                    return;
                }
                // The current community text is passed as the preselected entry. It is empty after
                // a new region is picked.
                DialogHelper.showTextChoiceDialog(this, beanList, "选择社区", community_text.getText().toString(), new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean bean) {
                        // The chosen id and name are kept together in the bean, and the name is
                        // shown.
                        addressBean.community_id = bean.id;
                        addressBean.community_name = bean.name;
                        community_text.setText(bean.name);
                    }
                });
            } else if (url.equals("http://api.example/api.php?cmd=UserApi/User-add_address")
                    || url.equals("http://api.example/api.php?cmd=UserApi/User-update_address")) {
                // Both the add reply and the update reply close the form with RESULT_OK.
                ToastHelper.makeText(this, "保存成功");
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            // An unreadable reply is printed and the form stays open.
            e.printStackTrace();
        }
    }
}
