/*
 * Looks up courier tracking records. Tapping the company row requests the courier list through
 * web.expressList(). The reply arrives in httpRequestSuccess, which turns it into a choice dialog.
 * The chosen name becomes express_name's text and the company code becomes its tag. The query
 * button runs checkLogistics, which reads that tag and the typed number and calls
 * web.checkLogistics. The tracking reply then replaces the list contents and refreshes the
 * adapter, so a company must be picked through the dialog before any query is sent.
 */
package com.talterex.activity.life;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.adapter.ExpressQueryAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.ExpressCompanyBean;
import com.talterex.bean.ExpressQueryBean;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 快递查询
 *
 */
public class ExpressQueryActivity extends BaseActivity {

    private EditText express_code;
    private TextView express_name;
    private LinearLayout company_name_layout;
    private ListView listview;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<ExpressQueryBean> list = new ArrayList<>();
    private ExpressQueryAdapter expressQueryAdapter;
    /**
     * Replaced each time the courier list response arrives.
     */
    private List<ExpressCompanyBean> listCompany = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_query);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "快递查询", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        listview = (ListView) findViewById(R.id.listview);
        express_code = (EditText) findViewById(R.id.express_code);
        // Item and child clicks in the result list do nothing.
        expressQueryAdapter = new ExpressQueryAdapter(ContextHelper.getContext(), list, R.layout.item_express_query, new OnAdapterClickListener<ExpressQueryBean>() {
            @Override
            public void onParentClick(ExpressQueryBean parentBean) {

            }

            @Override
            public void onChildClick(View v) {

            }
        });
        listview.setAdapter(expressQueryAdapter);
        company_name_layout = (LinearLayout) findViewById(R.id.company_name_layout);
        company_name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                web.expressList();
            }
        });
        express_name = (TextView) findViewById(R.id.express_name);
        findViewById(R.id.bt_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogistics();
            }
        });
    }

    private void checkLogistics() {
        // The company code lives in the view's tag, and it stays null until a dialog choice sets
        // it. TextUtils.isEmpty treats null as empty.
        String expressCode = (String) express_name.getTag();
        if (TextUtils.isEmpty(expressCode)) {
            ToastHelper.makeText(ExpressQueryActivity.this, "请输入快递公司");
            return;
        }
        String code = express_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.makeText(ExpressQueryActivity.this, "请输入快递单号");
            return;
        }
        // Both inputs are checked first, company and then tracking number, so the request is sent
        // only when both are non-empty.
        web.checkLogistics(expressCode, code);
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Responses are routed by exact URL string match, and any other URL is ignored. A
            // missing "url" key would throw inside the try and be swallowed by the catch.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-express_list")) {
                listCompany = JsonDataParser.parserList(bundle, ExpressCompanyBean.class);

                List<TextChoiceBean> textChoiceBeanList = new ArrayList<>();
                // Maps each company's code to id and its name to name, so the dialog callback can
                // put them back as tag and text.
                for (ExpressCompanyBean expressCompanyBean : listCompany) {
                    TextChoiceBean textChoiceBean = new TextChoiceBean();
                    textChoiceBean.id = expressCompanyBean.express_code;
                    textChoiceBean.name = expressCompanyBean.express_name;
                    textChoiceBeanList.add(textChoiceBean);
                }

                // An empty courier list shows a toast and opens no dialog.
                if (textChoiceBeanList.size() == 0) {
                    ToastHelper.makeText(ContextHelper.getContext(), "无快递公司");
                    return;
                }
                DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), textChoiceBeanList, "公司名称", express_name.getText().toString(), new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean choiceBean) {
                        express_name.setText(choiceBean.name);
                        express_name.setTag(choiceBean.id);
                    }
                });
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-check_logistics")) {
                List<ExpressQueryBean> listbean = JsonDataParser.parserList(bundle, ExpressQueryBean.class);
                // The old results are cleared before adding the new ones, so an empty reply leaves
                // an empty list.
                list.clear();
                list.addAll(listbean);
                expressQueryAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Parsing or routing errors are only printed, and the screen stays as it was.
            e.printStackTrace();

        }
    }
}
