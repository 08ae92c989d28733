/*
 * Shows the shopping cart as a list of shops with their goods, keeps the footer totals for the
 * selected goods, and lets the user either check out or delete the selection. Each resume asks the
 * server for the cart, the wallet and the verification status, and httpRequestSuccess routes each
 * reply by its URL into list, walletBean or verify_status. The settlement and select-all click
 * handlers are installed only when the wallet reply arrives. Every selection or quantity change
 * reruns calculateMoney and calculateGoodsNum over list to refresh the total, the shipping text
 * and the button label, whose wording follows operationStatus.
 */
package com.talterex.activity.tools.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.tools.shopcar.adapter.ShopCarAdapter;
import com.talterex.activity.tools.shopcar.bean.ShopCarBean;
import com.talterex.activity.tools.shopcar.bean.ShopCarGoodsBean;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.WalletBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.CalculationHelper;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.view.TitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车页
 */
public class ShopCarActivity extends BaseActivity {

    private ListView listview;
    /**
     * Backing list shared with shopCarAdapter; the cart reply clears and refills it in place, and
     * every total, count and delete-id computation walks it.
     */
    private ArrayList<ShopCarBean> list = new ArrayList<>();
    private ShopCarAdapter shopCarAdapter;
    private Button settlement;

    private CheckBox checkbox;

    private TextView total_money, express;

    /***
     * 操作状态，0：结算 ,1 : 删除
     */
    private int operationStatus = 0;

    private LinearLayout total_info_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "购物车", false, true, BaseAF.TitleBarType.MainBackground);
        TitleBar titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewText("管理");
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewColor(getResources().getColor(R.color.white_text_color));
        titleBar.setOnRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title text doubles as the mode flag: while it reads the manage label,
                // a click switches to delete mode (operationStatus 1), hides the totals and
                // relabels the button with the same selected count; the other branch switches
                // back.
                if (titleBar.getRightTextViewText().equals("管理")) {
                    titleBar.setRightTextViewText("完成");
                    total_info_layout.setVisibility(View.INVISIBLE);
                    settlement.setText("删除（" + calculateGoodsNum() + "）");
                    operationStatus = 1;
                } else {
                    titleBar.setRightTextViewText("管理");
                    total_info_layout.setVisibility(View.VISIBLE);
                    settlement.setText("结算（" + calculateGoodsNum() + "）");
                    operationStatus = 0;
                }
            }
        });
    }

    @Override
    public void initArgument() {

    }



    LinearLayout ll_root_null_bg;


    @Override
    public void initView() {
        listview = (ListView) findViewById(R.id.listview);
        ll_root_null_bg=(LinearLayout)findViewById(R.id.ll_root_null_bg);
        // Child clicks arrive with the clicked view; the quantity buttons carry their
        // ShopCarGoodsBean as the view tag.
        shopCarAdapter = new ShopCarAdapter(ContextHelper.getContext(), list, R.layout.item_shop_car, new OnAdapterClickListener<ShopCarBean>() {
            @Override
            public void onChildClick(View v) {
                switch (v.getId()) {
                    case R.id.subtract:// 减少数量
                        // Subtract and add make the same call, passing the tag's cart_id and
                        // buy_num as they stand when the click reaches here.
                        web.changeShopCarNum(((ShopCarGoodsBean) v.getTag()).cart_id, ((ShopCarGoodsBean) v.getTag()).buy_num);
                        break;

                    case R.id.add:// 增加数量
                        web.changeShopCarNum(((ShopCarGoodsBean) v.getTag()).cart_id, ((ShopCarGoodsBean) v.getTag()).buy_num);
                        break;

                    // The shop checkbox falls through to the item checkbox case, so both
                    // re-evaluate the footer select-all box.
                    case R.id.checkbox:

                    case R.id.checkbox_child:
                        // 检测是否全部选中
                        boolean isAllCheck = true;
                        // Only shop-level checked flags are tested; the footer box is ticked when
                        // every shop is checked, and also when list is empty.
                        for (ShopCarBean bean : list) {
                            if (!bean.checked) {
                                isAllCheck = false;
                                break;
                            }
                        }
                        checkbox.setChecked(isAllCheck);
                        break;
                }

                // Runs for every child click, quantity changes included, so the totals and the
                // button count follow the current checked flags.
                cardatas = calculateMoney();
                total_money.setText(cardatas[0] + "元");
                express.setText(calculateExpress(cardatas[2]));
                switch (operationStatus) {
                    case 0:
                        settlement.setText("结算（" + calculateGoodsNum() + "）");
                        break;

                    case 1:
                        settlement.setText("删除（" + calculateGoodsNum() + "）");
                        break;
                }
            }

            @Override
            public void onParentClick(ShopCarBean t) {

            }
        });
        listview.setAdapter(shopCarAdapter);

        settlement = (Button) findViewById(R.id.settlement);

        checkbox = (CheckBox) findViewById(R.id.checkbox);

        total_money = (TextView) findViewById(R.id.total_money);

        express = (TextView) findViewById(R.id.express);

        total_info_layout = (LinearLayout) findViewById(R.id.total_info_layout);
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets the footer before the fresh cart arrives; this needs initView to have already
        // assigned total_money and express.
        total_money.setText("0元");
        express.setText("");
        // The replies to these three requests are handled in httpRequestSuccess, keyed by URL.
        web.getShopCar();
        web.getWalletInfo();//获取用户钱包信息
        web.getCertification();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 100 is the request code passed when the order screen is started from the
                // settlement click.
                case 100:
                    initData();
                    break;
            }
        }
    }

    /**
     * Holds the last totals computed after a child click; the select-all and settlement handlers
     * compute their own.
     */
    String[] cardatas;


    /***
     * 订单id
     ***/
    String orderid, payStatusCode;


    // 通过全局变量改变判断
    boolean isVerify = true;

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Replies are told apart by exact URL match; an unmatched URL is ignored, and any
            // exception in a branch is printed by the outer catch.
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cart_list")) {// 获取购物车列表
                list.clear();
                // The empty-cart background shows when the parsed list is empty, and list is then
                // refilled from a second parse of the same bundle.
                if (UIUtils.isListEmpty(JsonDataParser.parserList(bundle, ShopCarBean.class))) {
                    ll_root_null_bg.setVisibility(View.VISIBLE);
                } else {
                    ll_root_null_bg.setVisibility(View.GONE);
                }
                list.addAll(JsonDataParser.parserList(bundle, ShopCarBean.class));
                shopCarAdapter.notifyDataSetChanged();

            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-cancel_cart")) {// 删除商品
                ToastHelper.makeText(ContextHelper.getContext(), "删除成功");
                // After a delete, all three requests are sent again so the list and totals are
                // rebuilt from server data.
                loadData();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-wallet_info")) {// 获取钱包信息

                walletBean = JsonDataParser.parserObject(bundle, WalletBean.class);

                // Click handlers for settlement and select-all are set only here, so those
                // controls have no handler until the wallet reply arrives; each later wallet reply
                // replaces them.
                settlement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (operationStatus) {
                            case 0:// 结算
                                // Verification is read at click time from verify_status, which the
                                // verification reply fills; before that reply it is null and the
                                // user is asked to verify.
                                if ("2".equals(verify_status))// 等于2为实名验证通过
                                {
                                    isVerify = true;
                                } else {
                                    isVerify = false;
                                }
                                if (!isVerify) {
                                    UIUtils.setVeryDialog(ShopCarActivity.this, "为了您的资金安全，请您先进行实名认证！");
                                } else {
                                    // Builds the order from the selected goods only and passes the
                                    // totals as the strings from calculateMoney: the total, the
                                    // shipping and the coin deduction.
                                    ArrayList<ShopCarBean> orderList = calculateShopCar(list);
                                    if (orderList == null || orderList.size() == 0) {
                                        ToastHelper.makeText(ShopCarActivity.this, "请选择结算商品");
                                    } else {
                                        Bundle reqData = new Bundle();
                                        String[] moneys = calculateMoney();
                                        reqData.putSerializable("data", orderList);
                                        reqData.putSerializable("total_money", moneys[0]);
                                        reqData.putSerializable("total_express", moneys[2]);
                                        reqData.putSerializable("fufen", moneys[1]);
                                        StartActivityHelper.startCreateShopCarOrderActivityForResult(ContextHelper.getContext(), reqData, 100);
                                        finish();
                                    }
                                }
                                break;

                            case 1:// 删除
                                // Comma-joined cart_ids of the checked goods; an empty string
                                // means nothing is selected.
                                String cart_id = calculateDeleteGoods();
                                if (TextUtils.isEmpty(cart_id)) {
                                    ToastHelper.makeText(ShopCarActivity.this, "请选择删除商品");
                                } else {
                                    web.deleteShopCarGoods(cart_id);
                                }
                                break;
                        }
                    }
                });
                // Select-all copies the footer box state onto every shop and every goods item,
                // then redraws and recomputes the totals as a child click does.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = ((CheckBox) v).isChecked();
                        for (ShopCarBean bean : list) {
                            bean.checked = checked;
                            for (ShopCarGoodsBean child : bean.goods_list) {
                                child.checked = checked;
                            }
                        }
                        shopCarAdapter.notifyDataSetChanged();
                        String[] datas = calculateMoney();
                        total_money.setText(datas[0] + "元");
                        express.setText(calculateExpress(datas[2]));
                        switch (operationStatus) {
                            case 0:
                                settlement.setText("结算（" + calculateGoodsNum() + "）");
                                break;

                            case 1:
                                settlement.setText("删除（" + calculateGoodsNum() + "）");
                                break;
                        }
                    }
                });

            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_userinfo")) {

            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-get_face")) {
                try
                {
                    JSONObject jsonObject=new JSONObject(bundle.getString("json"));
                    // A missing verify_status key throws and is caught here, leaving the previous
                    // value in place.
                    verify_status = jsonObject.getString("verify_status");
                }catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WalletBean walletBean;//钱包信息

    private String verify_status;


    /**
     * Sends the same three requests as onResume, without resetting the footer.
     */
    private void loadData() {
        web.getShopCar();
        web.getWalletInfo();//获取用户钱包信息
        web.getCertification();
    }

    /***
     * @return String[0] = 选中的商品实付总额 String[1] = 选中的商品粉币抵扣额 String[2] = 运费
     */

    private String[] calculateMoney() {
        // Results come back in the order total, coin deduction, shipping; the defaults are always
        // overwritten below.
        String[] datas = new String[]{"0", "0", "0"};
        double money = 0d;
        double deductMoney = 0d;// 针对这个粉币抵扣的计算不需要做不进位的逻辑 eg：0.99 = 1
        double expressMoney = 0d;//运费
        for (ShopCarBean bean : list) {
            for (ShopCarGoodsBean obj : bean.goods_list) {
                if (obj.checked) {
                    double[] tempDatas = calculateGoods(obj);
                    money += tempDatas[0];
                    deductMoney += tempDatas[1];
                    expressMoney += tempDatas[2];
                }
            }
        }

        // The coin deduction is capped by the wallet's valid coins, or by 0 when the wallet reply
        // has not arrived.
        deductMoney = Math.min(deductMoney, Double.valueOf(walletBean == null ? "0" : walletBean.valid_fortune_coin));
        // Coins count as one hundredth of a money unit. Example: one item at 10.00 with buy_num 2,
        // fortune_ratio 5 and express_price 6 gives money 20, deduct 100 and express 6; with 50
        // valid coins the deduction caps at 50, so the total is 20 - 0.5 + 6 = 25.5.
        money = money - deductMoney / 100d + expressMoney;
        // The total and the shipping are rounded half-up to two decimals and the coin count to a
        // whole number, so the example yields "25.50", "50" and "6.00".
        datas[0] = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        datas[1] = new BigDecimal(deductMoney).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        datas[2] = new BigDecimal(expressMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return datas;
    }

    /***
     * 取规格现金价，没有则取最低价
     */
    private String getCashMoney(ShopCarGoodsBean serve) {
        // Falls back from cash_money to min_price and then to "0", so calculateGoods always gets a
        // non-empty value to parse.
        String cash = serve.cash_money;
        if (TextUtils.isEmpty(cash)) {
            cash = serve.min_price;
        }

        if (TextUtils.isEmpty(cash)) {
            cash = "0";
        }

        return cash;
    }

    /***
     * @return double返回实付总额,粉币抵扣，运费
     */
    private double[] calculateGoods(ShopCarGoodsBean obj) {
        // The checked test repeats calculateMoney's, so unchecked goods contribute zeros even when
        // this is called directly.
        if (obj.checked) {
            // The line amount is unit price times quantity; shipping below is added once per goods
            // line, not per unit.
            double money = Double.valueOf(getCashMoney(obj)) * Integer.valueOf(obj.buy_num);
            double deduct = Double.valueOf(TextUtils.isEmpty(obj.fortune_ratio) ? "0" : obj.fortune_ratio);
            // With fortune_ratio 5 on a 20.00 line this gives 5 * 20 / 100 * 100 = 100 coins.
            deduct = deduct * money / 100d * 100d;
            double express = Double.valueOf(TextUtils.isEmpty(obj.express_price) ? "0" : obj.express_price);
            return new double[]{money, deduct, express};
        }
        return new double[]{0, 0, 0};
    }

    /***
     * 计算选中的商品数量
     */
    private String calculateGoodsNum() {
        // Counts checked goods lines, not units: one item with buy_num 3 counts as 1.
        int num = 0;
        for (ShopCarBean bean : list) {
            for (ShopCarGoodsBean serve : bean.goods_list) {
                if (serve.checked) {
                    num += 1;
                }
            }
        }
        return String.valueOf(num);
    }

    /***
     * 计算需要删除的商品是唯一标识
     */
    private String calculateDeleteGoods() {
        StringBuffer stringBuffer = new StringBuffer();
        for (ShopCarBean bean : list) {
            for (ShopCarGoodsBean serve : bean.goods_list) {
                if (serve.checked) {
                    // A comma goes before every id after the first, e.g. cart_ids 3 and 8 give
                    // "3,8".
                    stringBuffer.append((stringBuffer.length() > 0 ? "," : "") + serve.cart_id);
                }
            }
        }
        return stringBuffer.toString();
    }

    /***
     * 运费大于0时显示含邮费，否则显示不含邮费
     */
    private String calculateExpress(String express) {
        // express arrives already formatted by calculateMoney, e.g. "6.00", and is shown as is.
        return CalculationHelper.compare(express, "0") ? "含邮费：" + express + "元" : "不含邮费";
    }

    /***
     * @param orderList 需要添加到订单中的商品列表
     * @return 只包含选中商品的店铺列表
     */
    private ArrayList<ShopCarBean> calculateShopCar(List<ShopCarBean> orderList) {
        // Shops with no checked goods are left out, so the result is empty, never null, when
        // nothing is selected.
        ArrayList<ShopCarBean> arrayList = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            ShopCarBean bean = orderList.get(i);
            ArrayList<ShopCarGoodsBean> childs = new ArrayList<>();
            ArrayList<ShopCarGoodsBean> goods = orderList.get(i).goods_list;
            for (int j = 0; j < goods.size(); j++) {
                if (goods.get(j).checked)
                    childs.add(goods.get(j));
            }
            if (childs.size() > 0) {
                // The shop bean itself is reused, so its goods_list inside list is also replaced
                // by the checked subset.
                bean.goods_list = childs;
                arrayList.add(bean);
            }
        }
        return arrayList;
    }

}
