/*
 * Shows why one goods item was flagged. initArgument reads the goods id from the launching intent,
 * initData requests the violation detail for that id, and httpRequestSuccess turns the reply's
 * JSON array into one line per entry in a single TextView.
 */
package com.talterex.mall.online.activity.goods;

import android.os.Bundle;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 违规详情
 * 
 */
public class GoodsViolationDetailActivity extends BaseActivity {

    private String goods_id;
    private TextView detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_violation_detail);
    }

    @Override
    public void initArgument() {
        // getStringExtra returns null when the intent has no goods_id extra, and that null is
        // passed on unchanged to the request.
        goods_id = getIntent().getStringExtra("goods_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "违规详情", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initData() {
        web.goodsViolationDetail(goods_id);
    }

    @Override
    public void initView() {
        detail = (TextView) findViewById(R.id.detail);
    }

    @Override
    public void httpRequestSuccess(Bundle uiData) {
        super.httpRequestSuccess(uiData);
        try {
            if (uiData.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-against_goods_detail")) {
                StringBuffer sb = new StringBuffer();
                JSONArray array = new JSONArray(uiData.getString("json"));
                // Each element contributes its illegal_info followed by a newline. For example,
                // entries "A" and "B" give "A\nB\n", and an empty array gives empty text.
                for (int i = 0 ; i < array.length() ; i ++) {
                    JSONObject json = array.getJSONObject(i);
                    sb.append(json.getString("illegal_info") + "\n");
                }
                detail.setText(sb.toString());
            }
        } catch (Exception e) {
            // A JSON error, such as an element without illegal_info, is printed, and the text is
            // left unchanged, so no partial result is shown.
            e.printStackTrace();
        }
    }

}
