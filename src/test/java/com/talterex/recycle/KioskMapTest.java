/*
 * Checks the two map screens reached from the recycling tab by reading BaiduMap's private state
 * through reflection: its overlays list and its mapStatus target. One test reads the nearby kiosk
 * list and draws the route to two kiosks in turn, then checks where the map is centred. The other
 * types a place into the search, picks a suggestion and waits for the three kiosk markers to give
 * way to one marker.
 */
package com.talterex.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.talterex.AppTestCase;
import com.talterex.MainActivity;
import com.talterex.R;
import com.talterex.activity.recycle.MoreLocationActivity;
import com.talterex.activity.recycle.SelectAddressActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Kiosks near the user with a walking route; kiosks around a searched place. */
public class KioskMapTest extends AppTestCase {

  @Test
  public void nearbyKiosksNearestFirstAndRouteSearch() throws Exception {
    MainActivity main = home(0);
    view(main, R.id.zhineng_recycle).performClick();
    final MoreLocationActivity map = next(MoreLocationActivity.class);
    final ListView list = view(map, R.id.listview);
    // Waits for all three kiosks and for the location text, so that the distance rows are filled
    // before they are read.
    waitUntil("kiosks", () -> list.getAdapter().getCount() == 3
        && ((TextView) view(map, R.id.location_text)).length() > 0);
    StringBuilder rows = new StringBuilder();
    for (int i = 0; i < 3; i++) {
      rows.append(visibleText(list.getAdapter().getView(i, null, list)));
    }
    // The first row is matched line by line, including a distance in metres, while the other two
    // kiosks are matched only by order; this fixes the nearest-first order without fixing their
    // distances.
    assertTrue(rows.toString(), rows.toString().matches(
        "五一广场回收亭\n可投放\n距离\\d+米\n(?s).*天心阁回收亭.*已投满.*橘子洲回收亭.*"));

    // The route of the second kiosk, then of the first, which replaces it.
    final BaiduMap baiduMap = ((MapView) view(map, R.id.mmap)).getMap();
    // Runs for index 1 and then 0: the second route must replace the first, so exactly one
    // Polyline remains, ending at the tapped kiosk's LatLng, which the check view carries as its
    // tag.
    for (int i = 1; i >= 0; i--) {
      View check = row(list, i).findViewById(R.id.check);
      check.performClick();
      LatLng kiosk = (LatLng) check.getTag();
      waitUntil("route to kiosk " + i, () -> overlays(baiduMap, Polyline.class).size() == 1
          && terminal(baiduMap).latitude == kiosk.latitude && terminal(baiduMap).longitude == kiosk.longitude);
    }
    LatLng centre = (LatLng) field(field(baiduMap, "mapStatus"), "target");
    // The map must be centred halfway between the route's first and last point: for a start at
    // latitude 28.0 and a kiosk at 28.2, the centre's latitude is 28.1, within 1e-9.
    assertEquals((route(baiduMap).get(0).latitude + terminal(baiduMap).latitude) / 2, centre.latitude, 1e-9);
    assertEquals((route(baiduMap).get(0).longitude + terminal(baiduMap).longitude) / 2, centre.longitude, 1e-9);
  }

  @Test
  public void searchedPlaceReplacesTheKioskMarkers() throws Exception {
    MainActivity main = home(0);
    waitUntil("city", () -> "长沙市".equals(textOf(main, R.id.text_city)));
    view(main, R.id.text_city).performClick();
    final SelectAddressActivity select = next(SelectAddressActivity.class);
    final BaiduMap map = ((MapView) view(select, R.id.map_view)).getMap();
    // One Marker per kiosk is expected before the search.
    waitUntil("kiosk markers", () -> overlays(map, Marker.class).size() == 3);

    ((EditText) view(select, R.id.et_search)).setText("南站");
    final LinearLayout suggestions = view(select, R.id.ll_content);
    waitUntil("suggestions", () -> suggestions.getChildCount() > 0);
    assertTrue(screenText(select).contains("长沙南站"));
    suggestions.getChildAt(0).findViewById(R.id.ll_item_address).performClick();
    // Choosing the first suggestion leaves a single Marker on the map in place of the three.
    waitUntil("markers of the searched place", () -> overlays(map, Marker.class).size() == 1);
  }

  /** The overlays of a kind that the map holds. */
  private static List<Object> overlays(BaiduMap map, Class<?> kind) throws Exception {
    // Filters the map's private overlays list with isInstance, so subclasses of the kind count
    // too; the result is empty when nothing matches.
    List<Object> found = new ArrayList<>();
    for (Object o : (List<?>) field(map, "overlays")) {
      if (kind.isInstance(o)) {
        found.add(o);
      }
    }
    return found;
  }

  /** The points of the route line on the map. */
  @SuppressWarnings("unchecked")
  private static List<LatLng> route(BaiduMap map) throws Exception {
    // Takes the points of the first Polyline and throws when the map holds none, so callers use it
    // only once a route line is known to exist.
    return (List<LatLng>) field(overlays(map, Polyline.class).get(0), "points");
  }

  /** The last point of the route line on the map. */
  private static LatLng terminal(BaiduMap map) throws Exception {
    List<LatLng> points = route(map);
    return points.get(points.size() - 1);
  }

  private static Object field(Object owner, String name) throws Exception {
    // getDeclaredField looks only at the object's own runtime class, so a field declared in a
    // superclass makes this throw NoSuchFieldException.
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }
}
