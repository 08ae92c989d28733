/*
 * Shows one of three comment lists for the item named by the "id" extra, and the "index" extra
 * picks which: 0 daily comments, 1 leave messages, 2 goods comments. initArgument reads the
 * extras. initView builds all three adapters, each over its own list, but attaches only the one
 * that matches index, and initData sends the matching request. httpRequestSuccess routes each
 * reply by its "url" entry, refills the backing list in place and refreshes that adapter. For
 * index 0 an input bar lets the user post a daily comment, and a successful post reloads the daily
 * list.
 */
package com.talterex.mall;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.DailyInfoComment;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.adapter.DailyMessageAdapter;
import com.talterex.mall.adapter.GoodsLeaveMessageAdapter;
import com.talterex.mall.adapter.LeaveMessageAdapter;
import com.talterex.mall.bean.GoodsLeaveMessageBean;
import com.talterex.mall.bean.LeaveMessageBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言列表
 */
public class CommentActivity extends BaseActivity {
    private ListView listview;
    private GoodsLeaveMessageAdapter goodsLeaveMessageAdapter;
    /**
     * Each list belongs to one adapter and is refilled in place on every reply, so the adapter
     * keeps seeing the same list object.
     */
    private List<GoodsLeaveMessageBean> goodsLeaveMessageBeans = new ArrayList<>();

    private List<DailyInfoComment> dailyInfoComments = new ArrayList<>();
    private DailyMessageAdapter dailyAdapter;
    private String id;
    /**
     * Sent together with id when posting; if either is missing, posting is refused and the screen
     * closes.
     */
    private String other;
    private List<LeaveMessageBean> leaveMessageBeans = new ArrayList<>();
    private LeaveMessageAdapter messageAdapter;
    /**
     * Picks the title, the adapter and the request; a value outside 0 to 2 leaves the list with no
     * adapter and sends no request.
     */
    private int index;

    @Override
    protected void onCreate(Bundle arg0) {
        // 软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(arg0);
        setContentView(R.layout.view_listview);

        // The input bar is shown only for index 0, the daily list, which is the only kind
        // postNewdaylyComment posts to.
        showInputView(index == 0);
    }

    @Override
    public void initArgument() {
        this.id = getIntent().getStringExtra("id");
        other = getIntent().getStringExtra("other");
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void initTitleBar() {
        // Index 1 gets its own title; 0 and 2 share the all-comments title.
        showCommonTitle(true, index == 1 ? "全部监管" : "全部评论", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = (ListView) findViewById(R.id.listview);

        // All three adapters are built whatever index is; their click callbacks are empty, so
        // tapping a row does nothing.
        dailyAdapter = new DailyMessageAdapter(ContextHelper.getContext(), dailyInfoComments,
                R.layout.item_daily_message, new OnAdapterClickListener<DailyInfoComment>() {

                    @Override
                    public void onChildClick(View v) {

                    }

                    @Override
                    public void onParentClick(DailyInfoComment dailyInfo) {

                    }
                });
        goodsLeaveMessageAdapter = new GoodsLeaveMessageAdapter(ContextHelper.getContext(), goodsLeaveMessageBeans,
                R.layout.item_goods_leave_message, new OnAdapterClickListener<GoodsLeaveMessageBean>() {

                    @Override
                    public void onChildClick(View v) {

                    }

                    @Override
                    public void onParentClick(GoodsLeaveMessageBean goodsLeaveMessageBean) {

                    }
                });

        messageAdapter = new LeaveMessageAdapter(ContextHelper.getContext(), leaveMessageBeans, R.layout.item_leave_message,
                new OnAdapterClickListener<LeaveMessageBean>() {

                    @Override
                    public void onChildClick(View v) {

                    }

                    @Override
                    public void onParentClick(LeaveMessageBean leaveMessageBean) {

                    }
                });

        switch (index) {
            case 0:
                listview.setAdapter(dailyAdapter);

                break;
            case 1:
                listview.setAdapter(messageAdapter);

                break;
            case 2:
                listview.setAdapter(goodsLeaveMessageAdapter);
                break;
        }

    }

    @Override
    public void initData() {
        switch (index) {
            case 0:
                // Every request uses the fixed arguments 1 and 100, and no other call in this
                // class asks for more.
                web.getDailyComment(id, 1, 100);
                break;
            case 1:

                web.getLeaveMessageList(id, 1, 100);
                break;
            case 2:

                web.getGoodsComment(id, 1, 100);
                break;
        }

    }

    @Override
    public void httpRequestSuccess(Bundle arg0) {
        super.httpRequestSuccess(arg0);
        // A reply with no url entry makes equals run on null and throw. A null parse result makes
        // addAll throw after clear, which leaves that list empty. Both are caught and printed.
        try {
            if (arg0.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-goods_comment")) {
                // 商品评论列表
                goodsLeaveMessageBeans.clear();
                goodsLeaveMessageBeans.addAll(JsonDataParser.parserList(arg0, GoodsLeaveMessageBean.class));
                goodsLeaveMessageAdapter.notifyDataSetChanged();

            } else if (arg0.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-store_message_list")) {
                // 留言板
                leaveMessageBeans.clear();
                leaveMessageBeans.addAll(JsonDataParser.parserList(arg0, LeaveMessageBean.class));
                messageAdapter.notifyDataSetChanged();

            } else if (arg0.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-get_daily_comment")) {
                // 评论列表
                dailyInfoComments.clear();
                dailyInfoComments.addAll(JsonDataParser.parserList(arg0, DailyInfoComment.class));
                dailyAdapter.notifyDataSetChanged();
            } else if (arg0.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-push_day_comment")) {
                // A successful post reuses the initData request for the daily list, so the new
                // comment shows once that reply refills dailyInfoComments.
                web.getDailyComment(id, 1, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned only when showInputView(true) runs; postNewdaylyComment returns at once while it is
     * still null.
     */
    EditText leave_message;

    /**
     * 是否显示输入框
     * 
     * @param show
     */
    public void showInputView(boolean show) {
        // GONE rather than INVISIBLE, so a hidden input bar takes no space under the list.
        findViewById(R.id.view_input).setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            leave_message = (EditText) findViewById(R.id.leave_message);
            leave_message.setHint("请评论");
            findViewById(R.id.leave_message_button).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    postNewdaylyComment();
                }

            });
        }

    }

    /**
     * 发新评论
     */
    void postNewdaylyComment() {
        if (leave_message == null) {
            return;
        }
        String content = leave_message.getText().toString();
        // Blank text shows a toast and leaves the screen open so the user can type.
        if (TextUtils.isEmpty(content)) {
            ToastHelper.makeText(this, "请输入评论内容");
            return;
        }
        // Without both id and other the comment cannot be posted, so the screen closes instead of
        // sending.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(other)) {
            ToastHelper.makeText(this, "请重新发布评论");
            finish();
            return;
        }

        // 关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a focused view with a window token exists, so
        // hideSoftInputFromWindow is never given a null token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The field is cleared before the request goes out, so the typed text is gone even if the
        // post fails; content keeps the copy that is sent.
        leave_message.setText("");

        // Argument order is other first, then id.
        web.pushDayComment(other, id, content);
    }

}
