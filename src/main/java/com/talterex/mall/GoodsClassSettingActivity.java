/*
 * Edits the label list of the store named by the "id" extra. initData requests the labels, and
 * each label-list reply replaces list and refreshes the adapter. Adding or deleting a label sends
 * its request and, on success, asks for the whole list again. A footer row swaps between an add
 * button and an input row with cancel and save. Whatever list holds when the screen finishes goes
 * back as JSON under "goods" with RESULT_OK.
 */
package com.talterex.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.adapter.GoodsClassAdapter;
import com.talterex.mall.offline.bean.ShopLabelListBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主营商品列表
 */
public class GoodsClassSettingActivity extends BaseActivity {
    private ListView listview;
    private GoodsClassAdapter goodsClassAdapter;
    String store_id;
    private List<ShopLabelListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // store_id is read here rather than in initArgument, and every list reload uses it.
        store_id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_goods_class_setting);
    }

    @Override
    public void initArgument() {
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "主营商品", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void finish() {
        // Packs the label list as it stands on finish, as JSON under "goods".
        Intent intent = new Intent();
        // Runs on every finish, so the caller gets RESULT_OK even when nothing changed; list is
        // empty if no load has succeeded.
        intent.putExtra("goods", JsonDataParser.toString(list));
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initView() {
        listview = (ListView) findViewById(R.id.listview);

        goodsClassAdapter = new GoodsClassAdapter(ContextHelper.getContext(), list, R.layout.item_goods_class, new OnAdapterClickListener<ShopLabelListBean>() {

            @Override
            public void onChildClick(View v) {
                // The clicked view's tag is cast to the row bean, so a missing tag or one of
                // another type fails here.
                ShopLabelListBean shopLabelListBean = (ShopLabelListBean) v.getTag();
                web.deleteTag(shopLabelListBean.label_id);
            }

            @Override
            public void onParentClick(ShopLabelListBean shopLabelListBean) {

            }
        });

        listview.setAdapter(goodsClassAdapter);

        // Both footers are inflated once and swapped as needed. After save the input row stays
        // shown with its text, since only cancel swaps it back.
        final View addView = LayoutInflater.from(this).inflate(R.layout.view_add_goods_class1, null);
        final View inputView = LayoutInflater.from(this).inflate(R.layout.view_add_goods_class2, null);
        listview.addFooterView(addView);

        Button add = (Button) addView.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removing before adding keeps exactly one footer on the list.
                listview.removeFooterView(addView);
                listview.addFooterView(inputView);
            }
        });

        final EditText goods_class = (EditText) inputView.findViewById(R.id.goods_class);
        Button cancel = (Button) inputView.findViewById(R.id.cancel);
        Button save = (Button) inputView.findViewById(R.id.save);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listview.removeFooterView(inputView);
                listview.addFooterView(addView);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (TextHelper.isEmpty(goods_class)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请输入主营商品！");
                } else {
                    String tag_name = TextHelper.getValue(goods_class);
                    // The list is not changed here; it changes only when the add success triggers
                    // a reload.
                    web.addTag(tag_name);
                }

            }
        });

    }

    @Override
    public void httpRequestSuccess(Bundle arg0) {
        super.httpRequestSuccess(arg0);
        String url = arg0.getString("url");
        try {
            if (url.equals("http://api.example/api.php?cmd=UserApi/Shop-label_list")) {
                // Cleared before parsing, so a parse exception leaves the list empty until the
                // next successful reload.
                list.clear();
                List<ShopLabelListBean> shopLabelListBeans = JsonDataParser.parserList(arg0,
                        ShopLabelListBean.class);

                // A null parse result counts as an empty list, so the adapter shows no rows
                // instead of addAll throwing.
                list.addAll(shopLabelListBeans == null ? new ArrayList<ShopLabelListBean>() : shopLabelListBeans);
                goodsClassAdapter.notifyDataSetChanged();
            } else if (url.equals("http://api.example/api.php?cmd=UserApi/OnlineShop-add_label")) {
                // Add and delete replies are not parsed; they only trigger a fresh label list for
                // store_id.
                web.getShopLabelList(store_id);
            } else if (url.equals("http://api.example/api.php?cmd=UserApi/OnlineShop-del_label")) {
                web.getShopLabelList(store_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {

        web.getShopLabelList(store_id);
    }

}
