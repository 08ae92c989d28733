/*
 * Specialises the shared mall dashboard for an offline shop. It hides the mall, goods and order
 * panels, requests the shop summary on every resume, and fills the header, counters and totals
 * from the JSON reply. That reply also sets the store id, the coin flag and the two balances,
 * which the new-goods, F-coin record and money record rows pass on when tapped. Those taps
 * therefore depend on a load having succeeded first. Other rows open the info, comment and QR-code
 * screens after the base class's onClick has run.
 */
package com.talterex.mall.offline.activity;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.glide.GlideCircleTransform;
import com.talterex.mall.BaseMallActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

import org.json.JSONObject;

public class OfflineMallActivity extends BaseMallActivity {
    
    @Override
    public void initTitleBar() {
        showCommonTitle(true, "我的店铺", false, true, BaseAF.TitleBarType.MainBackground);
    }
    
    @Override
    public void initView() {
        super.initView();
        layout_mall_manage.setVisibility(View.GONE);
        layout_goods_manage.setVisibility(View.GONE);
        layout_order_manage.setVisibility(View.GONE);
        visit_text.setText("总访客数");
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_info_manage:
                StartActivityHelper.startOfflineMallInfoActivity(ContextHelper.getContext());
                break;
            case R.id.layout_comment_manage:
                StartActivityHelper.startOfflineCommentManageActivity(ContextHelper.getContext());
                break;
            case R.id.layout_mall_qrcode:
                StartActivityHelper.startMallQrCodeActivity(ContextHelper.getContext());
                break;
            case R.id.layout_new_goods:
                // store_id is only set by the shop-info reply. Until that request succeeds, the
                // tap is refused with a toast instead of opening the publish screen without an id.
                if(TextHelper.isEmpty(store_id)){
                    ToastHelper.makeText(ContextHelper.getContext(),"数据加载失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("store_id",store_id);
                bundle.putString("is_coin",is_coin);
                StartActivityHelper.startOfflineNewGoodsActivity(ContextHelper.getContext(),bundle);
                break;
            // Both record rows open the same F-coin screen. Type 1 here and type 2 below select
            // the record kind, and the balance passed is the last loaded value, which is null if
            // the summary has not loaded yet.
            case R.id.layout_f_record:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                bundle1.putString("shoptype", "offshop");
                bundle1.putInt("userType", getUserType());
                bundle1.putString("fCoinLeave", "");
                bundle1.putString("money_num", fortune_num);
                StartActivityHelper.startFCoinActivity(ContextHelper.getContext(), bundle1);
                break;
            case R.id.layout_money_record:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type",2);
                bundle2.putString("shoptype", "offshop");
                bundle2.putInt("userType", getUserType());
                bundle2.putString("fCoinLeave", "");
                bundle2.putString("money_num", receipt_num);
                StartActivityHelper.startFCoinActivity(ContextHelper.getContext(), bundle2);
                break;
        }
    }
    
    @Override
    public void initData() {
        super.initData();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the counters and balances whenever this
        // screen returns to the foreground, for example after a child screen finishes.
        web.getOfflineMallInfo();
    }
    
    /**
     * These four stay null until the first shop-info reply arrives, and the click handlers read
     * them.
     */
    private String receipt_num;
    private String fortune_num;
    private String store_id;
    private String is_coin;
    @Override
    public void httpRequestSuccess(Bundle resultData) {
        super.httpRequestSuccess(resultData);
        String url = resultData.getString("url");
        try {
            // Only the shop-info reply is handled; other URLs fall through. A missing key makes
            // getString throw a JSONException, which is logged, so views after the failing key
            // keep their old values.
            if (url.equals("http://api.example/api.php?cmd=UserApi/OffShop-shop_info")) {
                JSONObject jsonObject = new JSONObject(resultData.getString("json"));
                
                Glide1.with(this).load(jsonObject.getString("store_logo")).transform(new GlideCircleTransform(this)).into(avatar);
                name.setText(jsonObject.getString("store_name"));
                visit.setText(jsonObject.getString("visit_sum"));
                money_today.setText(jsonObject.getString("today_rmb_num"));
                f_coin_today.setText(jsonObject.getString("today_fb_num"));
                receipt_num = jsonObject.getString("receipt_num");
                fortune_num = jsonObject.getString("fortune_num");
                // The suffix is appended to the raw server string, so 12.5 shows as 12.5元 and 300
                // as 300F.
                money.setText(receipt_num + "元");
                f_coin.setText(fortune_num + "F");
                new_goods.setText(jsonObject.getString("day_num") + "条");
                looks.setText(jsonObject.getString("visit_num"));
                comment_manage.setText(jsonObject.getString("undo_comment_num") + "条未处理");
                store_id = jsonObject.getString("store_id");
                is_coin = jsonObject.getString("is_coin");
                // The hint is shown only when is_coin is exactly "0". Any other value, including
                // null, hides it.
                hint_none_fufen.setVisibility("0".equals(is_coin) ? View.VISIBLE : View.GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected int getUserType() {
        return 2;
    }
}
