/*
 * Lists the user's personal messages and deletes them one at a time. initChildView sets up a
 * MessageAdapter with empty click handlers and the "mymessage" tag, then registers a delete
 * listener on it. onActivityCreated requests the messages from web. httpRequestSuccess replaces
 * the shared messageBeans list when the matching response arrives.
 */
package com.talterex.activity.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.adapter.MessageAdapter;
import com.talterex.base.BaseFragment;
import com.talterex.bean.MessageBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMessageFragment extends BaseFragment {

    private ListView listview;
    private MessageAdapter messageAdapter;
    /**
     * Backing list shared with messageAdapter by reference; it is changed in place and refreshed
     * through notifyDataSetChanged.
     */
    private List<MessageBean> messageBeans=new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.view_son_listview;
    }

    @Override
    protected void initChildView(View mRootView, Bundle savedInstanceState) {
        listview = (ListView) mRootView.findViewById(R.id.listview);
        // Both click callbacks are empty, so row taps do nothing here; the string argument is
        // passed to the adapter as given.
        messageAdapter=new MessageAdapter(ContextHelper.getContext(), messageBeans, R.layout.item_message_delete, new OnAdapterClickListener<MessageBean>() {
            @Override
            public void onParentClick(MessageBean model) {

            }

            @Override
            public void onChildClick(View view) {

            }
        },"mymessage");
        listview.setAdapter(messageAdapter);
        messageAdapter.setDeleteLister(new MessageAdapter.deleteLister() {
            @Override
            public void delete(int position) {
                // The id is read before remove(position), because removing first would pick the
                // neighbouring message or go out of range on the last row. The toast and the local
                // removal follow at once, without waiting for a server response.
                web.DeleteuserMessage(messageBeans.get(position).id);
                Toast.makeText(getActivity(),"删除成功",Toast.LENGTH_SHORT).show();
                messageBeans.remove(position);
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sent after the host activity is created; the reply is handled in httpRequestSuccess.
        web.userMessage(1);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try{
            // Only this response is handled. An empty parse leaves the list cleared, shows a toast
            // and returns before notifyDataSetChanged. Exceptions, including one from a null url,
            // are printed and swallowed.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-sms_user")) {
                messageBeans.clear();
                if (UIUtils.isListEmpty(JsonDataParser.parserList(bundle, MessageBean.class))){
                    Toast.makeText(getActivity(),"暂无个人消息记录哦",Toast.LENGTH_SHORT).show();
                    return;
                }
                messageBeans.addAll(JsonDataParser.parserList(bundle, MessageBean.class));
                messageAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
