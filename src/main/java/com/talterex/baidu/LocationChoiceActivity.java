/*
 * Lets the user pick a place from Baidu Map suggestion results limited to one city, then returns
 * that choice to the caller. initData sends a first request using the city name as the keyword,
 * and each edit of the search box sends another through the same SuggestionSearch. Every reply
 * lands in onGetSuggestionResult, which refills the poiSearchInfos list that both the adapter and
 * the click handler read. Tapping a row finishes the activity with RESULT_OK and the name,
 * latitude and longitude as string extras.
 */
package com.talterex.baidu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.baidu.adapter.PoiSearchAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

public class LocationChoiceActivity extends BaseActivity implements OnGetSuggestionResultListener, TextWatcher {
    /**
     * initArgument overwrites this with the "city" extra, which is null when the intent lacks it.
     */
    private String city = "中国";
    private EditText searchAddress;
    private ListView searchPois;
    private PoiSearchAdapter poiSearchAdapter;
    /**
     * Shared by reference with PoiSearchAdapter, so it is always cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<SuggestionResult.SuggestionInfo> poiSearchInfos = new ArrayList<>();
    private SuggestionSearch suggestionSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_choise);
    }

    @Override
    protected void onDestroy() {
        // The search is destroyed and nulled before super.onDestroy, so a late text event would
        // build a new instance instead of reusing a destroyed one.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
        super.onDestroy();
    }

    @Override
    public void initArgument() {
        city = getIntent().getStringExtra("city");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "地址选择", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        searchAddress = ((EditText) findViewById(R.id.search));
        searchAddress.addTextChangedListener(this);

        searchPois = ((ListView) findViewById(R.id.main_search_pois));
        searchPois.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter displays, so a row and its entry stay
                // matched.
                SuggestionResult.SuggestionInfo poiSearch = poiSearchInfos.get(position);
                Intent intent = new Intent();
                intent.putExtra("name", poiSearch.key);
                // The coordinates travel as strings, so the caller has to parse them back into
                // numbers.
                intent.putExtra("latitude", String.valueOf(poiSearch.pt.latitude));
                intent.putExtra("longitude", String.valueOf(poiSearch.pt.longitude));
                LocationChoiceActivity.this.setResult(Activity.RESULT_OK, intent);
                LocationChoiceActivity.this.finish();
            }

        });
    }

    @Override
    public void initData() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        // The first request uses the city name as both the keyword and the city.
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(city).city(city));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // Empty input only clears the backing list and its rows; no request is made.
            if (editable.length() == 0 || "".equals(editable.toString())) {
                poiSearchInfos.clear();//将建议列表清空
                if (poiSearchAdapter != null) poiSearchAdapter.notifyDataSetChanged();
            } else {
            // Every edit reuses one SuggestionSearch and sends its own request. Replies arrive
            // in onGetSuggestionResult.
            if (suggestionSearch == null) {
                suggestionSearch = SuggestionSearch.newInstance();
                suggestionSearch.setOnGetSuggestionResultListener(this);
            }
            suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(editable.toString()).city(city));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGetSuggestionResult(SuggestionResult res) {

        // A missing result leaves the current list and rows untouched.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        List<SuggestionResult.SuggestionInfo> data = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo householdResource : res.getAllSuggestions()) {
            // Keeps only suggestions whose city text contains the current city; with city "Foo",
            // entries whose city is "Foo" or "Foo City" stay and all others are dropped.
            if (householdResource.city.contains(city)) {
                data.add(householdResource);
            }
        }
        poiSearchInfos.clear();
        poiSearchInfos.addAll(data);
        // Created once, on the first reply, over the shared list; later replies reuse it.
        if (poiSearchAdapter == null) {
            poiSearchAdapter = new PoiSearchAdapter(LocationChoiceActivity.this, poiSearchInfos);
        }
        poiSearchAdapter.notifyDataSetChanged();
        // The adapter is attached only after a non-empty reply. Once attached, later empty replies
        // still clear the visible rows through notifyDataSetChanged.
        if (poiSearchInfos.size() != 0) {
            searchPois.setAdapter(poiSearchAdapter);
        }

    }
}
