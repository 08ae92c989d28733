/*
 * Shows the user's drop-off history as two lists plus three summary text views. Each onResume
 * sends two requests through the inherited web helper, and httpRequestSuccess tells the replies
 * apart by comparing the bundle's url. The log reply refills the lists and the sum reply fills the
 * text views. The adapters made in initView wrap the same list objects that the reply handler
 * changes in place, so the handler edits those lists and then notifies the adapters instead of
 * replacing them.
 */
package com.talterex.activity.recycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.adapter.RecycleRecordAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.ProtocolType;
import com.talterex.bean.RecycleRecordBean;
import com.talterex.bean.UserSumRubbish;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.view.ListViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecycleRecordActivity extends BaseActivity {
    TextView liejiToufangTextView;
    TextView zongLiangToufangTextView;
    TextView fuFenTextView;
    /**
     * Both lists are handed to their adapters by reference in initView, so they must only be
     * changed in place and never reassigned, or the adapters would keep showing the old objects.
     */
    private List<RecycleRecordBean> newRecordBeans = new ArrayList<>();
    private List<RecycleRecordBean> oldRecordBeans = new ArrayList<>();
    private ListViewFitScrollView newListview,oldListview;
    private RecycleRecordAdapter newRecordAdapter,oldRecordAdapter;
    /**
     * Page number sent with the log request; page 1 makes the reply handler clear both lists
     * before adding records.
     */
    int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyle_record);
        liejiToufangTextView = ((TextView) findViewById(R.id.leiji_toufang));
        zongLiangToufangTextView = ((TextView) findViewById(R.id.zongliang_toufang));
        fuFenTextView = (TextView) findViewById(R.id.fufen_tv);
        findViewById(R.id.delivery_instructions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityHelper.startWebDataActivity(RecycleRecordActivity.this, ProtocolType.DELIVERY_INSTRUCTIONS);
            }
        });
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "投放记录", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        LinearLayout new_record = (LinearLayout) findViewById(R.id.new_record);
        LinearLayout old_record = (LinearLayout) findViewById(R.id.old_record);
        // The same layout is inflated twice so each container gets its own ListViewFitScrollView,
        // both found by the shared id listview.
        View newView= LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.view_fit_listview, null);
        View oldView= LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.view_fit_listview, null);
        newListview= (ListViewFitScrollView) newView.findViewById(R.id.listview);
        oldListview= (ListViewFitScrollView) oldView.findViewById(R.id.listview);
        new_record.addView(newView);
        old_record.addView(oldView);
        newRecordAdapter = new RecycleRecordAdapter(ContextHelper.getContext(),newRecordBeans,R.layout.item_recycle_record,null);
        oldRecordAdapter = new RecycleRecordAdapter(ContextHelper.getContext(),oldRecordBeans,R.layout.item_recycle_record,null);
        newListview.setAdapter(newRecordAdapter);
        oldListview.setAdapter(oldRecordAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the totals and the first page of records are
        // fetched again each time.
        apiLoad();
    }

    private void apiLoad() {
        web.userSumRubbish();
        web.userSumRubbishLog(page);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-rubbish_log")) {
                List<RecycleRecordBean> recylelist = JsonDataParser.parserList(bundle,RecycleRecordBean.class);
                // Example: a page-1 reply with records A, B and C leaves the new list holding only
                // A and the old list holding A, B and C, because the full reply is added below.
                if (page==1){
                    newRecordBeans.clear();
                    oldRecordBeans.clear();
                    if (recylelist!=null&&recylelist.size()>0){
                        newRecordBeans.add(recylelist.get(0));//新投放
                    }
                    newRecordAdapter.notifyDataSetChanged();

                }
                // A null parse result is treated as an empty page, so the old list is cleared and
                // stays empty instead of failing on addAll.
                oldRecordBeans.addAll(recylelist==null?new ArrayList<RecycleRecordBean>():recylelist);//老投放
                oldRecordAdapter.notifyDataSetChanged();

            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-sum_rubbish")) {
                // Any parse or null failure in either branch lands in the catch below, which only
                // prints the stack trace and leaves the views as they were.
                UserSumRubbish mUserSumRubbish = JsonDataParser.parserObject(bundle,UserSumRubbish.class);
                liejiToufangTextView.setText(mUserSumRubbish.getTotal());
                fuFenTextView.setText(mUserSumRubbish.getCoin());
                zongLiangToufangTextView.setText(mUserSumRubbish.getWeight());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
