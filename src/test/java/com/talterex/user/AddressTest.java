/*
 * Covers the address list reached from settings and from the large-item recycling booking. list
 * polls until the screen's adapter holds a given row count. stored reads a field of the i-th
 * address of user 1 from the API's records, so each change is checked both on screen and in
 * storage. The first test adds, edits and deletes addresses and sees the default flag move. The
 * second picks an address for a booking and checks the name and phone shown.
 */
package com.talterex.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.recycle.BigRecycleYuyueActivity;
import com.talterex.activity.recycle.NewBigRecycleActivity;
import com.talterex.activity.setting.SettingActivity;
import com.talterex.activity.tools.address.AddressActivity;
import com.talterex.activity.tools.address.AddressAddActivity;
import com.talterex.activity.tools.address.AddressEditActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/** Delivery addresses: managed from the settings, and picked for the recycling booking. */
public class AddressTest extends UserCase {

  /**
   * Waiting on an exact count, rather than on any rows, lets a caller wait for the reload after an
   * add or a delete.
   */
  private static ListView list(AddressActivity screen, final int rows) throws Exception {
    final ListView list = view(screen, R.id.listview);
    waitUntil(rows + " addresses", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return list.getAdapter().getCount() == rows;
      }
    });
    return list;
  }

  private String stored(int i, String field) {
    List<JsonObject> rows = api.records().where("addresses", "user_id", "1");
    // Throws if fewer than i + 1 addresses are stored, or if the field is absent and get returns
    // null.
    return rows.get(i).get(field).getAsString();
  }

  @Test
  public void listAddEditSetDefaultAndDelete() throws Exception {
    MainActivity main = me();
    meView(main, R.id.setting).performClick();
    SettingActivity setting = next(SettingActivity.class);
    view(setting, R.id.ll_address).performClick();
    AddressActivity screen = next(AddressActivity.class);
    ListView list = list(screen, 2);
    assertEquals("北京市北京市朝阳区和平里一村3号楼2单元101", textOf(row(list, 0), R.id.address));

    view(screen, R.id.add_address).performClick();
    AddressAddActivity add = next(AddressAddActivity.class);
    ((EditText) view(add, R.id.user_name)).setText("林大");
    ((EditText) view(add, R.id.user_mobile)).setText("13900000001");
    view(add, R.id.region_layout).performClick();
    // Confirming the area wheel as it opens keeps its default region.
    dialog(R.id.area).findViewById(R.id.btn_myinfo_sure).performClick();
    view(add, R.id.community_layout).performClick();
    chooseInDialog("月坛社区");
    ((EditText) view(add, R.id.user_address)).setText("月坛南街1号");
    // Ticking the checkbox makes the new address the default. The records then hold is_default 1
    // on the third address and 0 on the first, so the old default is cleared.
    view(add, R.id.checkbox).performClick();
    view(add, R.id.save).performClick();
    waitClosed(add);
    back(add, screen);
    list = list(screen, 3);
    assertEquals("林大", textOf(row(list, 2), R.id.user_name));
    assertEquals("1", stored(2, "is_default"));
    assertEquals("0", stored(0, "is_default"));
    // community_id 3 is what is stored for 月坛社区, the community picked in the dialog.
    assertEquals("3", stored(2, "community_id"));

    row(list, 1).findViewById(R.id.edit).performClick();
    AddressEditActivity edit = next(AddressEditActivity.class);
    waitText(edit, "月坛北街8号");
    ((EditText) view(edit, R.id.user_address)).setText("月坛北街9号");
    view(edit, R.id.save).performClick();
    waitClosed(edit);
    back(edit, screen);
    waitText(screen, "北京市北京市西城区月坛北街9号");

    // Deleting row 0 leaves two rows, and the edited address becomes the first stored one.
    row(list, 0).findViewById(R.id.delete).performClick();
    list(screen, 2);
    assertEquals("月坛北街9号", stored(0, "user_address"));
  }

  @Test
  public void theBookingTakesThePickedAddress() throws Exception {
    logIn();
    MainActivity main = home(0);
    view(main, R.id.big_recycle).performClick();
    NewBigRecycleActivity big = next(NewBigRecycleActivity.class);
    view(big, R.id.tv_my_yuyue).performClick();
    BigRecycleYuyueActivity booking = next(BigRecycleYuyueActivity.class);
    waitText(booking, "和平里一村3号楼2单元101");

    view(booking, R.id.rl_address).performClick();
    AddressActivity screen = next(AddressActivity.class);
    // Tapping the row itself, not its edit button, picks the address and closes the list.
    row(list(screen, 2), 1).performClick();
    waitClosed(screen);
    back(screen, booking);
    assertEquals("林父", textOf(booking, R.id.tv_name));
    assertEquals("13800000003", textOf(booking, R.id.tv_tel));
  }
}
