/*
 * Base fragment that lists store comments of one kind, chosen by the subclass's getType. It builds
 * a CommentAdapter over its own list and requests the comments with that type when the view is
 * created and again each time the fragment is shown. When the matching response arrives, it
 * replaces the list contents and refreshes the adapter. A reply click hands the comment's
 * message_id to the host OfflineCommentManageActivity.
 */
package com.talterex.mall.offline.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.base.BaseFragment;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.offline.activity.OfflineCommentManageActivity;
import com.talterex.mall.offline.adapter.CommentAdapter;
import com.talterex.mall.offline.bean.CommentBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;

import java.util.ArrayList;
import java.util.List;

public abstract class CommentFragment extends BaseFragment {
    private ListView listview;
    private CommentAdapter commentAdapter;
    private List<CommentBean> list = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.view_listview;
    }

    @Override
    protected void initChildView(View view, Bundle savedInstanceState) {
        listview = (ListView) view.findViewById(R.id.listview);
        commentAdapter = new CommentAdapter(ContextHelper.getContext(), list, R.layout.item_leave_message, getType(), new OnAdapterClickListener<CommentBean>() {
            @Override
            public void onChildClick(View view) {
                switch (view.getId()){
                    // The host activity must be an OfflineCommentManageActivity, or this cast
                    // throws.
                    case R.id.reply_button:
                        ((OfflineCommentManageActivity)getActivity())
                                .publishComment(((CommentBean)view.getTag()).message_id);
                        break;
                }
            }

            @Override
            public void onParentClick(CommentBean it) {

            }
        });
        listview.setAdapter(commentAdapter);

        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is revealed, so replies made while it was hidden show up
        // without recreating the view.
        if (!hidden){
            initData();
        }
    }

    private void initData() {
        // Requests page 1 with the subclass type; the adapter received the same type, so the
        // request and the display stay in step.
        web.commentList(1, getType());
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Only the comment-list response is handled here. The list is cleared and refilled in
            // place because the adapter holds this same List object, and any parse exception is
            // caught and printed.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-store_message_list")) {
                list.clear();
                list.addAll(JsonDataParser.parserList(bundle, CommentBean.class));
                commentAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected abstract int getType();
}
