/*
 * Builds a two-pane category browser from one network request. initData posts it, parses the JSON
 * reply with Gson, fills ll_content with the top-level categories and fills rv_categary_list with
 * the second-level groups of the first one. A click on a left row swaps in a new CateAdapter for
 * that category, so the right list shows the most recently chosen top-level entry without fetching
 * again.
 */
package com.talterex.activity.lingjuan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CategaryActivity extends BaseActivity{

    RecyclerView ll_content;
    RecyclerView rv_categary_list;
    CateAdapter cateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categary_activity);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        // findViewById returns these views only once categary_activity has been made the content
        // view in onCreate.
        ll_content = (RecyclerView) findViewById(R.id.ll_content);
        rv_categary_list = (RecyclerView) findViewById(R.id.rv_categary_list);
        rv_categary_list.setLayoutManager(new LinearLayoutManager(this));
        ll_content.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true,"活动详情",false,true,BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initData() {
            // The reply arrives as a string, and a failure is only logged, which leaves both lists
            // without adapters.
            OkHttpUtils.post()
            .url("http://v2.api.haodanku.com/super_classify/apikey/YOUR_API_KEY")
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d("", "onError: "+e);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d("", "onResponse: "+response);
                    CateGaryBean cateGaryBean = new Gson().fromJson(response, CateGaryBean.class);
                    // Gson yields null for an empty body, and a missing or empty general_classify
                    // would make get(0) below throw, so each of these cases returns and leaves
                    // both lists empty.
                    if (cateGaryBean == null || cateGaryBean.getGeneral_classify() == null || cateGaryBean.getGeneral_classify().isEmpty()) {
                        Log.d("", "onResponse: no classification data");
                        return;
                    }
                    // This list is final because the click listener below reads it after this
                    // callback returns. Its index order is the order LeftAdapter shows, so a
                    // clicked position picks the matching category.
                    final List<CateGaryBean.GeneralClassifyBean> general_classify = cateGaryBean.getGeneral_classify();
                    // The cid is turned into a string by concatenation, so a cid of 12 is passed
                    // as "12".
                    cateAdapter = new CateAdapter(CategaryActivity.this, general_classify.get(0).getData(), R.layout.categary_right_item,""+general_classify.get(0).getCid());
                    rv_categary_list.setAdapter(cateAdapter);
                    LeftAdapter leftAdapter = new LeftAdapter(CategaryActivity.this, general_classify, R.layout.categary_left_item);
                    ll_content.setAdapter(leftAdapter);
                    leftAdapter.setItemListerner(new LeftAdapter.itemListerner() {
                        @Override
                        public void setLister(int position) {
                            CateAdapter cateAdapter = new CateAdapter(CategaryActivity.this, general_classify.get(position).getData(), R.layout.categary_right_item,""+general_classify.get(position).getCid());
                            cateAdapter.notifyDataSetChanged();
                            rv_categary_list.setAdapter(cateAdapter);
                        }
                    });
                }
            });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
