/*
 * Shows the user centre: profile name and counters, avatar, VIP level icon, mall entry,
 * order-status badges and an unread-message hint, and links each item to its screen. initChildView
 * binds every view, attaches navigation clicks and requests user info and order counts once.
 * onResume requests the message count again on every return. httpRequestSuccess chooses a branch
 * by request url and writes the parsed JSON into the bound views. The user-info response also sets
 * store_type, which decides what the mall tile opens.
 */
package com.talterex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseFragment;
import com.talterex.bean.MessHintBean;
import com.talterex.glide.GlideCircleTransform;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.IntentUtils;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.view.BadgeView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class UserFragment extends BaseFragment {
    private ImageView avatar;
    private ImageView level;
    private ImageView sign;
    private ImageView setting;
    private ImageView message;
    private LinearLayout ll_contact;
    private LinearLayout order_record;
    private LinearLayout after_sale;
    private LinearLayout tools_wallet;
    private LinearLayout tools_address;
    private LinearLayout tools_shop_car;
    private LinearLayout tools_complaint;
    private LinearLayout tools_mall;
    private LinearLayout order_wait_pay;
    private ImageView order_wait_pay_image;
    private LinearLayout order_wait_express;
    private ImageView order_wait_express_image;
    private LinearLayout order_wait_evaluate;
    private ImageView order_wait_evaluate_image;
    private LinearLayout user_comment;
    private LinearLayout history_layout;
    private LinearLayout collection_layout;
    private TextView name;
    private TextView collection;
    private TextView history;
    /**
     * Holds "0" until the user-info response sets it. While it is neither "1" nor "2", a mall tap
     * does nothing.
     */
    private String store_type = "0"; // 1线下 2 线上

    private TextView tv_hot;

    /**
     * The message hint is refreshed on every resume, but profile and order data are loaded only
     * once in initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        web.userMyMessageCount();
    }

    /**
     * Every click handler here opens a screen through StartActivityHelper; only the mall tile
     * branches on state.
     */
    @Override
    protected void initChildView(View nowView, Bundle savedInstanceState) {
        message = (ImageView) nowView.findViewById(R.id.message);
        tv_hot = (TextView) nowView.findViewById(R.id.tv_hot);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startMessageActivity(ContextHelper.getContext());
            }
        });

        setting = (ImageView) nowView.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startSettingActivity(ContextHelper.getContext());
            }
        });

        avatar = (ImageView) nowView.findViewById(R.id.avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startUserInfoActivity(ContextHelper.getContext());
            }
        });

        level = (ImageView) nowView.findViewById(R.id.level);
        level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startUserLevelActivity(ContextHelper.getContext());
            }
        });

        ll_contact = (LinearLayout) nowView.findViewById(R.id.ll_contact);
        ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IntentUtils.startCallPage(getActivity(),"55500000");

            }
        });

        order_record = (LinearLayout) nowView.findViewById(R.id.order_record);
        order_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order list opens with a type code: 0 for the full record, 1 for awaiting
                // payment, 2 for awaiting delivery and 4 for awaiting evaluation, as set by the
                // four handlers.
                Bundle bundle=new Bundle();
                bundle.putInt("type", 0);
                StartActivityHelper.startOrderListActivity(ContextHelper.getContext(),bundle);
            }
        });

        after_sale = (LinearLayout) nowView.findViewById(R.id.after_sale);
        after_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startAfterSaleListActivity(ContextHelper.getContext());
            }
        });

        tools_wallet = (LinearLayout) nowView.findViewById(R.id.tools_wallet);
        tools_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startWalletActivity(ContextHelper.getContext());
            }
        });

        tools_address = (LinearLayout) nowView.findViewById(R.id.tools_address);
        tools_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startSelectActivity(ContextHelper.getContext());
            }
        });

        tools_shop_car = (LinearLayout) nowView.findViewById(R.id.tools_shop_car);
        tools_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startShopCarActivity(ContextHelper.getContext());
            }
        });

        tools_complaint = (LinearLayout) nowView.findViewById(R.id.tools_complaint);
        tools_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startUserComplaintActivity(ContextHelper.getContext());
            }
        });

        tools_mall = (LinearLayout) nowView.findViewById(R.id.tools_mall);
        tools_mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the offline or the online mall by store_type from the last user-info
                // response; other values do nothing.
                if (store_type.equals("1")) {
                    StartActivityHelper.startOfflineMallActivity(ContextHelper.getContext());
                } else if (store_type.equals("2")) {
                    StartActivityHelper.startOnlineMallActivity(ContextHelper.getContext());
                }
            }
        });

        order_wait_pay = (LinearLayout) nowView.findViewById(R.id.order_wait_pay);
        order_wait_express = (LinearLayout) nowView.findViewById(R.id.order_wait_express);
        order_wait_evaluate = (LinearLayout) nowView.findViewById(R.id.order_wait_evaluate);

        order_wait_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("type", 1);
                StartActivityHelper.startOrderListActivity(ContextHelper.getContext(),bundle);
            }
        });

        order_wait_express.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("type", 2);
                StartActivityHelper.startOrderListActivity(ContextHelper.getContext(),bundle);
            }
        });

        order_wait_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("type", 4);
                StartActivityHelper.startOrderListActivity(ContextHelper.getContext(),bundle);
            }
        });

        sign = (ImageView) nowView.findViewById(R.id.sign);
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the "sign" analytics event before opening the sign screen.
                MobclickAgent.onEvent(getActivity(), "sign", "sign");
                StartActivityHelper.startSignActivity(ContextHelper.getContext());
            }
        });

        name = (TextView) nowView.findViewById(R.id.name);
        collection = (TextView) nowView.findViewById(R.id.collection);
        history = (TextView) nowView.findViewById(R.id.history);
        order_wait_pay_image = (ImageView) nowView.findViewById(R.id.order_wait_pay_image);
        order_wait_express_image = (ImageView) nowView.findViewById(R.id.order_wait_express_image);
        // These three images are the anchors that the order-count badges attach to.
        order_wait_evaluate_image = (ImageView) nowView.findViewById(R.id.order_wait_evaluate_image);


        user_comment = (LinearLayout) nowView.findViewById(R.id.user_comment);
        user_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startUserCommentActivity(ContextHelper.getContext());
            }
        });

        history_layout = (LinearLayout) nowView.findViewById(R.id.history_layout);
        history_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startBrowsingHistoryActivity(ContextHelper.getContext());
            }
        });

        collection_layout = (LinearLayout) nowView.findViewById(R.id.collection_layout);
        collection_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startCollectionActivity(ContextHelper.getContext());
            }
        });

        // Requests are sent after all views are bound, because the responses write into them
        // directly.
        initData();
    }

    private void initData() {
        web.getUserCenterInfo();
        web.getOrderNumber();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user;
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        // Any exception, such as a missing JSON key or a non-numeric level, is caught and printed.
        // Steps that ran before it keep their effect, and the rest are skipped.
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_userinfo")) {
                JSONObject json = new JSONObject(bundle.getString("json"));
                // nickname and user_acc are both read with getString, so a missing key throws and
                // stops the rest of this branch.
                name.setText(TextHelper.isEmpty(json.getString("nickname"), json.getString("user_acc")));

                collection.setText(json.getString("collection_num"));
                history.setText(json.getString("history_num"));

                // optString does not throw on a missing key; an empty result is shown as "0".
                String coin = json.optString("fortune_coin");
                // fortune_coin is looked up from the root view on each response instead of being
                // bound in initChildView.
                TextView fortune_coin = (TextView) getView().findViewById(R.id.fortune_coin);
                fortune_coin.setText(TextUtils.isEmpty(coin) ? "0" : coin);

                String avatar_url = json.getString("avatar");
                Glide1.with(this).load(avatar_url).transform(new GlideCircleTransform(ContextHelper.getContext())).into(avatar);

                // 2 selects vip_2 and 3 selects vip_3; any other number, such as 1 or 5, keeps
                // vip_1. A non-numeric value throws before the icon is set.
                int user_level = Integer.parseInt(json.getString("user_level"));
                int level_img = R.mipmap.vip_1; // 默认vip 1
                switch (user_level) {
                    case 2:
                        level_img = R.mipmap.vip_2;
                        break;
                    case 3:
                        level_img = R.mipmap.vip_3;
                        break;
                    default:
                }
                level.setImageResource(level_img);

                // "0" hides and disables the mall tile, keeping its space in the layout; any other
                // value shows and enables it.
                if (json.getString("is_store").equals("0")) {

                    tools_mall.setVisibility(View.INVISIBLE);
                    tools_mall.setEnabled(false);
                } else {
                    tools_mall.setVisibility(View.VISIBLE);
                    tools_mall.setEnabled(true);
                }

                // Set last, so if an earlier key is missing, store_type keeps its previous value.
                store_type = json.getString("store_type");
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-order_num")) {
                JSONObject json = new JSONObject(bundle.getString("json"));
                // optInt gives 0 for a missing or unparsable key, so this branch does not throw on
                // absent counts.
                int wait_pay = json.optInt("wait_pay");
                int wait_send = json.optInt("wait_send");
                int wait_evaluate = json.optInt("wait_evaluate");

                // Each response creates three new BadgeView instances, one attached to each order
                // image.
                BadgeView badgeView = new BadgeView(ContextHelper.getContext());
                badgeView.setTargetView(order_wait_pay_image);
                badgeView.setBadgeCount(wait_pay);
                badgeView.setBadgeGravity(Gravity.RIGHT|Gravity.TOP);
                // The pay badge sits 20 px up; the other two sit 10 px up, all 10 px from the
                // left.
                badgeView.setBadgeMargin(10, -20, 0, 0);


                BadgeView badgeView1 = new BadgeView(ContextHelper.getContext());
                badgeView1.setTargetView(order_wait_express_image);
                badgeView1.setBadgeCount(wait_send);
                badgeView1.setBadgeGravity(Gravity.RIGHT|Gravity.TOP);
                badgeView1.setBadgeMargin(10, -10, 0, 0);


                BadgeView badgeView2 = new BadgeView(ContextHelper.getContext());
                badgeView2.setTargetView(order_wait_evaluate_image);
                badgeView2.setBadgeCount(wait_evaluate);
                badgeView2.setBadgeGravity(Gravity.RIGHT|Gravity.TOP);
                badgeView2.setBadgeMargin(10, -10, 0, 0);


            }else if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-getStatusCount")){
                MessHintBean bean = JsonDataParser.parserObject(bundle, MessHintBean.class);
                // statusCount must be a numeric string, or parseInt throws and the hint is left
                // unchanged.
                int re = Integer.parseInt(bean.statusCount);
                // 0 hides the hint. From 1 to 98 the count is shown as sent, for example "5". At
                // 99 or more, for example 120, it shows "99+".
                if(re == 0){
                    tv_hot.setVisibility(View.GONE);
                }else{
                    tv_hot.setVisibility(View.VISIBLE);
                    if(re >= 99){
                        tv_hot.setText("99+");
                    }else{
                        tv_hot.setText(bean.statusCount);
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }





}
