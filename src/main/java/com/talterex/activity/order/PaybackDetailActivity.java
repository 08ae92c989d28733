/*
 * Shows the progress of one after-sale request as a two-step flow line. The request id comes from
 * the "after_id" extra, and initData asks the server for that request. The reply is recognised by
 * its URL in httpRequestSuccess and parsed into an AfterSaleListBean. The steps are built from the
 * bean and handed to the FLowLineView kept by initView.
 */
package com.talterex.activity.order;

import android.os.Bundle;

import com.talterex.R;
import com.talterex.activity.order.bean.AfterSaleListBean;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.JsonDataParser;
import com.talterex.view.flowlineview.FLowLineView;
import com.talterex.view.flowlineview.FlowChart;

import java.util.ArrayList;
import java.util.List;

public class PaybackDetailActivity extends BaseActivity {

    private FLowLineView flowLineView;
    /**
     * The "1" default is replaced in initArgument, and getStringExtra gives null when the
     * launching Intent has no "after_id".
     */
    private String after_id = "1";
    private AfterSaleListBean afterSaleListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payback_detail);
    }

    @Override
    public void initArgument() {
        after_id = getIntent().getStringExtra("after_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "换货", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        // The steps come with the after-sale reply (httpRequestSuccess).
        FLowLineView view = (FLowLineView) findViewById(R.id.view);
        view.setDoubleBottom(true);
        view.setTextSize(40);
        view.setTag(1);
        // Kept in a field because the steps can only be set later, from the request callback.
        flowLineView = view;

    }

    @Override
    public void initData() {
        web.getAfterSaleDetail(after_id);
    }

    @Override
    public void httpRequestSuccess(Bundle args) {
        super.httpRequestSuccess(args);
        try{
            String url = args.getString("url");
            // Any other reply reaching this callback is ignored; only the after-sale detail reply
            // builds the steps.
            if(url.equals("http://api.example/api.php?cmd=UserApi/User-after_sale_detail")){
                afterSaleListBean = JsonDataParser.parserObject(args, AfterSaleListBean.class);
                // Newest first: the request's state now, then the request itself.
                List<FlowChart> list = new ArrayList<FlowChart>();
                FlowChart now = new FlowChart();
                now.setBottomName(afterSaleListBean.deal_status_text);
                // The current step shows finish_time once it is set and otherwise add_time, so an
                // open request shows both steps with the same time.
                now.setTime(android.text.TextUtils.isEmpty(afterSaleListBean.finish_time) ? afterSaleListBean.add_time : afterSaleListBean.finish_time);
                list.add(now);
                FlowChart asked = new FlowChart();
                asked.setBottomName("提交" + afterSaleListBean.after_type_text + "申请");
                asked.setTime(afterSaleListBean.add_time);
                list.add(asked);
                flowLineView.setFlowCharts(list);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
