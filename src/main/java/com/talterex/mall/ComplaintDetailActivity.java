/*
 * Shows one complaint, named by the "complaint_id" extra, and lets a reply be sent. userType picks
 * the calls: 1 uses the complaintOrder detail and reply requests, 2 the complaintShop ones. type 1
 * (pending) shows the reply input and type 2 (handled) hides it. initData requests the detail, and
 * httpRequestSuccess fills the name, phone, text and image grid; a reply success closes the
 * screen. The order-detail and call buttons read complaintDetailBean, so until the detail arrives
 * they use the empty starting bean.
 */
package com.talterex.mall;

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
import com.talterex.mall.bean.ComplaintDetailBean;
import com.talterex.utils.CallPhoneHelper;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.GridViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉详情
 */
public class ComplaintDetailActivity extends BaseActivity {
    private int type;// 1 待处理 2已处理
    private LinearLayout input;
    private EditText leave_message;
    private Button leave_message_button;
    private int userType;
    private TextView name;

    private TextView phone;

    private TextView detail;

    private GridViewFitScrollView gridview;

    private Button order_detail;
    private Button contact;
    private String complaint_id;
    private ComplaintImageAdapter complaintImageAdapter;
    /**
     * Starts as an empty bean so that button clicks before the detail reply reach its fields
     * rather than a null reference.
     */
    private ComplaintDetailBean complaintDetailBean = new ComplaintDetailBean();
    /**
     * Backing list for the image grid, refilled in place from complaint_img on each detail reply.
     */
    private List<String> images = new ArrayList<>();
    TextView store_reply;
    View store_reply_layout;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_complaint_detail);
    }

    @Override
    public void initArgument() {
        // Both type and userType default to 1 when the extra is absent; other values leave the
        // buttons and input as the layout sets them.
        type = getIntent().getIntExtra("type", 1);
        userType = getIntent().getIntExtra("userType", 1);
        complaint_id = getIntent().getStringExtra("complaint_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "投诉详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        input = (LinearLayout) findViewById(R.id.input);
        leave_message = (EditText) findViewById(R.id.leave_message);
        store_reply = (TextView) findViewById(R.id.store_reply);
        store_reply_layout = findViewById(R.id.store_reply_layout);
        leave_message_button = (Button) findViewById(R.id.leave_message_button);
        leave_message_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Which reply call is used depends on userType; any value other than 1 or 2 sends
                // nothing and shows no message.
                if (TextHelper.isEmpty(leave_message)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请输入");
                } else {
                    switch (userType) {
                        case 1:
                            web.complaintOrderReply(complaint_id, TextHelper.getValue(leave_message));
                            break;
                        case 2:
                            web.complaintShopReply(complaint_id, TextHelper.getValue(leave_message));
                            break;
                    }
                }
            }
        });

        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        detail = (TextView) findViewById(R.id.detail);

        gridview = (GridViewFitScrollView) findViewById(R.id.gridview);
        order_detail = (Button) findViewById(R.id.order_detail);
        contact = (Button) findViewById(R.id.contact);
        // In both type branches contact is hidden for every userType and order_detail is shown
        // only for userType 1; the branches differ only in showing the input for pending
        // complaints.
        switch (type) {
            case 1:

                switch (userType) {
                    case 1:
                        order_detail.setVisibility(View.VISIBLE);
                        contact.setVisibility(View.GONE);
                        break;
                    case 2:
                        order_detail.setVisibility(View.GONE);
                        contact.setVisibility(View.GONE);
                        break;
                }
                input.setVisibility(View.VISIBLE);
                break;
            case 2:

                switch (userType) {
                    case 1:
                        order_detail.setVisibility(View.VISIBLE);
                        contact.setVisibility(View.GONE);
                        break;
                    case 2:
                        order_detail.setVisibility(View.GONE);
                        contact.setVisibility(View.GONE);
                        break;
                }
                input.setVisibility(View.GONE);
                break;
        }

        order_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", complaintDetailBean.order_id);
                // Sends the bean's order_id; before the detail loads, that is the empty bean's
                // value.
                StartActivityHelper.startOnlineOrderDetailActivity(ContextHelper.getContext(), bundle, "");
            }
        });

        contact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CallPhoneHelper.callPhone(ContextHelper.getContext(), complaintDetailBean.user_tel);
            }
        });

        complaintImageAdapter = new ComplaintImageAdapter(ContextHelper.getContext(), images,
                R.layout.item_image_choice, new OnAdapterClickListener<String>() {

                    @Override
                    public void onChildClick(View v) {

                    }

                    @Override
                    public void onParentClick(String s) {

                    }
                });
        gridview.setAdapter(complaintImageAdapter);

    }

    @Override
    public void initData() {
        switch (userType) {
            case 1:
                web.complaintOrderDetail(complaint_id);
                break;
            case 2:
                web.complaintShopDetail(complaint_id);
                break;
        }
    }

    @Override
    public void httpRequestSuccess(Bundle arg0) {
        super.httpRequestSuccess(arg0);
        try {
            // The two detail replies differ: the first shows nickname, and the second shows
            // user_name plus the store reply block.
            if (arg0.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-complaint_detail")) {
                complaintDetailBean = JsonDataParser.parserObject(arg0, ComplaintDetailBean.class);
                images.clear();
                // If complaint_img is null, addAll throws; the catch then leaves the grid empty
                // and the text views unset.
                images.addAll(complaintDetailBean.complaint_img);
                complaintImageAdapter.notifyDataSetChanged();
                name.setText(complaintDetailBean.nickname);
                phone.setText(complaintDetailBean.user_tel);
                detail.setText(complaintDetailBean.complaint_cont);
            } else if (arg0.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-complaint_detail")) {
                complaintDetailBean = JsonDataParser.parserObject(arg0, ComplaintDetailBean.class);
                images.clear();
                images.addAll(complaintDetailBean.complaint_img);
                complaintImageAdapter.notifyDataSetChanged();
                name.setText(complaintDetailBean.user_name);
                phone.setText(complaintDetailBean.user_tel);
                detail.setText(complaintDetailBean.complaint_cont);
                // The store reply block is visible only when reply_status is "1"; otherwise it is
                // INVISIBLE, so it still keeps its space.
                store_reply_layout.setVisibility("1".equals(complaintDetailBean.reply_status) ? View.VISIBLE : View.INVISIBLE);
                store_reply.setText(complaintDetailBean.store_reply);
            } else if (arg0.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-reply_complaint")) {
                // Either reply success closes the screen without setting a result for the caller.
                ToastHelper.makeText(ContextHelper.getContext(), "提交成功");
                finish();
            } else if (arg0.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-store_complaint")) {
                ToastHelper.makeText(ContextHelper.getContext(), "提交成功");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
