/*
 * Shows the goods management menu: seven rows, each opening another goods screen. In initView the
 * activity registers itself as the click listener of every row. onClick then picks the target
 * screen from the clicked view's id. The tag and classify rows open the same tag screen, told
 * apart only by the "type" extra, 0 or 1.
 */
package com.talterex.mall.online.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;

/**
 * @File: com.talterex.mall.online.activity.goods.GoodsManagerActivity.java
 * @Description: 商品管理
 */
public class GoodsManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Menu rows, kept only so this activity can be attached as each row's click listener.
     */
    private LinearLayout layout_publish;
    private LinearLayout layout_sell;
    private LinearLayout layout_storehouse;
    private LinearLayout layout_storehouse_manage;
    private LinearLayout layout_tag;
    private LinearLayout layout_publish_history;
    private LinearLayout layout_classify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "商品管理", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        layout_publish = (LinearLayout) findViewById(R.id.layout_publish);
        // Passing this routes every row through the single onClick below.
        layout_publish.setOnClickListener(this);

        layout_sell = (LinearLayout) findViewById(R.id.layout_sell);
        layout_sell.setOnClickListener(this);

        layout_storehouse = (LinearLayout) findViewById(R.id.layout_storehouse);
        layout_storehouse.setOnClickListener(this);

        layout_storehouse_manage = (LinearLayout) findViewById(R.id.layout_storehouse_manage);
        layout_storehouse_manage.setOnClickListener(this);

        layout_tag = (LinearLayout) findViewById(R.id.layout_tag);
        layout_tag.setOnClickListener(this);

        layout_publish_history = (LinearLayout) findViewById(R.id.layout_publish_history);
        layout_publish_history.setOnClickListener(this);

        layout_classify = (LinearLayout) findViewById(R.id.layout_classify);
        layout_classify.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.layout_publish:
                // Screens are started with ContextHelper's context, not with this activity.
                StartActivityHelper.startGoodsPublishActivity(ContextHelper.getContext());
                break;
            case R.id.layout_sell:
                StartActivityHelper.startGoodsSellingActivity(ContextHelper.getContext());
                break;
            case R.id.layout_storehouse:
                StartActivityHelper.startGoodsStorehouseActivity(ContextHelper.getContext());
                break;
            case R.id.layout_storehouse_manage:
                StartActivityHelper.startGoodsStorehouseManageActivity(ContextHelper.getContext());
                break;
            case R.id.layout_tag:
                // type 0 marks a launch from the tag row; the classify row opens the same screen
                // with 1.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                StartActivityHelper.startTagActivity(ContextHelper.getContext(), bundle);
                break;
            case R.id.layout_classify:
                // A separate bundle carries type 1 for the classify row.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                StartActivityHelper.startTagActivity(ContextHelper.getContext(), bundle1);
                break;
            case R.id.layout_publish_history:
                StartActivityHelper.startGoodsPublishHistoryActivity(ContextHelper.getContext());
                break;
        }
    }
}
