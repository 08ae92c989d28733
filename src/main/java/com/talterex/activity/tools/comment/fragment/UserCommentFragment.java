/*
 * Loads one tab of the user's comments into a pull-to-refresh list, through the hooks the base
 * list fragment calls. The "index" argument decides everything. Index 0 uses the daily-comment
 * request and URL, and any other value uses the goods-comment ones. The same index also sets the
 * adapter's display mode, so request and row layout agree.
 */
package com.talterex.activity.tools.comment.fragment;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.activity.tools.comment.adapter.UserCommentAdapter;
import com.talterex.activity.tools.comment.bean.UserCommentBean;
import com.talterex.base.BaseListFragment;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.bean.LoginInfoBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;

public class UserCommentFragment extends BaseListFragment<UserCommentBean> {

  private UserCommentAdapter userCommentAdapter;

  @Override protected void initChildView(View view, Bundle savedInstanceState) {
    int index = getArguments().getInt("index");
    // The saved login record supplies the avatar and nickname drawn on every row, and the adapter
    // dereferences it for each one.
    LoginInfoBean loginInfoBean = DataPersistenceHelper.getObject("login", LoginInfoBean.class);
    // list is inherited from the base fragment and is handed to the adapter as its data.
    userCommentAdapter =
        new UserCommentAdapter(ContextHelper.getContext(), list, R.layout.item_user_comment, index,
            loginInfoBean, new OnAdapterClickListener<UserCommentBean>() {
          @Override public void onParentClick(UserCommentBean s) {

          }

          @Override public void onChildClick(View view) {

          }
        });
  }

  @Override protected BaseListAdapter getListAdapter() {
    return userCommentAdapter;
  }

  @Override protected void initListData(int page) {
    // Branches on the same test as getListUrl, so a page request and the URL it is matched against
    // always agree.
    if (getArguments().getInt("index") != 0) {//商品评论
      web.getUserGoodsCommentList(page);
    } else {
      web.getUserDayCommentList(page);
    }
  }

  @Override protected String getListUrl() {
    if (getArguments().getInt("index") != 0) {//商品评论
      return "http://api.example/api.php?cmd=UserApi/User-goods_comment";
    } else {
      return "http://api.example/api.php?cmd=UserApi/User-day_comment";
    }
  }

  @Override protected Class<UserCommentBean> getListBeanType() {
    return UserCommentBean.class;
  }

  /**
   * Adds nothing, so the base class's handling of the response applies unchanged.
   */
  @Override public void httpRequestSuccess(Bundle params) {
    super.httpRequestSuccess(params);
  }

  @Override protected int getLayout() {
    return R.layout.view_listview_refresh;
  }
}
