/*
 * Asks for one report by report_id when the screen starts, then fills the layout from the reply in
 * a single pass. The pass sets the status text, the form fields, the submit time, a reply line
 * chosen by status, and a row of thumbnails. A parse error stops the pass where it happens, so the
 * views after that point keep what the layout shows.
 */
package com.talterex.activity.life;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.ReportDetailBean;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One anti-fake report ("report_id", from AntiFakeActivity's report list): what was reported,
 * its status, and the store's reply or the reason it was turned down (SecurityKey-report_info).
 */
public class ScanReportDetailActivity extends BaseActivity {

    private String report_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_report_detail);
    }

    @Override
    public void initArgument() {
        // Sent as it is in initData, even when the extra is missing.
        report_id = getIntent().getStringExtra("report_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "举报详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        web.securitykey_report_info(report_id);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/SecurityKey-report_info")) {
                ReportDetailBean bean = JsonDataParser.parserObject(bundle, ReportDetailBean.class);
                // 1 已提交，2 举报成功，其余为被驳回, as in the report list.
                String status = "1".equals(bean.report_status) ? "已提交" : "2".equals(bean.report_status) ? "举报成功" : "被驳回";
                ((TextView) findViewById(R.id.report_status)).setText(status);
                ((TextView) findViewById(R.id.store_name)).setText(bean.store_name);
                ((TextView) findViewById(R.id.brand_name)).setText(bean.brand_name);
                ((TextView) findViewById(R.id.goods_name)).setText(bean.goods_name);
                ((TextView) findViewById(R.id.goods_price)).setText(bean.goods_price);
                ((TextView) findViewById(R.id.buy_time)).setText(bean.buy_time);
                ((TextView) findViewById(R.id.report_desc)).setText(bean.report_desc);
                ((TextView) findViewById(R.id.add_time)).setText(bean.add_time == null ? "" :
                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(bean.add_time) * 1000)));
                // Submitted and successful reports show the store's reply. Any other status shows
                // the refusal reason instead.
                String reply = "2".equals(bean.report_status) || "1".equals(bean.report_status) ? bean.store_reply : bean.refuse_info;
                ((TextView) findViewById(R.id.store_reply)).setText(reply);
                LinearLayout images = (LinearLayout) findViewById(R.id.report_images);
                // Cleared first so that a repeated reply does not add the thumbnails twice.
                images.removeAllViews();
                if (bean.report_img != null) {
                    // 80 dp converted to pixels. For example, at density 2.0 this gives 160 px per
                    // side.
                    int size = (int) (80 * getResources().getDisplayMetrics().density);
                    for (String url : bean.report_img) {
                        ImageView imageView = new ImageView(this);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                        // Each picture is cropped to fill its square.
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        images.addView(imageView);
                        Glide1.with(this).load(url).into(imageView);
                    }
                }
                // The row is hidden when the reply has a null image list or an empty one.
                images.setVisibility(images.getChildCount() == 0 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            // A malformed reply is only printed. For example, an add_time that is not a number
            // makes Long.valueOf throw here.
            e.printStackTrace();
        }
    }
}
