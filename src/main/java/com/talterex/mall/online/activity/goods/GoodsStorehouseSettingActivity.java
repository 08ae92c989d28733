/*
 * A form for moving stock in or out of the warehouse. All selections are collected in one
 * StockParameter: goods, attribute, stock type, cause and count. Each field's tap opens a
 * text-choice dialog fed from that parameter. The goods list is fetched from the server only while
 * the cached list is empty, and attributes are fetched on every tap; in both cases the dialog
 * opens from httpRequestSuccess. The stock type decides which cause list is offered and whether
 * submit sends pushStock or outStock. A successful reply closes the screen.
 */
package com.talterex.mall.online.activity.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.StockType;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.mall.online.bean.GoodsAttr;
import com.talterex.mall.online.bean.GoodsStorehouseManageBean;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;
import com.talterex.web.parameter.StockParameter;

/**
 * 库存设置
 * 
 */
public class GoodsStorehouseSettingActivity extends BaseActivity implements View.OnClickListener {
    TextView goodsNameTextView;
    TextView goodsAttrTextView;
    TextView gooodsTypeTextView;
    /**
     * This field is an EditText, and every edit to it is copied into parameter as a goods number.
     */
    EditText goodsCountTextView;
    TextView gooodCauseTitleTextView;
    TextView goodCauseTextView;
    /**
     * Holds all form state for this screen; initData prepares it before any dialog reads it.
     */
    StockParameter parameter = new StockParameter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_storehouse_setting);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "库存操作", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        goodsNameTextView = (TextView) findViewById(R.id.goods_name);
        goodsAttrTextView = (TextView) findViewById(R.id.goods_attr);
        gooodsTypeTextView = (TextView) findViewById(R.id.goods_type);
        goodsCountTextView = (EditText) findViewById(R.id.goods_count);
        gooodCauseTitleTextView = (TextView) findViewById(R.id.goods_cause_title);
        goodCauseTextView = (TextView) findViewById(R.id.goods_cause);

        // 商品名称
        goodsNameTextView.setOnClickListener(this);
        // 商品属性
        goodsAttrTextView.setOnClickListener(this);
        // 状态类型
        gooodsTypeTextView.setOnClickListener(this);
        // 入库原因/出库原因
        goodCauseTextView.setOnClickListener(this);
        // 提交
        findViewById(R.id.bt_post).setOnClickListener(this);

        goodsCountTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is stored on every change, even when empty or not numeric;
                // validation waits until submit, in parameter.check.
                parameter.setGoodsNumber(s.toString());
            }
        });

    }

    @Override
    public void initData() {
        // init must run before setCauseTitle, because setCauseTitle reads getStockType and calls
        // getName on the result.
        parameter.init();
        setCauseTitle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.goods_name:
            // Once goods have been cached, the dialog opens at once. Otherwise page 1 is requested
            // with a null key, and the reply caches the goods and opens the dialog.
            if (parameter.getGoods().size() > 0) {
                showDialogGoods();
            } else {
                web.allGoods(1, null);
            }
            break;

        case R.id.goods_attr:
            // When checkGoodsId returns true, a toast asks for a goods first and no attribute
            // request is sent.
            if (parameter.checkGoodsId()) {
                ToastHelper.makeText(this, "请选择商品");
                return;
            }
            String dataId = parameter.getDataId();
            // Attributes are requested for the chosen goods' data id every time.
            // showDialogGoodsAttr runs only when the reply arrives.
            web.formatAttr(dataId);
            break;

        case R.id.goods_type:
            showDialogGoodsType();
            break;

        case R.id.goods_cause:
            // A COMING stock type offers purchase causes; any other type offers the stock-out
            // causes.
            if (parameter.getStockType() == StockType.COMING) {
                showDialogComingType();
            } else {
                showDialogOutType();
            }
            break;
        case R.id.bt_post:
            clickBtPost();
            break;
        }
    }

    private void clickBtPost() {
        // check returns null when the form is complete; any other value is a message shown as a
        // toast, and nothing is sent.
        String check = parameter.check();
        if (check != null) {
            ToastHelper.makeText(this, check);
            return;
        }
        // The same stock-type test as the cause dialog picks the request, so the cause list
        // offered matches the submission.
        if (parameter.getStockType() == StockType.COMING) {
            web.pushStock(parameter);
        } else {
            web.outStock(parameter);
        }
    }

    // 状态类型对话框
    private void showDialogGoodsType() {
        String chooseText = parameter.getStockType().getName();
        String title = "状态类型";
        DialogHelper.showTextChoiceDialog(this, parameter.getTypes(), title, chooseText, new DialogHelper.OnTextChoiceListener() {

            @Override
            public void onChoice(TextChoiceBean choiceBean) {
                parameter.setStockType(choiceBean);
                gooodsTypeTextView.setText(choiceBean.name);
                // Changing the type retitles the cause label and blanks the shown cause, because
                // causes differ between stock-in and stock-out.
                setCauseTitle();
            }
        });
    }

    private void showDialogOutType() {
        String chooseText = parameter.getLevelType().getName();
        String title = "出库原因";
        DialogHelper.showTextChoiceDialog(this, parameter.getLevelTypes(), title, chooseText, new DialogHelper.OnTextChoiceListener() {

            @Override
            public void onChoice(TextChoiceBean choiceBean) {
                // The purchase cause is cleared before the stock-out cause is set, so the
                // parameter holds only one kind of cause. showDialogComingType does the reverse.
                parameter.setPurchaseType(null);
                parameter.setLevelType(choiceBean);
                goodCauseTextView.setText(choiceBean.name);
            }
        });
    }

    // 商品列表对话框
    private void showDialogGoods() {
        String chooseText = parameter.getDataName();
        String title = "商品列表";
        DialogHelper.showTextChoiceDialog(this, parameter.getGoods(), title, chooseText, new DialogHelper.OnTextChoiceListener() {

            @Override
            public void onChoice(TextChoiceBean choiceBean) {
                parameter.setData(choiceBean);
                goodsNameTextView.setText(choiceBean.name);
                // The attribute label is blanked because it named an attribute of the previously
                // chosen goods.
                goodsAttrTextView.setText("");

            }
        });
    }

    // 商品属性对话框
    private void showDialogGoodsAttr() {
        String chooseText = parameter.getGoodsAttrName();
        String title = "商品属性";
        DialogHelper.showTextChoiceDialog(this, parameter.getAtts(), title, chooseText, new DialogHelper.OnTextChoiceListener() {

            @Override
            public void onChoice(TextChoiceBean choiceBean) {
                parameter.setGoodsAttr(choiceBean);
                goodsAttrTextView.setText(choiceBean.name);
            }
        });
    }

    // 入库原因
    private void showDialogComingType() {
        String chooseText = parameter.getPurchaseType().getName();
        String title = "入库原因";
        DialogHelper.showTextChoiceDialog(this, parameter.getPurchaseTypes(), title, chooseText, new DialogHelper.OnTextChoiceListener() {

            @Override
            public void onChoice(TextChoiceBean choiceBean) {
                parameter.setLevelType(null);
                parameter.setPurchaseType(choiceBean);
                goodCauseTextView.setText(choiceBean.name);
            }
        });
    }

    private void setCauseTitle() {
        // The label is the type's name plus "原因"; for example, a type named 入库 gives "入库原因". The
        // shown cause is then cleared.
        gooodCauseTitleTextView.setText(parameter.getStockType().getName() + "原因");
        goodCauseTextView.setText("");
    }

    @Override
    public void httpRequestSuccess(Bundle uiData) {
        super.httpRequestSuccess(uiData);
        if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-storage_goods")) {
            // The goods reply is cached in parameter, so later taps on the goods field skip the
            // request, and then the dialog opens.
            parameter.setGoods(JsonDataParser.parserList(uiData.getString("json"), GoodsStorehouseManageBean.class));
            showDialogGoods();
        } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-format_attr")) {
            parameter.setAtts(JsonDataParser.parserList(uiData.getString("json"), GoodsAttr.class));
            showDialogGoodsAttr();
        } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-push_stock")) {
            // A successful stock-in or stock-out reply closes the form.
            finish();
        } else if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-out_stock")) {
            finish();
        }
    }
}
