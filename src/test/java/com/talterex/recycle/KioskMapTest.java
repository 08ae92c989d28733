package com.talterex.recycle;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.recycle.MoreLocationActivity;
import com.talterex.activity.recycle.SelectAddressActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Kiosks near the user with a walking route; kiosks around a searched place. */
public class KioskMapTest extends AppTestCase {

  @Test
  public void nearbyKiosksNearestFirstAndRouteSearch() throws Exception {
    MainActivity main = home(0);
    view(main, R.id.zhineng_recycle).performClick();
    final MoreLocationActivity map = next(MoreLocationActivity.class);
    final ListView list = view(map, R.id.listview);
    waitUntil("kiosks", () -> list.getAdapter().getCount() == 3
        && ((TextView) view(map, R.id.location_text)).length() > 0);
    StringBuilder rows = new StringBuilder();
    for (int i = 0; i < 3; i++) {
      rows.append(visibleText(list.getAdapter().getView(i, null, list)));
    }
    assertTrue(rows.toString(), rows.toString().matches(
        "五一广场回收亭\n可投放\n距离\\d+米\n(?s).*天心阁回收亭.*已投满.*橘子洲回收亭.*"));

    list.getChildAt(0).findViewById(R.id.check).performClick();
    waitUntil("route answer", () -> "未搜索到结果".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void searchedPlaceReplacesTheKioskMarkers() throws Exception {
    MainActivity main = home(0);
    waitUntil("city", () -> "长沙市".equals(textOf(main, R.id.text_city)));
    view(main, R.id.text_city).performClick();
    final SelectAddressActivity select = next(SelectAddressActivity.class);
    final BaiduMap map = ((MapView) view(select, R.id.map_view)).getMap();
    waitUntil("kiosk markers", () -> markers(map) == 3);

    ((EditText) view(select, R.id.et_search)).setText("南站");
    final LinearLayout suggestions = view(select, R.id.ll_content);
    waitUntil("suggestions", () -> suggestions.getChildCount() > 0);
    assertTrue(screenText(select).contains("长沙南站"));
    suggestions.getChildAt(0).findViewById(R.id.ll_item_address).performClick();
    waitUntil("markers of the searched place", () -> markers(map) == 1);
  }

  private static int markers(BaiduMap map) throws Exception {
    Field f = BaiduMap.class.getDeclaredField("overlays");
    f.setAccessible(true);
    int n = 0;
    for (Object o : (List<?>) f.get(map)) {
      n += o instanceof Marker ? 1 : 0;
    }
    return n;
  }
}
