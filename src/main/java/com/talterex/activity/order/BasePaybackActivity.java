/*
 * Base screen for an after-sale request on one order. Subclasses supply the after-sale type and
 * the goods status; this class handles the goods display, reason choice, remarks, image upload and
 * submission. onCreate reads order_id and the goods JSON from the intent and requests the order
 * detail, whose response sets the refundable amount. Each picked image returns through
 * onActivityResult and is uploaded, and the upload response stores the server URL on the picked
 * slot. Saving checks the reason, the goods status and that all uploads have finished; a
 * successful submit closes the screen and opens the order list.
 */
package com.talterex.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.adapter.GoodsAdapter;
import com.talterex.base.BaseActivity;
import com.talterex.bean.GoodsBean;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.adapter.GoodsDetailImageAdapter;
import com.talterex.mall.online.bean.GoodsDetailImageBean;
import com.talterex.mall.online.bean.OnlineOrderDetailBean;
import com.talterex.mall.online.bean.RefundReason;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.GridViewFitScrollView;
import com.talterex.wheel.RefundReasonDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BasePaybackActivity extends BaseActivity implements RefundReasonDialog.OnRefundReasonListener {

    ListView listView;
    /**
     * Holds the goods parsed from the data extra; it is cleared in onCreate and shown through
     * goodsAdapter.
     */
    List<GoodsBean> datas = new ArrayList<GoodsBean>();
    GoodsAdapter goodsAdapter;

    /**
     * 商品状态-文本控件
     */
    public TextView goodsStatusTextView;
    /**
     * 退款原因-文本控件
     */
    public TextView reasonTextView;
    /**
     * 退货原因-文本控件
     */
    public TextView exchangeReasonContent;
    /**
     * 退款原因-文本控件-当前选中的退款原因
     */
    public TextView reasonContentTextView;
    GridViewFitScrollView gridview;
    /**
     * 退款理由-弹出框
     */
    public RefundReasonDialog refundReasonDialog;
    protected LinearLayout goods_status;
    protected LinearLayout payback_reason;
    protected LinearLayout payback_money;
    protected LinearLayout payback_info;
    protected LinearLayout payback_remarks;
    protected LinearLayout exchange_goods_reason;
    public TextView payback_money_text;
    public TextView payback_info_hint;

    EditText paybackRemarksTextView;
    List<TextChoiceBean> goodsStatus = new ArrayList<>();
    public String order_id;
    /**
     * Holds the last reason picked in the reason dialog. It stays null until then, and getReasonId
     * turns that into an empty id that blocks saving.
     */
    public RefundReason reason;
    private GoodsDetailImageAdapter goodsDetailImageAdapter;
    /**
     * Image slots for the grid. An empty url marks the trailing add slot. A url without urlWeb
     * means the upload is still running, and the upload response fills urlWeb.
     */
    private List<GoodsDetailImageBean> list = new ArrayList<GoodsDetailImageBean>();
    OnlineOrderDetailBean orderDetailBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_payback);
        datas.clear();
        String data;
        // After recreation, order_id comes from the saved state written in onSaveInstanceState,
        // but the goods JSON is read from the intent in both branches.
        if (savedInstanceState == null) {
            order_id = getIntent().getExtras().getString("order_id");
            data = getIntent().getExtras().getString("data");
        } else {
            order_id = savedInstanceState.getString("order_id");
            data = getIntent().getExtras().getString("data");
        }
        List<GoodsBean> tempDatas = JsonDataParser.parserList(data, GoodsBean.class);
        // Because of the null check, a null parse result leaves the goods list empty instead of
        // throwing.
        if (tempDatas != null) {
            datas.addAll(tempDatas);
        }
        // The order detail is requested straight away, and its response fills the refund amount
        // through initMoney.
        web.getOnlineOrderDetail(order_id);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only order_id is saved here, because onCreate rereads the goods data from the intent.
        outState.putString("order_id", order_id);
    }


    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listview);
        gridview = (GridViewFitScrollView) findViewById(R.id.gridview);
        paybackRemarksTextView = (EditText) findViewById(R.id.payback_remarks_text);
        reasonTextView = (TextView) findViewById(R.id.payback_reason_tv);
        reasonContentTextView = (TextView) findViewById(R.id.payback_reason_tv_content);
        goodsStatusTextView = (TextView) findViewById(R.id.goods_status_tv);
        exchangeReasonContent = (TextView) findViewById(R.id.exchange_goods_reason_tv_content);
        goods_status = (LinearLayout) findViewById(R.id.goods_status);
        payback_reason = (LinearLayout) findViewById(R.id.payback_reason);
        exchange_goods_reason = (LinearLayout) findViewById(R.id.exchange_goods_reason);
        payback_money = (LinearLayout) findViewById(R.id.payback_money);
        payback_info = (LinearLayout) findViewById(R.id.payback_info);
        payback_info_hint = (TextView) findViewById(R.id.payback_info_hint);
        payback_money_text = (TextView) findViewById(R.id.payback_money_text);
        payback_remarks = (LinearLayout) findViewById(R.id.payback_remarks);
        goods_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDialogGoodsStatus();
            }
        });

        payback_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund reason row and the exchange reason row both request the same reason
                // list with "1"; the dialog opens only once the response arrives.
                web.refundReason("1");
            }
        });

        exchange_goods_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                web.refundReason("1");
            }
        });

        findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order reason, goods status, images, and the first one that
                // fails shows a toast and stops the submission.
                String reason_id = getReasonId();
                if (TextUtils.isEmpty(reason_id)) {
                    ToastHelper.makeText(BasePaybackActivity.this, "请选择退款原因");
                    return;
                }
                String goods_status = getGoodsStatus();
                if (TextUtils.isEmpty(goods_status)) {
                    ToastHelper.makeText(BasePaybackActivity.this, "请选择货物状态");
                    return;
                }
                // A null image string is reported as an upload still in progress.
                String img = getImg();
                if (img == null) {
                    ToastHelper.makeText(BasePaybackActivity.this, "图片正在上传请稍后");
                    return;
                }
                // The after-sale type and the goods status come from the subclass; the remark text
                // comes from getDesc.
                web.putAfterSale(order_id, getAfterType(), goods_status, img, reason_id, getDesc());
            }
        });
    }

    /**
     * Joins the server URLs of the uploaded images with commas, e.g. two finished slots "a" and
     * "b" plus the empty add slot give "a,b". It returns null as soon as a slot has a local image
     * but no server URL yet, and an empty string when no image was picked.
     */
    public String getImg(){
        StringBuffer stringBuffer = new StringBuffer();
        for (GoodsDetailImageBean bean : list) {
            if (!TextUtils.isEmpty(bean.url) && TextUtils.isEmpty(bean.urlWeb)) {
                return null;
            }
            if (TextUtils.isEmpty(bean.url)) continue; // the empty "add" slot
            stringBuffer.append(bean.urlWeb);
            stringBuffer.append(",");
        }
        String s = stringBuffer.toString();
        // This drops the trailing comma left by the loop, e.g. "a,b," becomes "a,b".
        if (s.endsWith(",")) {
            return s.substring(0, s.lastIndexOf(","));
        }
        return s;
    }

    public abstract String getAfterType();
    public String getReasonId() {
        // This returns an empty string rather than null, so the TextUtils.isEmpty check in the
        // save handler also covers the case where no reason was picked.
        return reason == null ? "" : reason.getReason_id();
    }
    public abstract String getGoodsStatus();
    public String getDesc(){
        return paybackRemarksTextView.getText().toString();
    }

    private void onShowDialogGoodsStatus() {
        // The two choices are added only on the first open, so opening the dialog again does not
        // duplicate them.
        if (goodsStatus.size() == 0) {
            goodsStatus.add(new TextChoiceBean("未收货", "1"));
            goodsStatus.add(new TextChoiceBean("已收货", "2"));
        }
        String choiceValue = "";
        // The tag holds the currently chosen TextChoiceBean, and its name lets the dialog mark
        // that choice again.
        Object tag = goodsStatusTextView.getTag();
        if (tag != null) {
            choiceValue = ((TextChoiceBean) tag).name;
        }
        DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), goodsStatus, "货物状态", choiceValue, new DialogHelper.OnTextChoiceListener() {
            @Override
            public void onChoice(TextChoiceBean bean) {
                // Storing the whole bean as the tag keeps both the name and the value; a null
                // choice clears the label text.
                goodsStatusTextView.setTag(bean);
                goodsStatusTextView.setText(bean == null ? "" : bean.name);
            }
        });
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {
        goodsAdapter = new GoodsAdapter(ContextHelper.getContext(), datas, R.layout.view_goods_info, new OnAdapterClickListener<GoodsBean>() {
            @Override
            public void onParentClick(GoodsBean data) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        listView.setAdapter(goodsAdapter);
        // The grid starts with one empty bean, which is the add slot that getImg skips.
        goodsDetailImageAdapter = new GoodsDetailImageAdapter(this, list, R.layout.item_image_choice, new OnAdapterClickListener<GoodsDetailImageBean>() {
            @Override
            public void onParentClick(GoodsDetailImageBean data) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        //添加一个数据
        list.add(new GoodsDetailImageBean());
        gridview.setAdapter(goodsDetailImageAdapter);
    }

    private int currentIndex;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request codes from 10000 upward give the grid slot index as requestCode - 10000,
            // e.g. 10002 targets slot 2.
            if (requestCode >= 10000) {
                // currentIndex records the slot whose urlWeb the next upload response will fill.
                currentIndex = requestCode - 10000;
                list.get(requestCode - 10000).url = data.getStringExtra("image");
                // The picked slot now holds a local path, so a new empty add slot is appended
                // after it.
                list.add(new GoodsDetailImageBean());
                goodsDetailImageAdapter.notifyDataSetChanged();
                // The upload starts after the slot has been marked; until its response sets
                // urlWeb, getImg returns null and saving is blocked.
                web.uploadImage(data.getStringExtra("image"));
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle param) {
        super.httpRequestSuccess(param);
        try {
            if (param.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-refund_reason")) {
                List<RefundReason> reasons = JsonDataParser.parserList(param, RefundReason.class);
                // With no reasons returned, a toast is shown instead of an empty dialog.
                if (reasons == null || reasons.size() == 0) {
                    ToastHelper.makeText(this, "暂无退款原因");
                    return;
                }
                // The dialog takes its title from getReaseonDialogTitle and reports the pick back
                // through this activity's onClick.
                refundReasonDialog = new RefundReasonDialog(this, reasons, getReaseonDialogTitle(), this);
                refundReasonDialog.show();
            } else if (param.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-put_after_sale")) {// 提交成功
                ToastHelper.makeText(this, "提交成功");
                finish();
                // The screen finishes, and then the order list is opened with type 3.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                StartActivityHelper.startOrderListActivity(ContextHelper.getContext(), bundle);
            } else if (param.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                JSONObject jsonObject = new JSONObject(param.getString("json"));
                // The file_url from the upload response is written to the slot chosen in
                // onActivityResult, which lets getImg include that slot.
                list.get(currentIndex).urlWeb = jsonObject.getString("file_url");
            } else if (param.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-order_detail")) {
                orderDetailBean = JsonDataParser.parserObject(param, OnlineOrderDetailBean.class);
                initMoney();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMoney(){
        // Nothing is shown while no order detail bean has been set.
        if (orderDetailBean == null) {
            return;
        }
        String cash_money = orderDetailBean.cash_money;
        // Every "x" in the hint template is replaced by cash_money, e.g. "12.50" yields
        // "最多12.50元。方法或优惠0.00。".
        payback_info_hint.setText("最多x元。方法或优惠0.00。".replace("x", cash_money));
        payback_money_text.setText(cash_money);
    }

    /**
     * 获取弹出框显示的标题
     */
    protected String getReaseonDialogTitle() {
        // This uses the reason row's current label as the dialog title; the method is protected so
        // a subclass can return a different title.
        return reasonTextView.getText().toString();
    }

    @Override
    public void onClick(RefundReason text) {
        // RefundReasonDialog calls this with the picked reason. The reason is only stored here,
        // and the save handler later reads its id through getReasonId.
        reason = text;
    }
}
