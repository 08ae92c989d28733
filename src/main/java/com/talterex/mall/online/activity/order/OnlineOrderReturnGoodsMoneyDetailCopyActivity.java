/*
 * Shows the details of one return-and-refund request, passed in as a serialized
 * OnlineOrderCopyBean under the "serable_object" extra. initArgument stores that bean, and
 * initView reads it to fill the header texts and build one row per goods item. The deal status
 * then picks one of four progress panels and fills that panel's hint texts. Tapping the confirm
 * view sends an agree-refund request using the request's after_id, and tapping the logistics view
 * opens the express tracking screen for the order. A successful refund response shows a toast and
 * closes the screen; any failed request posts an OnlineOrderEvent and also closes it.
 */
package com.talterex.mall.online.activity.order;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.event.EventBusUtil;
import com.talterex.event.OnlineOrderEvent;
import com.talterex.mall.online.bean.OnlineOrderCopyBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;

import java.util.List;

public class OnlineOrderReturnGoodsMoneyDetailCopyActivity extends BaseActivity implements View.OnClickListener{

    TextView tvHanleStatus;
    TextView tvCommitTime;
    TextView tvName;
    TextView tvTel;
    TextView tv_store_address;
    TextView tvMoney;
    TextView tvContactGuser;
    TextView tvAgreenReturnMoney;
    /**
     * Request bean set in initArgument; initView, setRateView and onClick all dereference it, so
     * it must be non-null before the view is built.
     */
    private OnlineOrderCopyBean alfterBean;
    LinearLayout llGoodsItem;
    /**
     * Four alternative progress panels, indexed 0 to 3, which match deal status 1 to 4; only one
     * of them is left visible.
     */
    LinearLayout ll_wait_user_apply0;
    LinearLayout ll_wait_user_apply1;
    LinearLayout ll_wait_user_apply2;
    LinearLayout ll_wait_user_apply3;
    TextView tvReturnReason;
    TextView tvReturnMoney;
    TextView tvReturnFubi;
    TextView tvUserCommitTime;
    TextView tvReturnOrderNum;
    TextView tv_bank_money;
    TextView tv_comfirm_return_money;
    /**
     * Each trailing digit 0 to 3 ties a hint view to the progress panel with the same suffix;
     * setRateView writes only the set that matches the current status.
     */
    TextView tv_hint_user_commit_time0;
    TextView tv_hint_user_commit_time1;
    TextView tv_hint_user_commit_time2;
    TextView tv_hint_user_commit_time3;
    TextView tv_hint_user_agrin_time0;
    TextView tv_hint_user_agrin_time1;
    TextView tv_hint_user_agrin_time2;
    TextView tv_hint_user_agrin_time3;
    TextView tv_store_again_time0;
    TextView tv_store_again_time1;
    TextView tv_store_again_time2;
    TextView tv_store_again_time3;
    TextView tv_hint_complite_time0;
    TextView tv_hint_complite_time1;
    TextView tv_hint_complite_time2;
    TextView tv_hint_complite_time3;
    TextView tvHintCompliteTime0;
    TextView tvHintCompliteTime1;
    TextView tvHintCompliteTime2;
    TextView tvHintStoreAgrin0;
    TextView tvHintStoreAgrin1;
    TextView tvHintStoreAgrin2;
    TextView tvHintStoreAgrinTime0;
    TextView tvHintStoreAgrinTime1;
    TextView tvHintStoreAgrinTime2;
    TextView tvHintUserCommitTime1;
    TextView tvHintUserCommitTime2;
    TextView tvHintUserCommit0;
    TextView tvHintUserCommit2;
    TextView tvHintUserCommit1;
    TextView tvHintComplite2;
    TextView tvHintComplite1;
    TextView tvHintComplite0;
    TextView tv_look_logistics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_turn_money_goods_copy_detail);
    }

    @Override
    public void initArgument() {
        alfterBean = (OnlineOrderCopyBean) getIntent().getSerializableExtra("serable_object");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "退货退款详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        // Needs alfterBean from initArgument, because the texts are filled right after the views
        // are bound.
        tvHanleStatus = (TextView) findViewById(R.id.tv_hanle_status);
        tvCommitTime = (TextView) findViewById(R.id.tv_commit_time);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tv_store_address = (TextView) findViewById(R.id.tv_store_address);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tv_bank_money = (TextView) findViewById(R.id.tv_bank_money);
        tv_comfirm_return_money = (TextView) findViewById(R.id.tv_comfirm_return_money);
        ll_wait_user_apply0 = (LinearLayout) findViewById(R.id.ll_wait_user_apply0);
        ll_wait_user_apply1 = (LinearLayout) findViewById(R.id.ll_wait_user_apply1);
        ll_wait_user_apply2 = (LinearLayout) findViewById(R.id.ll_wait_user_apply2);
        ll_wait_user_apply3 = (LinearLayout) findViewById(R.id.ll_wait_user_apply3);
        tv_hint_user_commit_time0 = (TextView) findViewById(R.id.tv_hint_user_commit_time0);
        tv_hint_user_agrin_time0 = (TextView) findViewById(R.id.tv_hint_user_agrin_time0);
        tv_store_again_time0 = (TextView) findViewById(R.id.tv_store_again_time0);
        tv_hint_complite_time0 = (TextView) findViewById(R.id.tv_hint_complite_time0);
        tv_hint_user_commit_time1 = (TextView) findViewById(R.id.tv_hint_user_commit_time1);
        tv_hint_user_agrin_time1 = (TextView) findViewById(R.id.tv_hint_user_agrin_time1);
        tv_store_again_time1 = (TextView) findViewById(R.id.tv_store_again_time1);
        tv_hint_complite_time1 = (TextView) findViewById(R.id.tv_hint_complite_time1);
        tv_hint_user_commit_time2 = (TextView) findViewById(R.id.tv_hint_user_commit_time2);
        tv_hint_user_agrin_time2 = (TextView) findViewById(R.id.tv_hint_user_agrin_time2);
        tv_store_again_time2 = (TextView) findViewById(R.id.tv_store_again_time2);
        tv_hint_complite_time2 = (TextView) findViewById(R.id.tv_hint_complite_time2);
        tv_hint_user_commit_time3 = (TextView) findViewById(R.id.tv_hint_user_commit_time3);
        tv_hint_user_agrin_time3 = (TextView) findViewById(R.id.tv_hint_user_agrin_time3);
        tv_store_again_time3 = (TextView) findViewById(R.id.tv_store_again_time3);
        tv_hint_complite_time3 = (TextView) findViewById(R.id.tv_hint_complite_time3);
        tvContactGuser = (TextView) findViewById(R.id.tv_contact_guser);
        // Uses the same view id as tv_comfirm_return_money, so both fields point at one view, and
        // this is the one given the click listener.
        tvAgreenReturnMoney = (TextView) findViewById(R.id.tv_comfirm_return_money);
        tv_look_logistics = (TextView) findViewById(R.id.tv_look_logistics);
        tvAgreenReturnMoney.setOnClickListener(this);
        tv_look_logistics.setOnClickListener(this);
        llGoodsItem = (LinearLayout) findViewById(R.id.ll_goods_item);
        tvReturnReason = (TextView) findViewById(R.id.tv_return_reason);
        tvReturnMoney = (TextView) findViewById(R.id.tv_return_money);
        tvReturnFubi = (TextView) findViewById(R.id.tv_return_fubi);
        tvUserCommitTime = (TextView) findViewById(R.id.tv_user_commit_time);
        tvReturnOrderNum = (TextView) findViewById(R.id.tv_return_order_num);

        tvHanleStatus.setText(alfterBean.getDeal_status_text());
        tvCommitTime.setText("申请时间:"+alfterBean.getSend_time());
        tvName.setText("商家收货姓名"+alfterBean.getReceive_name());
        tvTel.setText("商家收货号码"+alfterBean.getReceive_tle());
        tv_store_address.setText("商家收货地址");
        tvMoney.setText("￥"+alfterBean.getCash_money());
        tv_bank_money.setText("￥"+alfterBean.getCash_money());
        tvReturnMoney.setText("退款金额："+"￥"+alfterBean.getCash_money());
        tvReturnFubi.setText("退换福币："+alfterBean.getFortune_coin() + "福币");
        tvReturnReason.setText("退款原因："+alfterBean.getRefund_desc());
        tvUserCommitTime.setText("申请时间："+alfterBean.getSend_time());
        tvReturnOrderNum.setText("退款订单编号："+alfterBean.getOrder_num());

        List<OnlineOrderCopyBean.GoodsListBean> goodsList = alfterBean.getGoods_list();

        // Clears the container so the goods rows are built fresh from the bean, one inflated row
        // per element of goods_list.
        llGoodsItem.removeAllViews();
        for (int i = 0 ;i<goodsList.size(); i++){
            OnlineOrderCopyBean.GoodsListBean goodsListBean = goodsList.get(i);

            // Inflated with no parent, so the row gets its layout parameters only when addView
            // attaches it to the container.
            View view = LayoutInflater.from(this).inflate(R.layout.item_online_copy_order_goods_item, null);

            ImageView iv_goods_img = (ImageView) view.findViewById(R.id.iv_goods_img);
            TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            TextView tv_goods_spec = (TextView) view.findViewById(R.id.tv_goods_spec);
            TextView tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
            TextView tv_goods_num = (TextView) view.findViewById(R.id.tv_goods_num);
            TextView tv_fu_fen = (TextView) view.findViewById(R.id.tv_fu_fen);

            String old = "http://api.example";
            // Banner paths in the bean are relative and are appended to this fixed host prefix to
            // form the full image address.
            String url = old + goodsListBean.getBanner_img();
            Glide1.with(this).load(url).asBitmap().into(iv_goods_img);
            tv_goods_name.setText(goodsListBean.getGoods_title());

            String format_name = goodsListBean.getFormat_name();
            String goods_attr = goodsListBean.getGoods_attr();

            // Format names and attribute values are parallel comma-separated lists, paired by
            // position; for example "Color,Size" with "Red,L" gives "Color：Red  Size：L".
            String[] formatSplit = format_name.split(",");
            String[] attrStr = goods_attr.split(",");
            // Two pairs are shown only when both lists have at least two parts. Otherwise only the
            // first pair is shown, and any third or later pair is never shown.
            if(formatSplit.length>1 && attrStr.length>1){
                tv_goods_spec.setText(formatSplit[0] + "：" + attrStr[0] + "  "+ formatSplit[1] + "：" + attrStr[1]);
            }else{
                tv_goods_spec.setText(formatSplit[0] + "：" + attrStr[0] );
            }

            tv_goods_price.setText(goodsListBean.getGoods_price()+"元");
            tv_goods_num.setText("数量 "+goodsListBean.getGoods_num());
            tv_fu_fen.setText("福分抵扣"+goodsListBean.getFortune_ratio()+"%");

            llGoodsItem.addView(view);
        }

        alfterBean.getAfter_type();

        // Each status shows its panel by passing it first to setVisibilityView, then fills the
        // same index in setRateView. A status outside 1 to 4 changes no panel's visibility and
        // sets no hint text.
        switch (alfterBean.getDeal_status()){
            case 1 :setVisibilityView(ll_wait_user_apply0,ll_wait_user_apply1,ll_wait_user_apply2,ll_wait_user_apply3); setRateView(1) ; break;
            case 2 :setVisibilityView(ll_wait_user_apply1,ll_wait_user_apply0,ll_wait_user_apply2,ll_wait_user_apply3); setRateView(2) ; break;
            case 3 :setVisibilityView(ll_wait_user_apply2,ll_wait_user_apply1,ll_wait_user_apply0,ll_wait_user_apply3); setRateView(3) ; break;
            case 4 :setVisibilityView(ll_wait_user_apply3,ll_wait_user_apply2,ll_wait_user_apply1,ll_wait_user_apply0); setRateView(4) ; break;
        }
    }

    /**
     * Takes the deal status (1 to 4) and writes the submit time plus three fixed placeholder texts
     * into panel status minus 1. For example, status 3 fills the views with suffix 2; any other
     * value does nothing.
     */
    private void setRateView(int i) {

        switch (i){
            case 1 :
                tv_hint_user_commit_time0.setText("申请退款时间:"+alfterBean.getSend_time());
                tv_hint_user_agrin_time0.setText("买家发货时间....");
                tv_store_again_time0.setText("卖家发货时间....");
                tv_hint_complite_time0.setText("退款退货完成....");
                break;
            case 2 :
                tv_hint_user_commit_time1.setText("申请退款时间:"+alfterBean.getSend_time());
                tv_hint_user_agrin_time1.setText("买家发货时间....");
                tv_store_again_time1.setText("卖家发货时间....");
                tv_hint_complite_time1.setText("退款退货完成....");
                break;
            case 3 :
                tv_hint_user_commit_time2.setText("申请退款时间:"+alfterBean.getSend_time());
                tv_hint_user_agrin_time2.setText("买家发货时间....");
                tv_store_again_time2.setText("卖家发货时间....");
                tv_hint_complite_time2.setText("退款退货完成....");
                break;
            case 4 :
                tv_hint_user_commit_time3.setText("申请退款时间:"+alfterBean.getSend_time());
                tv_hint_user_agrin_time3.setText("买家发货时间....");
                tv_store_again_time3.setText("卖家发货时间....");
                tv_hint_complite_time3.setText("退款退货完成....");
                break;
        }
    }

    /**
     * Argument order decides the result: only the first layout becomes VISIBLE, and the other
     * three become GONE, so they take up no space.
     */
    private void setVisibilityView(LinearLayout type0,LinearLayout type1,LinearLayout type2, LinearLayout type3){

        type0.setVisibility(View.VISIBLE);
        type1.setVisibility(View.GONE);
        type2.setVisibility(View.GONE);
        type3.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        try{
            String url = bundle.getString("url");
            if (url.equals("http://api.example/api.php?cmd=UserApi/OnlineShop-back_money")) {//退款
                Log.d("", "httpRequestSuccess: "+ bundle);
                Toast.makeText(this,"退款成功",Toast.LENGTH_SHORT).show();
                finish();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Carried in the event posted on failure; nothing in this class reassigns it, so the event
     * always holds 0.
     */
    private int index = 0;
    @Override
    public void httpRequestFailed(Bundle bundle) {
        Log.d("", "httpRequestFailed: "+ bundle);
        EventBusUtil.post(new OnlineOrderEvent(true, "",index));
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_comfirm_return_money :
                // The refund agreement is keyed by the after-sale id, turned into a string by
                // concatenation; the outcome arrives in httpRequestSuccess or httpRequestFailed.
                web.getAgreeReturnMoney(alfterBean.getAfter_id() + "");
                break;
            case R.id.tv_look_logistics :
                Bundle bundle = new Bundle();
                // Tracking is looked up by order id, not after-sale id, and the activity is
                // started from the helper context instead of this activity.
                bundle.putString("order_id" ,alfterBean.getOrder_id() + "");
                StartActivityHelper.startExpressInfoActivity(ContextHelper.getContext(), bundle);
                break;
        }
    }
}
