/*
 * Lets the user edit a shop's profile, holding an online bean and an offline bean that mirror the
 * same form. `initData` asks for the online shop info, and `httpRequestSuccess` routes each
 * response by its URL: it fills a bean and the views, refreshes the label list, or closes the
 * screen after an update succeeds. Text watchers, the address dialog and each activity result
 * write edits into whichever beans are non-null. On confirm, `setShopInfo` sends the online fields
 * or the whole offline bean, chosen by whether the video row is visible. A picked logo is
 * previewed at once, uploaded, and the file URL from the upload response is stored.
 */
package com.talterex.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseActivity;
import com.talterex.mall.offline.bean.ShopLabelListBean;
import com.talterex.mall.online.bean.OfflineMallInfoBean;
import com.talterex.mall.online.bean.OnlineMallInfoBean;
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Abstract, so it runs only through a subclass; the row layouts are protected so a subclass can
 * reach them, for example to toggle the video row that `setShopInfo` checks.
 */
public abstract class BaseMallInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These codes tell results apart in `onActivityResult`; the logo picker and the location
     * picker use the literals 10000 and 1000 instead.
     */
    private static final int INFO_REQUEST_CODE = 100;
    private static final int GOODS_REQUEST_CODE = 101;
    private static final int ADDRESS_REQUEST_CODE = 102;
    private static final int VIDEO_REQUEST_CODE = 103;
    protected LinearLayout layout_info_click;
    protected LinearLayout layout_goods_click;
    protected LinearLayout layout_address_click;
    protected LinearLayout layout_video_click;
    private ImageView logo;
    private TextView text_info_show;
    private TextView text_goods_show;
    private TextView text_address_show;
    private Button confirm;

    /**
     * Starts as an empty object, so watchers and the address dialog can write into it before the
     * online response arrives; that response then replaces it with the parsed bean.
     */
    private OnlineMallInfoBean onlineMallInfoBean = new OnlineMallInfoBean();
    /**
     * Stays null until an offline shop-base response is parsed; every offline write is
     * null-guarded, so offline edits made before then are dropped.
     */
    private OfflineMallInfoBean offlineMallInfoBean = null;
    protected LinearLayout layout_video_show;
    private TextView address;
    private EditText phone;
    private TextView name;
    /**
     * Replaced by a new parsed list on each label-list response.
     */
    private List<ShopLabelListBean> shopLabelListBeans = new ArrayList<>();
    JCVideoPlayerStandard jcVideoPlayer;
    private EditText fufen_bili;

    /**
     * Its trimmed text decides which address editor the address row opens in `onClick`.
     */
    public TextView tv_offline_location_hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_mall_info);
    }

    @Override
    public void initView() {
        jcVideoPlayer =(JCVideoPlayerStandard)findViewById(R.id.videoplayer);
        layout_info_click = (LinearLayout) findViewById(R.id.layout_info_click);
        layout_info_click.setOnClickListener(this);

        layout_goods_click = (LinearLayout) findViewById(R.id.layout_goods_click);
        layout_goods_click.setOnClickListener(this);

        layout_address_click = (LinearLayout) findViewById(R.id.layout_address_click);
        layout_address_click.setOnClickListener(this);

        layout_video_click = (LinearLayout) findViewById(R.id.layout_video_click);
        layout_video_click.setOnClickListener(this);

        logo = (ImageView) findViewById(R.id.logo);
        logo.setOnClickListener(this);

        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        layout_video_show = (LinearLayout) findViewById(R.id.layout_video_show);

        text_info_show = (TextView) findViewById(R.id.text_info_show);
        text_goods_show = (TextView) findViewById(R.id.text_goods_show);
        text_address_show = (TextView) findViewById(R.id.text_address_show);

        address = (TextView) findViewById(R.id.address);
        address.setOnClickListener(this);
        phone = (EditText) findViewById(R.id.phone);
        name = (TextView) findViewById(R.id.name);
        fufen_bili = (EditText) findViewById(R.id.fufen_bili);

        tv_offline_location_hint = (TextView) findViewById(R.id.tv_offline_location_hint);

        // `afterTextChanged` also fires for `setText` calls in `httpRequestSuccess`, so loading
        // one bean's name copies it into the other bean (`brand_name` and `store_name`) when both
        // exist.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onlineMallInfoBean != null) {
                    onlineMallInfoBean.brand_name = s.toString();
                }
                if (offlineMallInfoBean != null) {
                    offlineMallInfoBean.store_name = s.toString();
                }
            }
        });
        // The phone goes into `link_tel` of both beans, so an online response also overwrites the
        // offline phone when the offline bean exists.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onlineMallInfoBean != null) {
                    onlineMallInfoBean.link_tel = s.toString();
                }
                if (offlineMallInfoBean != null) {
                    offlineMallInfoBean.link_tel = s.toString();
                }
            }
        });
        // A plain TextView still fires watchers on `setText`, so the description set from the INFO
        // result or from a response reaches `brand_desc` and `store_desc`.
        text_info_show.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onlineMallInfoBean != null) {
                    onlineMallInfoBean.brand_desc = s.toString();
                }
                if (offlineMallInfoBean != null) {
                    offlineMallInfoBean.store_desc = s.toString();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only the online info is requested here; its reply is handled by the first branch of
        // `httpRequestSuccess`.
        web.getOnlineShopInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The ratio has no watcher, so it is read only at confirm time and copied into
                // both beans.
                String fufen = fufen_bili.getText().toString();
                if(onlineMallInfoBean!=null){
                    onlineMallInfoBean.fortune_ratio = fufen;
                }
                if(offlineMallInfoBean!=null){
                    offlineMallInfoBean.fortune_ratio = fufen;
                }

                // Reads the name straight from the view, for the online bean only; the offline
                // `store_name` relies on the name watcher.
                onlineMallInfoBean.brand_name = TextHelper.getValue(name);
                setShopInfo();
                break;
            case R.id.address:
                // The dialog writes the display names with their codes.
                new AddressWheelDialog(ContextHelper.getContext(), new AddressWheelDialog.OnAddressListener() {
                    @Override
                    public void onClick(Province province, City city, Area area) {
                        // Shows the names joined by hyphens, for example province P, city C and
                        // area A display as "P-C-A", the same format the responses build. Both
                        // beans receive each name and its code.
                        address.setText(province.getName() + "-" + city.getName() + "-" + area.getName());
                        if (onlineMallInfoBean != null) {
                            onlineMallInfoBean.mall_province = province.getName();
                            onlineMallInfoBean.code_province = province.getCode();
                            onlineMallInfoBean.mall_city = city.getName();
                            onlineMallInfoBean.code_city = city.getCode();
                            onlineMallInfoBean.mall_district = area.getName();
                            onlineMallInfoBean.code_district = area.getCode();
                        }
                        if (offlineMallInfoBean != null) {
                            offlineMallInfoBean.mall_province = province.getName();
                            offlineMallInfoBean.code_province = province.getCode();
                            offlineMallInfoBean.mall_city = city.getName();
                            offlineMallInfoBean.code_city = city.getCode();
                            offlineMallInfoBean.mall_district = area.getName();
                            offlineMallInfoBean.code_district = area.getCode();
                        }
                    }
                }).show();
                break;
            case R.id.logo:
                // Result code 10000 comes back to `onActivityResult`, which previews the image and
                // uploads it.
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, 10000);
                break;
            case R.id.layout_video_click:
                StartActivityHelper.startVideoUploadActivityForResult(ContextHelper.getContext(), VIDEO_REQUEST_CODE);
                break;
            case R.id.layout_address_click:
                // When the trimmed hint equals this fixed text, a free-text editor opens under
                // `ADDRESS_REQUEST_CODE`. Otherwise a map location picker opens under code 1000.
                if("详细地址".equals(tv_offline_location_hint.getText().toString().trim())){
                    Toast.makeText(this, "详细地址", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "详细地址");
                    bundle.putString("info", "地址");
                    StartActivityHelper.startCommonEditInfoActivityForResult(ContextHelper.getContext(), bundle, ADDRESS_REQUEST_CODE);
                }else {
                    //地图
                    if(offlineMallInfoBean == null || TextHelper.isEmpty(offlineMallInfoBean.mall_city)){
                        // The location picker needs a city, so this shows a message and leaves
                        // `onClick` until the offline bean has `mall_city` from the dialog or from
                        // a response.
                        ToastHelper.makeText(ContextHelper.getContext(),"请先选择门店所在地址");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("city",offlineMallInfoBean.mall_city);
                    // The city narrows the picker; its result under code 1000 fills the address
                    // text and the coordinates.
                    StartActivityHelper.startLocationChoiceActivityForResult(ContextHelper.getContext(), bundle,1000);
                }



                break;
            case R.id.layout_goods_click:

                // Goods settings need the offline store id, so the click does nothing until an
                // offline response has supplied it.
                if (offlineMallInfoBean == null || TextUtils.isEmpty(offlineMallInfoBean.store_id)) {
                    return;
                }
                StartActivityHelper.startGoodsClassSettingActivityForResult(ContextHelper.getContext(), offlineMallInfoBean.store_id, GOODS_REQUEST_CODE);
                break;
            case R.id.layout_info_click:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "店铺详情");
                bundle2.putString("info", "描述");
                StartActivityHelper.startCommonEditInfoActivityForResult(ContextHelper.getContext(), bundle2, INFO_REQUEST_CODE);
                break;
        }
    }

    /**
     * When the video row is not VISIBLE (INVISIBLE or GONE), the online fields are sent one by
     * one. When it is visible, the whole offline bean is sent, and nothing is sent if that bean is
     * still null. The update response then finishes the activity.
     */
    private void setShopInfo() {

        if (layout_video_click.getVisibility() != View.VISIBLE) {
            web.setOnlineShopInfo(onlineMallInfoBean.info_id, onlineMallInfoBean.brand_name, onlineMallInfoBean.brand_logo, onlineMallInfoBean.brand_desc, onlineMallInfoBean.trade_category, onlineMallInfoBean.category_name, onlineMallInfoBean.link_man, onlineMallInfoBean.link_tel, onlineMallInfoBean.code_province, onlineMallInfoBean.mall_province, onlineMallInfoBean.code_city, onlineMallInfoBean.mall_city, onlineMallInfoBean.code_district, onlineMallInfoBean.mall_district, onlineMallInfoBean.mall_address);
        } else if (offlineMallInfoBean != null) {
            web.setOfflineShopInfo(offlineMallInfoBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled screen leaves every field unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10000) {
                // The image path is shown at once; the stored logo URL is set only later, from the
                // upload response.
                Glide1.with(this).load(data.getStringExtra("image")).into(logo);
                web.uploadImage(data.getStringExtra("image"));
            } else if (requestCode == INFO_REQUEST_CODE) {
                if (onlineMallInfoBean != null) {
                    onlineMallInfoBean.brand_desc = data.getStringExtra("info");
                }
                if (offlineMallInfoBean != null) {
                    offlineMallInfoBean.store_desc = data.getStringExtra("info");
                }
                text_info_show.setText(data.getStringExtra("info"));
            } else if (requestCode == ADDRESS_REQUEST_CODE) {
                if (onlineMallInfoBean != null) {
                    onlineMallInfoBean.mall_address = data.getStringExtra("info");
                }
                if (offlineMallInfoBean != null) {
                    offlineMallInfoBean.mall_address = data.getStringExtra("info");
                }
                text_address_show.setText(data.getStringExtra("info"));
            } else if (requestCode == GOODS_REQUEST_CODE) {
                // Joins the returned labels with a space after each one, for example "a" and "b"
                // give "a b ". The list field is left untouched, and the next `onResume` refetches
                // it.
                StringBuffer stringBuffer = new StringBuffer();
                List<ShopLabelListBean> tmp = JsonDataParser.parserList(data.getStringExtra("goods"), ShopLabelListBean.class);

                for (ShopLabelListBean bean : tmp) {
                    stringBuffer.append(bean.label_name + " ");
                }
                text_goods_show.setText(stringBuffer.toString());
            }else if(requestCode == VIDEO_REQUEST_CODE && offlineMallInfoBean != null){
                offlineMallInfoBean.overall_view_url   = data.getStringExtra("data");
                jcVideoPlayer.setUp("http://doc.mall.example" + offlineMallInfoBean.overall_view_url, 1 , "");
            }else if(requestCode == 1000 && offlineMallInfoBean != null){
                text_address_show.setText(data.getStringExtra("name") );
                offlineMallInfoBean.mall_address = data.getStringExtra("name") ;
                offlineMallInfoBean.latitude = data.getStringExtra("latitude") ;
                offlineMallInfoBean.longitude = data.getStringExtra("longitude") ;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns, so coming back from goods settings refreshes the
        // label text through the label-list branch. It is skipped while there is no store id.
        if (offlineMallInfoBean == null || TextUtils.isEmpty(offlineMallInfoBean.store_id)) {
            return;
        }
        web.getShopLabelList(offlineMallInfoBean.store_id);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {

            // Routes by exact match on the request URL. Any exception here, including a null URL
            // or bad JSON, is caught below, and the rest of that branch is skipped.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-shop_base")) {
                // Replaces the bean wholesale. The `setText` calls below fire the watchers, which
                // echo these values into the offline bean if it exists.
                onlineMallInfoBean = JsonDataParser.parserObject(bundle, OnlineMallInfoBean.class);
                Glide1.with(this).load(onlineMallInfoBean.brand_logo).into(logo);
                name.setText(onlineMallInfoBean.brand_name);
                text_info_show.setText(onlineMallInfoBean.brand_desc);
                text_goods_show.setText(onlineMallInfoBean.category_name);
                phone.setText(onlineMallInfoBean.link_tel);
                address.setText(onlineMallInfoBean.mall_province + "-" + onlineMallInfoBean.mall_city + "-" + onlineMallInfoBean.mall_district);
                text_address_show.setText(onlineMallInfoBean.mall_address);


            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-shop_base")) {
                // Parses the offline bean and immediately requests its label list, so the goods
                // text is rebuilt from labels, not from a category name.
                offlineMallInfoBean = JsonDataParser.parserObject(bundle, OfflineMallInfoBean.class);
                web.getShopLabelList(offlineMallInfoBean.store_id);
                Glide1.with(this).load(offlineMallInfoBean.store_logo).into(logo);
                name.setText(offlineMallInfoBean.store_name);
                text_info_show.setText(offlineMallInfoBean.store_desc);
                phone.setText(offlineMallInfoBean.link_tel);
                address.setText(offlineMallInfoBean.mall_province + "-" + offlineMallInfoBean.mall_city + "-" + offlineMallInfoBean.mall_district);
                text_address_show.setText(offlineMallInfoBean.mall_address);
                // The stored video path is relative and is appended to a fixed base URL, as in the
                // video result.
                jcVideoPlayer.setUp("http://doc.mall.example" + offlineMallInfoBean.overall_view_url, 1, "");

                fufen_bili.setText(offlineMallInfoBean.fortune_ratio);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-label_list")) {
                // Joins non-empty label names with commas, for example "A", "", "B" gives "A,B".
                shopLabelListBeans.clear();
                shopLabelListBeans = JsonDataParser.parserList(bundle, ShopLabelListBean.class);
                StringBuffer shop_fenlei_str = new StringBuffer();

                for (ShopLabelListBean shopLabelListBean : shopLabelListBeans) {
                    if (!TextHelper.isEmpty(shopLabelListBean.label_name)) {
                        shop_fenlei_str.append((shop_fenlei_str.length() > 0 ? "," : "") + shopLabelListBean.label_name);
                    }
                }
                text_goods_show.setText(shop_fenlei_str);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-update_shop_base") || bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-update_shop_base")) {
                // A success from either update endpoint closes the screen.
                finish();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                // Reads `file_url` from the upload reply and stores it as the logo on both beans.
                // A missing key throws JSONException, which the catch handles.
                JSONObject tmp = null;
                tmp = new JSONObject(bundle.getString("json"));
                String file = tmp.getString("file_url");
                if (onlineMallInfoBean != null) {
                    onlineMallInfoBean.brand_logo = file;
                }
                if (offlineMallInfoBean != null) {
                    offlineMallInfoBean.store_logo = file;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void initArgument() {

    }
}
