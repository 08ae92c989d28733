/*
 * Builds a delivery slip for the order passed in the "order_id" extra. initData requests the
 * express company list, and httpRequestSuccess fills the shared list behind the adapter. When
 * confirm is tapped, post checks that a company is selected and a tracking number is entered, then
 * submits the order id, the company id and the tracking number. Any successful response other than
 * the company list closes the screen.
 */
package com.talterex.mall.online.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talterex.R;
import com.talterex.adapter.ExpressCompanyAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.ExpressCompanyBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;
import com.talterex.view.ListViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

public class OrderDeliverActivity extends BaseActivity {

    private ListViewFitScrollView listview;
    private EditText express;
    private Button confirm;
    /**
     * The adapter is built over this very list instance, so it is refilled in place instead of
     * being replaced, which keeps the adapter's reference valid.
     */
    private List<ExpressCompanyBean> list = new ArrayList<>();
    private ExpressCompanyAdapter expressCompanyAdapter;
    private String order_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deliver);
    }

    @Override
    public void initArgument() {
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "填写发货单", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = (ListViewFitScrollView) findViewById(R.id.listview);
        expressCompanyAdapter = new ExpressCompanyAdapter(ContextHelper.getContext(), list, R.layout.item_express_company, new OnAdapterClickListener<ExpressCompanyBean>() {
            @Override
            public void onChildClick(View view) {

            }

            @Override
            public void onParentClick(ExpressCompanyBean bean) {

            }
        });
        listview.setAdapter(expressCompanyAdapter);

        express = (EditText) findViewById(R.id.express);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });
    }

    /**
     * Checks run in order, company first and then tracking number, and the first missing value
     * shows its toast and stops the request.
     */
    private void post() {
        String express_id = getCheckedDataID();
        if (TextUtils.isEmpty(express_id)) {
            ToastHelper.makeText(this, "请选择快递公司");
            return;
        }
        if (TextUtils.isEmpty(express.getText())) {
            ToastHelper.makeText(this, "请输入快递单号");
            return;
        }
        web.onlineshopSendGoods(order_id, express_id, express.getText().toString());
    }

    /**
     * Returns the express_id of the first bean flagged checked, or null when nothing is checked,
     * including when the list is still empty.
     */
    public String getCheckedDataID() {//获取选中项目对应的id
        String category_id = null;
        for (ExpressCompanyBean bean : list) {
            if (bean.checked) {
                category_id = bean.express_id;
                break;
            }
        }
        return category_id;
    }


    @Override
    public void initData() {
        web.expressList();

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            String url = bundle.getString("url");
            if (url.equals("http://api.example/api.php?cmd=UserApi/Func-express_list")) {//快递公司列表
                List<ExpressCompanyBean> listData = JsonDataParser.parserList(bundle, ExpressCompanyBean.class);
                // A null parse result leaves the current list and adapter unchanged.
                if (listData != null) {
                    list.clear();
                    list.addAll(listData);
                    expressCompanyAdapter.notifyDataSetChanged();
                }
            } else {

                // Every other successful URL, such as the send-goods response, is treated as
                // completion and closes the screen.
                finish();
            }
        } catch (Exception e) {
            // A missing "url" entry throws a NullPointerException on equals, which is caught here
            // and only printed.
            e.printStackTrace();
        }

    }

}
