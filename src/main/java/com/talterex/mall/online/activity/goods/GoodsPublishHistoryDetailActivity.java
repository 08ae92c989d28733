/*
 * Shows the review detail of one listing application, identified by the sale_id extra. The title
 * extra, one of the history list's tab labels, decides which rows are visible before any data
 * arrives. In review hides the check time and reason, approved shows the check time, and rejected
 * shows both. initData requests the detail by sale_id, and the response fills image, name, times,
 * status and remarks.
 */
package com.talterex.mall.online.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.mall.online.bean.GoodsPublishHistoryDetailBean;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;

/**
 * 商品上架审核详情
 */
public class GoodsPublishHistoryDetailActivity extends BaseActivity{


    private ImageView image;
    private TextView name;
    private TextView time1;
    private TextView time2;
    private LinearLayout time2_layout;
    private TextView status;
    private TextView detail;
    private LinearLayout reason_layout;

    private String title;
    private String sale_id;
    private GoodsPublishHistoryDetailBean goodsPublishHistoryDetailBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_publish_history_detail);
    }

    @Override
    public void initArgument() {
        // Both extras are read here for later use: title by the switch in initView, sale_id by the
        // request in initData.
        sale_id = getIntent().getStringExtra("sale_id");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "审核详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        image = (ImageView) findViewById(R.id.image);
        name = (TextView) findViewById(R.id.name);
        time1 = (TextView) findViewById(R.id.time1);
        time2 = (TextView) findViewById(R.id.time2);
        status = (TextView) findViewById(R.id.status);
        detail = (TextView) findViewById(R.id.detail);
        reason_layout = (LinearLayout) findViewById(R.id.reason_layout);
        time2_layout = (LinearLayout) findViewById(R.id.time2_layout);

        // Relies on title having been read in initArgument; a title outside the three cases leaves
        // both rows as the layout file sets them.
        switch (title) {
            case "审核中":
                time2_layout.setVisibility(View.GONE);
                reason_layout.setVisibility(View.GONE);
                break;
            case "审核通过":
                time2_layout.setVisibility(View.VISIBLE);
                reason_layout.setVisibility(View.GONE);
                break;
            case "审核失败":
                time2_layout.setVisibility(View.VISIBLE);
                reason_layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initData() {
        web.publishHistoryDetail(sale_id);
    }

    @Override
    public void httpRequestSuccess(Bundle resultData) {
        super.httpRequestSuccess(resultData);
        try {
            if (resultData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-sale_log_detail")) {
                // Every field is filled regardless of status; which rows show was fixed earlier
                // from the title alone, not from this response.
                goodsPublishHistoryDetailBean = JsonDataParser.parserObject(resultData, GoodsPublishHistoryDetailBean.class);
                Glide1.with(this).load(goodsPublishHistoryDetailBean.banner_img).into(image);
                name.setText(goodsPublishHistoryDetailBean.goods_title);
                time1.setText(goodsPublishHistoryDetailBean.add_time);
                time2.setText(goodsPublishHistoryDetailBean.check_time);
                status.setText(goodsPublishHistoryDetailBean.oper_text);
                detail.setText(goodsPublishHistoryDetailBean.admin_remarks);
            }
        } catch (Exception e) {
            // A parse failure is only printed, and the views keep whatever they showed before.
            e.printStackTrace();
        }
    }
}
