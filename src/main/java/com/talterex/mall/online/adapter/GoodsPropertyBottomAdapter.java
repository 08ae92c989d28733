/*
 * Binds one row per PropertyParentBottomBean: a read-only nested list of property name and value
 * pairs, plus four edit fields for goods_stock, market_money, cash_money and fortune_ratio. Each
 * field writes its text straight back into the row's bean through a TextWatcher, so the beans hold
 * the latest input without any save step. Because rows are recycled, the four watchers of each
 * bind are kept as the holder's tag and detached on the next bind, before new ones are attached.
 */
package com.talterex.mall.online.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.bean.PropertyChildBottomBean;
import com.talterex.mall.online.bean.PropertyParentBottomBean;
import com.talterex.view.ListViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

public class GoodsPropertyBottomAdapter extends BaseListAdapter<PropertyParentBottomBean> {
    private Context context;

    public GoodsPropertyBottomAdapter(Context context, List<PropertyParentBottomBean> list, int layoutId, OnAdapterClickListener<PropertyParentBottomBean> onAdapterClickListener) {
        super(context, list, layoutId, onAdapterClickListener);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, int position, final PropertyParentBottomBean bean, OnAdapterClickListener<PropertyParentBottomBean> onAdapterClickListener) {
        // The child adapter is rebuilt on every bind over bean.propertyChildBottomBeans, with a
        // listener that ignores clicks.
        ListViewFitScrollView listview = (ListViewFitScrollView) holder.findViewById(R.id.listview);
        GoodsPropertyBottomChildAdapter goodsPropertyBottomChildAdapter = new GoodsPropertyBottomChildAdapter(context, bean.propertyChildBottomBeans, R.layout.item_property_bottom_chlid, new OnAdapterClickListener<PropertyChildBottomBean>() {
            @Override
            public void onParentClick(PropertyChildBottomBean bean) {

            }

            @Override
            public void onChildClick(View v) {

            }
        });
        listview.setAdapter(goodsPropertyBottomChildAdapter);

        EditText storehouse = (EditText) holder.findViewById(R.id.storehouse);
        EditText priceOld = (EditText) holder.findViewById(R.id.price_old);
        EditText priceNew = (EditText) holder.findViewById(R.id.price_new);
        EditText ratio = (EditText) holder.findViewById(R.id.radio);

        // Detach the watchers left over from the previous binding of this recycled row
        Object tag = holder.getTag();
        // A null tag means this holder has not yet been bound by this method, so none of its
        // watchers are attached.
        if (tag == null) {
            storehouse.removeTextChangedListener(null);
            priceOld.removeTextChangedListener(null);
            priceNew.removeTextChangedListener(null);
            ratio.removeTextChangedListener(null);
        } else {
            // The tag is the list built at the end of this method, in a fixed order: goods_stock,
            // market_money, cash_money, fortune_ratio. These indexes must match that order, or an
            // old watcher stays attached to its field.
            List<TextWatcher> textWatchers = (List<TextWatcher>) tag;
            storehouse.removeTextChangedListener(textWatchers.get(0));
            priceOld.removeTextChangedListener(textWatchers.get(1));
            priceNew.removeTextChangedListener(textWatchers.get(2));
            ratio.removeTextChangedListener(textWatchers.get(3));
        }

        TextWatcher textWatcher0 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text: clearing the field stores an empty string rather than null,
                // and no numeric check is done here.
                String content = s.toString();
                bean.goods_stock = content;
            }
        };
        TextWatcher textWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                bean.market_money = content;
            }
        };
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                bean.cash_money = content;
            }
        };
        TextWatcher textWatcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                bean.fortune_ratio = content;
            }
        };
        storehouse.addTextChangedListener(textWatcher0);
        priceOld.addTextChangedListener(textWatcher1);
        priceNew.addTextChangedListener(textWatcher2);
        ratio.addTextChangedListener(textWatcher3);

        // Insertion order defines indexes 0 to 3, which are read back when this holder is next
        // rebound.
        List<TextWatcher> textWatchers = new ArrayList<TextWatcher>();
        textWatchers.add(textWatcher0);
        textWatchers.add(textWatcher1);
        textWatchers.add(textWatcher2);
        textWatchers.add(textWatcher3);
        holder.setTag(textWatchers);

        // Text is set only after the old watchers are removed and the new ones attached. Each
        // setText fires the new watcher, which writes the same value back into this bean; a null
        // field becomes an empty string. Setting the text earlier would let the old watchers copy
        // this bean's values into the previously bound bean.
        storehouse.setText(bean.goods_stock);
        priceOld.setText(bean.market_money);
        priceNew.setText(bean.cash_money);
        ratio.setText(bean.fortune_ratio);
    }
}
