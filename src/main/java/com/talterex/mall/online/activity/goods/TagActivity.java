/*
 * Shows a list of either goods tags or goods categories, picked by the integer "type" intent extra
 * (0 for tags, any other value for categories). The type sets the title and button texts, and it
 * decides whether initData asks web for tags or for categories. The answer comes back through
 * httpRequestSuccess, which refills the shared list in place and refreshes the adapter. The add
 * button opens the edit screen in add mode for the same kind. A RESULT_OK reply under
 * TAG_REQUEST_CODE triggers a fresh fetch, and so does any add, update or delete response.
 */
package com.talterex.mall.online.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.adapter.TagAdapter;
import com.talterex.mall.online.bean.TagBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends BaseActivity {

    private Button add_tag;
    private ListView listview;

    /**
     * Handed to TagAdapter by reference, so it is always cleared and refilled in place rather than
     * replaced; a new list object would leave the adapter showing the old one.
     */
    private List<TagBean> list = new ArrayList<>();
    private TagAdapter tagAdapter;
    private TextView tag_text;

    /**
     * 0 means tags and any other value means categories. It is read once in initArgument and
     * drives the title, texts, adapter and fetch.
     */
    private int type = 0;

    /**
     * Request code for the edit screen; onActivityResult reloads only when a result arrives under
     * this code with RESULT_OK.
     */
    public static final int TAG_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tag);
    }

    @Override
    public void initArgument() {
        // A missing extra falls back to 0, so the screen defaults to tags.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initTitleBar() {
        // The title depends on type, so initArgument must already have run when this is called.
        this.showCommonTitle(
                true,
                type == 0 ? "标签列表" : "分类列表",
                false,
                true,
                BaseAF.TitleBarType.MainBackground
        );
    }

    @Override
    public void initView() {
        add_tag= findViewById(R.id.add_tag);
        listview= findViewById(R.id.listview);

        // The adapter receives the list, type and web. Both click callbacks are empty, so a row
        // tap does nothing in this class.
        tagAdapter = new TagAdapter(
                ContextHelper.getContext(),
                list,
                type,
                R.layout.item_tag,
                web,
                new OnAdapterClickListener<TagBean>() {
                    @Override
                    public void onParentClick(TagBean tagBean) {

                    }

                    @Override
                    public void onChildClick(View childview) {

                    }
                }
        );
        listview.setAdapter(tagAdapter);

        add_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 puts the edit screen in add mode, and parentType passes on this screen's
                // kind. For example, type 1 here makes the edit screen add a category.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putInt("parentType", type);
                StartActivityHelper.startTagEditActivityForResult(
                        ContextHelper.getContext(),
                        bundle,
                        TAG_REQUEST_CODE
                );
            }
        });

        tag_text = (TextView) findViewById(R.id.tag_text);
        tag_text.setText(type == 0 ? "标签列表" : "分类列表");
        add_tag.setText(type == 0 ? "添加标签" : "添加分类");
    }

    /**
     * Reloads the whole list for the current kind. It runs again after every add, update or delete
     * response and after the edit screen returns OK.
     */
    @Override
    public void initData() {
        if (type == 0) {
            web.getTag();
        } else {
            web.getGoodsClass();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit screen, or any result other than RESULT_OK, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAG_REQUEST_CODE) {
                initData();
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);

        // Responses are told apart by the "url" string in the bundle. If that key is missing,
        // getString returns null and equals throws, and the catch prints the error and drops it.
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-label_list")) {
                // Tag list response: clearing first means a shorter new list leaves no stale rows
                // behind.
                list.clear();
                list.addAll(JsonDataParser.parserList(bundle, TagBean.class));
                tagAdapter.notifyDataSetChanged();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-del_label")) {
                // Delete, add and update responses carry no list, so each one re-runs initData to
                // fetch the current kind again.
                initData();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-add_label")) {
                initData();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-update_label")) {
                initData();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-goods_category")) {
                // The category list is parsed into TagBean just like tags, so both kinds share one
                // list and one adapter.
                list.clear();
                list.addAll(JsonDataParser.parserList(bundle, TagBean.class));
                tagAdapter.notifyDataSetChanged();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-del_category")) {
                initData();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-add_category")) {
                initData();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-update_category")) {
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
