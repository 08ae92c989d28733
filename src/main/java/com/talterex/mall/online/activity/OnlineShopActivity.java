/*
 * Shows an online brand shop to a customer: a header with logo, name and counts, a category menu
 * that stays pinned while scrolling, a product grid, keyword search, and share and follow buttons.
 * initData sends the category and shop-info requests, and every reply comes back through
 * httpRequestSuccess, which dispatches by URL. The category reply in turn requests the goods of
 * the first category. A menu tap requests another category, and a follow or unfollow reply
 * re-fetches the shop info so the icon and counts redraw. The store_id from the intent is used by
 * every request and passed to every screen opened from here.
 */
package com.talterex.mall.online.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.LoginInfoBean;
import com.talterex.event.EventBusUtil;
import com.talterex.event.OnLineShopShowEvent;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.bean.GoodsClassBean;
import com.talterex.mall.online.adapter.ShopsGoodsAdapter;
import com.talterex.mall.online.bean.OnlineBrandShopInfoBean;
import com.talterex.mall.online.bean.ShopsGoodsBean;
import com.talterex.utils.CallPhoneHelper;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ShareHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.view.GridViewFitScrollView;
import com.talterex.view.HorizontalMenuView;
import com.talterex.view.ObservableScrollView;
import com.talterex.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class OnlineShopActivity extends BaseActivity implements ObservableScrollView.Callbacks, HorizontalMenuView.OnTitleMenuClickListener {
    private ObservableScrollView mObservableScrollView;
    private View placeholder_view;
    private View sticky_view;
    private GridViewFitScrollView gridview;
    private ShopsGoodsAdapter shopsGoodsAdapter;
    /**
     * The adapter is given this same list object, so each response refills it in place before
     * notifyDataSetChanged.
     */
    private List<ShopsGoodsBean> list = new ArrayList<>();
    /**
     * Kept in the same order as the menu titles, so a menu position maps straight to a
     * category_id.
     */
    private List<GoodsClassBean> classBeans = new ArrayList<>();
    private String store_id;
    private HorizontalMenuView title_content1;
    private HorizontalMenuView title_content2;
    private ImageView shops_logo;
    private TextView name;
    private TextView star;
    private TextView share;
    private ImageView share_image;
    private ImageView focus_image;
    /**
     * Null until the shop-info response arrives. The customer-service button checks for null, and
     * the share and follow listeners are only set once the bean exists.
     */
    private OnlineBrandShopInfoBean onlineBrandShopInfoBean;
    EditText seacherEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shops);
        seacherEdit= (EditText) findViewById(R.id.seacher_edit);
        seacherEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Go, Next, Done and Search all start the search; any other action is ignored.
                boolean consumed = false;
                if (actionId == EditorInfo.IME_ACTION_GO||actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {
                    consumed = true;
                }

                if (consumed) {
                    toSeacherResult();
                }
                // Returns false even after a search, so the framework treats the action as
                // unhandled and still applies its default handling.
                return false;
            }
        });
        findViewById(R.id.bt_seacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSeacherResult();
            }
        });
    }
    /**
     * Shared by the keyboard action and the search button. It hides the soft keyboard first, so
     * the keyboard closes even when the query is empty. It then opens the results screen for this
     * shop only if some text was entered.
     */
    public void toSeacherResult(){
        InputMethodManager immanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method is active and a focused view has a window token to hide
        // from.
        if (immanager.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                immanager.hideSoftInputFromWindow(this.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        String seacherString=seacherEdit.getText().toString();
        if(TextUtils.isEmpty(seacherString)){
            return;
        }
        StartActivityHelper.startGoodsSeacherResultActivity(this,store_id,seacherString);
    }

    @Override
    public void initArgument() {
        // Null if the intent lacks the extra; it is passed unchanged to every request.
        store_id = getIntent().getStringExtra("store_id");
    }

    @Override
    public void initTitleBar() {
        // Placeholder title, replaced by the brand name when the shop-info response arrives.
        showCommonTitle(true, "店铺名称", false, true, BaseAF.TitleBarType.MainBackground);
        TitleBar titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("联系客服");
        titleBar.setRightTextViewColor(getResources().getColor(R.color.white_text_color));
        titleBar.setOnRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打客服电话
                if (onlineBrandShopInfoBean == null) {
                    return;
                }
                CallPhoneHelper.callPhone(ContextHelper.getContext(), onlineBrandShopInfoBean.link_tel);
            }
        });
    }

    @Override
    public void initView() {
        placeholder_view = findViewById(R.id.placeholder_view);
        sticky_view = findViewById(R.id.sticky_view);
        // Both menus use the same id inside different containers. One sits in the scrolling
        // content as a placeholder; the other is the copy that onScrollChanged moves.
        title_content1 = (HorizontalMenuView) placeholder_view.findViewById(R.id.title_content);
        title_content2 = (HorizontalMenuView) sticky_view.findViewById(R.id.title_content);
        mObservableScrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        mObservableScrollView.setCallbacks(this);
        //布局完成时同步吸顶菜单的位置
        mObservableScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged(mObservableScrollView.getScrollY());

            }
        });
        // Both menus get the same settings and listener, so a tap on either one loads the same
        // category.
        title_content1.setShowTitleNum(4);
        title_content2.setShowTitleNum(4);
        title_content1.setOnTitleMenuClickListener(this);
        title_content2.setOnTitleMenuClickListener(this);
        gridview = (GridViewFitScrollView) findViewById(R.id.gridview);
        // Tapping a product opens its detail screen, passing both the goods id and this shop's id.
        shopsGoodsAdapter = new ShopsGoodsAdapter(ContextHelper.getContext(), list, R.layout.item_shops_goods, new OnAdapterClickListener<ShopsGoodsBean>() {
            @Override
            public void onParentClick(ShopsGoodsBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", bean.goods_id);
                bundle.putString("store_id", store_id);
                StartActivityHelper.startGoodsDetailActivity(ContextHelper.getContext(), bundle);
            }

            @Override
            public void onChildClick(View view) {

            }
        });
        gridview.setAdapter(shopsGoodsAdapter);
        shops_logo = (ImageView) findViewById(R.id.shops_logo);
        // The logo opens the shop detail screen for the same store_id.
        shops_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("store_id", store_id);
                StartActivityHelper.startOnlineShopDetailActivity(ContextHelper.getContext(), bundle);
            }
        });
        name = (TextView) findViewById(R.id.name);
        star = (TextView) findViewById(R.id.star);
        share = (TextView) findViewById(R.id.share);
        share_image = (ImageView) findViewById(R.id.share_image);
        focus_image = (ImageView) findViewById(R.id.focus_image);
    }

    @Override
    public void initData() {
        //获取分类导航
        web.onlineShopNav(store_id);
        //获取品牌店铺基本信息
        web.getOnlineBrandShopInfo(store_id);

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Moves the sticky menu to whichever is larger, the placeholder's top or the scroll
        // offset. Example: with the placeholder's top at 600 px, scrollY 200 leaves the menu at
        // 600, over the placeholder; scrollY 900 moves it to 900, so it follows the scroll instead
        // of leaving view.
        sticky_view.setTranslationY(Math.max(placeholder_view.getTop(), scrollY));
    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }

    /**
     * positon is the menu index and indexes classBeans, which the nav response filled in title
     * order. The request passes the same 1 and 10 as the initial goods request.
     */
    @Override
    public void onClick(int positon) {
        //获取商品列表
        web.onlineShopGoods(store_id, 1, 10, classBeans.get(positon).category_id);
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Each branch compares the full URL string, so a response from any other endpoint
            // falls through untouched. Exceptions from parsing or from an empty list are caught
            // below and only logged.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-online_shop_nav")) {
                // Cleared before refilling so the indexes match the new titles.
                classBeans.clear();
                classBeans.addAll(JsonDataParser.parserList(bundle, GoodsClassBean.class));
                String[] nameArray = new String[classBeans.size()];
                for (int i = 0; i < classBeans.size(); i++) {
                    nameArray[i] = classBeans.get(i).category_name;
                }
                // Both menus get the same titles. If the category list is empty, get(0) in the
                // next request throws and is caught, so no goods are requested.
                title_content1.setTitles(nameArray);
                title_content2.setTitles(nameArray);
                //获取商品列表
                web.onlineShopGoods(store_id, 1, 10, classBeans.get(0).category_id);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-online_shop_goods")) {
                // The reply replaces the grid's contents rather than adding to them.
                list.clear();
                list.addAll(JsonDataParser.parserList(bundle, ShopsGoodsBean.class));
                shopsGoodsAdapter.notifyDataSetChanged();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-get_online_base_shop")) {
                // Also requested again after each follow or unfollow reply, so this branch
                // re-runs, rebinding the views and replacing both click listeners.
                onlineBrandShopInfoBean = JsonDataParser.parserObject(bundle, OnlineBrandShopInfoBean.class);
                Glide1.with(this).load(onlineBrandShopInfoBean.brand_logo).into(shops_logo);
                name.setText(onlineBrandShopInfoBean.brand_name);
                star.setText(onlineBrandShopInfoBean.collect_num);
                share.setText(onlineBrandShopInfoBean.visit_num);
                // Replaces the placeholder title with the brand name on every info reply.
                showCommonTitle(true, onlineBrandShopInfoBean.brand_name, false, true, BaseAF.TitleBarType.MainBackground);
                share_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing needs a signed-in user, because the stored login's user_id goes
                        // into the link.
                        if (!StartActivityHelper.checkLogin(OnlineShopActivity.this)) {
                            return;
                        }
                        //分享
                        String mstring = UIUtils.getTimestamp();
                        String user_id = DataPersistenceHelper.getObject("login", LoginInfoBean.class).user_id;
                        Bundle bundle = new Bundle();
                        bundle.putString("s", store_id);
                        bundle.putString("t", ShareHelper.TYPE_ONLINE_STORE);
                        bundle.putString("m", mstring);
                        bundle.putString("u", user_id);
                        // The keys s, m, u and t are passed to encode in that order, along with
                        // the bundle holding their values. The resulting link is then shared under
                        // the brand name.
                        String uri = ShareHelper.encode(bundle, "s", "m", "u", "t");
                        ShareHelper.share(ContextHelper.getContext(), onlineBrandShopInfoBean.brand_name, uri);
                    }
                });
                // brand_status chooses the icon here, and also which request a tap sends in the
                // listener below.
                if (onlineBrandShopInfoBean.brand_status) {
                    focus_image.setImageResource(R.mipmap.star_grey_1);
                } else {
                    focus_image.setImageResource(R.mipmap.star_grey);
                }
                focus_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field at tap time, so once the info has been re-fetched, the
                        // next tap sends the opposite request.
                        if (onlineBrandShopInfoBean.brand_status) {
                            web.cancelFocusOnlineShop(store_id);
                        } else {
                            web.focusOnlineShop(store_id);
                        }
                    }
                });
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-collect_brand")) {
                // Each of these replies only shows a toast and re-fetches the info; the icon
                // changes when the shop-info branch redraws it.
                ToastHelper.makeText(ContextHelper.getContext(), "收藏成功");
                //收藏成功后重新请求数据
                web.getOnlineBrandShopInfo(store_id);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_brand")) {
                ToastHelper.makeText(ContextHelper.getContext(), "取消收藏成功");
                //取消收藏成功后重新请求数据
                web.getOnlineBrandShopInfo(store_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy as an OnLineShopShowEvent carrying true, for any
        // subscriber.
        EventBusUtil.post(new OnLineShopShowEvent(true));
    }
}
