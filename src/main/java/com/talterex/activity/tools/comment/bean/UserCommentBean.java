/*
 * Holds one row of either comment list as parsed from the server. The adapter reads only some
 * fields for each list kind, and every value is kept as a string, numbers and flags included.
 */
package com.talterex.activity.tools.comment.bean;

public class UserCommentBean {
  /**
   * A non-static inner class, so each instance is tied to an enclosing UserCommentBean.
   */
  public class GoodsInfo {
    public String goods_title;
    public String banner_img;
    public String fortune_ratio;
    public String min_price;
  }

  public String day_time;
  public String new_id;
  public String detail_id;
  public String category_name;
  public String goods_id;
  public String complaint_cont;
  public String new_desc;
  public String new_fortune;

  public String message_id;
  public String user_id;
  public String store_id;
  public String comment_img;
  public String reply_status;
  public String comment_type;

  public String add_time;
  public String store_reply;
  public String is_del;
  public String comment_content;
  /**
   * The field initializer runs at construction, so goods_info is non-null for any bean made with
   * new.
   */
  public GoodsInfo goods_info = new GoodsInfo();
  public String comment_id;
  public String message_cont;
  public String store_name;
  public String store_logo;
  public String new_view;
  public String order_id;
}
