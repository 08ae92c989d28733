/*
 * Shows one bulk-recycling appointment. initArgument reads order_id from the intent, initData
 * requests its details, and httpRequestSuccess fills every bound view from the parsed response.
 * The order status, 1 through 5, picks the status text and which hint and time rows are visible,
 * and the app_time code picks the visit window shown after the appointment date. Server timestamps
 * are treated as seconds and multiplied by 1000 before formatting. Any failure while filling the
 * views is caught, printed and reported with a toast, leaving the views filled only up to that
 * point.
 */
package com.talterex.activity.recycle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.BigRecycleOrderDetail;
import com.talterex.utils.ImageLoaderUtils;
import com.talterex.utils.IntentUtils;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.UIUtils;

import java.util.List;

/**
 * 大件回收详情
 */
public class BigRecycleOrderDetailActivity extends BaseActivity {


    /**
     * These views are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_hint_mess)
    TextView tvHintMess;
    @BindView(R.id.tv_huishou_name)
    TextView tvHuishouName;
    @BindView(R.id.tv_huishou_tel)
    TextView tvHuishouTel;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_oreder_time)
    TextView tvOrederTime;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.tv_filish_time)
    TextView tvFilishTime;
    @BindView(R.id.tv_kg)
    TextView tvKg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_hint_tel)
    TextView tv_hint_tel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.iv_head1)
    ImageView iv_head1;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.tv_cancle_yuyue)
    TextView tvCancleYuyue;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_store)
    LinearLayout ll_store;
    @BindView(R.id.ll_filst_time)
    LinearLayout ll_filst_time;
    @BindView(R.id.tv_cancle_time)
    TextView tv_cancle_time;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Read from the intent extra "order_id". When the extra is absent it is null, and the request
     * is sent with null.
     */
    String order_id;
    /**
     * Set from the recycler's phone on each successful response and read when the call row is
     * tapped.
     */
    String store_tel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_big_recycle_detail);
        // Must come after setContentView, because binding looks the views up in the layout that is
        // already set.
        ButterKnife.bind(this);
    }

    @Override
    public void initArgument() {
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "预约详情", false, true, BaseAF.TitleBarType.MainBackground);

        titleBarHelper.setOnLeftTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        // Uses the order_id read in initArgument; the reply is handled in httpRequestSuccess.
        web.recycle_recycle_info(order_id);


    }

    @Override
    public void initView() {


    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);

        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Recycle-recycle_info")) {
                BigRecycleOrderDetail orderDetail = JsonDataParser.parserObject(bundle, BigRecycleOrderDetail.class);
                int order_status = orderDetail.getOrder_status();
                // The int status is turned into a string to compare. A value outside 1 to 5
                // changes no status text or visibility, so the layout defaults stay.
                if ("1".equals(order_status + "")) {
                    tvOrderStatus.setText("预约中");
                    ll_filst_time.setVisibility( View.GONE);
                    //判断status
                    //如果等于1，
                    tvHintMess.setVisibility(View.VISIBLE);
                    tv_hint_tel.setVisibility(View.VISIBLE);
                    ll_filst_time.setVisibility(View.GONE);
                } else if ("2".equals(order_status + "")) {
                    tvOrderStatus.setText("预约成功");
                    tvHintMess.setVisibility(View.VISIBLE);
                    tv_hint_tel.setVisibility(View.VISIBLE);
                    ll_filst_time.setVisibility(View.GONE);

                } else if ("3".equals(order_status + "")) {
                    tvOrderStatus.setText("预约完成");
                    tvHintMess.setVisibility(View.GONE);
                    tv_hint_tel.setVisibility(View.GONE);
                    ll_filst_time.setVisibility(View.VISIBLE);
                } else if ("4".equals(order_status + "")) {
                    tvOrderStatus.setText("预约取消");
                    tvHintMess.setVisibility(View.GONE);
                    tv_hint_tel.setVisibility(View.GONE);
                    ll_filst_time.setVisibility(View.GONE);
                    ll_store.setVisibility(View.GONE);
                    // This later call wins over the GONE set above, so a cancelled order reuses
                    // the finish-time row, relabelled as the cancel time.
                    ll_filst_time.setVisibility(View.VISIBLE);
                    tv_cancle_time.setText("取消时间");
                } else if ("5".equals(order_status + "")) {
                    tvOrderStatus.setText("预约超时");
                    tvHintMess.setVisibility(View.GONE);
                    tv_hint_tel.setVisibility(View.GONE);
                    ll_filst_time.setVisibility(View.GONE);
                    ll_store.setVisibility(View.GONE);
                    ll_filst_time.setVisibility(View.GONE);
                }
                String app_date = orderDetail.getApp_date();
                String app_time = orderDetail.getApp_time();
                String appTime;
                // Codes "1" to "3" give three-hour windows and "0" gives the full day. Any other
                // value, including null, falls through to 18:00-21:00.
                if ("0".equals(app_time)) {
                     appTime = "9：00-21:00";
                } else if ("1".equals(app_time)) {
                      appTime = "9：00-12:00";
                } else if ("2".equals(app_time)) {
                      appTime = "12:00-15:00";
                } else if ("3".equals(app_time)) {
                      appTime = "15:00-18:00";
                } else {
                      appTime = "18:00-21:00";
                }

                // Converts seconds to milliseconds as text, for example "86400" becomes
                // "86400000". A null or non-numeric app_date throws here, and the catch below
                // stops filling the rest of the views.
                String sputime = Long.parseLong(app_date) * 1000 + "";
                String stamp = UIUtils.stampToDate(sputime);
                tvHintMess.setText("回收商将在" + stamp + " " + appTime + "上门回收");
                // A null recycle_info throws on the next line and is handled by the catch, so the
                // recycler's name, phone and avatar stay unset.
                BigRecycleOrderDetail.RecycleInfoBean recycle_info = orderDetail.getRecycle_info();
                store_tel = recycle_info.getUser_tel();
                tvHuishouName.setText(recycle_info.getNickname());
                tvHuishouTel.setText(recycle_info.getUser_tel());
                // The avatar value is appended directly to the host prefix to form the image URL.
                ImageLoaderUtils.loadImage(this,"http://shop.example"+recycle_info.getAvatar(),ivHead);


                // add_time gets the same seconds-to-milliseconds conversion but is formatted with
                // stampToDates, not stampToDate.
                String sputimes = Long.valueOf(orderDetail.getAdd_time()) * 1000 + "";
                String stamps = UIUtils.stampToDates(sputimes);
                tvOrderNum.setText(orderDetail.getOrder_num());
                String finishTime;
                // finish_time is parsed even when its row is hidden. A null or non-numeric value
                // throws, which skips the remaining fields, the goods list and the call listener.
                finishTime = UIUtils.stampToDates(Long.valueOf(orderDetail.getFinish_time()) * 1000 + "");
                tvFilishTime.setText(finishTime);
                tvOrederTime.setText(stamps + "");
                String yyTime;
                // Formats the same app_date again so the appointment row can show the date
                // followed by the time window.
                yyTime = UIUtils.stampToDate(Long.valueOf(orderDetail.getApp_date()) * 1000 + "");
                tvYuyueTime.setText(yyTime + " " + appTime);
                tvKg.setText(orderDetail.getOrder_weight() + "KG");
                tvName.setText(orderDetail.getUser_name());
                tvContact.setText(orderDetail.getUser_mobile());
                tvAddress.setText(orderDetail.getUser_address());
                String orderRemark = orderDetail.getOrder_remark();
                // A null or empty remark is shown as 无.
                if (TextUtils.isEmpty(orderRemark)) {
                    tvNote.setText("无");
                } else {
                    tvNote.setText(orderRemark);
                }

                List<BigRecycleOrderDetail.GoodsInfoBean> goods_info = orderDetail.getGoods_info();
                // Clears old rows so a repeated response does not stack goods items.
                llContent.removeAllViews();
                for (int i = 0; i < goods_info.size(); i++) {

                    View view = UIUtils.addItemView(llContent, R.layout.recycle_order_detail_goods_list__item);
                    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    TextView tv_price = (TextView) view.findViewById(R.id.tv_price);

                    tv_name.setText(goods_info.get(i).getCategory_name());
                    // Each price is shown as a min-max range, so 10 and 20 display as "10-20".
                    tv_price.setText(goods_info.get(i).getMin_price() + "-" + goods_info.get(i).getMax_price());
                }
                // The listener is attached only after every earlier step succeeds, so the call row
                // does nothing from this code until then.
                rlCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startCallPage(BigRecycleOrderDetailActivity.this, store_tel);
                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
            // The user sees a short failure toast; the stack trace is only printed.
            Toast.makeText(this, "详情加载失败", Toast.LENGTH_SHORT).show();
        }


    }
}
