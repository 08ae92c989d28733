/*
 * Collects up to six banner images for a product and returns their uploaded web addresses to the
 * caller. Add appends an empty GoodsBannerBean slot to the grid. An image result whose request
 * code is 10000 or more fills the slot at that offset, refreshes the grid and starts an upload.
 * httpRequestSuccess then stores the returned file_url on the slot recorded in currentIndex.
 * Confirm joins every non-empty urlWeb with commas into the "urls" extra and finishes with
 * RESULT_OK.
 */
package com.talterex.mall.online.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.adapter.GoodsBannerAdapter;
import com.talterex.mall.online.bean.GoodsBannerBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * @File: com.talterex.mall.online.activity.goods.GoodsBannerActivity.java
 *
 * @Description: 商品轮播图
 *
 */
public class GoodsBannerActivity extends BaseActivity {
    private Button add;
    private Button confirm;
    private GridView gridview;
    private GoodsBannerAdapter goodsBannerAdapter;
    /**
     * Backs the grid adapter, with one bean per image slot. url holds the value from the image
     * result, and urlWeb holds the address returned by the upload.
     */
    private List<GoodsBannerBean> list = new ArrayList<>();
    /**
     * Index of the slot filled by the latest image result. The upload answer is written to this
     * slot, so this field links onActivityResult to httpRequestSuccess.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_banner);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "商品轮播图", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        add = (Button) findViewById(R.id.add);
        confirm = (Button) findViewById(R.id.confirm);
        gridview = (GridView) findViewById(R.id.gridview);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Six slots is the ceiling; at size 6 the tap only shows a toast.
                if (list.size() >= 6) {
                    ToastHelper.makeText(ContextHelper.getContext(), "最大只能添加6张图片");
                } else {
                    list.add(new GoodsBannerBean());
                    goodsBannerAdapter.notifyDataSetChanged();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer stringBuffer = new StringBuffer();
                for (GoodsBannerBean bean : list) {
                    if (!TextHelper.isEmpty(bean.urlWeb)) {
                        // Slots whose upload has not returned are skipped; for example, urlWeb
                        // values "a", empty and "b" give "a,b".
                        stringBuffer.append((stringBuffer.length() > 0 ? "," : "") + bean.urlWeb);
                    }
                }
                // The buffer is empty when no slot has an uploaded address yet, so the screen
                // stays open.
                if (stringBuffer.length() == 0) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请至少上传一张图片");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("urls", stringBuffer.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        goodsBannerAdapter = new GoodsBannerAdapter(ContextHelper.getContext(),
                list, R.layout.item_goods_banner, new OnAdapterClickListener<GoodsBannerBean>() {
            @Override
            public void onParentClick(GoodsBannerBean goodsBannerBean) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        gridview.setAdapter(goodsBannerAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Codes of 10000 or more carry the slot index; for example, 10002 selects slot 2.
            if (requestCode >= 10000) {
                currentIndex = requestCode - 10000;
                // url is set and the grid refreshed at once, while urlWeb stays empty until
                // httpRequestSuccess handles the upload answer.
                list.get(currentIndex).url = data.getStringExtra("image");
                goodsBannerAdapter.notifyDataSetChanged();
                web.uploadImage(data.getStringExtra("image"));
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle parameters) {
        super.httpRequestSuccess(parameters);
        try {
            String url = parameters.getString("url");
            // Only the upload endpoint's answer is handled; other responses passed in are ignored
            // here.
            if (url.equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                JSONObject jsonObject = new JSONObject(parameters.getString("json"));
                list.get(currentIndex).urlWeb = jsonObject.getString("file_url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
