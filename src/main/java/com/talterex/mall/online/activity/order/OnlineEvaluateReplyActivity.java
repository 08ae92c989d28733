/*
 * Shows one order comment and lets the store post a reply. The OnlineOrderReplay passed as the
 * "data" extra supplies the nickname, comment text, comment id and order id. The screen reuses the
 * complaint detail layout: it hides the phone, image grid and contact button, and shows the reply
 * input and the order-detail button. Sending calls web.storeReply with the comment id and the
 * typed text. The store_reply response shows a toast and closes the screen.
 */
package com.talterex.mall.online.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.adapter.ComplaintImageAdapter;
import com.talterex.mall.online.bean.OnlineOrderReplay;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.GridViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

public class OnlineEvaluateReplyActivity extends BaseActivity {

    private TextView name;
    private TextView phone;
    private TextView detail;
    private GridViewFitScrollView gridview;
    private Button order_detail;
    private Button contact;

    private List<String> images = new ArrayList<>();

    private ComplaintImageAdapter complaintImageAdapter;

    /**
     * Read in initArgument and used by initView and both click handlers, so the caller must pass a
     * "data" extra.
     */
    OnlineOrderReplay data;

    private LinearLayout input;
    private EditText leave_message;
    private Button leave_message_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the complaint detail layout; initView relabels and hides its parts to fit a
        // comment.
        this.setContentView(R.layout.activity_complaint_detail);
    }

    @Override
    public void initArgument() {
        data = (OnlineOrderReplay) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initTitleBar() {
        this.showCommonTitle(
                true,
                " 评论详情",
                false,
                true,
                BaseAF.TitleBarType.MainBackground
        );
    }

    @Override
    public void initView() {
        input = findViewById(R.id.input);
        leave_message = findViewById(R.id.leave_message);
        leave_message_button = (Button) findViewById(R.id.leave_message_button);
        leave_message_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reply only shows a toast; otherwise the reply is sent keyed by
                // data.comment_id.
                if (TextHelper.isEmpty(leave_message)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请输入");
                } else {
                    web.storeReply(
                            data.comment_id,
                            TextHelper.getValue(leave_message)
                    );
                }
            }
        });
        // The reply area in the shared layout is made visible here.
        input.setVisibility(View.VISIBLE);
        name = findViewById(R.id.name);
        name.setText(data.nickname);
        phone = findViewById(R.id.phone);
        // The phone field from the shared layout has no use for a comment, so it is hidden.
        phone.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.detail_title)).setText("评论内容");
        detail = findViewById(R.id.detail);
        detail.setText(data.comment_content);
        gridview = (GridViewFitScrollView) findViewById(R.id.gridview);
        // Hides the grid's container, so the image grid set up below stays off screen.
        findViewById(R.id.gridview_layout).setVisibility(View.GONE);

        order_detail = (Button) findViewById(R.id.order_detail);
        contact = (Button) findViewById(R.id.contact);

        // The order button opens the order detail screen for the comment's order_id.
        order_detail.setVisibility(View.VISIBLE);
        order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", data.order_id);
                StartActivityHelper.startOnlineOrderDetailActivity(ContextHelper.getContext(), bundle, "");
            }
        });

        // The contact button from the shared layout is hidden.
        contact.setVisibility(View.GONE);

        complaintImageAdapter = new ComplaintImageAdapter(
                ContextHelper.getContext(),
                images,
                R.layout.item_image_choice,
                new OnAdapterClickListener<String>() {
                    @Override
                    public void onParentClick(String s) {

                    }

                    @Override
                    public void onChildClick(View childview) {

                    }
                }
        );
        gridview.setAdapter(complaintImageAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);

        try {
            // Only the store_reply response closes the screen. No setResult is called, so the
            // caller gets the default cancelled result.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-store_reply")) {
                ToastHelper.makeText(ContextHelper.getContext(), "提交成功");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
