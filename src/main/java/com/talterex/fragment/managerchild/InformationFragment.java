/*
 * Shows a grid of MessagePublicBean items fetched from the server, and opens a message list screen
 * for the tapped item. initChildView binds the adapter to the list and starts the request.
 * httpRequestSuccess replaces the list contents when the reply's url matches the information
 * endpoint, then notifies the adapter.
 */
package com.talterex.fragment.managerchild;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseFragment;
import com.talterex.fragment.Bean.MessagePublicBean;
import com.talterex.fragment.adapter.MessagePublicAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.view.GridViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment {
    private GridViewFitScrollView gridview;
    private MessagePublicAdapter messagePublicAdapter;
    private List<MessagePublicBean> list = new ArrayList<>();
    @Override
    protected void initChildView(View rootView, Bundle savedInstanceState) {
        gridview = (GridViewFitScrollView) rootView.findViewById(R.id.gridview);
        messagePublicAdapter = new MessagePublicAdapter(ContextHelper.getContext(), list, R.layout.item_message_public, new OnAdapterClickListener<MessagePublicBean>() {
            @Override
            public void onParentClick(MessagePublicBean model) {
                Bundle b = new Bundle();
                // The item's id and name go to the next screen under the keys id and title.
                b.putString("id", model.id);
                b.putString("title", model.name);
                StartActivityHelper.startMessagePublishListActivity(ContextHelper.getContext(),b);
            }

            @Override
            public void onChildClick(View v) {

            }
        });
        gridview.setAdapter(messagePublicAdapter);
        loadInformation();
    }

    private void loadInformation(){
        web.getInformation();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Replies for other endpoints are skipped, and a reply without a url throws here and
            // is caught below.
            if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-get_information")){
                // Cleared and refilled in place, because the adapter keeps a reference to this
                // list.
                list.clear();
                list.addAll(JsonDataParser.parserList(bundle, MessagePublicBean.class));
                messagePublicAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_2;
    }
}
