/*
 * Lists the user's complaints with paging. A pull calls back with a page number, initData requests
 * that page, and httpRequestSuccess either passes the parsed rows to PageListViewHelper or shows
 * the empty view. The page field is the state shared between the pull callback and the response
 * handler. Tapping a row opens the complaint detail screen for its complaint_id.
 */
package com.talterex.activity.tools.complaint;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talterex.R;
import com.talterex.activity.tools.complaint.adapter.UserComplaintAdapter;
import com.talterex.activity.tools.complaint.bean.UserComplaintBean;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.PageListViewHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserComplaintActivity extends BaseActivity {

  private PullToRefreshListView listview;
  private PageListViewHelper<UserComplaintBean> pageListView;
  private UserComplaintAdapter userComplaintAdapter;
  /**
   * One list object is passed to both the adapter and the paging helper, so both work on the same
   * rows.
   */
  private List<UserComplaintBean> list = new ArrayList<>();
  LinearLayout ll_root_null_bg;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_listview_refresh);
  }

  @Override public void initTitleBar() {
    showCommonTitle(true, "我的投诉", false, true, BaseAF.TitleBarType.MainBackground);
  }

  @Override public void initView() {
    userComplaintAdapter =
        new UserComplaintAdapter(ContextHelper.getContext(), list, R.layout.item_user_complaint,
            new OnAdapterClickListener<UserComplaintBean>() {
              @Override public void onParentClick(UserComplaintBean s) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("userType", 2);
                bundle.putString("complaint_id", s.complaint_id);
                StartActivityHelper.startCompliantDetailActivity(ContextHelper.getContext(),
                    bundle);
              }

              @Override public void onChildClick(View view) {

              }
            });
    listview = (PullToRefreshListView) findViewById(R.id.listview);
    ll_root_null_bg= (LinearLayout) findViewById(R.id.ll_root_null_bg);
    pageListView = new PageListViewHelper<>(ContextHelper.getContext(), listview, list,
        userComplaintAdapter, new PageListViewHelper.OnPageListener() {
      @Override public void onPullToReFresh(int page) {
        // Stored before reloading, so that initData requests this page and the response handler
        // can tell whether it is the first.
        UserComplaintActivity.this.page = page;
        initData();
      }

      // Swaps the list for the empty background, or back again, as the helper reports.
      @Override public void onNullData(boolean isNull) {
        if(isNull){
          ll_root_null_bg.setVisibility(View.VISIBLE);
          listview.setVisibility(View.GONE);
        }else {
          ll_root_null_bg.setVisibility(View.GONE);
          listview.setVisibility(View.VISIBLE);
        }

      }
    });
  }

  @Override public void initData() {
    web.getUserComplaintList(page);
  }

  /**
   * Starts at 1, the value the first-page empty check compares against.
   */
  int page = 1;

  @Override public void httpRequestSuccess(Bundle params) {
    super.httpRequestSuccess(params);
    try {
      // Only the complaint-list response gets this handling; other responses receive just the base
      // class's processing above.
      if (params.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-complaint_list")) {
        // An empty first page shows the empty view. An empty later page still goes to setData,
        // which leaves paging to the helper. The response is parsed a second time for setData.
        if (page == 1 && UIUtils.isListEmpty(
            JsonDataParser.parserList(params, UserComplaintBean.class))) {
          ll_root_null_bg.setVisibility(View.VISIBLE);
          listview.setVisibility(View.GONE);
        } else {
          pageListView.setData(JsonDataParser.parserList(params, UserComplaintBean.class));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void initArgument() {

  }
}
