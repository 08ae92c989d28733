/*
 * Lets the user define goods properties, each a name with a list of values, expand them into every
 * value combination, and enter money and stock figures per combination. The results are returned
 * as JSON. The top list holds the properties, and add creates one with a single empty value. The
 * refresh button passes the top list through cleanUp and calculateCombination and replaces the
 * bottom list with the result. Save checks every bottom row, turns the rows into the "attr_list"
 * array and the cleaned properties into the "spec" array, and finishes with RESULT_OK. The bottom
 * rows reflect the properties as of the last refresh, not edits made after it.
 */
package com.talterex.mall.online.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.adapter.GoodsPropertyBottomAdapter;
import com.talterex.mall.online.adapter.GoodsPropertyTopAdapter;
import com.talterex.mall.online.bean.PropertyChildBottomBean;
import com.talterex.mall.online.bean.PropertyChildTopBean;
import com.talterex.mall.online.bean.PropertyParentBottomBean;
import com.talterex.mall.online.bean.PropertyParentTopBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * @File: com.talterex.mall.online.activity.goods.GoodsPropertyActivity.java
 *
 * @Description: 商品属性参数
 *
 */
public class GoodsPropertyActivity extends BaseActivity {
    private Button cancel;
    private LinearLayout parent_layout_content1;
    private LinearLayout parent_layout_content2;
    private Button parent_button_flash;
    private Button parent_button_add;
    private Button save;
    /**
     * Backs the top adapter. cleanUp may drop a trailing empty value from these beans directly.
     */
    private List<PropertyParentTopBean> propertyParentTopBeans = new ArrayList<>();
    /**
     * Backs the bottom adapter; each bean is one combination plus its four figures.
     */
    private List<PropertyParentBottomBean> propertyParentBottomBeans = new ArrayList<>();
    private GoodsPropertyTopAdapter goodsPropertyTopAdapter;
    private GoodsPropertyBottomAdapter goodsPropertyBottomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_property);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "商品属性参数", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        parent_layout_content1 = (LinearLayout) findViewById(R.id.parent_layout_content1);
        parent_layout_content2 = (LinearLayout) findViewById(R.id.parent_layout_content2);
        parent_button_flash = (Button) findViewById(R.id.parent_button_flash);
        parent_button_add = (Button) findViewById(R.id.parent_button_add);

        parent_button_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Incomplete properties are filtered out first, because calculateCombination reads
                // at least one value from each property.
                List<PropertyParentTopBean> pList = cleanUp(propertyParentTopBeans);
                List<PropertyParentBottomBean> mList2 = calculateCombination(pList);
                if (mList2.size() != 0) {
                    parent_layout_content2.setVisibility(View.VISIBLE);
                    // The list is cleared and refilled rather than reassigned, because the bottom
                    // adapter was built on this object.
                    propertyParentBottomBeans.clear();
                    propertyParentBottomBeans.addAll(mList2);
                    goodsPropertyBottomAdapter.notifyDataSetChanged();
                } else {
                    propertyParentBottomBeans.clear();
                    goodsPropertyBottomAdapter.notifyDataSetChanged();
                    // With no complete property there are no rows, and the bottom section is
                    // hidden.
                    parent_layout_content2.setVisibility(View.GONE);
                }
            }
        });

        parent_button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent_layout_content1.setVisibility(View.VISIBLE);
                PropertyParentTopBean propertyParentTopBean = new PropertyParentTopBean();
                // A new property starts with one empty value for the user to fill.
                propertyParentTopBean.propertyChildTopBeans.add(new PropertyChildTopBean());
                propertyParentTopBeans.add(propertyParentTopBean);
                goodsPropertyTopAdapter.notifyDataSetChanged();
            }
        });

        goodsPropertyTopAdapter = new GoodsPropertyTopAdapter(ContextHelper.getContext(),
                propertyParentTopBeans, R.layout.item_property_top, new OnAdapterClickListener<PropertyParentTopBean>() {
            @Override
            public void onParentClick(PropertyParentTopBean propertyParentTopBean) {

            }

            @Override
            public void onChildClick(View view) {
                switch (view.getId()) {
                    case R.id.button1:
                        // Once a button1 click leaves no properties, the top section is hidden
                        // again.
                        if (propertyParentTopBeans.size() == 0) {
                            parent_layout_content1.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });

        goodsPropertyBottomAdapter = new GoodsPropertyBottomAdapter(ContextHelper.getContext(),
                propertyParentBottomBeans, R.layout.item_property_bottom,
                new OnAdapterClickListener<PropertyParentBottomBean>() {
            @Override
            public void onParentClick(PropertyParentBottomBean propertyParentBottomBean) {

            }

            @Override
            public void onChildClick(View view) {

            }

        });

        // Both sections contain a view with id listview, so each is found inside its own
        // container.
        ListView listView1 = (ListView) parent_layout_content1.findViewById(R.id.listview);
        listView1.setAdapter(goodsPropertyTopAdapter);
        ListView listView2 = (ListView) parent_layout_content2.findViewById(R.id.listview);
        listView2.setAdapter(goodsPropertyBottomAdapter);

        cancel = (Button) findViewById(R.id.cancel);
        save = (Button) findViewById(R.id.save);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Rows exist only after a refresh produced at least one combination.
                    if (propertyParentBottomBeans.size() == 0) {
                        ToastHelper.makeText(ContextHelper.getContext(), "请至少添加一个属性");
                        return;
                    }
                    JSONArray attrArray = new JSONArray();
                    for (PropertyParentBottomBean bean : propertyParentBottomBeans) {
                        // Any row with one of the four figures empty aborts the whole save with a
                        // toast, and nothing is returned.
                        if (!TextHelper.isEmpty(bean.fortune_ratio)
                                && !TextHelper.isEmpty(bean.cash_money)
                                && !TextHelper.isEmpty(bean.goods_stock)
                                && !TextHelper.isEmpty(bean.market_money)) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("fortune_ratio", bean.fortune_ratio);
                            jsonObject.put("cash_money", bean.cash_money);
                            jsonObject.put("goods_stock", bean.goods_stock);
                            jsonObject.put("market_money", bean.market_money);

                            StringBuffer buffer = new StringBuffer();
                            StringBuffer buffer1 = new StringBuffer();
                            for (PropertyChildBottomBean bean1 : bean.propertyChildBottomBeans) {
                                // arr_name gets the values and parent_list the names, in property
                                // order; for example, a row Color=Red, Size=L gives arr_name
                                // "Red,L" and parent_list "Color,Size".
                                buffer.append((buffer.length() > 0 ? "," : "") + bean1.propertyValue);
                                buffer1.append((buffer1.length() > 0 ? "," : "") + bean1.propertyName);
                            }
                            jsonObject.put("arr_name", buffer.toString());
                            jsonObject.put("parent_list", buffer1.toString());
                            attrArray.put(jsonObject);
                        } else {
                            ToastHelper.makeText(ContextHelper.getContext(), "请完善参数列表");
                            return;
                        }
                    }

                    JSONArray specArray = new JSONArray();
                    // cleanUp runs again, so spec follows the current top list, which may differ
                    // from the properties that produced the rows.
                    List<PropertyParentTopBean> pList = cleanUp(propertyParentTopBeans);
                    for (PropertyParentTopBean bean : pList) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", bean.propertyName);
                        StringBuffer buffer = new StringBuffer();
                        for (PropertyChildTopBean bean1 : bean.propertyChildTopBeans) {
                            // Values are comma-joined; for example, Size with S and L gives "S,L".
                            buffer.append((buffer.length() > 0 ? "," : "") + bean1.propertyValue);
                        }
                        jsonObject.put("chilchren", buffer.toString());
                        specArray.put(jsonObject);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("attr_list", attrArray.toString());
                    intent.putExtra("spec", specArray.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 返回所有属性值的组合
     */
    private static List<PropertyParentBottomBean> calculateCombination(List<PropertyParentTopBean> mList) {
        // Works like an odometer over indexs, one digit per property. Each pass emits the
        // combination the digits point at, then advances the last digit and carries leftward when
        // a digit reaches its property's value count. Precondition: every property has at least
        // one value, or get(0) throws.
        List<PropertyParentBottomBean> mList2 = new ArrayList<>();
        List<Integer> indexs = new ArrayList<>();
        // containCount mirrors the last digit, so it is reset to 0 whenever a carry happens.
        int containCount = 0;
        boolean hasNext;
        int count = mList.size();
        // No properties yields no rows rather than one empty row.
        if (count == 0) {
            return new ArrayList<>();
        }
        // 初始化值，全部为0
        for (int i = 0; i < count; i++) {
            indexs.add(0);
        }

        do{
            //添加组成元素
            List<PropertyChildBottomBean> mList3 = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                PropertyChildBottomBean bean = new PropertyChildBottomBean();
                bean.propertyName = mList.get(i).propertyName;
                bean.propertyValue = mList.get(i).propertyChildTopBeans.get(indexs.get(i)).propertyValue;
                mList3.add(bean);
            }
            PropertyParentBottomBean bean = new PropertyParentBottomBean();
            bean.propertyChildBottomBeans = mList3;
            mList2.add(bean);

            //逻辑循环累加
            containCount++;
            indexs.set(count - 1, containCount);

            // Scanning from the right lets a carry into i-1 be checked in the same pass. Example
            // with A=[a1,a2] and B=[b1,b2,b3]: after (a1,b3) the digits are [0,3], and B overflows
            // to [1,0]. After (a2,b3) they become [1,3], then [2,0], and then A overflows to
            // [0,0].
            for (int i = count - 1; i >= 0; i--) {
                if (indexs.get(i) >= (mList.get(i).propertyChildTopBeans.size())) {
                    indexs.set(i, 0);
                    if ((i - 1) >= 0) {
                        indexs.set(i - 1, indexs.get(i - 1) + 1);
                    }
                    containCount = 0;
                }
            }

            //判断闭环条件：所有下标回到0时结束
            hasNext = false;
            for (Integer index : indexs) {
                if (index != 0) {
                    hasNext = true;
                }
            }
        } while (hasNext);

        return mList2;
    }

    /**
     * Keeps properties that have a non-empty name and at least one usable value. The bean objects
     * are shared with the caller's list, so removing a trailing value also changes what the top
     * list holds.
     */
    private static List<PropertyParentTopBean> cleanUp(List<PropertyParentTopBean> list) {
        List<PropertyParentTopBean> mList = new ArrayList<>();
        List<PropertyParentTopBean> mList2 = new ArrayList<>();
        mList.clear();
        mList.addAll(list);
        for (PropertyParentTopBean bean :mList) {
            if (TextHelper.isEmpty(bean.propertyName)) {
                continue;
            }

            // With several values only the last entry is dropped if empty, so at least one value
            // remains, though an empty value earlier in the list stays.
            if (bean.propertyChildTopBeans.size() > 1) {
                PropertyChildTopBean bean2 = bean.propertyChildTopBeans.get(bean.propertyChildTopBeans.size() - 1);
                if (TextHelper.isEmpty(bean2.propertyValue)) {
                    bean.propertyChildTopBeans.remove(bean.propertyChildTopBeans.get(bean.propertyChildTopBeans.size() - 1));
                }
                mList2.add(bean);
            } else if (bean.propertyChildTopBeans.size() == 1
                    && !TextHelper.isEmpty(bean.propertyChildTopBeans.get(0).propertyValue)) {
                mList2.add(bean);
            }
        }

        return mList2;
    }
}
