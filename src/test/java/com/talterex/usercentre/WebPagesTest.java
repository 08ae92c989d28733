/*
 * Opens WebDataActivity once for each listed ProtocolType, with the type number and title extras.
 * It checks that the title shows and that the page's HTML contains the protocol_cont stored for
 * that type.
 */
package com.talterex.usercentre;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talterex.activity.WebDataActivity;
import com.talterex.bean.ProtocolType;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The protocol page of each ProtocolType the app opens, titled by it. */
public class WebPagesTest extends UserCentreCase {

  @Test
  public void eachProtocolPageShowsItsTitleAndText() throws Exception {
    ProtocolType[] opened = {ProtocolType.REGISTER_AGREEMENT, ProtocolType.SECRET_AGREEMENT,
        ProtocolType.AF_INTRODUCE, ProtocolType.ABOUT_US, ProtocolType.Level, ProtocolType.sign,
        ProtocolType.DELIVERY_INSTRUCTIONS, ProtocolType.RULE};
    for (ProtocolType type : opened) {
      Intent intent = new Intent(app(), WebDataActivity.class);
      intent.putExtra("type", type.getType());
      intent.putExtra("title", type.getTitle());
      // Each page is built from its own intent. The type's name prefixes each failure message, so
      // a failing type is named.
      WebDataActivity page = started(Robolectric.buildActivity(WebDataActivity.class, intent));
      assertTrue(type + " title", screenText(page).contains(type.getTitle()));
      String html = page(page);
      String stored = api.records().find("protocols", "protocol_type", String.valueOf(type.getType()))
          .get("protocol_cont").getAsString();
      assertTrue(type + " text", html.contains(stored));
    }
  }
}
