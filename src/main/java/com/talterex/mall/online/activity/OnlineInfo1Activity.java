/*
 * Collects the first page of an online shop registration: a company type, brand and contact text,
 * a two-level goods category, five uploaded document images and a validity date range, all
 * gathered in onlineInfoBean. Clicks either open a picker or send a request through web, and each
 * reply comes back to httpRequestSuccess, which routes it by its request URL. Each image picked in
 * onActivityResult is previewed and uploaded, and the file URL from the reply is stored in the
 * bean field chosen by currentIndex. Confirm checks the text fields and the bean, submits
 * everything in one call, and the register reply opens the second page.
 */
package com.talterex.mall.online.activity;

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
import com.talterex.mall.online.bean.CompanyTypeBean;
import com.talterex.mall.online.bean.GoodsTypeBean;
import com.talterex.mall.online.bean.OnlineInfoBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.wheel.BaseWheelDialog;
import com.talterex.wheel.DateWheelDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class OnlineInfo1Activity extends BaseActivity implements View.OnClickListener {
    private Button confirm;
    private LinearLayout company_type_layout;
    private TextView company_type_text;
    private EditText brand_name;
    private EditText link_man;
    private EditText link_tel;
    private LinearLayout goods_type_layout;
    private TextView goods_type_text;
    private ImageView trademark;
    private ImageView logo;
    private ImageView power_attoney;
    private TextView start_time;
    private TextView end_time;
    private EditText company_name;
    private ImageView buss_license;
    private ImageView brand_authorize;

    /**
     * These five values are both the request codes for the image picker and the values of
     * currentIndex, so each one maps one image view to one bean field.
     */
    private static final int TRADEMARK = 0;
    private static final int POWER_ATTONEY = 1;
    private static final int BUSS_LICENSE = 2;
    private static final int BRAND_AUTHORIZE = 3;
    private static final int BRAND_LOGO = 4;
    // Which image the next upload result belongs to
    private int currentIndex = 0;

    /**
     * Shared state for the whole page: pickers, dialogs and upload replies write into it, and only
     * confirm reads it all back.
     */
    private OnlineInfoBean onlineInfoBean = new OnlineInfoBean();
    /**
     * Replaced on every company type reply; it is only read while that reply builds its dialog.
     */
    private List<CompanyTypeBean> companyTypeBeans;
    /**
     * Holds the latest second-level category list, replaced on each second-level reply.
     */
    private List<GoodsTypeBean> goodsTypeBeans;

    @Override
    public void initArgument() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_info_1);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "品牌信息", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        company_type_layout = (LinearLayout) findViewById(R.id.company_type_layout);
        company_type_text = (TextView) findViewById(R.id.company_type_text);
        company_type_layout.setOnClickListener(this);
        brand_name = (EditText) findViewById(R.id.brand_name);
        link_man = (EditText) findViewById(R.id.link_man);
        link_tel = (EditText) findViewById(R.id.link_tel);
        goods_type_layout = (LinearLayout) findViewById(R.id.goods_type_layout);
        goods_type_layout.setOnClickListener(this);
        goods_type_text = (TextView) findViewById(R.id.goods_type_text);
        trademark = (ImageView) findViewById(R.id.trademark);
        trademark.setOnClickListener(this);
        logo = (ImageView) findViewById(R.id.logo);
        logo.setOnClickListener(this);
        power_attoney = (ImageView) findViewById(R.id.power_attoney);
        power_attoney.setOnClickListener(this);
        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);
        start_time.setOnClickListener(this);
        end_time.setOnClickListener(this);
        company_name = (EditText) findViewById(R.id.company_name);
        buss_license = (ImageView) findViewById(R.id.buss_license);
        brand_authorize = (ImageView) findViewById(R.id.brand_authorize);
        buss_license.setOnClickListener(this);
        brand_authorize.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Picker clicks only start a request or an activity; the results come back later through
        // onActivityResult or httpRequestSuccess.
        switch (v.getId()) {
            case R.id.confirm:
                // A true result from the empty check ends confirm before anything is copied, so
                // the bean keeps its earlier text values.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(), brand_name, link_man, link_tel, company_name)) {
                    return;
                }
                onlineInfoBean.brand_name = TextHelper.getValue(brand_name);
                onlineInfoBean.link_man = TextHelper.getValue(link_man);
                onlineInfoBean.link_tel = TextHelper.getValue(link_tel);
                onlineInfoBean.company_name = TextHelper.getValue(company_name);
                // Checks run in a fixed order and only the first missing item is shown per tap, so
                // the user fills gaps one at a time.
                if (TextHelper.isEmpty(onlineInfoBean.trade_category)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择经营品类");
                } else if (TextHelper.isEmpty(onlineInfoBean.branch_logo)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择品牌logo");
                } else if (TextHelper.isEmpty(onlineInfoBean.trademark)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择品牌商标注册扫描件");
                } else if (TextHelper.isEmpty(onlineInfoBean.power_attoney)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择商标权人出具的授权书");
                } else if (TextHelper.isEmpty(onlineInfoBean.start_time)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择有效期开始");
                } else if (TextHelper.isEmpty(onlineInfoBean.end_time)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择有效期结束");
                } else if (TextHelper.isEmpty(onlineInfoBean.buss_license)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择品牌方营业执照扫描件");
                } else if (TextHelper.isEmpty(onlineInfoBean.brand_authorize)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择品牌号经营授权书");
                } else {
                    // Every value comes from the bean, including the company type id and name set
                    // by the type dialog; the reply is handled in httpRequestSuccess under the
                    // register URL.
                    web.onlineShopRegister1(onlineInfoBean.shop_type, onlineInfoBean.type_name, onlineInfoBean.brand_name,
                            onlineInfoBean.link_man, onlineInfoBean.link_tel, onlineInfoBean.trade_category,
                            onlineInfoBean.category_name, onlineInfoBean.trademark, onlineInfoBean.power_attoney,
                            onlineInfoBean.start_time, onlineInfoBean.end_time, onlineInfoBean.company_name,
                            onlineInfoBean.buss_license, onlineInfoBean.brand_authorize, onlineInfoBean.branch_logo);
                }
                break;
            case R.id.company_type_layout:
                // The reply fills the company type choice dialog in httpRequestSuccess.
                web.getCompanyType();
                break;
            case R.id.goods_type_layout:
                // A null parent asks for the first level; replies are told apart from second-level
                // ones only by whether their URL contains parent_id.
                web.getGoodsType(null);
                break;
            case R.id.trademark:
                // The request code is the key onActivityResult uses to pick the image view, the
                // upload target and currentIndex.
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, TRADEMARK);
                break;
            case R.id.power_attoney:
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, POWER_ATTONEY);
                break;
            case R.id.logo:
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, BRAND_LOGO);
                break;
            case R.id.start_time:
                // The picked values are joined with hyphens as given and written to both the label
                // and the bean, so the label and the submitted value always match.
                DateWheelDialog dateWheelDialog = new DateWheelDialog(ContextHelper.getContext(), new BaseWheelDialog.OnDialogListener() {
                    @Override
                    public void onClick(String... values) {
                        String time = values[0] + "-" + values[1] + "-" + values[2];
                        start_time.setText(time);
                        onlineInfoBean.start_time = time;
                    }
                });
                // Calendar.MONTH is zero-based, so the +1 presets the dialog to the current month
                // in the range 1 to 12, together with today's year and day.
                dateWheelDialog.setDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar
                        .MONTH) + 1, Calendar.getInstance().get(Calendar.DATE));
                dateWheelDialog.show();
                break;
            case R.id.end_time:
                // Same flow as the start date, writing end_time instead.
                DateWheelDialog dateWheelDialog2 = new DateWheelDialog(ContextHelper.getContext(), new BaseWheelDialog.OnDialogListener() {
                    @Override
                    public void onClick(String... values) {
                        String time = values[0] + "-" + values[1] + "-" + values[2];
                        end_time.setText(time);
                        onlineInfoBean.end_time = time;
                    }
                });
                dateWheelDialog2.setDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar
                        .MONTH) + 1, Calendar.getInstance().get(Calendar.DATE));
                dateWheelDialog2.show();
                break;
            case R.id.buss_license:
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, BUSS_LICENSE);
                break;
            case R.id.brand_authorize:
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, BRAND_AUTHORIZE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves both the preview and the bean field unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == TRADEMARK) {
                // currentIndex must be set before the upload starts, because the upload reply
                // carries no hint of which image it belongs to. Only one index is kept, so a reply
                // is filed under the image picked most recently.
                currentIndex = TRADEMARK;
                web.uploadImage(data.getStringExtra("image"));
                // The preview shows the local image at once, but the bean field is only filled
                // when the upload reply arrives, so confirm can still report the image as missing.
                Glide1.with(this).load(data.getStringExtra("image")).into(trademark);
            } else if (requestCode == POWER_ATTONEY) {
                currentIndex = POWER_ATTONEY;
                web.uploadImage(data.getStringExtra("image"));
                Glide1.with(this).load(data.getStringExtra("image")).into(power_attoney);
            } else if (requestCode == BUSS_LICENSE) {
                currentIndex = BUSS_LICENSE;
                web.uploadImage(data.getStringExtra("image"));
                Glide1.with(this).load(data.getStringExtra("image")).into(buss_license);
            } else if (requestCode == BRAND_AUTHORIZE) {
                currentIndex = BRAND_AUTHORIZE;
                web.uploadImage(data.getStringExtra("image"));
                Glide1.with(this).load(data.getStringExtra("image")).into(brand_authorize);
            } else if (requestCode == BRAND_LOGO) {
                currentIndex = BRAND_LOGO;
                web.uploadImage(data.getStringExtra("image"));
                Glide1.with(this).load(data.getStringExtra("image")).into(logo);
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle result) {
        // The base handler runs first, then this page reacts to the replies it asked for.
        super.httpRequestSuccess(result);
        // Any failure, such as a reply without file_url, is printed and dropped, leaving the bean
        // as it was.
        try {
            // Most replies are matched on the exact URL; the category request uses a prefix match
            // because its query can carry extra parameters.
            if (result.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-store_type")) {
                companyTypeBeans = JsonDataParser.parserList(result, CompanyTypeBean.class);
                List<TextChoiceBean> textChoiceBeans = new ArrayList<>();
                for (CompanyTypeBean bean : companyTypeBeans) {
                    TextChoiceBean bean1 = new TextChoiceBean();
                    bean1.id = bean.type_id;
                    bean1.name = bean.type_name;
                    textChoiceBeans.add(bean1);
                }
                // With an empty list no dialog opens; only the toast is shown.
                if (textChoiceBeans.size() == 0) {
                    ToastHelper.makeText(ContextHelper.getContext(), "无公司类型");
                    return;
                }
                // The current label is passed in so the dialog can mark the existing choice.
                DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), textChoiceBeans, "公司类型", company_type_text.getText().toString(), new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean textChoiceBean) {
                        company_type_text.setText(textChoiceBean.name);
                        // The id is what gets submitted and the name is sent along with it; both
                        // are set together so they stay paired.
                        onlineInfoBean.shop_type = textChoiceBean.id;
                        onlineInfoBean.type_name = textChoiceBean.name;
                    }
                });
            } else if (result.getString("url").startsWith("http://api.example/api.php?cmd=UserApi/OnlineShop-trade_category")) {
                // Second-level replies go to showTwoType and first-level replies go to
                // initOneGoodsType.
                if (result.getString("url").contains("parent_id")) {
                    showTwoType(result);
                } else {
                    initOneGoodsType(result);
                }
            } else if (result.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                // The upload reply is read as JSON and must contain file_url, otherwise the
                // exception handler above takes over.
                JSONObject jsonObject = new JSONObject(result.getString("json"));
                String url = jsonObject.getString("file_url");
                if (currentIndex == TRADEMARK) {
                    onlineInfoBean.trademark = url;
                } else if (currentIndex == POWER_ATTONEY) {
                    onlineInfoBean.power_attoney = url;
                } else if (currentIndex == BUSS_LICENSE) {
                    onlineInfoBean.buss_license = url;
                } else if (currentIndex == BRAND_AUTHORIZE) {
                    onlineInfoBean.brand_authorize = url;
                } else if (currentIndex == BRAND_LOGO) {
                    onlineInfoBean.branch_logo = url;
                }
            } else if (result.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-register_shop")) {
                // A register reply on this page moves the flow to the second page.
                StartActivityHelper.startOnlineInfo2Activity(ContextHelper.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the first-level category dialog from a category reply.
     */
    private void initOneGoodsType(Bundle result) {
        List<GoodsTypeBean> goodsTypes = JsonDataParser.parserList(result, GoodsTypeBean.class);
        List<TextChoiceBean> textChoiceBeans = new ArrayList<>();
        for (GoodsTypeBean bean : goodsTypes) {
            TextChoiceBean bean1 = new TextChoiceBean();
            bean1.id = bean.category_id;
            bean1.name = bean.category_name;
            textChoiceBeans.add(bean1);
        }
        if (textChoiceBeans.size() == 0) {
            ToastHelper.makeText(ContextHelper.getContext(), "无一级分类");
            return;
        }
        // An empty preselection is passed because a first-level name is never kept apart from the
        // shared goods label.
        DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), textChoiceBeans, "一级分类", "", new DialogHelper.OnTextChoiceListener() {
            @Override
            public void onChoice(TextChoiceBean textChoiceBean) {
                // Picking a first-level item records it right away as the trade category and then
                // asks for its children. If the child list comes back empty, showTwoType returns
                // quietly and the first-level choice stays as the submitted category.
                web.getGoodsType(textChoiceBean.id);
                goods_type_text.setText(textChoiceBean.name);
                onlineInfoBean.trade_category = textChoiceBean.id;
                onlineInfoBean.category_name = textChoiceBean.name;
            }
        });
    }

    /**
     * Shows the second-level dialog; a choice here overwrites the first-level id and name in the
     * bean.
     */
    private void showTwoType(Bundle result) {
        goodsTypeBeans = JsonDataParser.parserList(result, GoodsTypeBean.class);
        List<TextChoiceBean> textChoiceBeans = new ArrayList<>();
        for (GoodsTypeBean bean : goodsTypeBeans) {
            TextChoiceBean item = new TextChoiceBean();
            item.id = bean.category_id;
            item.name = bean.category_name;
            textChoiceBeans.add(item);
        }
        // An empty second level returns with no toast, so the first-level choice made before
        // stands.
        if (textChoiceBeans.size() == 0) {
            return;
        }
        DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), textChoiceBeans, "经营项目", goods_type_text.getText().toString(), new DialogHelper.OnTextChoiceListener() {
            @Override
            public void onChoice(TextChoiceBean textChoiceBean) {
                goods_type_text.setText(textChoiceBean.name);
                onlineInfoBean.trade_category = textChoiceBean.id;
                onlineInfoBean.category_name = textChoiceBean.name;
            }
        });
    }
}
