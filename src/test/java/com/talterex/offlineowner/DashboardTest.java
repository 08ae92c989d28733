package com.talterex.offlineowner;

import static org.junit.Assert.assertTrue;

import com.talterex.R;
import com.talterex.mall.offline.activity.OfflineMallActivity;

import org.junit.Test;

/** The store dashboard from the Me tab: the owner's store and its figures. */
public class DashboardTest extends OwnerCase {

  @Test
  public void showsTheOwnersStore() throws Exception {
    OfflineMallActivity store = dashboard();
    waitText(store, "88.50元");
    String text = screenText(store);
    assertTrue(text, text.contains("300F") && text.contains("1条\n") && text.contains("0条未处理") && text.contains("128"));
  }
}
