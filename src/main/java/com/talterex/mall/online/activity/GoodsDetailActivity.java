/*
 * Shows one product's detail page and lets the user pick specs, add the product to the cart, buy
 * it now, share it or mark it as a favorite. initData sends two requests: one for the product
 * detail and one for its spec list. httpRequestSuccess then tells the replies apart by the "url"
 * string in the result bundle and fills the views from them. specList is shared with SpecAdapter,
 * which is shown in a bottom popup. Tapping a spec value asks for the attribute info once every
 * spec has a choice. The popup's confirm button then either adds to the cart or opens the order
 * screen, depending on orderType, which is set by the button that opened the popup.
 */
package com.talterex.mall.online.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseActivity;
import com.talterex.base.FragmentHelper;
import com.talterex.bean.LoginInfoBean;
import com.talterex.fragment.Bean.BannerBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.mall.online.adapter.SpecAdapter;
import com.talterex.mall.online.bean.AttrBean;
import com.talterex.mall.online.bean.AttrInfoBean;
import com.talterex.mall.online.bean.GoodsChildDetailBean;
import com.talterex.mall.online.bean.GoodsDetailBean;
import com.talterex.mall.online.bean.SpecBean;
import com.talterex.mall.online.fragment.GoodsDetailFragment;
import com.talterex.mall.online.fragment.GoodsEvaluateFragment;
import com.talterex.popupwindow.CommonPopupWindow;
import com.talterex.popupwindow.OnViewCallback;
import com.talterex.popupwindow.PopupWindowHelper;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.DensityUtil;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ShareHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.view.BannerView;
import com.talterex.view.HorizontalMenuView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {

    private TextView name;          //名字
    private TextView info;          //差评率
    private TextView f_disc;        //福分抵扣
    private TextView express;       //运费
    private TextView sale_num;      //销售量
    private TextView star;          //收藏人数
    private TextView spec_text;     //规格
    private TextView price1;        //区间价格
    private TextView price2;        //最高价格
    private ImageView focus_image;  //是否收藏

    private TextView price;
    private TextView radio;


    private LinearLayout spec;
    private LinearLayout shop;      //店铺
    private LinearLayout focus;     //收藏

    private TextView add_shop_car;
    private ImageView shop_car;
    private TextView buy;

    private BannerView bannerView;
    private ImageView back;
    private ImageView share;
    private CommonPopupWindow commonPopupWindow;

    /**
     * Tab labels: index 0 is the detail fragment and index 1 is the evaluation fragment, in the
     * same order that fragmentList is filled.
     */
    private static final String[] titles = {"商品详情", "评价"};
    private HorizontalMenuView title_content;
    /**
     * The same list instance is held by specAdapter, so it is cleared and refilled in place
     * instead of being replaced; otherwise the adapter would keep showing the old list.
     */
    private List<SpecBean> specList = new ArrayList<>();
    private SpecAdapter specAdapter;
    private FragmentHelper fragmentHelper;
    private List<Fragment> fragmentList = new ArrayList<>();

    private GoodsDetailBean goodsDetailBean;
    /**
     * Set only by the attribute-info reply; the popup's confirm uses it for the cart attribute id
     * and the order bundle.
     */
    private AttrInfoBean attrInfoBean;
    private List<BannerBean> bannerBeans = new ArrayList<>();

    /**
     * 数据信息
     */
    private String goods_id;
    private String store_id;

    /**
     * Which action the popup's confirm performs: 0 adds to the cart and 1 opens the order screen.
     * The cart and buy buttons set it each time they are tapped.
     */
    private int orderType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    public void initArgument() {
        // goods_id is sent with every product request; store_id goes to the cart call, the shop
        // page and the share payload.
        goods_id = getIntent().getStringExtra("goods_id");
        store_id = getIntent().getStringExtra("store_id");
    }

    @Override
    public void initView() {
        price2 = (TextView) findViewById(R.id.price2);
        price2.getPaint().setAntiAlias(true);// 抗锯齿
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        title_content = (HorizontalMenuView) findViewById(R.id.title_content);
        title_content.setTitles(titles);
        title_content.setShowTitleNum(2);
        // fragmentHelper exists only after the first detail reply, so tapping a tab before that
        // does nothing.
        title_content.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
            @Override
            public void onClick(int index) {
                if (fragmentHelper != null) {
                    fragmentHelper.showFragment(index);
                }
            }
        });

        bannerView = (BannerView) findViewById(R.id.bannerView);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share = (ImageView) findViewById(R.id.share);

        shop_car = (ImageView) findViewById(R.id.shop_car);
        shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startShopCarActivity(ContextHelper.getContext());
            }
        });

        /**
         * 规格选择
         */
        commonPopupWindow = new CommonPopupWindow(ContextHelper.getContext(), PopupWindowHelper.Direction.BOTTOM, 0, getWindow().getDecorView(), R.layout.popup_choice_goods_spec, new OnViewCallback() {
            @Override
            public void onView(View view) {
                ImageView close = (ImageView) view.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonPopupWindow.togglePopupWindow();
                    }
                });

                ListView listView = (ListView) view.findViewById(R.id.listview);
                listView.setAdapter(specAdapter);

                ImageView image = (ImageView) view.findViewById(R.id.image);
                TextView name = (TextView) view.findViewById(R.id.name);
                price = (TextView) view.findViewById(R.id.price);
                radio = (TextView) view.findViewById(R.id.radio);

                // If the detail has not loaded yet, the popup header stays unfilled.
                if (goodsDetailBean != null) {
                    Glide1.with(ContextHelper.getContext()).load(goodsDetailBean.banner_img).into(image);
                    name.setText(goodsDetailBean.goods_title);
                    price.setText("￥" + goodsDetailBean.min_price);
                    radio.setText("福分抵扣" + goodsDetailBean.fortune_ratio + "%");
                }

                Button confirm = (Button) view.findViewById(R.id.confirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Walks the specs in order and stops at the first one with no selected
                        // value, naming it in a toast. An empty specList passes.
                        boolean ok = true;
                        for (SpecBean specBean : specList) {
                            String name = specBean.format_name;
                            boolean isChoice = false;
                            for (AttrBean attr : specBean.attr_list) {
                                if (attr.isSelect) {
                                    isChoice = true;
                                }
                            }
                            if (!isChoice) {
                                ok = false;
                                ToastHelper.makeText(ContextHelper.getContext(), "请选择" + name + "参数");
                                break;
                            }
                        }

                        if (ok) {
                            commonPopupWindow.togglePopupWindow();
                            // On the cart path, nothing is added unless the attribute-info reply
                            // has already set attrInfoBean; the popup still closes. The order path
                            // sends both beans with request code 100.
                            switch (orderType) {
                                case 0:
                                    if (attrInfoBean != null) {
                                        web.addShopCar(goods_id, "1", store_id, attrInfoBean.com_id);
                                    }
                                    break;
                                case 1:
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("GoodsDetailBean", goodsDetailBean);
                                    bundle.putSerializable("AttrInfoBean", attrInfoBean);
                                    StartActivityHelper.startCreateGoodsOrderActivityForResult(ContextHelper.getContext(), bundle, 100);
                                    break;
                            }
                        }
                    }
                });
            }
        });
        spec = (LinearLayout) findViewById(R.id.spec);         //规格
        spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spec row is also hidden when the list is empty (see showSpec), so this toast
                // covers a tap that comes before that.
                if (specList.size() == 0) {
                    ToastHelper.makeText(ContextHelper.getContext(), "无规格");
                } else {
                    commonPopupWindow.togglePopupWindow();
                }
            }
        });
        add_shop_car = (TextView) findViewById(R.id.add_shop_car);   //加入购物车
        add_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(GoodsDetailActivity.this, "add_cart", "add_cart");
                // The analytics event is logged before the login check, so it is counted even when
                // the user is not logged in.
                if (!StartActivityHelper.checkLogin(GoodsDetailActivity.this)) {
                    return;
                }
                if (specList.size() == 0) {
                    // A product with no specs goes straight into the cart with quantity "1" and an
                    // empty attribute id; otherwise the popup collects the choice first.
                    web.addShopCar(goods_id, "1", store_id, "");
                } else {
                    commonPopupWindow.togglePopupWindow();
                }
                // Setting orderType after opening the popup is fine, because confirm reads it only
                // on a later tap.
                orderType = 0;
            }
        });

        specAdapter = new SpecAdapter(ContextHelper.getContext(), specList, R.layout.item_spec, new OnAdapterClickListener<SpecBean>() {
            @Override
            public void onParentClick(SpecBean bean) {
            }

            @Override
            public void onChildClick(View v) {
                /**
                 * 如果当前各项均已被选择，就根据属性 获取属性id
                 */
                if (calculateGoodsAttrIsAllChoice()) {
                    // 如果所有选项已经被选择，就获取商品属性id
                    web.getAttrInfo(getAttrString());
                } else if (goodsDetailBean != null) {
                    // 如果有项未选择，则显示最小属性的商品详情
                    price.setText("￥" + goodsDetailBean.min_price);
                    radio.setText("福分抵扣" + goodsDetailBean.fortune_ratio + "%");
                }
            }
        });

        price1 = (TextView) findViewById(R.id.price1);
        name = (TextView) findViewById(R.id.name);
        info = (TextView) findViewById(R.id.info);
        f_disc = (TextView) findViewById(R.id.f_disc);
        express = (TextView) findViewById(R.id.express);
        sale_num = (TextView) findViewById(R.id.sale_num);
        star = (TextView) findViewById(R.id.star);
        spec_text = (TextView) findViewById(R.id.spec_text);
        shop = (LinearLayout) findViewById(R.id.shop);
        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("store_id", store_id);
                StartActivityHelper.startOnlineShopDetailActivity(ContextHelper.getContext(), bundle);
            }
        });
        buy = (TextView) findViewById(R.id.buy);   //立即购买
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StartActivityHelper.checkLogin(GoodsDetailActivity.this)) {
                    return;
                }
                // Without specs, the order screen gets only the detail bean; there is no
                // AttrInfoBean, unlike the popup path.
                if (specList.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("GoodsDetailBean", goodsDetailBean);
                    StartActivityHelper.startCreateGoodsOrderActivityForResult(ContextHelper.getContext(), bundle, 100);
                } else {
                    commonPopupWindow.togglePopupWindow();
                }
                orderType = 1;
            }
        });
        focus = (LinearLayout) findViewById(R.id.focus);
        focus_image = (ImageView) findViewById(R.id.focus_image);

        findViewById(R.id.kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.makeText(GoodsDetailActivity.this, "敬请期待");
            }
        });
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initData() {
        // Both replies come back through httpRequestSuccess, in whatever order they arrive; either
        // branch can run first.
        web.getGoodsDetail(goods_id);
        web.getGoodsAttr(goods_id);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is stopped before super.onDestroy so that it does not keep cycling after the
        // activity is torn down.
        if (bannerView != null) {
            bannerView.stopBannerView();
        }
        super.onDestroy();
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // This branch runs on the first load and again after each favorite change, because
            // both favorite replies request the detail again.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-goods_detail")) {
                goodsDetailBean = JsonDataParser.parserObject(bundle, GoodsDetailBean.class);

                // Clearing first stops a repeated detail reply from adding duplicate banner pages.
                bannerBeans.clear();
                for(String url : goodsDetailBean.turn_img) {
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.img = url;
                    bannerBean.url = "";
                    bannerBeans.add(bannerBean);
                }

                // With no carousel images, the single banner_img is used, so the banner always
                // gets at least one page.
                if(bannerBeans.size() == 0) {
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.img = goodsDetailBean.banner_img;
                    bannerBean.url = "";
                    bannerBeans.add(bannerBean);
                }
                startBanner();
                // For example, min "59" and max "59" give "59", while min "59" and max "99" give
                // "59-99". price2 always shows the max price with a strike-through.
                if (TextHelper.equal(goodsDetailBean.min_price, goodsDetailBean.max_price)) {
                    price1.setText(goodsDetailBean.min_price);
                } else {
                    price1.setText(goodsDetailBean.min_price + "-" + goodsDetailBean.max_price);
                }
                price2.setText("￥" + goodsDetailBean.max_price);
                name.setText(goodsDetailBean.goods_title);
                showLowRate(goodsDetailBean);
                f_disc.setText("福分抵扣率" + goodsDetailBean.fortune_ratio + "%");
                // An express price of exactly "0" shows the free-shipping label; any other value
                // is shown as it comes.
                express.setText(goodsDetailBean.express_price.equals("0") ? "免邮" : goodsDetailBean.express_price);
                sale_num.setText(goodsDetailBean.sales_volume);
                star.setText(goodsDetailBean.collect_num);

                // The fragments are built only on the first detail reply, so a refetch after a
                // favorite change keeps the current tabs and their arguments.
                if (fragmentList.size() == 0) {
                    fragmentList.add(new GoodsDetailFragment());
                    fragmentList.add(new GoodsEvaluateFragment());

                    // The detail fragment gets a one-element list that wraps the text and images,
                    // under "detail"; the evaluation fragment gets only goods_id.
                    ArrayList<GoodsChildDetailBean> detailBeans = new ArrayList<>();
                    GoodsChildDetailBean bean = new GoodsChildDetailBean();
                    bean.goods_detail = goodsDetailBean.goods_detail;
                    bean.detail_img = goodsDetailBean.detail_img;
                    detailBeans.add(bean);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("detail", detailBeans);
                    fragmentList.get(0).setArguments(bundle1);

                    Bundle bundle2 = new Bundle();
                    bundle2.putString("goods_id", goodsDetailBean.goods_id);
                    fragmentList.get(1).setArguments(bundle2);

                    fragmentHelper = new FragmentHelper(getSupportFragmentManager(), fragmentList, R.id.content_layout);
                    fragmentHelper.showFragment(0);
                }

                /**
                 * 分享
                 */
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StartActivityHelper.checkLogin(GoodsDetailActivity.this)) {
                            return;
                        }
                        String timeStamp = UIUtils.getTimestamp();
                        // This is read only after the login check, from the persisted "login"
                        // object.
                        String user_id = DataPersistenceHelper.getObject("login", LoginInfoBean.class).user_id;

                        Bundle bundle = new Bundle();
                        bundle.putString("s", store_id);
                        bundle.putString("g", goods_id);
                        bundle.putString("t", ShareHelper.TYPE_GOODS);
                        bundle.putString("m", timeStamp);
                        bundle.putString("u", user_id);

                        // The keys are passed in this order to ShareHelper.encode.
                        String encode = ShareHelper.encode(bundle, "s", "g", "m", "u", "t");
                        ShareHelper.share(ContextHelper.getContext(), goodsDetailBean.goods_title, encode);
                    }
                });

                /**
                 * 收藏
                 */
                if (goodsDetailBean.collection_status) {
                    focus_image.setImageResource(R.mipmap.star_grey_1);
                } else {
                    focus_image.setImageResource(R.mipmap.star_grey);
                }
                focus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StartActivityHelper.checkLogin(GoodsDetailActivity.this)) {
                            return;
                        }
                        // It reads the status from the bean that is current at tap time, so each
                        // tap toggles from what the server last reported.
                        if(goodsDetailBean.collection_status) {
                            // 取消收藏
                            web.cancelFocusGoods(goods_id);
                        } else {
                            // 点击收藏
                            web.focusGoods(goods_id);
                        }
                    }
                });

            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-get_goods_attr")) {
                specList.clear();

                // The spec list is replaced as a whole; values chosen earlier are not carried
                // over.
                List<SpecBean> data = JsonDataParser.parserList(bundle, SpecBean.class);
                specList.addAll(data);
                specAdapter.notifyDataSetChanged();

                // Joins the non-empty spec names with commas, for example "Color,Size". When none
                // are present, the no-spec label is passed as the alternative text.
                StringBuffer sb = new StringBuffer();
                for (SpecBean specBean : specList) {
                    if (!TextHelper.isEmpty(specBean.format_name)) {
                        sb.append((sb.length() > 0 ? "," : "") + specBean.format_name);
                    }
                }
                spec_text.setText("规格：" + TextHelper.isEmpty(sb.toString(), "无规格"));
                showSpec(specList != null && specList.size() > 0);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-add_cart")) {
                ToastHelper.makeText(ContextHelper.getContext(), "加入购物车成功");
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Shop-get_attr_info")) {
                attrInfoBean = JsonDataParser.parserObject(bundle, AttrInfoBean.class);

                // This overwrites the popup header with the price and ratio for the exact
                // attribute combination chosen.
                price.setText("￥" + attrInfoBean.cash_money);
                radio.setText("福分抵扣" + attrInfoBean.fortune_ratio + "%");
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-collect_goods")) {
                ToastHelper.makeText(ContextHelper.getContext(), "收藏成功");
                web.getGoodsDetail(goods_id);
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_collect")) {
                ToastHelper.makeText(ContextHelper.getContext(), "取消收藏成功");
                web.getGoodsDetail(goods_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startBanner() {
        // Each page is built from the bannerBeans entry at its position, with an empty caption;
        // tapping it does nothing.
        bannerView.initBannerView(bannerBeans, DensityUtil.getWindowWidth(ContextHelper.getContext()), 600, 1f, new BannerView.OnBannerViewListener() {
            @Override
            public View getView(final int position) {
                View child = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.banner_child_view, null);
                ImageView imageView = (ImageView) child.findViewById(R.id.bannerImage);
                TextView bannerText = (TextView) child.findViewById(R.id.bannerText);
                Glide1.with(GoodsDetailActivity.this).load(bannerBeans.get(position).img).into(imageView);

                bannerText.setText("");
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                return child;
            }
        });
        bannerView.startBannerView();
    }

    /**
     * Collects the ids of the selected values in spec order, comma-separated. For example, with
     * value 3 selected under one spec and value 7 under the next, it returns "3,7". If a spec has
     * several selected values, every one of them is included.
     */
    private String getAttrString() {
        StringBuffer sb = new StringBuffer();

        for (SpecBean specBean : specList) {
            for (AttrBean attrBean : specBean.attr_list) {
                if (attrBean.isSelect) {
                    sb.append((sb.length() > 0 ? "," : "") + attrBean.attr_id);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns true only when every spec has at least one selected value; an empty specList also
     * returns true. It makes the same check as the confirm button, but shows no toast.
     */
    private boolean calculateGoodsAttrIsAllChoice() {
        for (SpecBean specBean : specList) {
            boolean b = false;
            for (AttrBean attrBean : specBean.attr_list) {
                if (attrBean.isSelect) {
                    b = true;
                }
            }
            if (!b) {
                return false;
            }
        }

        return true;
    }

    public void showSpec(boolean show) {
        spec.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A null bean, a missing comment_count or a rate of zero or less shows 0. The warning is
     * visible only from 20 up: for example, 25.0 shows "25.0%" and 12.5 stays hidden.
     */
    public void showLowRate(GoodsDetailBean bean) {
        double low_rate = 0;
        if (bean != null && bean.comment_count != null && bean.comment_count.low_rate > 0) {
            low_rate = bean.comment_count.low_rate;
        }

        info.setText(new StringBuffer().append("差评率为：").append(low_rate).append("%").append("，请谨慎购买"));
        info.setVisibility(low_rate >= 20 ? View.VISIBLE : View.GONE);
    }
}
