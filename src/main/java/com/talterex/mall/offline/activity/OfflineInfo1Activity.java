/*
 * Collects the first step of offline store registration: typed store details, a two-level business
 * category, a province-city-district address, a map coordinate and a storefront photo, all
 * gathered into offlineInfoBean. Each choice is driven from onClick. Category lists and the photo
 * upload come back as network replies that httpRequestSuccess routes by request URL. The address
 * comes from a wheel dialog, and the coordinate and photo come from activities whose results
 * arrive in onActivityResult under codes 1000 and 10000. The address must be chosen before the
 * coordinate, and confirm submits only when every value is present; a register-shop reply then
 * opens the second step.
 */
package com.talterex.mall.offline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.mall.offline.bean.OfflineInfoBean;
import com.talterex.mall.online.bean.GoodsTypeBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.wheel.AddressWheelDialog;
import com.talterex.wheel.address.Area;
import com.talterex.wheel.address.City;
import com.talterex.wheel.address.Province;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 离线门店注册信息
 */
public class OfflineInfo1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to "1" or "0" from the checkbox only at submit time; being public static, it is one
     * value shared by every instance and visible to other classes.
     */
    public static String is_icon;
    private EditText store_name;
    private EditText link_man;
    private EditText link_tel;
    private LinearLayout goods_type_layout;
    private TextView goods_type_text;
    private LinearLayout address_layout;
    private TextView address_text;
    private ImageView facade_img;
    private EditText store_desc;
    /**
     * Holds everything submitted. The typed fields are copied in on confirm, while trade_category,
     * code_district, longitude/latitude and facade_img are filled only by dialogs, results and
     * replies, so confirm checks those separately.
     */
    private OfflineInfoBean offlineInfoBean = new OfflineInfoBean();
    /**
     * Second-level categories from the latest reply, replaced on every such reply.
     */
    private List<GoodsTypeBean> goodsTypeBeans;
    /**
     * First-level categories from the latest reply, replaced on every such reply.
     */
    private List<GoodsTypeBean> companyTypeBeans;
    private LinearLayout location_choice_layout;
    private TextView location_choice_text;
    private Button confirm;
    /**
     * City name from the last address choice, null until one is made; it is passed to the location
     * picker and compared on each new address choice.
     */
    private String city;
    CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_info_1);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "店铺信息", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);

        location_choice_layout = (LinearLayout) findViewById(R.id.location_choice_layout);
        location_choice_layout.setOnClickListener(this);
        location_choice_text = (TextView) findViewById(R.id.location_choice_text);

        store_name = (EditText) findViewById(R.id.store_name);
        link_man = (EditText) findViewById(R.id.link_man);
        link_tel = (EditText) findViewById(R.id.link_tel);
        goods_type_layout = (LinearLayout) findViewById(R.id.goods_type_layout);
        goods_type_text = (TextView) findViewById(R.id.goods_type_text);
        goods_type_layout.setOnClickListener(this);
        address_layout = (LinearLayout) findViewById(R.id.address_layout);
        address_layout.setOnClickListener(this);
        address_text = (TextView) findViewById(R.id.address_text);
        facade_img = (ImageView) findViewById(R.id.facade_img);
        facade_img.setOnClickListener(this);
        store_desc = (EditText) findViewById(R.id.store_desc);
        checkBox = (CheckBox) findViewById(R.id.check_is_icon);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_choice_layout:
                // The location picker is given the city to search in, so without an address choice
                // there is nothing to pass and the user is asked to choose the address first.
                if (TextHelper.isEmpty(city)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请先选择门店地址");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("city", city);
                // Request code 1000 is the one onActivityResult treats as a location result.
                StartActivityHelper.startLocationChoiceActivityForResult(ContextHelper.getContext(), bundle, 1000);
                break;
            case R.id.confirm:
                // A true result means a typed field is empty, and the submit stops here.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(),
                        store_name, link_man, link_tel, store_desc)) {
                    return;
                }
                // The typed values are stored before the chosen-value checks below, so they stay
                // in the bean even when one of those checks aborts.
                offlineInfoBean.store_name = TextHelper.getValue(store_name);
                offlineInfoBean.link_man = TextHelper.getValue(link_man);
                offlineInfoBean.link_tel = TextHelper.getValue(link_tel);
                offlineInfoBean.store_desc = TextHelper.getValue(store_desc);
                // Checks run in order (category, address, coordinate, photo) and the first missing
                // value shows its toast; only longitude is checked because latitude is always set
                // and cleared alongside it.
                if (TextHelper.isEmpty(offlineInfoBean.trade_category)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择经营类目");
                    return;
                }
                if (TextHelper.isEmpty(offlineInfoBean.code_district)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择门店地址");
                    return;
                }
                if (TextHelper.isEmpty(offlineInfoBean.longitude)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择门店坐标");
                    return;
                }
                if (TextHelper.isEmpty(offlineInfoBean.facade_img)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择门脸图");
                    return;
                }
                is_icon = checkBox.isChecked() ? "1" : "0";
                // The register reply is handled in httpRequestSuccess, which moves on to the
                // second step.
                web.offlineShopRegister1(offlineInfoBean.store_name,
                        offlineInfoBean.link_man, offlineInfoBean.link_tel,
                        offlineInfoBean.trade_category, offlineInfoBean.category_name,
                        offlineInfoBean.code_district,
                        offlineInfoBean.longitude, offlineInfoBean.latitude,
                       offlineInfoBean.facade_img,offlineInfoBean.store_desc,
                        is_icon);
                break;
            case R.id.facade_img:
                // Request code 10000 marks an image-picker result in onActivityResult.
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, 10000);
                break;
            case R.id.goods_type_layout:
                // A null parent asks for first-level categories; the reply is routed by whether
                // its URL contains parent_id.
                web.getGoodsType(null);
                break;
            case R.id.address_layout:
                new AddressWheelDialog(ContextHelper.getContext(),
                        new AddressWheelDialog.OnAddressListener() {
                            @Override
                            public void onClick(Province province, City city, Area area) {
                                address_text.setText(province.getName() + "-" + city.getName()
                                        + "-" + area.getName());
                                // The bean keeps only the district code; the province and city
                                // names are shown as text but not stored.
                                offlineInfoBean.code_district = area.getCode();

                                // A different city means an earlier coordinate may lie elsewhere,
                                // so it is cleared and must be picked again. On the first choice
                                // the saved city is null, so this branch runs with nothing to
                                // clear.
                                if (!city.getName().equals(OfflineInfo1Activity.this.city)) {
                                    offlineInfoBean.longitude = null;
                                    offlineInfoBean.latitude = null;
                                    location_choice_text.setText("");
                                }
                                //保存城市用于地图查找位置
                                OfflineInfo1Activity.this.city = city.getName();
                            }
                        }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, leaving the earlier choice in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // The place name is only displayed, and the coordinate is kept as the strings the
                // picker returned.
                location_choice_text.setText(data.getStringExtra("name"));
                offlineInfoBean.latitude = data.getStringExtra("latitude");
                offlineInfoBean.longitude = data.getStringExtra("longitude");
            } else
            if (requestCode == 10000) {
                // The upload uses the local path, and the preview shows that local image at once.
                // facade_img in the bean is set only when the upload reply arrives, so confirming
                // before then still shows the missing-photo toast.
                web.uploadImage(data.getStringExtra("image"));
                Glide1.with(this).load(data.getStringExtra("image")).into(facade_img);
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle info) {
        super.httpRequestSuccess(info);
        try {
            String url = info.getString("url");
            if (url.equals("http://api.example/api.php?cmd=UserApi/OnlineShop-store_type")) {
            } else
            if (url.startsWith("http://api.example/api.php?cmd=UserApi/OnlineShop-trade_category")) {
                if (url.contains("parent_id")) {
                    initTwoGoodsType(info);
                } else {
                    initOneGoodsType(info);
                }
            } else
            if (url.equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                // The upload reply's file_url becomes the storefront image sent on submit.
                JSONObject jsonObject = new JSONObject(info.getString("json"));
                String file_url = jsonObject.getString("file_url");
                offlineInfoBean.facade_img = file_url;
            } else
            if (url.equals("http://api.example/api.php?cmd=UserApi/OffShop-register_shop")) {
                // A successful registration opens the qualification step.
                StartActivityHelper.startOfflineInfo2Activity(ContextHelper.getContext());
            }
        } catch (Exception e) {
            // Any exception, such as a missing url or malformed JSON, is printed and the bean is
            // left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * 初始化经营类目
     */
    private void initOneGoodsType(Bundle info) {
        // Each category maps to a choice with id = category_id and name = category_name.
        companyTypeBeans = JsonDataParser.parserList(info, GoodsTypeBean.class);
        List<TextChoiceBean> textChoiceBeans = new ArrayList<>();
        for (GoodsTypeBean bean : companyTypeBeans) {
            TextChoiceBean bean1 = new TextChoiceBean();
            bean1.id = bean.category_id;
            bean1.name = bean.category_name;
            textChoiceBeans.add(bean1);
        }
        // With no first-level categories no dialog opens, so trade_category stays unset.
        if (textChoiceBeans.size() == 0) {
            ToastHelper.makeText(ContextHelper.getContext(), "无一级分类");
            return;
        }
        DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), textChoiceBeans, "一级分类", "",
                new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean textChoiceBean) {
                        //选择完成，请求二级分类
                        web.getGoodsType(textChoiceBean.id);
                        // The first-level pick is stored right away, so it remains the submitted
                        // category when the second-level list comes back empty.
                        goods_type_text.setText(textChoiceBean.name);
                        offlineInfoBean.trade_category = textChoiceBean.id;
                        offlineInfoBean.category_name = textChoiceBean.name;
                    }
                });
    }

    /**
     * 初始化经营类目
     */
    private void initTwoGoodsType(Bundle info) {
        goodsTypeBeans = JsonDataParser.parserList(info, GoodsTypeBean.class);
        List<TextChoiceBean> textChoiceBeans = new ArrayList<>();
        for (GoodsTypeBean bean : goodsTypeBeans) {
            TextChoiceBean bean1 = new TextChoiceBean();
            bean1.id = bean.category_id;
            bean1.name = bean.category_name;
            textChoiceBeans.add(bean1);
        }
        // An empty list means the chosen first-level category has no children, so the first-level
        // choice stands.
        if (textChoiceBeans.size() == 0) {
            //当前已经是二级分类了
            return;
        }
        // The first-level name currently shown is passed to the dialog along with the second-level
        // options.
        DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), textChoiceBeans, "二级分类",
                goods_type_text.getText().toString(),
                new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean textChoiceBean) {
                        // A second-level pick overwrites the first-level id and name in the bean.
                        goods_type_text.setText(textChoiceBean.name);
                        offlineInfoBean.trade_category = textChoiceBean.id;
                        offlineInfoBean.category_name = textChoiceBean.name;
                    }
                });
    }
}
