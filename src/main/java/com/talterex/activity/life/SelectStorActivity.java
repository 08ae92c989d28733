/*
 * Lets the user pick a store by typing part of its name, then returns the choice to the caller.
 * initData asks the web helper for the store list. httpRequestSuccess parses the response into
 * storeBeans when the result's url matches the store-info request. Each edit of the keyword box
 * filters storeBeans into newstoreBeans by substring match and rebuilds the row views, and tapping
 * a row sets an OK result carrying that store's name and id and finishes.
 */
package com.talterex.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.user.fragment.bean.StoreBean;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.DensityUtils;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectStorActivity extends BaseActivity {

    EditText etKeyword;
    ImageView iv_close;
    ImageView ivSerch;
    TextView tv_search_address;
    LinearLayout ll_store_list;
    /**
     * Full list from the server; it stays null until the response arrives, and filtering finds
     * nothing before then.
     */
    List<StoreBean> storeBeans;
    /**
     * Current matches, rebuilt on every text change; row click handlers index into it by position.
     */
    List<StoreBean> newstoreBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_select_store);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void initTitleBar() {
        showCommonTitle(true, "选择店铺", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void httpRequestSuccess(Bundle resultData) {
        super.httpRequestSuccess(resultData);
        String url = resultData.getString("url");
        // Only the store-info response is parsed; any other url leaves storeBeans unchanged.
        if (url.equals("http://api.example/api.php?cmd=UserApi/Func-store_info")) {
            storeBeans = JsonDataParser.parserList(resultData, StoreBean.class);

        }
    }

    @Override
    public void initView() {
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ivSerch = (ImageView) findViewById(R.id.iv_serch);
        tv_search_address = (TextView) findViewById(R.id.tv_search_address);
        ll_store_list = (LinearLayout) findViewById(R.id.ll_store_list);
        // Created here, before initOnclick, because the text listener clears and fills this list.
        newstoreBeans = new ArrayList<>();

        initOnclick();
    }

    private void initOnclick() {
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The close icon is shown only while the box holds text.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    iv_close.setVisibility(View.GONE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Matches from the previous keyword are dropped first, so each pass starts from an
                // empty list.
                if (!UIUtils.isListEmpty(newstoreBeans)) {
                    newstoreBeans.clear();
                }
                String search = editable.toString();
                // An empty keyword yields no rows, because nothing is added to newstoreBeans.
                if (TextUtils.isEmpty(search)) {
                    ll_store_list.removeAllViews();
                } else if (storeBeans != null) {
                    for (int i = 0; i < storeBeans.size(); i++) {
                        // Matching is a case-sensitive substring test: typing "Tea" matches "Green
                        // Tea House" but not "green tea".
                        if (storeBeans.get(i).store_name.contains(search)) {
                            newstoreBeans.add(storeBeans.get(i));
                        }

                    }
                }
                // Rows are rebuilt from scratch, one per match, in the same order as storeBeans.
                ll_store_list.removeAllViews();
                for (int i = 0; i < newstoreBeans.size(); i++) {
                    View view = UIUtils.addItemView(ll_store_list, R.layout.item_reciver_address_list);
                    initItemView(view, i);
                }
            }
        });
        tv_search_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ivSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }

    private void initItemView(View view, int p) {
        LinearLayout ll_item_address = (LinearLayout) view.findViewById(R.id.ll_item_address);
        TextView tv_address_name = (TextView) view.findViewById(R.id.tv_address_name);
        TextView tv_address_name1 = (TextView) view.findViewById(R.id.tv_address_name1);
        tv_address_name1.setVisibility(View.GONE);
        final String daa = newstoreBeans.get(p).store_name;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each row gets a 10 dp top margin, converted to pixels for the current screen density.
        linearParams.setMargins(0, DensityUtils.dp2px(10, this), 0, 0);
        ll_item_address.setLayoutParams(linearParams);
        tv_address_name.setText(daa);
        ll_item_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The handler reads newstoreBeans at tap time, so p relies on the list not having
                // changed since this row was built; only the text listener rebuilds it, and it
                // rebuilds the rows at the same time.
                intent.putExtra("name", newstoreBeans.get(p).store_name);
                intent.putExtra("id", newstoreBeans.get(p).store_id);
                setResult(RESULT_OK, intent);
                // Clearing the box fires the text listener, which empties the match list and
                // removes all rows before the activity finishes.
                etKeyword.setText("");
                if (!UIUtils.isListEmpty(newstoreBeans)) {
                    newstoreBeans.clear();
                }
                finish();
            }
        });


    }


    @Override
    public void initData() {
        // Requests the full list with an empty argument; the reply is handled in
        // httpRequestSuccess.
        web.func_store_list("");
    }

    @Override
    public void initArgument() {

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
