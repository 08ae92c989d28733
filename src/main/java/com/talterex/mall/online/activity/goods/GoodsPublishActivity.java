/*
 * Collects the fields of a new goods listing into one GoodsPublishBean and submits it. Typed
 * values are read from the EditTexts only when save is pressed. Category, label, shipping choice,
 * carousel images, attributes, details and the display image arrive earlier, each writing its part
 * into the shared bean. They come through choice dialogs, onActivityResult results and
 * httpRequestSuccess responses. Category and label lists are fetched on click and shown as dialogs
 * once their responses return, and the display image URL is set only by its upload response. Save
 * checks every field in a fixed order, stops at the first gap with a toast, and the screen closes
 * after the publish response is handled.
 */
package com.talterex.mall.online.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.mall.online.bean.GoodsPublishBean;
import com.talterex.mall.online.bean.TagBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品发布
 */
public class GoodsPublishActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout layout_banner;
    private LinearLayout layout_goods_property;
    /**
     * Serves both as the click target for picking a display image and as the preview into which
     * the picked path is loaded in onActivityResult.
     */
    private ImageView image;
    private LinearLayout layout_detail;
    private LinearLayout choice_class;
    private TextView class_text;
    private Button save;
    private EditText name_goods;
    private LinearLayout choice_tag;
    private TextView tag_text;
    private TextView banner_text;
    private LinearLayout choice_express;
    private TextView express_text;
    private LinearLayout express_layout;
    private EditText express_price;
    private TextView detail_text;
    private EditText price_min;
    private EditText price_max;
    private EditText store_num;
    private EditText sort_goods;
    private TextView property_text;
    private EditText fufen_bili;

    /**
     * Single form state shared by the click handlers, dialog callbacks, activity results and
     * network responses; save reads from it, so an earlier choice stays until a later one
     * overwrites it.
     */
    private GoodsPublishBean goodsPublishBean = new GoodsPublishBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_publish);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "商品发布-填写商品信息", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        layout_banner = (LinearLayout) findViewById(R.id.layout_banner);
        layout_banner.setOnClickListener(this);

        layout_goods_property = (LinearLayout) findViewById(R.id.layout_goods_property);
        layout_goods_property.setOnClickListener(this);

        image = (ImageView) findViewById(R.id.image);
        image.setOnClickListener(this);

        layout_detail = (LinearLayout) findViewById(R.id.layout_detail);
        layout_detail.setOnClickListener(this);

        choice_class = (LinearLayout) findViewById(R.id.choice_class);
        choice_class.setOnClickListener(this);
        class_text = (TextView) findViewById(R.id.class_text);

        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(this);

        name_goods = (EditText) findViewById(R.id.name_goods);

        choice_tag = (LinearLayout) findViewById(R.id.choice_tag);
        choice_tag.setOnClickListener(this);
        tag_text = (TextView) findViewById(R.id.tag_text);

        banner_text = (TextView) findViewById(R.id.banner_text);

        choice_express = (LinearLayout) findViewById(R.id.choice_express);
        choice_express.setOnClickListener(this);
        express_text = (TextView) findViewById(R.id.express_text);

        express_layout = (LinearLayout) findViewById(R.id.express_layout);
        express_price = (EditText) findViewById(R.id.express_price);

        detail_text = (TextView) findViewById(R.id.detail_text);

        price_min = (EditText) findViewById(R.id.price_min);
        price_max = (EditText) findViewById(R.id.price_max);

        store_num = (EditText) findViewById(R.id.store_num);

        sort_goods = (EditText) findViewById(R.id.sort_goods);

        property_text = (TextView) findViewById(R.id.property_text);

        fufen_bili = (EditText) findViewById(R.id.fufen_bili);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Routes each clickable view to its action; the request codes 0, 1, 2 and 10000 passed
        // here must match the branches in onActivityResult that store the returned data.
        switch (v.getId()) {
            case R.id.layout_banner:
                StartActivityHelper.startGoodsBannerActivityForResult(ContextHelper.getContext(), 0);
                break;

            case R.id.layout_goods_property:
                StartActivityHelper.startGoodsPropertyActivityForResult(ContextHelper.getContext(), 1);
                break;

            case R.id.image:
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, 10000);
                break;

            case R.id.choice_class:
                // Only sends the category request; the choice dialog is built later in
                // httpRequestSuccess when the response arrives.
                web.getGoodsClass();
                break;

            case R.id.save:
                // The five typed fields are checked first, and a true result from
                // TextHelper.checkValueEmpty ends the save here before anything is stored.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), name_goods, price_min, price_max, store_num, sort_goods)) {
                    return;
                }
                // An unset shipping flag is treated as "0", so postage is required unless the user
                // explicitly picked "1" in the shipping dialog.
                goodsPublishBean.free_express = TextHelper.isEmpty(goodsPublishBean.free_express, "0");
                if (goodsPublishBean.free_express.equals("0")) {
                    if (TextHelper.isEmpty(express_price)) {
                        ToastHelper.makeText(ContextHelper.getContext(), "请输入邮费");
                        return;
                    }
                }

                // Typed values are copied into the bean before the remaining checks, so they are
                // already stored even when a later check stops the save.
                goodsPublishBean.goods_title = TextHelper.getValue(name_goods);
                goodsPublishBean.express_price = TextHelper.getValue(express_price);
                goodsPublishBean.min_price = TextHelper.getValue(price_min);
                goodsPublishBean.max_price = TextHelper.getValue(price_max);
                goodsPublishBean.total_stock = TextHelper.getValue(store_num);
                goodsPublishBean.goods_rank = TextHelper.getValue(sort_goods);
                goodsPublishBean.fufen_bili = TextHelper.getValue(fufen_bili);

                // The remaining checks run in the order category, label, display image, carousel
                // images, details, fufen_bili, and only the first missing one is reported.
                if (TextHelper.isEmpty(goodsPublishBean.goods_category)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择商品分类");
                    return;
                }

                if (TextHelper.isEmpty(goodsPublishBean.goods_label)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择商品标签");
                    return;
                }

                // banner_img is filled only by the upload response, so an image that was picked
                // but whose upload has not yet returned still stops the save here.
                if (TextHelper.isEmpty(goodsPublishBean.banner_img)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请上传商品展示图");
                    return;
                }

                if (TextHelper.isEmpty(goodsPublishBean.turn_img)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请上传商品轮播图");
                    return;
                }

                if (TextHelper.isEmpty(goodsPublishBean.detail_img)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请填写商品详情");
                    return;
                }

                if (TextHelper.isEmpty(goodsPublishBean.fufen_bili)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请填写福分比例");
                    return;
                }

                // The optional fields get fallback values, so a listing saved without visiting the
                // property screen is sent with is_attr "0" and empty attribute list and spec.
                goodsPublishBean.category_child = TextHelper.isEmpty(goodsPublishBean.category_child, "");
                goodsPublishBean.is_attr = TextHelper.isEmpty(goodsPublishBean.is_attr, "0");
                goodsPublishBean.attr_list = TextHelper.isEmpty(goodsPublishBean.attr_list, "");
                goodsPublishBean.spec = TextHelper.isEmpty(goodsPublishBean.spec, "");


                // The bean fields are passed by position, and their order must match
                // web.publishGoods; since most are strings, swapping two would still compile.
                web.publishGoods(goodsPublishBean.product_num,
                        goodsPublishBean.goods_title,
                        goodsPublishBean.goods_category,
                        goodsPublishBean.category_child,
                        goodsPublishBean.goods_label,
                        goodsPublishBean.banner_img,
                        goodsPublishBean.turn_img,
                        goodsPublishBean.free_express,
                        goodsPublishBean.express_price,
                        goodsPublishBean.detail_img,
                        goodsPublishBean.goods_detail,
                        goodsPublishBean.max_price,
                        goodsPublishBean.min_price,
                        goodsPublishBean.total_stock,
                        goodsPublishBean.goods_rank,
                        goodsPublishBean.is_attr,
                        goodsPublishBean.attr_list,
                        goodsPublishBean.spec,
                        goodsPublishBean.fufen_bili);
                break;
            case R.id.choice_express:
                // Builds the two shipping options; their ids "0" and "1" are the values stored in
                // free_express and tested on save.
                List<TextChoiceBean> beans = new ArrayList<>();
                TextChoiceBean textChoiceBean = new TextChoiceBean();
                textChoiceBean.name = "否";
                textChoiceBean.id = "0";
                beans.add(textChoiceBean);
                textChoiceBean = new TextChoiceBean();
                textChoiceBean.name = "是";
                textChoiceBean.id = "1";
                beans.add(textChoiceBean);
                // The current shipping label text is passed along with the options and the dialog
                // title.
                DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), beans, "是否包邮", express_text.getText().toString(), new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean bean) {
                        goodsPublishBean.free_express = bean.id;
                        express_text.setText(bean.name);
                        // The postage row is shown only for "0", matching the save rule that
                        // requires express_price in exactly that case.
                        if (bean.id.equals("0")) {
                            express_layout.setVisibility(View.VISIBLE);
                        } else {
                            express_layout.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.layout_detail:
                StartActivityHelper.startGoodsDetailSettingActivityForResult(ContextHelper.getContext(), 2);
                break;
            case R.id.choice_tag:
                // Like the category click, this only requests the label list; the dialog is built
                // in httpRequestSuccess.
                web.getTag();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled or other result leaves the bean and the status
        // labels unchanged.
        switch (resultCode) {
            case RESULT_OK:
                // The picked path is shown at once and sent for upload; banner_img is set only
                // when the upload response reaches httpRequestSuccess.
                if (requestCode == 10000) {
                    Glide1.with(this).load(data.getStringExtra("image")).into(image);
                    web.uploadImage(data.getStringExtra("image"));
                } else {
                    if (requestCode == 0) {
                        banner_text.setText("已上传");
                        // Request 0 returns the carousel URLs as one "urls" string, which is
                        // stored as turn_img.
                        goodsPublishBean.turn_img = data.getStringExtra("urls");
                    } else {
                        if (requestCode == 1) {
                            property_text.setText("已选择");
                            // Returning from the property screen marks the goods as having
                            // attributes, so the "0" fallback applied on save no longer takes
                            // effect.
                            goodsPublishBean.is_attr = "1";
                            goodsPublishBean.attr_list = data.getStringExtra("attr_list");
                            goodsPublishBean.spec = data.getStringExtra("spec");
                        } else {
                            if (requestCode == 2) {
                                detail_text.setText("已上传");
                                // Request 2 supplies both the detail image URLs and the detail
                                // text in one result.
                                goodsPublishBean.detail_img = data.getStringExtra("urls");
                                goodsPublishBean.goods_detail = data.getStringExtra("detail");
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void httpRequestSuccess(Bundle resultData) {
        super.httpRequestSuccess(resultData);
        // Responses are told apart by the "url" value in the bundle; an exception from parsing or
        // a missing key is only printed.
        try {
            if (resultData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-goods_category")) {
                //商品分类
                List<TagBean> tagBeanList = JsonDataParser.parserList(resultData, TagBean.class);
                List<TextChoiceBean> list = new ArrayList<>();

                for (TagBean bean : tagBeanList) {
                    TextChoiceBean textChoiceBean = new TextChoiceBean();
                    textChoiceBean.name = bean.category_name;
                    textChoiceBean.id = bean.category_id;
                    list.add(textChoiceBean);
                }
                // With no categories the dialog is skipped and the tag screen opens with type 1 so
                // one can be added first; the label branch does the same with type 0.
                if (list.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    StartActivityHelper.startTagActivity(ContextHelper.getContext(), bundle);
                    ToastHelper.makeText(ContextHelper.getContext(), "请先去添加分类");
                    return;
                }

                DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), list, "商品分类", class_text.getText().toString(), new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean bean) {
                        // Only the chosen id goes into the bean and is sent on save; the name is
                        // just displayed.
                        goodsPublishBean.goods_category = bean.id;
                        class_text.setText(bean.name);
                    }
                });

            } else if (resultData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-label_list")) {
                //标签列表
                List<TagBean> tagBeanList = JsonDataParser.parserList(resultData, TagBean.class);
                final List<TextChoiceBean> list = new ArrayList<>();

                for (TagBean bean : tagBeanList) {
                    TextChoiceBean textChoiceBean = new TextChoiceBean();
                    textChoiceBean.name = bean.label_name;
                    textChoiceBean.id = bean.label_id;
                    list.add(textChoiceBean);
                }

                if (list.size() == 0) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请先去添加标签");
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    StartActivityHelper.startTagActivity(ContextHelper.getContext(), bundle);
                    return;
                }
                DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), list, "商品标签", tag_text.getText().toString(), new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean bean) {
                        goodsPublishBean.goods_label = bean.id;
                        tag_text.setText(bean.name);
                    }
                });
            } else if (resultData.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                //图片上传
                JSONObject jsonObject = new JSONObject(resultData.getString("json"));
                // The uploaded file URL becomes banner_img, which the save check requires before
                // publishing.
                goodsPublishBean.banner_img = jsonObject.getString("file_url");
            } else if (resultData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-push_goods")) {
                //商品发布
                ToastHelper.makeText(ContextHelper.getContext(), "发布成功");
                // The screen closes only after the publish response reaches this handler, so until
                // then the filled form stays open.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
