/*
 * Builds a paged book view from a three-level Charter tree fetched from the server.
 * onActivityCreated sends the request, and httpRequestSuccess flattens the reply into the map of
 * pages through parserCharterDatas. notifyUi then rebuilds the ViewPager from a fixed cover page
 * plus one page for each non-empty map entry. Pages link by previous and next buttons that move
 * the pager by one, and tapping a leaf entry opens its detail activity. Parsing and rendering
 * share the map, its page numbering and the pager's view list.
 */
package com.talterex.fragment.managerchild;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.adapter.CharterAdapter;
import com.talterex.adapter.CharterMuluAdapter;
import com.talterex.base.BaseFragment;
import com.talterex.bean.Charter;
import com.talterex.bean.CharterParent;
import com.talterex.fragment.adapter.BookPagerAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CharterFragment extends BaseFragment {
    private ViewPager viewpager;
    /**
     * Pager pages in display order, where index 0 is the cover page from getFirst.
     */
    private List<View> views = new ArrayList<>();
    ListView charter_mulu;
    List<Charter> charters = new ArrayList<>();
    @Override
    protected void initChildView(View rootView, Bundle savedInstanceState) {
        initViewPager(rootView);
    }

    private void initViewPager(View rootView) {
        viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
        views.add(getFirst());
        // Only the cover page exists until the reply arrives.
        viewpager.setAdapter(new BookPagerAdapter(views));
        viewpager.setCurrentItem(0);
    }

    /**
     * Rebuilds the whole page list and installs a new adapter instead of notifying the old one, so
     * the pager returns to the cover page after each reply.
     */
    private void notifyUi(){
        views.clear();
        views.add(getFirst());
        int i = 0;
        for (String key : map.keySet()) {
            // i counts map positions, so the last map entry is treated as the end and gets no next
            // button.
            View page = getOther(key, i == map.size() - 1);
            // getOther returns null for a page with no entries, and that page is left out.
            if (page != null) {
                views.add(page);
            }
            i ++;
        }
        viewpager.setAdapter(new BookPagerAdapter(views));
        viewpager.setCurrentItem(0);
    }

    private View getFirst(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.book_pager_1, null);
        view.findViewById(R.id.book_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
            }
        });
        return view;
    }
    private View getMulu(){
        View view = getLayoutInflater().inflate(R.layout.book_pager_2, null);
        charter_mulu = (ListView) view.findViewById(R.id.charter_mulu);
        charter_mulu.setAdapter(new CharterAdapter(getContext(), charters, R.layout.cahrter_zml, new OnAdapterClickListener<Charter>() {
            @Override
            public void onParentClick(Charter charter) {

            }

            @Override
            public void onChildClick(View v) {

            }
        }));
        return view;
    }

    /**
     * A page shows its title and description only when they are non-empty, and lists its entries
     * below them.
     */
    private View getOther(String title, boolean isEnd){
        CharterParent charterParent = map.get(title);
        if(charterParent != null && charterParent.getDatas() != null && charterParent.getDatas().size() != 0){
            View view = getLayoutInflater().inflate(R.layout.book_pager_3, null);
            final TextView tv_title = (TextView) view.findViewById(R.id.charter_muu_title);
            final TextView tv_content = (TextView) view.findViewById(R.id.charter_muu_content);
            view.findViewById(R.id.last).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
                }
            });
            view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                }
            });
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift on
            // the last page.
            view.findViewById(R.id.next).setVisibility(isEnd ? View.INVISIBLE : View.VISIBLE);
            tv_title.setText(charterParent.getTitle());
            tv_content.setText(charterParent.getContent());
            tv_title.setVisibility(TextHelper.isEmpty(tv_title) ? View.GONE : View.VISIBLE);
            tv_content.setVisibility(TextHelper.isEmpty(tv_content) ? View.GONE : View.VISIBLE);
            ListView child = (ListView) view.findViewById(R.id.child_list);
            child.setAdapter(new CharterMuluAdapter(getContext(), charterParent.getDatas(), R.layout.cahrter_zml, new OnAdapterClickListener<Charter>() {
                @Override
                public void onParentClick(Charter charter) {
                    // Only entries without children open the detail screen, so tapping a heading
                    // entry does nothing. The detail title is the entry's title and description
                    // joined by a space.
                    if (charter.getChild() == null || charter.getChild().size() == 0){
                        StartActivityHelper.startCharterDetailActivity(getActivity(), charter.getNews_id(), charter.getNews_title() + " " + charter.getNews_desc());
                    }
                }

                @Override
                public void onChildClick(View v) {

                }
            }));
            return view;
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        web.newsIList();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Every successful reply is parsed as a Charter list, because there is no URL check
            // here.
            parserCharterDatas(JsonDataParser.parserList(bundle, Charter.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing threw, so the pager shows whatever pages the map holds.
        notifyUi();
    }

    /**
     * Flattens the parent, child and grandchild levels into numbered pages. Each parent that has a
     * child list opens page j with its title and description. Its children are added to that page
     * without a size check. Each grandchild first checks isEnd and opens the next, untitled page
     * when the current one is full. Example: a titled parent with one child holding 9
     * grandchildren gives page 1 the child plus 7 grandchildren (8 entries), then page 2 with the
     * last 2.
     */
    private void parserCharterDatas(List<Charter> charter){
        if(charter == null){
            return;
        }
        int j = 1;//第几条
        for (Charter parent : charter) {
            List<Charter> child = parent.getChild();
            // A parent without a child list gets no page and does not advance j.
            if(child == null){
                continue;
            }
            putMap(parent, null, j);
            for (Charter charterChild : child) {
                addMapChild(charterChild,j);
                List<Charter> charter1 =  charterChild.getChild();
                if (charter1 == null) {
                    continue;
                }
                for (Charter charter2 :charter1 ) {
                    if(isEnd(j)){
                        j ++;
                        charter2.setIsChild(true);
                        putMap(null, charter2, j);
                    }else{
                        charter2.setIsChild(true);
                        addMapChild(charter2,j);
                    }
                }
            }
            // The next parent always starts on a new page number, even if the previous parent's
            // last page was not full.
            j ++;
            charters.add(parent);
        }
    }

    // A page holds 8 entries when it has a title, otherwise 10
    private boolean isEnd(int j){
        // j is always a key here, because putMap creates page j before any grandchild is checked.
        // TextUtils.isEmpty treats both null and empty titles as untitled, so continuation pages
        // use the limit of 10.
        CharterParent charter = map.get(String.valueOf(j));
        if(TextUtils.isEmpty(charter.getTitle())) {
            if (charter.getDatas().size() >= 10) {
                return true;
            }
        }else{
            if (charter.getDatas().size() >= 8) {
                return true;
            }
        }
        return false;
    }


    /**
     * Maps the page number, as a string, to that page's contents. LinkedHashMap keeps insertion
     * order, and notifyUi relies on that to lay out pages in numbering order.
     */
    LinkedHashMap<String, CharterParent> map = new LinkedHashMap<>();
    /**
     * Creates page i and replaces any page already under that key. A parent supplies the title and
     * description, and a grandchild supplies the first entry.
     */
    private void putMap(Charter parent, Charter charterChild, int i){
        CharterParent charter = new CharterParent();
        if(parent != null){
            charter.setTitle(parent.getNews_title());
            charter.setContent(parent.getNews_desc());
        }
        if(charterChild != null){
            charter.getDatas().add(charterChild);
        }
        map.put(String.valueOf(i), charter);
    }

    /**
     * Page i must already exist, otherwise map.get returns null and the add throws.
     */
    private void addMapChild(Charter charterChild, int i){
        map.get(String.valueOf(i)).getDatas().add(charterChild);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_1;
    }
}
