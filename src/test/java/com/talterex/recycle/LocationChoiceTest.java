/*
 * Starts the place picker with a "city" extra and waits for that city's places to load. It then
 * clears the search, types a query and taps the first match. The chosen place comes back as the
 * activity's result, with name, latitude and longitude as string extras.
 */
package com.talterex.recycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.talterex.AppTestCase;
import com.talterex.R;
import com.talterex.baidu.LocationChoiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Picking a place within the shop's city, as the shop registration screens ask for it (code 1000). */
public class LocationChoiceTest extends AppTestCase {

  @Test
  public void typedPlaceOfTheCityIsReturned() throws Exception {
    Intent asked = new Intent(app(), LocationChoiceActivity.class).putExtra("city", "长沙市");
    final LocationChoiceActivity choice =
        started(Robolectric.buildActivity(LocationChoiceActivity.class, asked));
    final ListView places = view(choice, R.id.main_search_pois);
    waitUntil("the city's places", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);

    ((EditText) view(choice, R.id.search)).setText("");
    // An empty search must show no rows, so the later wait for rows sees only the typed query's
    // matches.
    waitUntil("no rows", () -> places.getChildCount() == 0);
    ((EditText) view(choice, R.id.search)).setText("橘子");
    waitUntil("matches", () -> places.getChildCount() > 0);
    // performItemClick at position 0 runs the list's item-click listener as a tap would, and that
    // listener sets the result checked below.
    places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
    assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
    Intent result = shadowOf(choice).getResultIntent();
    assertEquals("橘子洲", result.getStringExtra("name"));
    assertEquals("28.184", result.getStringExtra("latitude"));
    assertEquals("112.96", result.getStringExtra("longitude"));
  }
}
