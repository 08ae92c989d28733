/*
 * Collects a review for one order: a two-tab menu picks positive or negative, a text field holds
 * the comment, and a grid of image slots lets the user attach pictures. Each picked image is
 * uploaded right away, and the server URL that comes back is stored on the same slot. Publishing
 * is refused until the comment is non-empty and every picked image has a server URL. The comment,
 * the tab index and the comma-joined URLs are then sent with the order id, and the screen closes
 * once the comment is accepted.
 */
package com.talterex.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.talterex.view.HorizontalMenuView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 评论
 */
public class OrderEvaluateActivity extends BaseActivity {
    /**
     * Tab labels for a positive and a negative review. The tapped position becomes the rating
     * index sent with the comment.
     */
    private static final String[] titles = new String[]{"正评", "负评"};

    private HorizontalMenuView title_content;
    private GridViewFitScrollView gridview;
    private EditText comment;
    private Button publish;

    /**
     * Image slots. A slot with url but no urlWeb is still uploading, and a slot with no url is the
     * placeholder for adding an image.
     */
    private List<GoodsDetailImageBean> list = new ArrayList<>();
    private GoodsDetailImageAdapter goodsDetailImageAdapter;
    /**
     * Rating index from the tab menu. It stays 0, the first tab, until the user taps a tab.
     */
    private int index = 0;
    String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        if (savedInstanceState == null) {
            order_id = getIntent().getExtras().getString("order_id");
        } else {
            order_id = savedInstanceState.getString("order_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("order_id", order_id);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "评论", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        title_content =  findViewById(R.id.title_content);
        title_content.setTitles(titles);
        title_content.setShowTitleNum(2);
        title_content.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
            @Override
            public void onClick(int position) {
                index = position;
            }
        });

        gridview =  findViewById(R.id.gridview);
        goodsDetailImageAdapter = new GoodsDetailImageAdapter(this, list, R.layout.item_image_choice, new OnAdapterClickListener<GoodsDetailImageBean>() {
            @Override
            public void onParentClick(GoodsDetailImageBean bean) {

            }

            @Override
            public void onChildClick(View view) {

            }
        });
        gridview.setAdapter(goodsDetailImageAdapter);
        comment =  findViewById(R.id.comment);
        publish =  findViewById(R.id.publish);
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextHelper.isEmpty(comment)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请输入评论内容");
                    return;
                }
                String urls = getImgUrl();
                // null means an upload has not returned yet. When no images were picked the result
                // is an empty string, which still lets the comment go out.
                if (urls == null) {
                    ToastHelper.makeText(ContextHelper.getContext(), "图片正在上传，请稍后提交评论");
                    return;
                }
                web.putGoodsComment(order_id, comment.getText().toString(), String.valueOf(index), urls);
            }
        });
    }

    @Override
    public void initData() {
        list.add(new GoodsDetailImageBean());
        goodsDetailImageAdapter.notifyDataSetChanged();
    }

    /**
     * Slot of the most recently picked image. The upload response writes its server URL into this
     * slot, so the slot must still be the uploaded image's when the reply arrives.
     */
    private int currentIndex;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request codes from 10000 upward carry the slot index, so code 10002 fills slot 2.
            if (requestCode >= 10000) {// 说明选择了图片
                currentIndex = requestCode - 10000;
                list.get(currentIndex).url = data.getStringExtra("image");
                // A new empty slot is appended after each pick so another image can be added.
                list.add(new GoodsDetailImageBean());
                goodsDetailImageAdapter.notifyDataSetChanged();
                web.uploadImage(data.getStringExtra("image"));
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                JSONObject json = new JSONObject(bundle.getString("json"));
                // getImgUrl later sends this file_url. Until it is set, the slot blocks
                // publishing.
                list.get(currentIndex).urlWeb = json.getString("file_url");
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-put_goods_comment")) {
                ToastHelper.makeText(ContextHelper.getContext(), "发布评论成功");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the comma-separated server URLs of the picked images in slot order. For slots a→wa,
     * b→wb and one empty slot it returns wa,wb, and with no picked images it returns an empty
     * string.
     */
    public String getImgUrl() {
        StringBuffer buffer = new StringBuffer();
        for (GoodsDetailImageBean bean : list) {
            if (!TextUtils.isEmpty(bean.url) && TextUtils.isEmpty(bean.urlWeb)) {
                return null;
            }
            if (TextUtils.isEmpty(bean.url)) continue; // the empty "add" slot
            buffer.append(bean.urlWeb);
            buffer.append(",");
        }
        String result = buffer.toString();
        // Drops the single trailing comma left by the loop.
        if (result.endsWith(",")) {
            result = result.substring(0, result.lastIndexOf(","));
        }
        return result;
    }
}
