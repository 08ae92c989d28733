/*
 * Keeps one list that the adapter shows. Each address-list reply replaces the list's contents and
 * switches between the list and the empty text. onResume asks for the list, so coming back from
 * the add form refreshes it whether or not a result was set. The adapter is given the web helper
 * and the type. A delete reply lands here and triggers a reload. The type extra decides the title
 * and whether a row tap returns a result.
 */
package com.talterex.activity.tools.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.adapter.AddressAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.AddressBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's addresses: add, edit, delete. Opened with type "recycletype" (for a result), a tap on
 * a row returns that address as name, tel, city, communty, communtyId and addressId; with
 * "setaddress" the list is only managed. The list is loaded again on every return to the screen.
 */
public class AddressActivity extends BaseActivity {

    private ListView listview;
    private TextView address_empty;
    private Button add_address;
    /**
     * This is the same list object the adapter holds, so it is changed in place and never
     * reassigned.
     */
    private List<AddressBean> list = new ArrayList<>();
    private AddressAdapter addressAdapter;

    /**
     * Null when the extra is absent. It is compared as "recycletype".equals(type), which is false
     * for null.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
    }

    @Override
    public void initArgument() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "recycletype".equals(type) ? "选择地址" : "收货地址", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = (ListView) findViewById(R.id.listview);
        address_empty = (TextView) findViewById(R.id.address_empty);
        add_address = (Button) findViewById(R.id.add_address);
        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the type on so the form knows whether a community is required. Request
                // code 100 is not checked here, because onResume reloads the list anyway.
                StartActivityHelper.startAddressAddActivityForResult(AddressActivity.this, 100, type);
            }
        });
        addressAdapter = new AddressAdapter(this, list, R.layout.item_address, web, type, new OnAdapterClickListener<AddressBean>() {
            @Override
            public void onParentClick(AddressBean bean) {
                // Outside recycletype, a row tap does nothing here.
                if ("recycletype".equals(type)) {
                    Intent intent = new Intent();
                    intent.putExtra("name", bean.user_name);
                    intent.putExtra("tel", bean.user_mobile);
                    intent.putExtra("city", bean.user_city);
                    intent.putExtra("communty", bean.community_name);
                    intent.putExtra("communtyId", bean.community_id);
                    intent.putExtra("addressId", bean.address_id);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onChildClick(View v) {
            }
        });
        listview.setAdapter(addressAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for page 1 only.
        web.getAddressList(1);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-address_list")) {
                // Cleared and refilled instead of replaced, so the adapter keeps its reference to
                // the same list.
                list.clear();
                list.addAll(JsonDataParser.parserList(bundle, AddressBean.class));
                // The empty text and the list swap visibility. For example, an empty reply shows
                // only address_empty.
                address_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                listview.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                addressAdapter.notifyDataSetChanged();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-delete_address")) {
                ToastHelper.makeText(this, "删除成功");
                // Reloads after a delete so the removed row disappears.
                web.getAddressList(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
