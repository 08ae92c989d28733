/*
 * Shows two switchable lists of anti-fake records, scan records and report records, in one
 * ListView, and launches the code scanner. The field type decides which list is loaded: tab clicks
 * set it, pass it to the adapter and request that list, and onResume requests it again each time
 * the screen comes back. Replies reach httpRequestSuccess, which tells the two apart by their url
 * and replaces the contents of list, the list the adapter was built on. A scanned code coming back
 * from the scanner is passed to AntiFakeResultActivity under the key data.
 */
package com.talterex.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.OptionsScannerActivity;
import com.talterex.adapter.AntiFakeAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.AntiFakeBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌防伪列表页
 */
public class AntiFakeActivity extends BaseActivity{

    TextView tvOne,tvTwo;

    private ListView listview;
    private List<AntiFakeBean> list=new ArrayList<>();
    private LinearLayout scan;
    private LinearLayout ll_fangwei_record,ll_report_record;
    private AntiFakeAdapter antiFakeAdapter;
    /**
     * Current tab, "scan" or "report"; it starts as scan, so the first onResume loads scan
     * records.
     */
    String type="scan";
    /**
     * Request code given to the scanner; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int ANTI_FAKE_REQUEST_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_fake);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including back from the scanner or a report
        // detail, so the visible tab is reloaded each time.
        if("scan".equals(type)){
            web.scanCode();
        }else {
            web.reportList();
        }
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true,"品牌",false,true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        // Both branches do the same steps: clear, add the parsed items if parsing gave a list,
        // then notify. A null parse leaves the list empty rather than keeping the old rows.
        if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/SecurityKey-scan_code")){
            List<AntiFakeBean>  lists= JsonDataParser.parserList(bundle,AntiFakeBean.class);
            if (!UIUtils.isListEmpty(list)) {
                //  每次加载数据先clear
                list.clear();
            }
            if (lists != null) {
                list.addAll(lists);
            }
            antiFakeAdapter.notifyDataSetChanged();
        }else if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/SecurityKey-report_list")){
            List<AntiFakeBean>  lists= JsonDataParser.parserList(bundle,AntiFakeBean.class);
            if (!UIUtils.isListEmpty(list)) {
                //  每次加载数据先clear
                list.clear();
            }
            if (lists != null) {
                list.addAll(lists);
            }
            antiFakeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ll_fangwei_record = (LinearLayout) findViewById(R.id.ll_fangwei_record);
        ll_report_record = (LinearLayout) findViewById(R.id.ll_report_record);
        tvOne = (TextView) findViewById(R.id.tv_line_one);
        tvTwo = (TextView) findViewById(R.id.tv_line_two);
        scan = (LinearLayout) findViewById(R.id.scan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSaoMa();
            }
        });
        findViewById(R.id.click_saoma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSaoMa();
            }
        });
        listview = (ListView) findViewById(R.id.listview);
        // The adapter gets the same list object that httpRequestSuccess fills, so calling
        // notifyDataSetChanged there is enough to refresh the rows.
        antiFakeAdapter = new AntiFakeAdapter(ContextHelper.getContext(), list, R.layout.item_anti_fake, new OnAdapterClickListener<AntiFakeBean>() {
            @Override
            public void onParentClick(AntiFakeBean antiFakeBean) {
               // Only rows on the report tab open a detail page, keyed by the row's report_id;
               // taps on scan rows do nothing.
               if(!("scan").equals(type)){
                   String report_id=antiFakeBean.getReport_id();
                   Bundle bundle=new Bundle();
                   bundle.putString("report_id",report_id);
                   UIUtils.startAct(AntiFakeActivity.this, ScanReportDetailActivity.class, bundle);
               }
            }

            @Override
            public void onChildClick(View view) {

            }
        });
        listview.setAdapter(antiFakeAdapter);
        ll_fangwei_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOne.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.INVISIBLE);
                // Clearing before the request removes the old tab's rows at once, so they never
                // show under the new tab while the reply is pending.
                List<AntiFakeBean> antiFakeBeanList = antiFakeAdapter.getList();
                if (!UIUtils.isListEmpty(antiFakeBeanList)) {
                    //  每次加载数据先clear
                    antiFakeBeanList.clear();
                    antiFakeAdapter.notifyDataSetChanged();
                }
                // type must be set before setType and the request, because onResume and row taps
                // read it later.
                type="scan";
                antiFakeAdapter.setType(type);
                web.scanCode();
            }
        });
        ll_report_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTwo.setVisibility(View.VISIBLE);
                tvOne.setVisibility(View.INVISIBLE);
                type="report";
                List<AntiFakeBean> antiFakeBeanList = antiFakeAdapter.getList();
                if (!UIUtils.isListEmpty(antiFakeBeanList)) {
                    //  每次加载数据先clear
                    antiFakeBeanList.clear();
                    antiFakeAdapter.notifyDataSetChanged();
                }
                antiFakeAdapter.setType(type);
                web.reportList();
            }
        });
    }

    //扫码
    private void toSaoMa() {
        OptionsScannerActivity.gotoActivity(AntiFakeActivity.this, ANTI_FAKE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes fall through without action. The scanned text
        // arrives under text and is passed on under data, the key AntiFakeResultActivity reads in
        // initArgument.
        if (requestCode == ANTI_FAKE_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("text");
                Log.i("scan", "扫描结果为：" + result);
                Bundle bundle=new Bundle();
                bundle.putString("data",result);
                StartActivityHelper.startAntiFakeResultActivity(ContextHelper.getContext(), bundle);
            }
        }
    }
}
