/*
 * Shows one exchange request that arrives as a serialized OnlineOrderCopyBean in the
 * "serable_object" intent extra. initArgument stores the bean. initView reads it, binds the views
 * and fills the labels. It then adds one inflated row per goods entry to each of two containers,
 * and uses the deal status to pick one of four progress blocks and fill its hint texts. The three
 * action buttons either send a confirm request through web or open the delivery or express screen,
 * passing the order id in a reused Bundle. The success callback only logs the confirm response.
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
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.web.LogInterceptor;

import java.util.List;

/**
 * 换货详情
 * <p>
 * 在initView方法中绑定点击事件的监听，方法为onclick
 */
public class OnlineOrderChangeGoodsDetailCopyActivity extends BaseActivity implements View.OnClickListener{
    TextView tv_store_name;
    TextView tv_store_tel;
    TextView tvUserTel;
    TextView tvUserName;
    TextView tv_store_address;
    TextView tv_user_address;
    LinearLayout llGoodsItem;
    LinearLayout llGoodsItem1;
    TextView tvReturnReason;
    TextView tvUserCommitTime;
    TextView tvReturnOrderNum;
    TextView tvHanleStatus;
    TextView tvCommitTime;

    /**
     * Each of the four ll_wait_user_apply blocks has four hint rows. The digit at the end of a
     * field name picks the block, and the prefix picks the row inside it.
     */
    LinearLayout ll_wait_user_apply0;
    TextView tvHintUserCommitTime0;
    TextView tv_hint_user_agrin_time0;

    LinearLayout ll_wait_user_apply1;
    TextView tvHintUserCommitTime1;
    TextView tv_hint_user_agrin_time1;
    TextView tvHintStoreAgrinTime1;

    LinearLayout ll_wait_user_apply2;
    TextView tvHintUserCommitTime2;
    TextView tv_hint_user_agrin_time2;
    TextView tvHintStoreAgrinTime2;
    TextView tvHintCompliteTime2;

    LinearLayout ll_wait_user_apply3;
    TextView tvHintUserCommitTime3;
    TextView tv_hint_user_agrin_time3;
    TextView tvHintStoreAgrinTime3;
    TextView tvHintCompliteTime3;


    TextView tvHintStoreAgrinTime0;
    TextView tvHintCompliteTime0;

    TextView tvHintCompliteTime1;


    TextView tv_comfirm;//确认收货
    TextView tv_look_logistics;//查看物流
    TextView tv_ship_order;//发货


    /**
     * Assigned only in initArgument and read by initView, setRateView and onClick, so it must be
     * non-null before initView runs.
     */
    private OnlineOrderCopyBean alfterBean;
    List<OnlineOrderCopyBean.GoodsListBean> goods_list;
    /**
     * Created once in onCreate and reused by every ship or logistics click. Each click overwrites
     * the same "order_id" key before handing the bundle on.
     */
    Bundle bundle;
    private int index = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_change_goods_copy_detail);
        bundle=new Bundle();
    }

    @Override
    public void initArgument() {
        // getSerializableExtra returns null when the extra is absent, and a value of another type
        // makes the cast throw ClassCastException.
        alfterBean = (OnlineOrderCopyBean) getIntent().getSerializableExtra("serable_object");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "换货详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        tvHanleStatus = (TextView)findViewById(R.id.tv_hanle_status);
        tvCommitTime = (TextView)findViewById(R.id.tv_commit_time);

        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        tv_store_tel = (TextView) findViewById(R.id.tv_store_tel);
        tvUserTel = (TextView) findViewById(R.id.tv_user_tel);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tv_store_address = (TextView) findViewById(R.id.tv_store_address);
        tv_user_address = (TextView) findViewById(R.id.tv_user_address);

        tvHintUserCommitTime0 = (TextView) findViewById(R.id.tv_hint_user_commit_time0);
        tv_hint_user_agrin_time0 = (TextView) findViewById(R.id.tv_hint_user_agrin_time0);
        tvHintStoreAgrinTime0 = (TextView) findViewById(R.id.tv_hint_store_agrin_time0);
        tvHintCompliteTime0 = (TextView) findViewById(R.id.tv_hint_complite_time0);


        tvHintUserCommitTime1 = (TextView) findViewById(R.id.tv_hint_user_commit_time1);
        tv_hint_user_agrin_time1 = (TextView) findViewById(R.id.tv_hint_user_agrin_time1);
        tvHintStoreAgrinTime1 = (TextView) findViewById(R.id.tv_hint_store_agrin_time1);
        tvHintCompliteTime1 = (TextView) findViewById(R.id.tv_hint_complite_time1);

        tvHintUserCommitTime2 = (TextView) findViewById(R.id.tv_hint_user_commit_time2);
        tv_hint_user_agrin_time2 = (TextView) findViewById(R.id.tv_hint_user_agrin_time2);
        tvHintStoreAgrinTime2 = (TextView) findViewById(R.id.tv_hint_store_agrin_time2);
        tvHintCompliteTime2 = (TextView) findViewById(R.id.tv_hint_complite_time2);

        tvHintUserCommitTime3= (TextView) findViewById(R.id.tv_hint_user_commit_time3);
        tv_hint_user_agrin_time3 = (TextView) findViewById(R.id.tv_hint_user_agrin_time3);
        tvHintStoreAgrinTime3 = (TextView) findViewById(R.id.tv_store_again_time3);
        tvHintCompliteTime3= (TextView) findViewById(R.id.tv_hint_complite_time3);




        //不同状态下的LinearLayout 来控制
        ll_wait_user_apply0 = (LinearLayout)findViewById(R.id.ll_wait_user_apply0);
        ll_wait_user_apply1 = (LinearLayout)findViewById(R.id.ll_wait_user_apply1);
        ll_wait_user_apply2 = (LinearLayout)findViewById(R.id.ll_wait_user_apply2);
        ll_wait_user_apply3= (LinearLayout)findViewById(R.id.ll_wait_user_apply3);
        tv_comfirm = (TextView)findViewById(R.id.tv_comfirm);
        tv_look_logistics = (TextView)findViewById(R.id.tv_look_logistics);
        tv_ship_order = (TextView)findViewById(R.id.tv_ship_order);
        // All three buttons share this activity as listener, and onClick tells them apart by view
        // id.
        tv_comfirm.setOnClickListener(this);
        tv_ship_order.setOnClickListener(this);
        tv_look_logistics.setOnClickListener(this);


        //添加商品的线性布局
        llGoodsItem = (LinearLayout)findViewById(R.id.ll_goods_item);
        llGoodsItem1 = (LinearLayout)findViewById(R.id.ll_goods_item1);
        tvReturnReason = (TextView)findViewById(R.id.tv_return_reason);
        tvUserCommitTime = (TextView)findViewById(R.id.tv_user_commit_time);
        tvReturnOrderNum = (TextView)findViewById(R.id.tv_return_order_num);




        //填充传入的数据
        tvHanleStatus.setText(alfterBean.getDeal_status_text());
        tvCommitTime.setText("申请时间:"+ alfterBean.getSend_time());

        tv_store_name.setText("收货人："+"商家姓名null");
        tv_store_tel.setText("商家收货号码"+"null");
        tv_store_address.setText("收货地址："+"null");

        tvUserName.setText("收货人：" + alfterBean.getReceive_name());
        tvUserTel.setText( alfterBean.getReceive_tle());
        tv_user_address.setText("收货地址："+ alfterBean.getReceive_add());

        tvReturnReason.setText("换货原因：" + alfterBean.getRefund_desc());
        tvUserCommitTime.setText("申请时间："+ alfterBean.getSend_time());
        tvReturnOrderNum.setText("换货编号：" + alfterBean.getOrder_num());


        //获取item集合，并填充到LinearLayout 当中去
        goods_list = alfterBean.getGoods_list();
        addGoodsItem(llGoodsItem);
        addGoodsItem(llGoodsItem1);

        alfterBean.getAfter_type();
        // Only deal statuses 1 to 4 change anything. Any other value leaves all four progress
        // blocks at their layout-file visibility and their hint texts unset.
        int dealStatus = alfterBean.getDeal_status();

        //按处理状态显示对应的进度布局
        switch (dealStatus){
            case 1:
                // The first argument is shown and the other three are hidden, so status 1 shows
                // block 0, status 2 shows block 1, and so on up to status 4 with block 3.
                setVisibilityView(ll_wait_user_apply0,ll_wait_user_apply1,ll_wait_user_apply2,ll_wait_user_apply3);
                setRateView(1);
                break;
            case 2:
                setVisibilityView(ll_wait_user_apply1,ll_wait_user_apply0,ll_wait_user_apply2,ll_wait_user_apply3);
                setRateView(2);
                break;
            case 3:
                setVisibilityView(ll_wait_user_apply2,ll_wait_user_apply1,ll_wait_user_apply0,ll_wait_user_apply3);
                setRateView(3);
                break;

            case 4:
                setVisibilityView(ll_wait_user_apply3,ll_wait_user_apply2,ll_wait_user_apply1,ll_wait_user_apply0);
                setRateView(4);
                break;
        }
    }

    //动态添加商品条目的方法
    private void addGoodsItem(LinearLayout llGoodsItem) {

        // Clearing first means a repeat call rebuilds the rows instead of appending duplicates. An
        // empty goods list leaves the container with no children.
        llGoodsItem.removeAllViews();
        for(int i = 0 ; i < goods_list.size(); i++){

            final OnlineOrderCopyBean.GoodsListBean copyBean = goods_list.get(i);
            // Because the parent is null, the item's root layout_ attributes from XML are not
            // applied. The row is attached to the container only at the end of the loop body.
            View item = LayoutInflater.from(this).inflate(R.layout.item_online_copy_order_goods_item,null);
            ImageView imgGoods = (ImageView)item.findViewById(R.id.iv_goods_img);
            TextView tvGoodsName  = (TextView)item.findViewById(R.id.tv_goods_name);
            TextView tvGoodsSpec = (TextView)item.findViewById(R.id.tv_goods_spec);
            TextView tvGoodsPrice = (TextView)item.findViewById(R.id.tv_goods_price);
            TextView tvbuyNumber = (TextView)item.findViewById(R.id.tv_goods_num);
            TextView tvFufenMoney = (TextView)item.findViewById(R.id.tv_fu_fen);

            // The bean's image path is appended to a fixed base URL, and the result is loaded as a
            // bitmap into the row's image view.
            String imgUrl = "http://shop.example" + copyBean.getBanner_img();
            Glide1.with(OnlineOrderChangeGoodsDetailCopyActivity.this).load(imgUrl).asBitmap().into(imgGoods);
            tvGoodsName.setText(copyBean.getGoods_title());
            String format_names = copyBean.getFormat_name();
            String goods_attrs = copyBean.getGoods_attr();
            // Spec names and spec values are paired by their position in the two comma-separated
            // strings.
            String[] formats = format_names.split(",");
            String[] goodsAttrs = goods_attrs.split(",");
            // Two or more names show the first two pairs: "颜色,尺码,款式" with "红,XL,A" gives "颜色：红
            // 尺码：XL". One name shows only the first pair.
            if(formats.length >= 2 && goodsAttrs.length >= 2){
                tvGoodsSpec.setText(formats[0] + "：" + goodsAttrs[0] + "  " +formats[1]+ "：" + goodsAttrs[1]);
            }else{
                // This branch is also taken when one of the two lists has fewer than two items.
                // For example, names "颜色,尺码" with values "红" give "颜色：红".
                tvGoodsSpec.setText(formats[0] + "：" + goodsAttrs[0] );
            }
            tvGoodsPrice.setText(copyBean.getGoods_price() + "元");
            tvbuyNumber.setText("数量 " + copyBean.getGoods_num());
            // The fortune ratio is shown as a percentage label, so a ratio of 30 reads "福分抵扣30%".
            tvFufenMoney.setText("福分抵扣" + copyBean.getFortune_ratio() + "%");

            llGoodsItem.addView(item);

        }

    }

    //动态设置线性布局中的控件状态的方法
    private void setVisibilityView(LinearLayout ll0, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3) {
        // Exactly one block ends up visible. GONE also removes the other three from layout, so
        // they take up no space.
        ll0.setVisibility(View.VISIBLE);
        ll1.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
    }

    //动态设置进度控件的方法
    private void setRateView(int type){

        // Each case writes the same row position in all four blocks, including the three hidden
        // ones. Block 0 always gets the real send time and blocks 1 to 3 get fixed text. For type
        // 3 the visible block is ll_wait_user_apply2, and the row it shows, tvHintStoreAgrinTime2,
        // reads "买家发货时间....".
        switch (type){
            case 1:
                tvHintUserCommitTime0.setText("申请换货时间:"+ alfterBean.getSend_time());
                tvHintUserCommitTime1.setText("买家发货时间....");
                tvHintUserCommitTime2.setText("买家发货时间....");
                tvHintUserCommitTime3.setText("换货完成....");
                break;
            case 2:
                tv_hint_user_agrin_time0.setText("申请换货时间:"+ alfterBean.getSend_time());
                tv_hint_user_agrin_time1.setText("买家发货时间....");
                tv_hint_user_agrin_time2.setText("买家发货时间....");
                tv_hint_user_agrin_time3.setText("换货完成....");
                break;
            case 3:
                tvHintStoreAgrinTime0.setText("申请换货时间:"+ alfterBean.getSend_time());
                tvHintStoreAgrinTime1.setText("买家发货时间....");
                tvHintStoreAgrinTime2.setText("买家发货时间....");
                tvHintStoreAgrinTime3.setText("换货完成....");
                break;

            case 4:
                tvHintCompliteTime0.setText("申请换货时间:"+ alfterBean.getSend_time());
                tvHintCompliteTime1.setText("买家发货时间....");
                tvHintCompliteTime2.setText("买家发货时间....");
                tvHintCompliteTime3.setText("换货完成....");
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // Any exception is caught and printed, including the NullPointerException raised when the
        // bundle has no "url" entry, so this callback does not throw.
        try {
            String gatUrl  = bundle.getString("url");
            // Only the confirm-order endpoint is matched, and its response is just logged without
            // touching the views.
            if(gatUrl.equals("http://api.example/api.php?cmd=UserApi/User-sure_order")){
                Log.d("", "httpRequestSuccess: "+bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpResultUnsuccess(Bundle bundle) {
        super.httpResultUnsuccess(bundle);
        Log.d(LogInterceptor.TAG, "换货详情httpResultUnsuccess: " + bundle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                // The order id is turned into a String by concatenating it with an empty string.
                web.confirmOrder(alfterBean.getOrder_id()+"");
                break;
            case  R.id.tv_ship_order:
                bundle.putString("order_id",alfterBean.getOrder_id()+"");
                // The delivery screen is started from ContextHelper's context, not from this
                // activity, and the shared bundle carries order_id.
                StartActivityHelper.startOrderDeliverActivity(ContextHelper.getContext(),bundle);
                break;
            case R.id.tv_look_logistics:
                bundle.putString("order_id",alfterBean.getOrder_id()+"");
                // This is the last case, so leaving out break does not fall through into anything.
                StartActivityHelper.startExpressInfoActivity(ContextHelper.getContext(),bundle);
        }
    }

}
