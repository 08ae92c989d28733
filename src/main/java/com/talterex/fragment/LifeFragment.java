/*
 * Life tab with a banner, two shop tabs (nearby and brand), service shortcut buttons, a search box
 * and a category popup. The base class builds the tabs, then initChildView2 wires every view and
 * requests banner data. httpRequestSuccess branches on the response url: banner data fills
 * bannerView, and trade-list data opens the category popup anchored under ll_selecet. Tab changes
 * come from tab clicks, from onResume and from OnLineShopShowEvent, and each one goes through
 * setShowFragment with the index matching the order in getFragments.
 */
package com.talterex.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.ShopSeacherResultActivity;
import com.talterex.bean.BankBean;
import com.talterex.event.LifeRefreshEvent;
import com.talterex.event.OnLineShopShowEvent;
import com.talterex.fragment.Bean.BannerBean;
import com.talterex.fragment.lifechild.BrandShopsFragment;
import com.talterex.fragment.lifechild.NearbyShopsFragment;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DensityUtil;
import com.talterex.utils.DensityUtils;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;
import com.talterex.view.BannerView;
import com.talterex.view.ControllableScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LifeFragment extends BaseContainChildFragment {
    private static final String[] titles = {"附近商店", "品牌商店"};
    private BannerView bannerView;
    private List<BannerBean> bannerBeans = new ArrayList<>();
    private ControllableScrollView scrollview;
    PopupWindow mWindow;
    private LinearLayout life_click_money;
    private LinearLayout life_click_anti_fake;
    private LinearLayout life_click_express;
    private LinearLayout life_click_healthy;

    private ImageView scan;
    private RelativeLayout ll_selecet;
    EditText seacherEdit;
    TextView fujinShop;
    TextView pinpaiShop;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * EventBus handler that stops the pull-to-refresh spinner when a LifeRefreshEvent arrives.
     */
    @Subscribe
    public void onRefreshFinish(LifeRefreshEvent lifeRefreshEvent) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void initChildView2(View root, Bundle savedInstanceState, Fragment fragment) {
        bannerView = (BannerView) root.findViewById(R.id.bannerView);
        ll_selecet = (RelativeLayout) root.findViewById(R.id.ll_selecet);
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        // Refresh reloads only the visible child: NearbyShopsFragment through initData,
        // BrandShopsFragment through loadShops. Any other child type does nothing.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (getCurrentFragment() instanceof NearbyShopsFragment) {
                    ((NearbyShopsFragment) getCurrentFragment()).initData();
                } else if (getCurrentFragment() instanceof BrandShopsFragment) {
                    ((BrandShopsFragment) getCurrentFragment()).loadShops();
                }
            }
        });
        fujinShop = (TextView) root.findViewById(R.id.fujin_shop);
        pinpaiShop = (TextView) root.findViewById(R.id.pinpai_shop);
        // Keeps the selected state of the two tab labels opposite to each other. Index 0 is
        // NearbyShopsFragment in getFragments.
        fujinShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fujinShop.setSelected(true);
                pinpaiShop.setSelected(false);
                setShowFragment(0);
            }
        });
        pinpaiShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fujinShop.setSelected(false);
                pinpaiShop.setSelected(true);
                setShowFragment(1);
            }
        });
        ImageView iv_one = (ImageView) root.findViewById(R.id.iv_one);
        ImageView iv_tow = (ImageView) root.findViewById(R.id.iv_two);
        ImageView iv_three = (ImageView) root.findViewById(R.id.iv_three);
        ImageView iv_four = (ImageView) root.findViewById(R.id.iv_four);
        // One toast view is shared by the three placeholder buttons. Each click sets its own text
        // before showing it.
        View inflate = getLayoutInflater().inflate(R.layout.common_center_textview_toast, null);
        final TextView tvText = (TextView) inflate.findViewById(R.id.tv1_toast);
        iv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvText.setText("提供生活缴费服务，功能还在开发中");
                UIUtils.hintShowToast(getActivity(), inflate);
            }
        });
        iv_tow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startExpressQueryActivity(ContextHelper.getContext());
            }
        });
        iv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvText.setText("提供和别人交换不经常使用物品的服务，功能还在开发中");
                UIUtils.hintShowToast(getActivity(), inflate);
            }
        });

        iv_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvText.setText("提供赠与别人物品的服务，功能还在开发中");
                UIUtils.hintShowToast(getActivity(), inflate);
            }
        });
        scan = (ImageView) root.findViewById(R.id.scan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startAntiFakeActivity(ContextHelper.getContext());
            }
        });
        // The popup is not built here. selectPopu runs only from httpRequestSuccess, when a
        // response for the trade-list url arrives.
        ll_selecet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                web.shop_gettradelist();
            }
        });
        seacherEdit = (EditText) root.findViewById(R.id.text_seacher);
        // GO, NEXT, DONE and SEARCH start a search. The listener returns false in every case, so
        // the editor's default handling of the action also runs.
        seacherEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == EditorInfo.IME_ACTION_GO ||
                        i == EditorInfo.IME_ACTION_NEXT ||
                        i == EditorInfo.IME_ACTION_DONE ||
                        i == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                }
                if (handled) {
                    toSeacherResult();
                }
                return false;
            }
        });
        root.findViewById(R.id.bt_seacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSeacherResult();
            }
        });
        initData();
    }

    public void toSeacherResult() {
        // Hides the soft keyboard only when the input method is active and the focused view has a
        // window token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        String string = seacherEdit.getText().toString();
        // An empty query launches nothing.
        if (!TextUtils.isEmpty(string)) {
            StartActivityHelper.startShopSeacherResultActivity(getActivity(), string);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void initData() {
        web.banner(4);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_life;
    }

    @Override
    protected List<Fragment> getFragments() {
        // List order fixes the tab indices: 0 is nearby and 1 is brand. The click handlers and
        // onResume depend on this.
        List<Fragment> list = new ArrayList<>();
        list.add(new NearbyShopsFragment());
        list.add(new BrandShopsFragment());
        return list;
    }

    @Override
    protected int getContentLayoutId() {
        return R.id.content_layout;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Re-selects a tab on every resume from the "showShop" argument. With no arguments or false,
     * the nearby tab (index 0) is clicked. performClick runs the tab's listener, so the labels and
     * the visible child stay in step.
     */
    public void onResume() {
        super.onResume();
        // bannerView is assigned only in initChildView2, so it is null until setup has run.
        if (bannerView != null)
            bannerView.onResume();
        boolean showShop = false;
        if (getArguments() != null)
            showShop = getArguments().getBoolean("showShop");
        if (showShop) {
            pinpaiShop.performClick();
        } else {
            fujinShop.performClick();
        }
    }

    public void onPause() {
        super.onPause();
        if (bannerView != null) bannerView.onPause();
    }

    public void onDestroy() {
        if (bannerView != null) bannerView.stopBannerView();
        super.onDestroy();
    }

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        // Skips responses that arrive after the host activity is gone, because the code below
        // touches views and starts activities.
        if (getActivity() == null || getActivity().isDestroyed()) return;
        // Any failure here is caught and printed, including a parse error or a null url that makes
        // equals throw.
        try {
            if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-ad")) {
                // Clearing first makes a repeated banner response replace the list instead of
                // appending to it.
                bannerBeans.clear();
                bannerBeans.addAll(JsonDataParser.parserList(data, BannerBean.class));
                bannerView.initBannerView(bannerBeans, DensityUtil.getWindowWidth(ContextHelper.getContext()), 600, 1.0f, new BannerView.OnBannerViewListener() {
                    @Override
                    public View getView(final int index) {
                        View inflate = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.banner_child_view, null);
                        ImageView bannerImage = (ImageView) inflate.findViewById(R.id.bannerImage);
                        TextView bannerText = (TextView) inflate.findViewById(R.id.bannerText);
                        Glide1.with(ContextHelper.getContext()).load(bannerBeans.get(index).img).into(bannerImage);
                        bannerText.setText("");
                        inflate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MobclickAgent.onEvent(getActivity(), "life_banner", "life_banner");
                                // Only the first two banners navigate, each to the offline shop
                                // with a fixed store_id. Other banners only log the analytics
                                // event.
                                if (index == 0) {

                                    Bundle bundle = new Bundle();
                                    bundle.putString("store_id", "257");
                                    StartActivityHelper.startOfflineShopActivity(getActivity(), bundle);
                                } else if (index == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("store_id", "252");
                                    StartActivityHelper.startOfflineShopActivity(getActivity(), bundle);
                                }
                            }
                        });
                        return inflate;
                    }
                });
                bannerView.startBannerView();
            } else if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-getTradeList")) {
                Log.d("", "httpRequestSuccess: ");
                List<BankBean> shopInfoBeen = JsonDataParser.parserList(data, BankBean.class);
                selectPopu(shopInfoBeen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpRequestStart(Bundle data) {

    }

    @Subscribe
    public void onLineShopShow(OnLineShopShowEvent event) {
        // show true selects the brand tab and false the nearby tab. A null event is ignored.
        if (event != null) {
            if (event.show) {
                pinpaiShop.performClick();
            } else {
                fujinShop.performClick();
            }
        }
    }

    /**
     * Builds a dropdown with one row per BankBean, labelled by its name. Tapping a row closes the
     * popup and opens ShopSeacherResultActivity with that bean's id as "cate_id". An empty list
     * shows an empty popup.
     */
    private void selectPopu(final List<BankBean> shopInfoBeen) {
        View popuView = getLayoutInflater().inflate(R.layout.popu_menu, null);
        // Each call creates a new window and overwrites mWindow, so a row click dismisses the most
        // recently created popup.
        mWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout ll_content = (LinearLayout) popuView.findViewById(R.id.ll_content);
        ll_content.removeAllViews();
        for (int i = 0; i < shopInfoBeen.size(); i++) {
            View view = UIUtils.addItemView(ll_content, R.layout.shequ_categary_item);
            final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            final LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
            tv_name.setText(shopInfoBeen.get(i).name);
            // Copies i into a final local so each click handler keeps its own row index.
            final int finalI = i;
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cateId = shopInfoBeen.get(finalI).id;
                    mWindow.dismiss();

                    Bundle bundle = new Bundle();
                    bundle.putString("cate_id", cateId);
                    UIUtils.startAct(getActivity(), ShopSeacherResultActivity.class, bundle);

                }
            });
        }


        // A background drawable plus focusable and outside-touchable settings let a tap outside
        // the popup dismiss it.
        mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mWindow.setFocusable(true);
        mWindow.setAnimationStyle(R.style.popup_window_anim);
        mWindow.setOutsideTouchable(true);
        int otherMarginLeft = DensityUtils.px2dip(getActivity(), 0);
        int otherMarginTop = DensityUtils.dp2px(8, getActivity());
        // Drops below ll_selecet, with the vertical gap set to 8 passed through
        // DensityUtils.dp2px.
        mWindow.showAsDropDown(ll_selecet, otherMarginLeft, otherMarginTop);
    }
}
