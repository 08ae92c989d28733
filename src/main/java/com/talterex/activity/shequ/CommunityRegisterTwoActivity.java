/*
 * Second step of community registration. It takes the step-one values from the intent extras and
 * collects the household count, population, registered and verified user counts, a region, the
 * parent community and a list of estates to build. Picking a region in the wheel dialog stores
 * areaCode and requests that area's communities; the reply is parsed into communityInfoBeans.
 * Estates live in shequList, which the adapter shows and removes from through the setTagDelete
 * callback. Confirm runs check(), joins the estates with commas and submits everything with
 * web.getCommitCommuntyReister. When the community_add reply arrives, the completion screen opens
 * with status "commitregistered" and this one finishes.
 */
package com.talterex.activity.shequ;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talterex.R;
import com.talterex.adapter.AddCommuntyListAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.CommunityBean;
import com.talterex.bean.CommunityInfoBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.wheel.AddressWheelDialog;
import com.talterex.wheel.address.Area;
import com.talterex.wheel.address.City;
import com.talterex.wheel.address.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区注册
 */

public class CommunityRegisterTwoActivity extends BaseActivity implements AddCommuntyListAdapter.TagDeleteOnclickListerner {

    @BindView(R.id.ed_register_peo)
    EditText edRegisterPeo;
    @BindView(R.id.ed_auth_peo)
    EditText edAuthPeo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_shequ)
    EditText et_shequ;
    @BindView(R.id.et_add_xiaoqu)
    EditText etAddXiaoqu;
    @BindView(R.id.rl_add_xiaoqu)
    RelativeLayout rlAddXiaoqu;
    @BindView(R.id.confirm)
    Button confirm;
    String provinceName;
    String cityName;
    String areaName;
    /**
     * While true, the next add appends straight to shequList without a duplicate scan;
     * setTagDelete sets it back to true.
     */
    private boolean isfirst = true;
    /**
     * The same list instance is handed to the adapter; on submit it is joined into one
     * comma-separated string.
     */
    List<String> shequList;
    List<CommunityBean> communityInfoBeans;
    AddCommuntyListAdapter communtyListAdapter;
    /**
     * Stays null until the wheel dialog reports an area, and is passed as-is to the submit call.
     */
    private String areaCode;
    private String name;
    private String IdName;
    private String IdNum;
    private String tel;
    private String email;
    @BindView(R.id.et_hushu)
    EditText etHushu;
    @BindView(R.id.et_size)
    EditText etSize;
    CommunityInfoBean communityInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_two_register);
        ButterKnife.bind(this);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "社区注册", false, true, BaseAF.TitleBarType.MainBackground);

    }

    @Override
    public void initView() {
        // These keys are the ones CommunityRegisterActivity puts in its bundle; a missing extra
        // leaves the field null.
        name = getIntent().getStringExtra("et_name");
        IdName = getIntent().getStringExtra("et_id_name");
        IdNum = getIntent().getStringExtra("et_id_num");
        tel = getIntent().getStringExtra("et_tel");
        email = getIntent().getStringExtra("et_email");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shequList = new ArrayList<>();
        // The adapter is built over shequList itself, so appends to the list show up after the
        // adapter is notified.
        communtyListAdapter = new AddCommuntyListAdapter(this, shequList, R.layout.add_shequ_item);
        communtyListAdapter.setTagOnItemOnclick(this);
        recyclerView.setAdapter(communtyListAdapter);


    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        String action = bundle.getString("url");
        try {
            if (action.equals("http://api.example/api.php?cmd=UserApi/Article-get_community")) {
                // The parsed list replaces any earlier result, so only the most recently chosen
                // area's communities are kept.
                communityInfoBeans = JsonDataParser.parserList(bundle, CommunityBean.class);

            } else if (action.equals("http://api.example/api.php?cmd=UserApi/Article-community_add")){
                Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
                // The "commitregistered" status makes the completion screen show its first panel.
                StartActivityHelper.startCommunityRegisterCompliteActivity(this,"commitregistered");
                finish();

            }


        } catch (Exception e) {
            // Failures in parsing or handling a reply are printed, and the screen stays as it was.
            e.printStackTrace();
        }


    }


    @OnClick({R.id.tv_address, R.id.rl_add_xiaoqu, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                new AddressWheelDialog(ContextHelper.getContext(), new AddressWheelDialog.OnAddressListener() {
                    @Override
                    public void onClick(Province province, City city, Area area) {
                        provinceName = province.getName();
                        cityName = city.getName();
                        areaName = area.getName();
                        areaCode = area.getCode();
                        // Shows the choice as "Province-City-Area" and darkens the text to #333333
                        // once a region is picked.
                        tvAddress.setText(province.getName() + "-" + city.getName() + "-" + area.getName());
                        tvAddress.setTextColor(Color.parseColor("#333333"));
                        // The community lookup is only requested when the chosen area has a
                        // non-empty code.
                        if (!TextUtils.isEmpty(areaCode)) {
                            web.getAreaCode(areaCode);
                        }

                    }
                }).show();
                break;
            case R.id.rl_add_xiaoqu:
                // Estate names are trimmed, so surrounding spaces neither create a new entry nor
                // dodge the duplicate check.
                String xiaoqu = etAddXiaoqu.getText().toString().trim();
                if (TextUtils.isEmpty(xiaoqu)) {
                    Toast.makeText(this, "请输入需要建设的小区", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On this branch no duplicate scan runs; the name is appended, the adapter is
                // refreshed and the input is cleared.
                if(isfirst) {
                    isfirst = false;
                    shequList.add(xiaoqu);
                    communtyListAdapter.setTagList(shequList);
                    communtyListAdapter.notifyDataSetChanged();
                    etAddXiaoqu.setText("");
                } else {
                    // Re-reads the list from the adapter before scanning, then compares names
                    // exactly. Adding "A" twice hits the toast on the second attempt and leaves
                    // the list unchanged.
                    shequList = communtyListAdapter.getTagList();
                    for (int i = 0; i < shequList.size(); i++) {
                        if (xiaoqu.equals(shequList.get(i))) {
                            Toast.makeText(this, "请勿输入重复小区", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    shequList.add(xiaoqu);
                    communtyListAdapter.setTagList(shequList);
                    communtyListAdapter.notifyDataSetChanged();
                    etAddXiaoqu.setText("");
                }
                break;
            case R.id.confirm:
                // These raw values are sent without trimming, whereas the estate names were
                // trimmed.
                String hushu = etHushu.getText().toString();
                String size = etSize.getText().toString();
                String registerPeo = edRegisterPeo.getText().toString();
                String authPeo = edAuthPeo.getText().toString();
                String shequ = et_shequ.getText().toString();

                if (check()) {
                    // Joins the estates with commas and no trailing separator: ["A","B","C"]
                    // becomes "A,B,C".
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < shequList.size(); i++) {
                        String shequCate = shequList.get(i);
                        if (i==0) {
                            stringBuffer.append(shequCate);
                        } else{
                            stringBuffer.append("," + shequCate);
                        }

                    }
                    String shequs = stringBuffer.toString();
                    // The arguments are positional, so their order must match the web helper's
                    // parameter order.
                    web.getCommitCommuntyReister(name, tel, IdName, IdNum, email, hushu, size, registerPeo, authPeo, areaCode, shequ, shequs);
                }


                break;

        }
    }

    /**
     * Fields are checked in screen order, and the first failure shows its toast. Emptiness is
     * tested on untrimmed text, so a field of only spaces passes. The estate list must hold at
     * least one entry.
     */
    private boolean check() {
        if (TextUtils.isEmpty(etHushu.getText().toString())) {
            ToastHelper.makeText(this, "请输入社区人口户数");
            return false;
        }
        if (TextUtils.isEmpty(etSize.getText().toString())) {
            ToastHelper.makeText(this, "请输入社区人口总数");
            return false;
        }
        if (TextUtils.isEmpty(edRegisterPeo.getText().toString())) {
            ToastHelper.makeText(this, "请输入社区已注册用户数");
            return false;
        }
        if (TextUtils.isEmpty(edAuthPeo.getText().toString())) {
            ToastHelper.makeText(this, "请输入社区已认证用户数");
            return false;
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            ToastHelper.makeText(this, "请选择所在地区");
            return false;
        }
        if (TextUtils.isEmpty(et_shequ.getText().toString())) {
            ToastHelper.makeText(this, "请输入所属社区");
            return false;
        }
        if (UIUtils.isListEmpty(shequList)) {
            ToastHelper.makeText(this, "请输入需要建设的小区");
            return false;
        }
        return true;
    }

    /**
     * Removes the tapped estate and tells the adapter. If the removed row was not the last, the
     * rows after it are rebound so their positions update: deleting index 1 from [A,B,C] leaves
     * size 2 and refreshes one row from 1. Deleting index 2 leaves size 2, which equals the
     * position, so no range refresh runs.
     */
    @Override
    public void setTagDelete(int position) {
        shequList.remove(position);
        communtyListAdapter.notifyItemRemoved(position);
        if (position != shequList.size()) { // 如果移除的是最后一个，忽略
            communtyListAdapter.notifyItemRangeChanged(position, shequList.size() - position);
            isfirst = true;
        }
        // An empty list always resets the flag, covering the case where the last remaining row was
        // removed.
        if (UIUtils.isListEmpty(shequList)){
            isfirst = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
