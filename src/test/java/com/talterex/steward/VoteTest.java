/*
 * Logs in, loads the vote child tab (tab 2) and checks its two rows. The first is a vote the user
 * has joined and the second one still open, each with its count. Tapping the open row starts the
 * image screen.
 */
package com.talterex.steward;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.TestImageActivity;

import org.junit.Test;

/** Decision votes: the list with the user's own ballots, and a row's image page. */
public class VoteTest extends StewardCase {

  @Test
  public void listShowsBallotsAndRowOpensImage() throws Exception {
    logIn();
    final ListView list = stewardTab(2).getView().findViewById(R.id.listview);
    waitUntil("votes", () -> list.getAdapter().getCount() == 2);
    View voted = row(list, 0);
    View open = row(list, 1);
    assertEquals("小区增设电动车充电桩", ((TextView) voted.findViewById(R.id.vote_title)).getText().toString());
    assertEquals("2", ((TextView) voted.findViewById(R.id.vote_num)).getText().toString());
    assertEquals("1", ((TextView) open.findViewById(R.id.vote_num)).getText().toString());
    // Joined and open rows are told apart by which status view is visible, not by their text.
    assertEquals(View.VISIBLE, voted.findViewById(R.id.vote_status_joined).getVisibility());
    assertEquals(View.VISIBLE, open.findViewById(R.id.vote_status_join).getVisibility());
    open.performClick();
    next(TestImageActivity.class);
  }
}
