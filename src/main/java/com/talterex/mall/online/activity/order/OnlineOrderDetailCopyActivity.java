/*
 * Shows the after-sale (refund) detail of one mall order, which arrives as a Serializable intent
 * extra. initArgument stores the bean, and initView reads it, so initArgument has to run first.
 * initView fills the header and refund texts and inflates one row per goods item. It then fills
 * the progress texts through setRateView and shows one of three progress layouts chosen by
 * deal_status. The agree-refund button sends a request carrying the after-sale id, and
 * httpRequestSuccess closes the screen when that request's URL comes back.
 */
package com.talterex.mall.online.activity.order;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.mall.online.bean.OnlineOrderCopyBean;
import com.talterex.utils.Glide1;
import com.talterex.utils.IntentUtils;

import java.util.List;

/**
 * 商城售后详情
 */
public class OnlineOrderDetailCopyActivity extends BaseActivity implements View.OnClickListener {
    TextView tvHanleStatus;
    TextView tvCommitTime;
    TextView tvName;
    TextView tvTel;
    TextView tvMoney;
    TextView tvHintUserCommit0;
    TextView tvHintUserCommitTime0;
    TextView tvHintStoreAgrin0;
    TextView tvHintStoreAgrinTime0;
    TextView tvHintComplite0;
    TextView tvHintCompliteTime0;
    TextView tvHintUserCommit1;
    TextView tvHintUserCommitTime1;
    TextView tvHintStoreAgrin1;
    TextView tvHintStoreAgrinTime1;
    TextView tvHintComplite1;
    TextView tvHintCompliteTime1;
    TextView tvHintUserCommit2;
    TextView tvHintUserCommitTime2;
    TextView tvHintStoreAgrin2;
    TextView tvHintStoreAgrinTime2;
    TextView tvHintComplite2;
    TextView tvHintCompliteTime2;
    LinearLayout ll_wait_store_agrin0;
    LinearLayout ll_wait_store_agrin1;
    LinearLayout ll_wait_store_agrin2;
    LinearLayout llGoodsItem;
    TextView tvReturnReason;
    TextView tvContactGuser;
    TextView tvAgreenReturnMoney;
    TextView tvReturnMoney;
    TextView tvReturnFubi;
    TextView tvUserCommitTime;
    TextView tvReturnOrderNum;
    /**
     * Set only by initArgument and read by initView, setRateView and onClick; it must be non-null
     * before initView runs.
     */
    private OnlineOrderCopyBean alfterBean;
    private int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_copy_detail);
    }

    @Override
    public void initArgument() {
        // The key "serable_object" must match the one the launching screen uses, or the bean stays
        // null.
        alfterBean = (OnlineOrderCopyBean) getIntent().getSerializableExtra("serable_object");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "售后详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        tvHanleStatus = (TextView) findViewById(R.id.tv_hanle_status);
        tvCommitTime = (TextView) findViewById(R.id.tv_commit_time);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvHintUserCommit0 = (TextView) findViewById(R.id.tv_hint_user_commit0);
        tvHintUserCommitTime0 = (TextView) findViewById(R.id.tv_hint_user_commit_time0);
        tvHintStoreAgrin0 = (TextView) findViewById(R.id.tv_hint_store_agrin0);
        tvHintStoreAgrinTime0 = (TextView) findViewById(R.id.tv_hint_store_agrin_time0);
        tvHintComplite0 = (TextView) findViewById(R.id.tv_hint_complite0);
        tvHintCompliteTime0 = (TextView) findViewById(R.id.tv_hint_complite_time0);
        tvHintUserCommit1 = (TextView) findViewById(R.id.tv_hint_user_commit1);
        tvHintUserCommitTime1 = (TextView) findViewById(R.id.tv_hint_user_commit_time1);
        tvHintStoreAgrin1 = (TextView) findViewById(R.id.tv_hint_store_agrin1);
        tvHintStoreAgrinTime1 = (TextView) findViewById(R.id.tv_hint_store_agrin_time1);
        tvHintComplite1 = (TextView) findViewById(R.id.tv_hint_complite1);
        tvHintCompliteTime1 = (TextView) findViewById(R.id.tv_hint_complite_time1);
        tvHintUserCommit2 = (TextView) findViewById(R.id.tv_hint_user_commit2);
        tvHintUserCommitTime2 = (TextView) findViewById(R.id.tv_hint_user_commit_time2);
        tvHintStoreAgrin2 = (TextView) findViewById(R.id.tv_hint_store_agrin2);
        tvHintStoreAgrinTime2 = (TextView) findViewById(R.id.tv_hint_store_agrin_time2);
        tvHintComplite2 = (TextView) findViewById(R.id.tv_hint_complite2);
        tvHintCompliteTime2 = (TextView) findViewById(R.id.tv_hint_complite_time2);
        ll_wait_store_agrin0 = (LinearLayout) findViewById(R.id.ll_wait_store_agrin0);
        ll_wait_store_agrin1 = (LinearLayout) findViewById(R.id.ll_wait_store_agrin1);
        ll_wait_store_agrin2 = (LinearLayout) findViewById(R.id.ll_wait_store_agrin2);
        tvContactGuser = (TextView) findViewById(R.id.tv_contact_guser);
        tvAgreenReturnMoney = (TextView) findViewById(R.id.tv_agreen_return_money);

        tvContactGuser.setOnClickListener(this);
        tvAgreenReturnMoney.setOnClickListener(this);
        llGoodsItem = (LinearLayout) findViewById(R.id.ll_goods_item);
        tvReturnReason = (TextView) findViewById(R.id.tv_return_reason);
        tvReturnMoney = (TextView) findViewById(R.id.tv_return_money);
        tvReturnFubi = (TextView) findViewById(R.id.tv_return_fubi);
        tvUserCommitTime = (TextView) findViewById(R.id.tv_user_commit_time);
        tvReturnOrderNum = (TextView) findViewById(R.id.tv_return_order_num);
        // Every text below comes straight from the bean; cash_money fills both the header amount
        // and the refund amount line.
        tvHanleStatus.setText(alfterBean.getDeal_status_text());
        tvCommitTime.setText("申请时间:" + alfterBean.getSend_time());
        tvName.setText(alfterBean.getReceive_name());
        tvTel.setText(alfterBean.getReceive_tle());
        tvMoney.setText("￥" + alfterBean.getCash_money());

        tvReturnMoney.setText("退款金额：￥" + alfterBean.getCash_money());
        tvReturnFubi.setText("退换福币：" + alfterBean.getFortune_coin() + "福币");
        tvReturnReason.setText("退款原因：" + alfterBean.getRefund_desc());
        tvUserCommitTime.setText("申请时间：" + alfterBean.getSend_time());
        tvReturnOrderNum.setText("退款编号：" + alfterBean.getAfter_num());
        List<OnlineOrderCopyBean.GoodsListBean> goodsList = alfterBean.getGoods_list();
        // Clearing first keeps rows from stacking up if initView runs again on the same layout.
        llGoodsItem.removeAllViews();
        for (int i = 0; i < goodsList.size(); i++) {
            OnlineOrderCopyBean.GoodsListBean goodsListBean = goodsList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout
                    .item_online_copy_order_goods_item, null);
            ImageView iv_goods_img = (ImageView) view.findViewById(R.id.iv_goods_img);
            TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            TextView tv_goods_spec = (TextView) view.findViewById(R.id.tv_goods_spec);
            TextView tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
            TextView tv_goods_num = (TextView) view.findViewById(R.id.tv_goods_num);
            TextView tv_fu_fen = (TextView) view.findViewById(R.id.tv_fu_fen);

            // banner_img is appended to a fixed host prefix, so it is expected to be a path rather
            // than a full URL.
            String imageUrl = "http://api.mall.example" + goodsListBean.getBanner_img();
            Glide1.with(this)
                    .load(imageUrl)
                    .asBitmap()
                    .into(iv_goods_img);
            tv_goods_name.setText(goodsListBean.getGoods_title());//商品名字
            //规格
            String format_name = goodsListBean.getFormat_name();
            String goods_attr = goodsListBean.getGoods_attr();
            // format_name and goods_attr are parallel comma-separated lists paired by position,
            // e.g. "颜色,尺码" with "红,XL" gives "颜色：红  尺码：XL".
            String[] names = format_name.split(",");
            String[] attrs = goods_attr.split(",");
            // At most two pairs are shown. If either list has a single entry, e.g. names "颜色,尺码"
            // but attrs "红", only the first pair "颜色：红" is printed. An empty string splits to one
            // empty element, so the else branch then prints just the separator.
            if(names.length>1 && attrs.length>1){
                tv_goods_spec.setText(names[0] + "：" + attrs[0] + "  " + names[1] + "：" + attrs[1]);
            }else{
                tv_goods_spec.setText(names[0] + "：" + attrs[0]);
            }
            tv_goods_price.setText(goodsListBean.getGoods_price() + "元");
            tv_goods_num.setText("数量 " + goodsListBean.getGoods_num());
            // fortune_ratio is shown as a percentage of the price that fortune points may cover.
            tv_fu_fen.setText("福分抵扣" + goodsListBean.getFortune_ratio() + "%");
            llGoodsItem.addView(view);
        }
        // Runs before the switch so the texts are filled whichever progress layout is made
        // visible.
        setRateView();
        int after_type = alfterBean.getAfter_type();
        int deal_status = alfterBean.getDeal_status();
        // Status 1, 2 and 5 each show exactly one of the three progress layouts and hide the other
        // two, e.g. 2 shows ll_wait_store_agrin1. Statuses 3, 4 and any other value leave all
        // three with the visibility set in the layout file.
        switch (deal_status) {
            case 1:
                ll_wait_store_agrin0.setVisibility(View.VISIBLE);
                ll_wait_store_agrin1.setVisibility(View.GONE);
                ll_wait_store_agrin2.setVisibility(View.GONE);
                break;
            case 2:
                ll_wait_store_agrin1.setVisibility(View.VISIBLE);
                ll_wait_store_agrin0.setVisibility(View.GONE);
                ll_wait_store_agrin2.setVisibility(View.GONE);
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                ll_wait_store_agrin2.setVisibility(View.VISIBLE);
                ll_wait_store_agrin1.setVisibility(View.GONE);
                ll_wait_store_agrin0.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Fills the progress step texts from the bean's send, sure and finish times, each time
     * followed by a fixed label. The send time goes to the commit-time views of all three layouts,
     * the sure time to layout 1 and the finish time to layout 2. Only layout 0's step titles are
     * set here; the others keep their layout text.
     */
    private void setRateView() {

        tvHintUserCommit0.setText("申请退款");
        tvHintUserCommitTime0.setText( alfterBean.getSend_time()+"申请发货时间");
        tvHintUserCommitTime1.setText( alfterBean.getSend_time()+"申请发货时间");
        tvHintUserCommitTime2.setText( alfterBean.getSend_time()+"申请发货时间");
        tvHintUserCommitTime0.setText( alfterBean.getSend_time()+"申请发货时间");

        tvHintStoreAgrin0.setText("卖家同意");
        tvHintStoreAgrinTime1.setText(alfterBean.getSure_time()+"商家确定时间");
        tvHintStoreAgrinTime1.setText(alfterBean.getSure_time()+"商家确定时间");
        tvHintStoreAgrinTime1.setText(alfterBean.getSure_time()+"商家确定时间");
        tvHintStoreAgrinTime1.setText(alfterBean.getSure_time()+"商家确定时间");

        tvHintComplite0.setText("退款完成");
        tvHintCompliteTime2.setText(alfterBean.getFinish_time()+"完成时间");
        tvHintCompliteTime2.setText(alfterBean.getFinish_time()+"完成时间");
        tvHintCompliteTime2.setText(alfterBean.getFinish_time()+"完成时间");
        tvHintCompliteTime2.setText(alfterBean.getFinish_time()+"完成时间");
    }
    @Override
    public void initData() {

    }


    @Override
    public void httpRequestSuccess(Bundle bundle) {
        // Any exception while reading the bundle is printed and swallowed, so the screen simply
        // stays open.
        try {
            String url = bundle.getString("url");
            // Only the agree-refund response closes the screen; responses from other URLs are
            // ignored here.
            if(url.equals("http://api.example/api.php?cmd=UserApi/OnlineShop-back_money")){//同意退款
                Log.d("", "httpRequestSuccess: "+bundle);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpResultUnsuccess(Bundle bundle) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_guser:
                // Hands the receiver phone number from the bean to IntentUtils.startCallPage.
                IntentUtils.startCallPage(this,alfterBean.getReceive_tle());
                break;
            case R.id.tv_agreen_return_money:
                // The numeric after_id is turned into a string by concatenation before it is
                // passed to the request.
                web.getAgreeReturnMoney(""+alfterBean.getAfter_id());
                break;
        }
    }
}
