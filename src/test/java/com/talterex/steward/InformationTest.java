/*
 * Walks the information child tab (tab 1). The category grid loads two categories, and the first
 * shows its name and article count. Tapping it lists that category's single article, and tapping
 * the article opens a page whose body is HTML in a WebView. No step logs in.
 */
package com.talterex.steward;

import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.activity.EnterpriseInformationDetailActivity;
import com.talterex.activity.manager.MessagePublishListActivity;

import org.junit.Test;

/** Public information: categories, a category's articles, one article. */
public class InformationTest extends StewardCase {

  @Test
  public void categoryListsArticlesThatOpen() throws Exception {
    final AbsListView grid = stewardTab(1).getView().findViewById(R.id.gridview);
    waitUntil("categories", () -> grid.getAdapter().getCount() == 2);
    // The row text is the category name, then its article count of 1, joined by a newline. The
    // article list below must then hold exactly one row.
    assertTrue(visibleText(row(grid, 0)).contains("财务公开\n文章数：1"));
    row(grid, 0).performClick();
    final MessagePublishListActivity list = next(MessagePublishListActivity.class);
    assertTrue(screenText(list).contains("财务公开"));
    final ListView rows = view(list, R.id.listview);
    waitUntil("articles", () -> rows.getAdapter().getCount() == 1);
    row(rows, 0).performClick();
    final EnterpriseInformationDetailActivity article = next(EnterpriseInformationDetailActivity.class);
    waitUntil("article", () -> html(article.getWindow().getDecorView()).contains("一季度物业费收入12万元"));
    assertTrue(screenText(article).contains("2024年一季度物业费收支"));
  }
}
