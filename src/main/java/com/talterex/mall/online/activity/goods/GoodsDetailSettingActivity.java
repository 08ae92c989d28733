/*
 * Edits a product detail made of an image grid and a text field. It returns the uploaded image
 * addresses as "urls" and the text as "detail". One text block and one image block are inflated
 * once in initView; the add buttons attach them to content only while they are detached, and their
 * delete buttons detach them again. initData seeds the grid with one empty slot, so it depends on
 * the adapter that initView creates. Each image result fills the slot at its offset index, appends
 * a new empty slot and starts an upload, and httpRequestSuccess writes the returned file_url to
 * the slot held in currentIndex.
 */
package com.talterex.mall.online.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.adapter.GoodsDetailImageAdapter;
import com.talterex.mall.online.bean.GoodsDetailImageBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.GridViewFitScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * @File: com.talterex.mall.online.activity.goods.GoodsDetailSettingActivity.java
 *
 * @Description: 商品详情设置
 *
 */
public class GoodsDetailSettingActivity extends BaseActivity {
    private Button add_image;
    private Button add_text;
    private LinearLayout content;
    private Button save;
    /**
     * Slot of the latest image result, used to match it with the later upload answer.
     */
    private int currentIndex;
    /**
     * Image slots for the grid. After initData the last bean is always a fresh empty slot, because
     * each image result appends one.
     */
    private List<GoodsDetailImageBean> list = new ArrayList<>();
    private GoodsDetailImageAdapter goodsDetailImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_setting);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "商品详情设置", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        add_image = (Button) findViewById(R.id.add_image);
        add_text = (Button) findViewById(R.id.add_text);
        save = (Button) findViewById(R.id.save);
        content = (LinearLayout) findViewById(R.id.content);

        LayoutInflater inflater = LayoutInflater.from(ContextHelper.getContext());
        // Each block is inflated once with attachToRoot false, so content supplies layout
        // parameters without adding the view. The same instance is reused, so each block can be
        // shown at most once.
        final View text = inflater.inflate(R.layout.view_edittext_can_added, content, false);
        final View image = inflater.inflate(R.layout.view_image_can_added, content, false);
        final EditText input = (EditText) text.findViewById(R.id.input);

        add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a view that already has a parent throws IllegalStateException, so a
                // second tap while the block is shown does nothing.
                if (image.getParent() == null) {
                    content.addView(image);
                }
            }
        });

        add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (text.getParent() == null) {
                    content.addView(text);
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer stringBuffer = new StringBuffer();
                for (GoodsDetailImageBean bean : list) {
                    if (!TextHelper.isEmpty(bean.urlWeb)) {
                        stringBuffer.append((stringBuffer.length() > 0 ? "," : "") + bean.urlWeb);
                    }
                }
                // Empty when no slot has an uploaded address, for example when only the initial
                // empty slot exists.
                if (stringBuffer.length() == 0) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请至少上传一张图片");
                    return;
                }
                // Removing the text block does not clear input, so text typed before a delete
                // still passes this check.
                if (TextHelper.isEmpty(input)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请输入详情");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("urls", stringBuffer.toString());
                intent.putExtra("detail", TextHelper.getValue(input));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Both blocks use the id delete, so each button is looked up inside its own block rather
        // than in the activity.
        Button button1 = (Button) text.findViewById(R.id.delete);
        Button button2 = (Button) image.findViewById(R.id.delete);
        // The grid lives in the image block, so its slots and adapter survive while the block is
        // detached.
        final GridViewFitScrollView gridview = (GridViewFitScrollView) image.findViewById(R.id.gridview);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content.removeView(text);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                content.removeView(image);
            }
        });

        goodsDetailImageAdapter = new GoodsDetailImageAdapter(ContextHelper.getContext(),
                list, R.layout.item_image_choice, new OnAdapterClickListener<GoodsDetailImageBean>() {
            @Override
            public void onParentClick(GoodsDetailImageBean goodsDetailImageBean) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        gridview.setAdapter(goodsDetailImageAdapter);
    }

    @Override
    public void initData() {
        // One empty slot gives the user something to tap before any image exists.
        list.add(new GoodsDetailImageBean());
        goodsDetailImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode >= 10000) {
                currentIndex = requestCode - 10000;
                list.get(currentIndex).url = data.getStringExtra("image");
                // Every successful pick appends a fresh empty slot; for example, picking into slot
                // 0 of a one-slot list leaves two slots.
                list.add(new GoodsDetailImageBean());
                goodsDetailImageAdapter.notifyDataSetChanged();
                web.uploadImage(data.getStringExtra("image"));
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle parameters) {
        super.httpRequestSuccess(parameters);
        try {
            String url = parameters.getString("url");
            // Only the upload endpoint's answer is handled here.
            if (url.equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                JSONObject jsonObject = new JSONObject(parameters.getString("json"));
                list.get(currentIndex).urlWeb = jsonObject.getString("file_url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
