/*
 * Reviews an order waiting for evaluation and checks the stored comment. A bad review is chosen on
 * the second title tab, then text and one uploaded photo are added, and publishing must finish the
 * screen. The goods_comments row for order 3 must then hold the text, comment_type 1 and the
 * upload path, and the order must be at status 5.
 */
package com.talterex.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.view.ViewGroup;

import apistub.Records;

import com.google.gson.JsonObject;
import com.talterex.R;
import com.talterex.activity.order.OrderEvaluateActivity;

import org.junit.Test;

/** Reviewing a received order: good or bad, text and a photo. */
public class EvaluateTest extends OrdersTestCase {

  @Test
  public void badReviewWithTextAndPhoto() throws Exception {
    logInBuyer();
    row(orderRows(orders(R.id.order_wait_evaluate)), 0).findViewById(R.id.button3).performClick(); // 去评价
    OrderEvaluateActivity review = next(OrderEvaluateActivity.class);
    ((ViewGroup) view(review, R.id.title_content)).getChildAt(1).performClick(); // 负评
    ((EditText) view(review, R.id.comment)).setText("包装破损");
    GridView photos = view(review, R.id.gridview);
    photos.getAdapter().getView(0, null, photos).findViewById(R.id.image).performClick();
    pickPhoto(review, "photo.png");
    // Publishing waits for the upload to finish, so comment_img can be checked against the
    // /upload/ path pattern.
    waitUploaded(review, OrderEvaluateActivity.class);
    view(review, R.id.publish).performClick();
    // The screen finishing is taken as the sign publishing is done, and the records are read only
    // after that.
    waitUntil("published", review::isFinishing);

    JsonObject comment = api.records().find("goods_comments", "order_id", "3");
    assertEquals("3", Records.str(comment, "goods_id"));
    assertEquals("包装破损", Records.str(comment, "comment_content"));
    assertEquals("1", Records.str(comment, "comment_type"));
    // The stored path must be /upload/ followed by digits and .png.
    assertTrue(Records.str(comment, "comment_img").matches("/upload/\\d+\\.png"));
    assertEquals("5", Records.str(api.records().find("orders", "order_id", "3"), "order_status"));
  }
}
