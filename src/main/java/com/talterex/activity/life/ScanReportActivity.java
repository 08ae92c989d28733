/*
 * Collects the report form, fills two of its fields from the intent, and sends the report only
 * after three checks pass. Two results come back through onActivityResult. The chosen store
 * (request 110) sets storeId and storeName. A picked image (request 1000) is uploaded at once, and
 * the upload reply stores file_url in imageUrl and shows it. Submit sends whatever imageUrl holds
 * at that moment, which is an empty string if no upload has finished. The reply to the submit
 * closes the screen.
 */
package com.talterex.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.wheel.BaseWheelDialog;
import com.talterex.wheel.DateWheelDialog;

import org.json.JSONObject;

import java.util.Calendar;

/**
 * 防伪举报: reports a fake product (SecurityKey-report). The brand and goods names come from the
 * scanned result ("shop_name", "goodsName"); the store it was bought in is picked in
 * SelectStorActivity; one photo can be added (uploaded with Common-applyFile).
 */
public class ScanReportActivity extends BaseActivity {

    /**
     * The store picker is started without this code being passed to it, so the reply is matched on
     * this value alone. The two must agree.
     */
    private static final int STORE_REQUEST_CODE = 110;
    /**
     * Passed to the photo picker and matched again in onActivityResult.
     */
    private static final int PHOTO_REQUEST_CODE = 1000;

    private TextView store_text;
    private EditText brand_name;
    private EditText goods_name;
    private EditText goods_price;
    private TextView buy_time;
    private EditText report_desc;
    private ImageView report_img;

    /**
     * Empty until a store is picked. Submit refuses to send while storeId is empty.
     */
    private String storeId = "";
    private String storeName = "";
    /**
     * Set only from the upload reply. It stays empty if no photo is added, and that empty value is
     * sent with the report.
     */
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_report);
    }

    @Override
    public void initArgument() {
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "防伪举报", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        store_text = (TextView) findViewById(R.id.store_text);
        brand_name = (EditText) findViewById(R.id.brand_name);
        goods_name = (EditText) findViewById(R.id.goods_name);
        goods_price = (EditText) findViewById(R.id.goods_price);
        buy_time = (TextView) findViewById(R.id.buy_time);
        report_desc = (EditText) findViewById(R.id.report_desc);
        report_img = (ImageView) findViewById(R.id.report_img);
        // Prefilled from the scan result. A missing extra leaves the field empty, and both fields
        // stay editable.
        brand_name.setText(getIntent().getStringExtra("shop_name"));
        goods_name.setText(getIntent().getStringExtra("goodsName"));
        store_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startSelectStorActivityResultActivity(ScanReportActivity.this);
            }
        });
        buy_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateWheelDialog dialog = new DateWheelDialog(ScanReportActivity.this, new BaseWheelDialog.OnDialogListener() {
                    @Override
                    public void onClick(String... data) {
                        // Joins the three values with dashes in the order the dialog returns them.
                        buy_time.setText(data[0] + "-" + data[1] + "-" + data[2]);
                    }
                });
                Calendar now = Calendar.getInstance();
                // Calendar months count from 0, so 1 is added to open the wheel on the current
                // month in the range 1..12.
                dialog.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
        report_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The photo is taken as it is, without cropping or zoom.
                bundle.putBoolean("isCrop", false);
                bundle.putBoolean("isZoom", false);
                StartActivityHelper.startPopActivityForResult(ScanReportActivity.this, bundle, PHOTO_REQUEST_CODE);
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only store, goods name and description are required. Brand, price, time and
                // photo may be empty.
                if (TextHelper.isEmpty(storeId)) {
                    ToastHelper.makeText(ScanReportActivity.this, "请选择购买商家");
                    return;
                }
                if (TextHelper.isEmpty(goods_name)) {
                    ToastHelper.makeText(ScanReportActivity.this, "请输入商品名称");
                    return;
                }
                if (TextHelper.isEmpty(report_desc)) {
                    ToastHelper.makeText(ScanReportActivity.this, "请输入举报说明");
                    return;
                }
                // Sends every field as text. The store name is the one returned by the picker.
                web.securitykey_report(storeId, storeName, TextHelper.getValue(brand_name), TextHelper.getValue(goods_name),
                        TextHelper.getValue(goods_price), TextHelper.getValue(buy_time), TextHelper.getValue(report_desc), imageUrl);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty reply leaves the earlier choice unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == STORE_REQUEST_CODE) {
            storeId = data.getStringExtra("id");
            storeName = data.getStringExtra("name");
            store_text.setText(storeName);
        } else if (requestCode == PHOTO_REQUEST_CODE) {
            // Uploads what the picker returned under "image" straight away. The reply is handled
            // in httpRequestSuccess.
            web.uploadImage(data.getStringExtra("image"));
        }
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Replies are told apart by the request URL stored in the bundle.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                // A reply without file_url throws before the assignment, so imageUrl keeps its
                // earlier value and the image is not changed.
                imageUrl = new JSONObject(bundle.getString("json")).getString("file_url");
                Glide1.with(this).load(imageUrl).into(report_img);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/SecurityKey-report")) {
                ToastHelper.makeText(this, "举报已提交");
                // Closes the form once the server accepts the report.
                finish();
            }
        } catch (Exception e) {
            // A reply that fails to parse is only printed, and the screen stays open.
            e.printStackTrace();
        }
    }
}
