/*
 * Binds one comment row for a list whose kind is given by index: 0 fills the text lines from the
 * bean's daily-post fields, 1 from its goods_info product and 2 from its store fields. The avatar
 * and nickname come from the logged-in user passed in, not from the bean. The reply line, the time
 * and those user details are set the same way for every kind. notifyDataSetChanged(int) swaps the
 * mode and redraws, so one adapter can show another kind without being rebuilt.
 */
package com.talterex.activity.tools.comment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.tools.comment.bean.UserCommentBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.LoginInfoBean;
import com.talterex.glide.GlideCircleTransform;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.TextHelper;

import java.util.List;

public class UserCommentAdapter extends BaseListAdapter<UserCommentBean> {
  private int index;
  /**
   * Its avatar and nickname are read for every row, so a null value here makes convert throw.
   */
  private LoginInfoBean loginInfoBean;

  public UserCommentAdapter(Context context, List<UserCommentBean> data, int itemLayoutId,
      int index, LoginInfoBean loginInfoBean, OnAdapterClickListener<UserCommentBean> listener) {
    super(context, data, itemLayoutId, listener);
    this.index = index;
    this.loginInfoBean = loginInfoBean;
  }

  @Override protected void convert(ViewHolder vh, int position, UserCommentBean s,
      OnAdapterClickListener<UserCommentBean> listener) {
    ImageView iv_avatar = (ImageView) vh.findViewById(R.id.avatar);
    ImageView iv_image = (ImageView) vh.findViewById(R.id.item_image);
    TextView tv_user_name = (TextView) vh.findViewById(R.id.user_name);
    TextView tv_reply_time = (TextView) vh.findViewById(R.id.time);
    TextView tv_text_content = (TextView) vh.findViewById(R.id.content);
    TextView tv_reply_content = (TextView) vh.findViewById(R.id.reply);
    TextView tv_text1 = (TextView) vh.findViewById(R.id.text1);
    TextView tv_text2 = (TextView) vh.findViewById(R.id.text2);
    TextView tv_text3 = (TextView) vh.findViewById(R.id.text3);

    Glide1.with(ContextHelper.getContext())
        .load(loginInfoBean.avatar)
        .transform(new GlideCircleTransform(ContextHelper.getContext()))
        .into(iv_avatar);
    tv_reply_time.setText(s.add_time);
    // A reply that is null, empty or the literal "0" counts as none and hides the reply line; for
    // example, a store_reply of "thanks" shows "回复：thanks".
    if (TextHelper.isEmpty(s.store_reply) || "0".equals(s.store_reply)) {
      tv_reply_content.setVisibility(View.GONE);
    } else {
      tv_reply_content.setVisibility(View.VISIBLE);
      tv_reply_content.setText("回复：" + s.store_reply);
    }
    // An index outside 0 to 2 matches no case, so this call leaves the content, image and three
    // text lines unset.
    switch (index) {
      case 0:
        tv_text_content.setText(s.complaint_cont);
        tv_text1.setText(s.new_desc);
        // The value is appended before a percent sign; for example, a new_fortune of "30" gives
        // "福分可抵扣30%".
        tv_text2.setText("福分可抵扣" + s.new_fortune + "%");
        tv_text3.setText("发布日期：" + s.day_time);
        break;
      case 1:
        tv_text_content.setText(s.comment_content);
        Glide1.with(ContextHelper.getContext()).load(s.goods_info.banner_img).into(iv_image);
        tv_text1.setText(s.goods_info.goods_title);
        tv_text2.setText("福分可抵扣" + s.goods_info.fortune_ratio + "%");
        tv_text3.setText(s.goods_info.min_price + "元");
        break;
      case 2:
        tv_text_content.setText(s.message_cont);
        Glide1.with(ContextHelper.getContext()).load(s.store_logo).into(iv_image);
        tv_text1.setText(s.store_name);
        tv_text2.setText("");
        tv_text3.setText("主营：" + s.category_name);
        break;
    }
    tv_user_name.setText(loginInfoBean.nickname);
  }

  /**
   * Sets the mode before the base refresh, so rows redrawn by it use the new index.
   */
  public void notifyDataSetChanged(int index) {
    this.index = index;
    super.notifyDataSetChanged();
  }
}
