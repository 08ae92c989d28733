/*
 * Gathers the app's screen navigation into static calls, so callers never build intents
 * themselves. Most methods hand a target activity class to StartActivityManager, sometimes with a
 * Bundle or a request code. Methods that take plain values first pack them into a fresh Bundle
 * under fixed string keys, and the opened screen must read back exactly those keys. A few entries
 * first call checkLogin, which reads the persisted login record and, when no user id is stored,
 * opens the login screen instead of the requested one. The ForResult variants pass a request code
 * so the calling screen can match the reply in its result callback.
 */
package com.talterex.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talterex.MainActivity;
import com.talterex.StartActivityManager;
import com.talterex.activity.AccountGuideActivity;
import com.talterex.activity.CharterActivity;
import com.talterex.activity.CharterDetailActivity;
import com.talterex.activity.CommunityDetailActivity;
import com.talterex.activity.EnterpriseInformationDetailActivity;
import com.talterex.activity.GoodsSeacherResultActivity;
import com.talterex.activity.HelpDetailActivity;
import com.talterex.activity.HelpListActivity;
import com.talterex.activity.PopActivity;
import com.talterex.activity.ShopSeacherResultActivity;
import com.talterex.activity.WebActivity;
import com.talterex.activity.WebDataActivity;
import com.talterex.activity.createorder.CreateGoodsOrderActivity;
import com.talterex.activity.createorder.CreateShopCarOrderActivity;
import com.talterex.activity.life.AntiFakeActivity;
import com.talterex.activity.life.AntiFakeResultActivity;
import com.talterex.activity.life.ExpressQueryActivity;
import com.talterex.activity.life.HealthyActivity;
import com.talterex.activity.life.HealthyResultActivity;
import com.talterex.activity.life.MoneyPayActivity;
import com.talterex.activity.life.SelectStorActivity;
import com.talterex.activity.life.VidePlayActivity;
import com.talterex.activity.manager.BlackHouseDetailActivity;
import com.talterex.activity.manager.CommunityListActivity;
import com.talterex.activity.manager.MessagePublishListActivity;
import com.talterex.activity.order.AfterSaleListActivity;
import com.talterex.activity.order.ComplaintChoiceActivity;
import com.talterex.activity.order.ExchangeGoodsActivity;
import com.talterex.activity.order.ExpressInfoActivity;
import com.talterex.activity.order.OrderDetailActivity;
import com.talterex.activity.order.OrderEvaluateActivity;
import com.talterex.activity.order.OrderListActivity;
import com.talterex.activity.order.PaybackDetailActivity;
import com.talterex.activity.order.PaybackMoneyActivity;
import com.talterex.activity.order.PaybackMoneyAndGoodsActivity;
import com.talterex.activity.recycle.MoreLocationActivity;
import com.talterex.activity.recycle.NewBigRecycleActivity;
import com.talterex.activity.recycle.OpeningActivity;
import com.talterex.activity.recycle.RecycleCodeActivity;
import com.talterex.activity.recycle.RecycleRecordActivity;
import com.talterex.activity.recycle.ReportActivity;
import com.talterex.activity.recycle.SelectAddressActivity;
import com.talterex.activity.recycle.SuccessActivity;
import com.talterex.activity.setting.ChangePasswordActivity;
import com.talterex.activity.setting.ChangePayPasswordActivity;
import com.talterex.activity.setting.FeedbackActivity;
import com.talterex.activity.setting.SettingActivity;
import com.talterex.activity.shequ.CommunityAgreementActivity;
import com.talterex.activity.shequ.CommunityRegisterCompliteActivity;
import com.talterex.activity.shequ.CommunityRegisterTwoActivity;
import com.talterex.activity.tools.address.AddressActivity;
import com.talterex.activity.tools.address.AddressAddActivity;
import com.talterex.activity.tools.address.AddressEditActivity;
import com.talterex.activity.tools.comment.UserCommentActivity;
import com.talterex.activity.tools.complaint.UserComplaintActivity;
import com.talterex.activity.tools.shopcar.ShopCarActivity;
import com.talterex.activity.tools.wallet.BankCardActivity;
import com.talterex.activity.tools.wallet.BankCardAddActivity;
import com.talterex.activity.tools.wallet.FCoinActivity;
import com.talterex.activity.tools.wallet.FCoinCashActivity;
import com.talterex.activity.tools.wallet.FCoinCashPayResultActivity;
import com.talterex.activity.tools.wallet.FCoinDetailActivity;
import com.talterex.activity.tools.wallet.FCoinDetailListActivity;
import com.talterex.activity.tools.wallet.FCoinHistoryActivity;
import com.talterex.activity.tools.wallet.WalletActivity;
import com.talterex.activity.user.AdvisteOutsideActivity;
import com.talterex.activity.user.BrowsingHistoryActivity;
import com.talterex.activity.user.CertificationActivity;
import com.talterex.activity.user.CertificationInfoActivity;
import com.talterex.activity.user.CollectionActivity;
import com.talterex.activity.user.CompliteUserInfoActivity;
import com.talterex.activity.user.ForgetPasswordActivity;
import com.talterex.activity.user.LoginActivity;
import com.talterex.activity.user.MessageActivity;
import com.talterex.activity.user.MessageDetailActivity;
import com.talterex.activity.user.RegisterActivity;
import com.talterex.activity.user.SelectActivity;
import com.talterex.activity.user.SetPhoneActivity;
import com.talterex.activity.user.SignActivity;
import com.talterex.activity.user.UserInfoActivity;
import com.talterex.activity.user.UserLevelActivity;
import com.talterex.baidu.LocationChoiceActivity;
import com.talterex.bean.DailyInfo;
import com.talterex.bean.LoginInfoBean;
import com.talterex.bean.ProtocolType;
import com.talterex.fragment.Bean.NearbyShopsBean;
import com.talterex.mall.CommentActivity;
import com.talterex.mall.CommonEditInfoActivity;
import com.talterex.mall.CompanyActivity;
import com.talterex.mall.ComplaintDetailActivity;
import com.talterex.mall.ComplaintManageActivity;
import com.talterex.mall.GoodsClassSettingActivity;
import com.talterex.mall.OpenAgreementActivity;
import com.talterex.mall.VideoUploadActivity;
import com.talterex.mall.bean.PayResultInfo;
import com.talterex.mall.offline.activity.MallQrCodeActivity;
import com.talterex.mall.offline.activity.MallQrCodeUploadActivity;
import com.talterex.mall.offline.activity.OfflineCommentManageActivity;
import com.talterex.mall.offline.activity.OfflineInfo1Activity;
import com.talterex.mall.offline.activity.OfflineInfo2Activity;
import com.talterex.mall.offline.activity.OfflineInfo3Activity;
import com.talterex.mall.offline.activity.OfflineMallActivity;
import com.talterex.mall.offline.activity.OfflineMallInfoActivity;
import com.talterex.mall.offline.activity.OfflineNewGoodsActivity;
import com.talterex.mall.offline.activity.OfflineNewGoodsHistoryActivity;
import com.talterex.mall.offline.activity.OfflinePayDeskActivity;
import com.talterex.mall.offline.activity.OfflineShopActivity;
import com.talterex.mall.online.activity.GoodsDetailActivity;
import com.talterex.mall.online.activity.OnlineInfo1Activity;
import com.talterex.mall.online.activity.OnlineInfo2Activity;
import com.talterex.mall.online.activity.OnlineInfo3Activity;
import com.talterex.mall.online.activity.OnlineMallActivity;
import com.talterex.mall.online.activity.OnlineMallInfoActivity;
import com.talterex.mall.online.activity.OnlineShopActivity;
import com.talterex.mall.online.activity.OnlineShopDetailActivity;
import com.talterex.mall.online.activity.goods.GoodsBannerActivity;
import com.talterex.mall.online.activity.goods.GoodsDetailSettingActivity;
import com.talterex.mall.online.activity.goods.GoodsManagerActivity;
import com.talterex.mall.online.activity.goods.GoodsPropertyActivity;
import com.talterex.mall.online.activity.goods.GoodsPublishActivity;
import com.talterex.mall.online.activity.goods.GoodsPublishHistoryActivity;
import com.talterex.mall.online.activity.goods.GoodsPublishHistoryDetailActivity;
import com.talterex.mall.online.activity.goods.GoodsSellingActivity;
import com.talterex.mall.online.activity.goods.GoodsStorehouseActivity;
import com.talterex.mall.online.activity.goods.GoodsStorehouseManageActivity;
import com.talterex.mall.online.activity.goods.GoodsStorehouseSettingActivity;
import com.talterex.mall.online.activity.goods.GoodsViolationDetailActivity;
import com.talterex.mall.online.activity.goods.TagActivity;
import com.talterex.mall.online.activity.goods.TagEditActivity;
import com.talterex.mall.online.activity.order.OnlineAfterSaleOrderListActivity;
import com.talterex.mall.online.activity.order.OnlineDeliverGoodsListActivity;
import com.talterex.mall.online.activity.order.OnlineEvaluateOrderListActivity;
import com.talterex.mall.online.activity.order.OnlineEvaluateReplyActivity;
import com.talterex.mall.online.activity.order.OnlineOrderChangeGoodsDetailCopyActivity;
import com.talterex.mall.online.activity.order.OnlineOrderDetailActivity;
import com.talterex.mall.online.activity.order.OnlineOrderDetailCopyActivity;
import com.talterex.mall.online.activity.order.OnlineOrderListActivity;
import com.talterex.mall.online.activity.order.OnlineOrderManageActivity;
import com.talterex.mall.online.activity.order.OnlineOrderReturnGoodsMoneyDetailCopyActivity;
import com.talterex.mall.online.activity.order.OrderDeliverActivity;
import com.talterex.mall.online.activity.order.OrderPayResultActivity;
import com.talterex.mall.online.bean.OnlineOrderReplay;

import java.util.List;

/**
 * Has no fields and every member is static, so it is used without an instance from any place that
 * holds a Context; it keeps nothing between calls.
 */
public class StartActivityHelper {
    /**开启账户引导页*/
    public static void startAccountGuideActivity(Context context){
        // Opens the guide with no extras of its own; the sibling below opens the same
        // AccountGuideActivity with the caller's Bundle, so the guide can tell the two entry paths
        // apart only by what that Bundle holds.
        StartActivityManager.startActivity(context, AccountGuideActivity.class);
    }
    /**开启账户引导页*/
    public static void startAccountGuideOfflineActivity(Context context,Bundle bundle){
        // Same target as startAccountGuideActivity; the Bundle goes through untouched, so the
        // caller must put in any keys the guide screen reads.
        StartActivityManager.startActivity(context, AccountGuideActivity.class,bundle);
    }
    /**开启详情页*/
    public static void startDetailActivity(Context context,Bundle bundle){
        // Despite the generic method name, the screen opened is AdvisteOutsideActivity, and the
        // caller's Bundle goes through unchanged.
        StartActivityManager.startActivity(context, AdvisteOutsideActivity.class,bundle);
    }
    /**开启选择地址*/
    public static void startSelectAddressActivity(Context context,Bundle bundle){
        // Whatever the address picker needs must already be in the caller's Bundle; nothing is
        // added here.
        StartActivityManager.startActivity(context, SelectAddressActivity.class,bundle);
    }
    /**开启登录页*/
    public static void startLoginActivity(Context context){
        // This is also the fallback target of checkLogin, so every login-gated launcher in this
        // class ends up here when no user id is stored.
        StartActivityManager.startActivity(context, LoginActivity.class);
    }
    /**开启注册页*/
    public static void startRegisterActivity(Context context) {
        StartActivityManager.startActivity(context, RegisterActivity.class);
    }

    public static void startMainActivity(Context context,int index){
        // The tab index travels under the key "index", which MainActivity must read with the same
        // name; for example startMainActivity(ctx, 2) yields a Bundle holding index = 2.
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        StartActivityManager.startActivity(context, MainActivity.class,bundle);
    }

    public static void startMainActivity(Context context){
        // Delegates with index 0, so both overloads share one Bundle-building path and differ only
        // in the stored number.
        startMainActivity(context,0);
    }
    /**开启忘记密码页*/
    public static void startForgetPasswordActivity(Context context){
        StartActivityManager.startActivity(context, ForgetPasswordActivity.class);
    }
    /**开启帮助中心*/
    public static void startHelpListActivity(Context context, Bundle bundle) {
        // Help list extras come only from the caller's Bundle.
        StartActivityManager.startActivity(context, HelpListActivity.class, bundle);
    }
    /**开启帮助详情*/
    public static void startHelpDetailActivity(Context context, String title,String help_id) {
        // Parameter order here is (title, help_id), while startCharterDetailActivity takes
        // (help_id, title) for the same two keys; since both are Strings, swapped arguments at a
        // call site still compile.
        Bundle bundle=new Bundle();
        // "help_id" and "title" are the keys HelpDetailActivity has to read; a null argument is
        // stored as a null value under its key rather than being skipped.
        bundle.putString("help_id",help_id);
        bundle.putString("title",title);
        StartActivityManager.startActivity(context, HelpDetailActivity.class, bundle);
    }
    /**开启网页*/
    @Deprecated
    public static void startWebActivity(Context context,Bundle bundle){
        // Marked @Deprecated, so callers get a compiler warning, but it still launches WebActivity
        // with the caller's Bundle.
        StartActivityManager.startActivity(context, WebActivity.class,bundle);
    }
    /**开启社区注册二阶段页面*/
    public static void startCommunityRegisterTwoActivity(Context context,Bundle bundle) {
        // Second registration stage takes its data only from the Bundle passed in.
        StartActivityManager.startActivity(context, CommunityRegisterTwoActivity.class,bundle);
    }
    /**开启认证页面*/
    public static void startCertificationActivityActivity(Context context,Bundle bundle) {
        // Opens the same CertificationActivity as startCertificationActivity below, but with a
        // Bundle; the doubled "Activity" is part of the method name callers must use.
        StartActivityManager.startActivity(context, CertificationActivity.class,bundle);
    }
    /**开启认证页面*/
    public static void startCertificationActivity(Context context) {
        // No-extras variant of the launcher above, for callers with nothing to pass.
        StartActivityManager.startActivity(context, CertificationActivity.class);
    }
    /**开启网页详情*/
    public static void startWebDataActivity(Context context, ProtocolType type){
        // The ProtocolType is dereferenced twice, so a null type throws NullPointerException
        // before anything opens; the int from getType goes under "type" and the text from getTitle
        // under "title".
        Bundle bundle=new Bundle();
        bundle.putInt("type",type.getType());
        bundle.putString("title",type.getTitle());
        StartActivityManager.startActivity(context, WebDataActivity.class,bundle);
    }
    /**开启回收记录页*/
    public static void startRecycleRecordActivity(Context context){
        // Login-gated: when checkLogin returns false it has already opened the login screen, so
        // the record screen is skipped instead of being opened behind it.
        if(checkLogin(context))
            StartActivityManager.startActivity(context, RecycleRecordActivity.class);
    }

    /**开启回收码页*/
    public static void startRecycleCodeActivity(Context context){
        // Same gate as the record screen; only a stored, non-empty user id lets
        // RecycleCodeActivity open.
        if(checkLogin(context))
            StartActivityManager.startActivity(context, RecycleCodeActivity.class);
    }
    /**开启大件回收页*/
    public static void startBigRecycleActivity(Context context){
        // Unlike the record and code screens above, this one is not login-gated.
        StartActivityManager.startActivity(context, NewBigRecycleActivity.class);
    }
    /**开启附近回收点页*/
    public static void startMoreLocationActivity(Context context){
        StartActivityManager.startActivity(context, MoreLocationActivity.class);
    }
    /**开启上报页*/
    public static void startReportActivity(Context context){
        StartActivityManager.startActivity(context, ReportActivity.class);
    }
    /**开启预约推薦页*/
    public static void startOpeningActivity(Context context){
        StartActivityManager.startActivity(context, OpeningActivity.class);
    }
    /**开启预约成功页*/
    public static void startSuccessActivity(Context context,Bundle bundle){
        // The success screen's content comes only from the caller's Bundle.
        StartActivityManager.startActivity(context, SuccessActivity.class,bundle);
    }
    /**开启快递查询页*/
    public static void startExpressQueryActivity(Context context){
        StartActivityManager.startActivity(context, ExpressQueryActivity.class);
    }
    /**开启转账页*/
    public static void startMoneyPayActivity(Context context){
        StartActivityManager.startActivity(context, MoneyPayActivity.class);
    }
    /**开启健康评估页*/
    public static void startHealthyActivity(Context context){
        StartActivityManager.startActivity(context, HealthyActivity.class);
    }
    /**支付打钱成功页*/
    public static void startOrderPayResultActivity(Context context, String code, String activitytype, PayResultInfo payResultInfo){
        // Three extras go under "code", "activitytype" and "payResultInfo"; the last is written
        // with putSerializable, so the result screen must read it with the matching getter and
        // cast back to PayResultInfo.
        Bundle bundle=new Bundle();
        bundle.putString("code",code);
        bundle.putString("activitytype",activitytype);
        bundle.putSerializable("payResultInfo",payResultInfo);
        StartActivityManager.startActivity(context, OrderPayResultActivity.class,bundle);
    }
    /**开启防伪鉴别*/
    public static void startAntiFakeActivity(Context context){
        // Login-gated like the recycle record and code screens; a failed check opens login and
        // returns without launching AntiFakeActivity.
        if(checkLogin(context))
            StartActivityManager.startActivity(context, AntiFakeActivity.class);
    }
    /**开启健康评估结果*/
    @Deprecated
    public static void startHealthyResultActivity(Context context, Bundle bundle){
        // Deprecated, but it still launches HealthyResultActivity with the caller's Bundle.
        StartActivityManager.startActivity(context, HealthyResultActivity.class,bundle);
    }
    /**开启防伪鉴结果*/
    public static void startAntiFakeResultActivity(Context context, Bundle bundle){
        // Result data arrives only through the caller's Bundle.
        StartActivityManager.startActivity(context, AntiFakeResultActivity.class,bundle);
    }
    /**开启选择商家页*/
    public static void startSelectStorActivityResultActivity(Context context){
        // The request code is the fixed number 110 rather than a parameter, so the caller's result
        // handler must compare against 110 to recognise the reply from SelectStorActivity.
        StartActivityManager.startActivityForResult(context, SelectStorActivity.class,110);
    }
    /**开启设置页*/
    public static void startSettingActivity(Context context){
        StartActivityManager.startActivity(context, SettingActivity.class);
    }
    /**开启修改登录密码页*/
    public static void startChangePasswordActivity(Context context){
        StartActivityManager.startActivity(context, ChangePasswordActivity.class);
    }
    /**开启修改支付密码页*/
    public static void startChangePayPasswordActivity(Context context){
        StartActivityManager.startActivity(context, ChangePayPasswordActivity.class);
    }
    /**开启Feedback*/
    public static void startFeedbackActivity(Context context, Bundle bundle){
        // Gated by checkLogin; when the check fails, the caller's Bundle is dropped and only the
        // login screen opens.
        if(checkLogin(context))
            StartActivityManager.startActivity(context, FeedbackActivity.class,bundle);
    }
    /**开启选择算价结果得pop*/
    public static void startPopActivityForResult(Context context, Bundle bundle,int requestCode){
        // requestCode is supplied by the caller, which must use the same number when it matches
        // the returned result.
        StartActivityManager.startActivityForResult(context, PopActivity.class,bundle,requestCode);
    }
    /**开启添加回收地址*/
    public static void startAddRecycleAddressActivityForResult(Context context, Bundle bundle,int requestCode){
        // Opens AddressActivity for a result, the same screen startAddressActivity opens without
        // expecting a reply.
        StartActivityManager.startActivityForResult(context, AddressActivity.class,bundle,requestCode);
    }
    /**开启收货地址*/
    public static void startAddressActivity(Context context, String type){
        Bundle bundle=new Bundle();
        // The screen's mode comes only from the "type" string, and no result is awaited, unlike
        // the ForResult launcher above that targets the same class.
        bundle.putString("type",type);
        StartActivityManager.startActivity(context, AddressActivity.class,bundle);
    }
    /**开启抵用了成功*/
    @Deprecated
    public static void startFCoinCashPayResultActivity(Context context){
        // Deprecated no-extras launcher; callers still reach FCoinCashPayResultActivity.
        StartActivityManager.startActivity(context, FCoinCashPayResultActivity.class);
    }
    /**开启用户信息
     * */
    public static void startUserInfoActivity(Context context){
        StartActivityManager.startActivity(context, UserInfoActivity.class);
    }
    /**开启完善登录信息
     * */
    public static void startCompliteUserInfoActivity(Context context){
        StartActivityManager.startActivity(context, CompliteUserInfoActivity.class);
    }
    /**开启绑定手机
     * */
    public static void startSetPhoneActivityForResult(Context context,int requestCode){
        // The caller's requestCode identifies the reply from SetPhoneActivity in its result
        // callback.
        StartActivityManager.startActivityForResult(context, SetPhoneActivity.class,requestCode);
    }
    /**开FCoin详情
     * */
    public static void startFCoinActivity(Context context,Bundle bundle){
        // FCoinActivity's extras come only from the caller's Bundle.
        StartActivityManager.startActivity(context, FCoinActivity.class,bundle);
    }
    /**开启钱包页
     * */
    public static void startWalletActivity(Context context){
        StartActivityManager.startActivity(context, WalletActivity.class);
    }
    /**开启个人添加页面
     * */
    public static void startSelectActivity(Context context){
        StartActivityManager.startActivity(context, SelectActivity.class);
    }
    /**开启银行卡
     * */
    public static void startBankCardActivity(Context context,String type ){
        Bundle bundle=new Bundle();
        // "type" is the only extra, the same key name the address launchers use, here read by
        // BankCardActivity.
        bundle.putString("type",type);
        StartActivityManager.startActivity(context, BankCardActivity.class,bundle);
    }
    /**开启银行卡结果返回
     * */
    public static void startBankCardResultActivity(Context context,int requestCode ){
        // Opens the same BankCardActivity as startBankCardActivity, but for a result and without
        // putting a "type" value of its own.
        StartActivityManager.startActivityForResult(context, BankCardActivity.class,requestCode);
    }
    /**开启银行卡添加
     * */
    public static void startBankCardAddActivityForResult(Context context,int requestCode){
        // The card-add screen replies under the caller's requestCode.
        StartActivityManager.startActivityForResult(context, BankCardAddActivity.class,requestCode);
    }
    /**开启FCoin明细列表
     * */
    public static void startFCoinDetailListActivity(Context context, Bundle bundle){
        // Detail list extras are whatever the caller's Bundle holds.
        StartActivityManager.startActivity(context, FCoinDetailListActivity.class,bundle);
    }
    /**开启FCoin明细
     * */
    @Deprecated
    public static void startFCoinDetailActivity(Context context){
        // Deprecated; still opens FCoinDetailActivity with no extras of its own.
        StartActivityManager.startActivity(context, FCoinDetailActivity.class);
    }
    /**开启添加收货地址
     * */
    public static void startAddressAddActivityForResult(Context context, int requestCode, String type){
        Bundle bundle=new Bundle();
        // Packs the type under "type" and awaits a result under requestCode; the parameter order
        // (requestCode, type) differs from the Bundle-taking ForResult launchers, which put the
        // Bundle before the code.
        bundle.putString("type",type);
        StartActivityManager.startActivityForResult(context, AddressAddActivity.class,bundle,requestCode);
    }
    /**开启收货地址编辑
     * */
    public static void startAddressEditActivityForResult(Context context, Bundle bundle,int requestCode){
        // Editing data arrives only in the caller's Bundle; the reply is matched by requestCode.
        StartActivityManager.startActivityForResult(context, AddressEditActivity.class,bundle ,requestCode);
    }
    /**开启订单列表页
     * */
    public static void startOrderListActivity(Context context, Bundle bundle){
        StartActivityManager.startActivity(context, OrderListActivity.class,bundle);
    }
    /**开启订单详情页
     * */
    public static void startOrderDetailActivityForResult(Context context, Bundle bundle,int requestCode){
        // The detail screen is opened for a result, so the caller receives a callback under
        // requestCode when it finishes.
        StartActivityManager.startActivityForResult(context, OrderDetailActivity.class,bundle,requestCode);
    }
    /**开启选择商品投诉类型页面
     * */
    public static void startComplaintChoiceActivity(Context context,Bundle bundle){
        // The complaint type screen reads only the caller's Bundle.
        StartActivityManager.startActivity(context, ComplaintChoiceActivity.class,bundle);
    }
    /**开启仅退款页面
     * */
    public static void startPaybackMoneyActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, PaybackMoneyActivity.class,bundle);
    }
    /**开启退货退款页面
     * */
    public static void startPaybackMoneyAndGoodsActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, PaybackMoneyAndGoodsActivity.class,bundle);
    }
    /**开启换货页面
     * */
    public static void startExchangeGoodsActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, ExchangeGoodsActivity.class,bundle);
    }
    /**开启售后列表页面
     * */
    public static void startAfterSaleListActivity(Context context){
        StartActivityManager.startActivity(context, AfterSaleListActivity.class);
    }
    /**开启售后详情页面
     * */
    public static void startPaybackDetailActivity(Context context,Bundle bundle){
        // After-sale detail takes its identifiers from the caller's Bundle.
        StartActivityManager.startActivity(context, PaybackDetailActivity.class,bundle);
    }
    /**开启认证信息页面
     * */
    public static void startCertificationInfoActivity(Context context){
        StartActivityManager.startActivity(context, CertificationInfoActivity.class);
    }
    /**开启购物车
     * */
    public static void startShopCarActivity(Context context){
        StartActivityManager.startActivity(context, ShopCarActivity.class);
    }
    /**开启入驻
     * */
    public static void startCompanyActivity(Context context){
        StartActivityManager.startActivity(context, CompanyActivity.class);
    }
    /**开启开通协议页
     * */
    public static void startOpenAgreementActivity(Context context,Bundle bundle){
        // Agreement screen content or mode comes from the Bundle passed through.
        StartActivityManager.startActivity(context, OpenAgreementActivity.class,bundle);
    }
    /**开启线上一阶段申请入驻
     * */
    public static void startOnlineInfo1Activity(Context context){
        // Each online onboarding stage is opened without extras, so any data carried from one
        // stage to the next does not travel through this helper.
        StartActivityManager.startActivity(context, OnlineInfo1Activity.class);
    }
    /**开启线上二阶段申请入驻
     * */
    public static void startOnlineInfo2Activity(Context context){
        StartActivityManager.startActivity(context, OnlineInfo2Activity.class);
    }
    /**开启线上三阶段申请入驻
     * */
    public static void startOnlineInfo3Activity(Context context){
        StartActivityManager.startActivity(context, OnlineInfo3Activity.class);
    }
    /**开启线下一阶段申请入驻
     * */
    public static void startOfflineInfo1Activity(Context context){
        // Offline onboarding stages mirror the online three, also with no extras added here.
        StartActivityManager.startActivity(context, OfflineInfo1Activity.class);
    }
    /**开启线下二阶段申请入驻
     * */
    public static void startOfflineInfo2Activity(Context context){
        StartActivityManager.startActivity(context, OfflineInfo2Activity.class);
    }
    /**开启线下三阶段申请入驻
     * */
    public static void startOfflineInfo3Activity(Context context){
        StartActivityManager.startActivity(context, OfflineInfo3Activity.class);
    }
    /**开线上入驻
     * */
    public static void startOnlineMallActivity(Context context){
        StartActivityManager.startActivity(context, OnlineMallActivity.class);
    }
    /**开线下入驻
     * */
    public static void startOfflineMallActivity(Context context){
        StartActivityManager.startActivity(context, OfflineMallActivity.class);
    }
    /**开启线下二维码详情页
     * */
    public static void startMallQrCodeActivity(Context context){
        StartActivityManager.startActivity(context, MallQrCodeActivity.class);
    }
    /**开启线下二维码上传页
     * */
    public static void startMallQrCodeUploadActivity(Context context){
        StartActivityManager.startActivity(context, MallQrCodeUploadActivity.class);
    }
    /**开启线上信息编辑页
     * */
    public static void startOnlineMallInfoActivity(Context context){
        StartActivityManager.startActivity(context, OnlineMallInfoActivity.class);
    }
    /**开启线下信息编辑页
     * */
    public static void startOfflineMallInfoActivity(Context context){
        StartActivityManager.startActivity(context, OfflineMallInfoActivity.class);
    }
    /**开启修改商家简介
     * */
    public static void startCommonEditInfoActivityForResult(Context context,Bundle bundle,int requestCode){
        // The text being edited and its reply both pass through the caller's Bundle and
        // requestCode.
        StartActivityManager.startActivityForResult(context, CommonEditInfoActivity.class,bundle,requestCode);
    }
    /**开启选择商品分类
     * */
    public static void startGoodsClassSettingActivityForResult(Context context,String id,int requestCode){
        Bundle bundle=new Bundle();
        // The current category id goes under "id"; the reply from GoodsClassSettingActivity is
        // matched by requestCode.
        bundle.putString("id",id);
        StartActivityManager.startActivityForResult(context, GoodsClassSettingActivity.class,bundle,requestCode);
    }
    /**开启发布商品处上传视频
     * */
    public static void startVideoUploadActivityForResult(Context context,int requestCode){
        // Video upload replies under the caller's requestCode.
        StartActivityManager.startActivityForResult(context, VideoUploadActivity.class,requestCode);
    }
    /**开启商品管理
     * */
    public static void startGoodsManagerActivity(Context context){
        StartActivityManager.startActivity(context, GoodsManagerActivity.class);
    }
    /**开启标签列表
     * */
    public static void startTagActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, TagActivity.class,bundle);
    }
    /**开启标签编辑
     * */
    public static void startTagEditActivityForResult(Context context,Bundle bundle,int requestCode){
        // Tag edit data arrives in the Bundle; the reply is matched by requestCode.
        StartActivityManager.startActivityForResult(context, TagEditActivity.class,bundle,requestCode);
    }
    /**开启商品发布
     * */
    public static void startGoodsPublishActivity(Context context){
        StartActivityManager.startActivity(context, GoodsPublishActivity.class);
    }
    /**开启商品轮播
     * */
    public static void startGoodsBannerActivityForResult(Context context,int requestCode){
        // Banner, property and detail editors for goods publishing each reply under the caller's
        // request code and take no extras here.
        StartActivityManager.startActivityForResult(context, GoodsBannerActivity.class,requestCode);
    }
    /**开启商品属性
     * */
    public static void startGoodsPropertyActivityForResult(Context context,int requestCode){
        StartActivityManager.startActivityForResult(context, GoodsPropertyActivity.class,requestCode);
    }
    /**开启商品详情编辑页
     * */
    public static void startGoodsDetailSettingActivityForResult(Context context,int requestCode){
        StartActivityManager.startActivityForResult(context, GoodsDetailSettingActivity.class,requestCode);
    }
    /**开启商品出售中列表
     * */
    public static void startGoodsSellingActivity(Context context){
        StartActivityManager.startActivity(context, GoodsSellingActivity.class);
    }
    /**开启商品仓库
     * */
    public static void startGoodsStorehouseActivity(Context context){
        StartActivityManager.startActivity(context, GoodsStorehouseActivity.class);
    }
    /**开启商品仓库管理
     * */
    public static void startGoodsStorehouseManageActivity(Context context){
        StartActivityManager.startActivity(context, GoodsStorehouseManageActivity.class);
    }
    /**开启发布记录
    * */
    public static void startGoodsPublishHistoryActivity(Context context){
        StartActivityManager.startActivity(context, GoodsPublishHistoryActivity.class);
    }
    /**开启仓库设置
     * */
    public static void startGoodsStorehouseSettingActivity(Context context){
        StartActivityManager.startActivity(context, GoodsStorehouseSettingActivity.class);
    }
    /**开启订单管理
     * */
    public static void startOnlineOrderManageActivity(Context context){
        StartActivityManager.startActivity(context, OnlineOrderManageActivity.class);
    }
    /**开启订单列表页
     * */
    public static void startOnlineOrderListActivity(Context context){
        StartActivityManager.startActivity(context, OnlineOrderListActivity.class);
    }
    /**开启订单详情页
     * */
    public static void startOnlineOrderDetailActivity(Context context,Bundle bundle,String storeshowstate){
        // Picks one of four detail screens from storeshowstate; null or "" opens the plain
        // OnlineOrderDetailActivity, and the same Bundle goes to whichever screen is chosen.
        if(TextUtils.isEmpty(storeshowstate)){
            StartActivityManager.startActivity(context, OnlineOrderDetailActivity.class, bundle);
        }else{
            // The comparison is exact text, so "1" opens OnlineOrderDetailCopyActivity while "01"
            // or " 1" falls through to the branches below.
            if("1".equals(storeshowstate)){
                StartActivityManager.startActivity(context, OnlineOrderDetailCopyActivity.class, bundle);
            }else if("2".equals(storeshowstate)){
                // "2" opens the return-goods-and-money copy screen.
                StartActivityManager.startActivity(context, OnlineOrderReturnGoodsMoneyDetailCopyActivity.class, bundle);
            }else{
                // Any other non-empty value, for example "3" or "x", lands here and opens the
                // change-goods copy screen, so an unknown state still opens a screen.
                StartActivityManager.startActivity(context, OnlineOrderChangeGoodsDetailCopyActivity.class, bundle);
            }
        }
    }
    /**开启评价回复页
     * */
    public static void startOnlineEvaluateReplyActivity(Context context, OnlineOrderReplay bean){
        Bundle bundle=new Bundle();
        // The reply bean is serialized under "data", which OnlineEvaluateReplyActivity must read
        // back and cast.
        bundle.putSerializable("data",bean);
        StartActivityManager.startActivity(context, OnlineEvaluateReplyActivity.class,bundle);
    }
    /**开启待发货列表
     * */
    public static void startOnlineDeliverGoodsListActivity(Context context){
        StartActivityManager.startActivity(context, OnlineDeliverGoodsListActivity.class);
    }
    /**开启发货
     * */
    public static void startOrderDeliverActivity(Context context,Bundle bundle){
        // Delivery data comes only from the caller's Bundle.
        StartActivityManager.startActivity(context, OrderDeliverActivity.class,bundle);
    }
    /**开启评价列表页
     * */
    public static void startOnlineEvaluateOrderListActivity(Context context){
        StartActivityManager.startActivity(context, OnlineEvaluateOrderListActivity.class);
    }
    /**开启售后列表
     * */
    public static void startOnlineAfterSaleOrderListActivityForResult(Context context,int requestCode){
        // The after-sale list replies under the caller's requestCode.
        StartActivityManager.startActivityForResult(context, OnlineAfterSaleOrderListActivity.class,requestCode);
    }
    /**开启线下上新界面
     * */
    public static void startOfflineNewGoodsActivity(Context context,Bundle bundle){
        // Offline new-goods screen extras come only from the Bundle passed through.
        StartActivityManager.startActivity(context, OfflineNewGoodsActivity.class,bundle);
    }
    /**开启线下上新历史界面
     * */
    public static void startOfflineNewGoodsHistoryActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, OfflineNewGoodsHistoryActivity.class,bundle);
    }
    /**开启线下商店
     * */
    public static void startOfflineShopActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, OfflineShopActivity.class,bundle);
    }
    /**开启线下付款页
     * */
    public static void startOfflinePayDeskActivity(Context context,String id,String fortune_ratio,String store_logo,String store_name){
        // The login check runs first; when it fails, the four strings are never packed and only
        // the login screen appears.
        if(checkLogin(context)){
            Bundle bundle = new Bundle();
            // The four store fields travel as separate strings under "id", "fortune_ratio",
            // "store_logo" and "store_name", which the pay desk must read by those exact names.
            bundle.putString("id", id);
            bundle.putString("fortune_ratio", fortune_ratio);
            bundle.putString("store_logo", store_logo);
            bundle.putString("store_name", store_name);
            StartActivityManager.startActivity(context, OfflinePayDeskActivity.class, bundle);
        }
    }
    /**开启线上商店
     * */
    public static void startOnlineShopActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, OnlineShopActivity.class,bundle);
    }
    /**开启线上商铺
     * */
    public static void startOnlineShopDetailActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, OnlineShopDetailActivity.class,bundle);
    }
    /**开启商品详情
     * */
    public static void startGoodsDetailActivity(Context context,Bundle bundle){
        // Goods detail relies on the caller's Bundle to identify the goods.
        StartActivityManager.startActivity(context, GoodsDetailActivity.class,bundle);
    }
    /**开启等级介绍
     * */
    public static void startUserLevelActivity(Context context){
        StartActivityManager.startActivity(context, UserLevelActivity.class);
    }
    /**开启消息页面
     * */
    public static void startMessageActivity(Context context){
        StartActivityManager.startActivity(context, MessageActivity.class);
    }
    /**开启签到
     * */
    public static void startSignActivity(Context context){
        StartActivityManager.startActivity(context, SignActivity.class);
    }
    /**开启发布历史详情
     * */
    public static void startGoodsPublishHistoryDetailActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, GoodsPublishHistoryDetailActivity.class,bundle);
    }
    /**开启商品违规详情
     * */
    public static void startGoodsViolationDetailActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, GoodsViolationDetailActivity.class,bundle);
    }
    /**开启百度地图
     * */
    public static void startLocationChoiceActivityForResult(Context context,Bundle bundle,int requestCode){
        // The map picker replies under the caller's requestCode; its input comes from the Bundle.
        StartActivityManager.startActivityForResult(context, LocationChoiceActivity.class, bundle, requestCode);
    }
    /**开启购物车订单结算
     * */
    public static void startCreateShopCarOrderActivityForResult(Context context,Bundle bundle,int requestCode){
        // Cart checkout replies under requestCode, so the cart screen can react when the order
        // screen finishes.
        StartActivityManager.startActivityForResult(context, CreateShopCarOrderActivity.class, bundle, requestCode);
    }
    /**开启商品提交订单
     * */
    public static void startCreateGoodsOrderActivityForResult(Context context,Bundle bundle,int requestCode){
        // Single-goods order creation also replies under the caller's requestCode.
        StartActivityManager.startActivityForResult(context, CreateGoodsOrderActivity.class, bundle, requestCode);
    }
    /**开启用户投诉
     * */
    public static void startUserComplaintActivity(Context context){
        StartActivityManager.startActivity(context, UserComplaintActivity.class);
    }
    /**开启评价
     * */
    public static void startUserCommentActivity(Context context){
        StartActivityManager.startActivity(context, UserCommentActivity.class);
    }
    /**开启商品评价
     * */
    public static void startCommentActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, CommentActivity.class,bundle);
    }
    /**开启商品评价
     * */
    public static void startOrderEvaluateActivity(Context context,Bundle bundle){
        // Both this and startCommentActivity carry the same Chinese label but open different
        // screens, OrderEvaluateActivity here and CommentActivity above.
        StartActivityManager.startActivity(context, OrderEvaluateActivity.class,bundle);
    }
    /**开启消息详情
     * */
    public static void startMessageDetailActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, MessageDetailActivity.class,bundle);
    }
    /**开启快递详情
     * */
    public static void startExpressInfoActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, ExpressInfoActivity.class,bundle);
    }
    /**开启浏览历史
     * */
    public static void startBrowsingHistoryActivity(Context context){
        StartActivityManager.startActivity(context, BrowsingHistoryActivity.class);
    }
    /**开启收藏
     * */
    public static void startCollectionActivity(Context context){
        StartActivityManager.startActivity(context, CollectionActivity.class);
    }
    /**开启信用黑屋详情
     * */
    public static void startBlackHouseDetailActivity(Context context,Bundle bundle){
        // Detail screen identifiers come only from the caller's Bundle.
        StartActivityManager.startActivity(context, BlackHouseDetailActivity.class,bundle);
    }
    /**开启评论管理
     */
    public static void startOfflineCommentManageActivity(Context context){
        StartActivityManager.startActivity(context, OfflineCommentManageActivity.class);
    }
    /**开启FCoin提现页
     */
    public static void startFCoinCashActivity(Context context,Bundle bundle){
        // FCoin cash screen extras are whatever the Bundle holds.
        StartActivityManager.startActivity(context, FCoinCashActivity.class,bundle);
    }
    /**开启FCoin明细页
     */
    public static void startFCoinHistoryActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, FCoinHistoryActivity.class,bundle);
    }
    /**开启投诉管理页
     */
    public static void startComplaintManageActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, ComplaintManageActivity.class,bundle);
    }
    /**开启投诉管理详情页
     */
    public static void startCompliantDetailActivity(Context context,Bundle bundle){
        // The method name spells "Compliant" but it opens ComplaintDetailActivity with the
        // caller's Bundle.
        StartActivityManager.startActivity(context, ComplaintDetailActivity.class,bundle);
    }

    /**开启查看服务章程页
     */
    public static void startCharterActivity(Context context){
        StartActivityManager.startActivity(context, CharterActivity.class);
    }
    /**开启查看服务章程详情页
     */
    public static void startCharterDetailActivity(Context context,String help_id,String title){
        // Same "help_id" and "title" keys as the help detail launcher, but this parameter order
        // puts help_id first.
        Bundle bundle=new Bundle();
        bundle.putString("help_id",help_id);
        bundle.putString("title",title);
        StartActivityManager.startActivity(context, CharterDetailActivity.class,bundle);
    }
    /**开启今日发布
     */
    public static void startMessagePublishListActivity(Context context,Bundle bundle){
        StartActivityManager.startActivity(context, MessagePublishListActivity.class,bundle);
    }
    /**开启查看企业信息详情页
     */
    public static void startEnterpriseInformationDetailActivity(Context context,String id,String title){
        Bundle bundle=new Bundle();
        // "id" and "title" are the keys EnterpriseInformationDetailActivity must read.
        bundle.putString("id",id);
        bundle.putString("title",title);
        StartActivityManager.startActivity(context, EnterpriseInformationDetailActivity.class,bundle);
    }
    /**开启管理员列表
     */
    public static void startCommunityListActivity(Context context){
        StartActivityManager.startActivity(context, CommunityListActivity.class);
    }
    /**开启管理员通过页
     */
    public static void startCommunityRegisterCompliteActivity(Context context,String status){
        Bundle bundle=new Bundle();
        // The outcome shown comes only from the "status" string.
        bundle.putString("status",status);
        StartActivityManager.startActivity(context, CommunityRegisterCompliteActivity.class,bundle);
    }
    /**开启查看当前管理社区详情页
     */
    public static void startCommunityDetailActivity(Context context,String id,String title){
        Bundle bundle=new Bundle();
        // Same "id" and "title" key pair as the enterprise detail launcher, read here by
        // CommunityDetailActivity.
        bundle.putString("id",id);
        bundle.putString("title",title);
        StartActivityManager.startActivity(context, CommunityDetailActivity.class,bundle);
    }
    /**开起店铺搜索结果页
     */
    public static void startShopSeacherResultActivity(Context context,String text){
        Bundle bundle=new Bundle();
        // The search text goes under "text"; the goods search launcher further down stores its
        // text under the same key and adds "id".
        bundle.putString("text",text);
        StartActivityManager.startActivity(context, ShopSeacherResultActivity.class,bundle);
    }
    /**开启视频播放页
     */
    public static void startVidePlayActivity(Context context, NearbyShopsBean nearbybean, List<NearbyShopsBean> nearbyShopsBeans, int position){
        Bundle bundle=new Bundle();
        // setMlist changes the caller's own bean by attaching the whole list before serializing,
        // so the caller's object keeps that list afterwards; a null nearbybean throws
        // NullPointerException before anything opens.
        nearbybean.setMlist(nearbyShopsBeans);
        // The key here is "bean", while the store variant uses "NearbyShopsBean" and the dailies
        // variant "DailyInfo"; VidePlayActivity can tell the three sources apart only by which key
        // is present.
        bundle.putSerializable("bean",nearbybean);
        // position is the start index within the attached list, for example 2 for the third item.
        bundle.putInt("position",position);
        StartActivityManager.startActivity(context, VidePlayActivity.class, bundle);
    }

    /**开启视频播放页
     */
    public static void startVidePlayActivityForStore(Context context, NearbyShopsBean nearbyShopsBeans){
        Bundle bundle=new Bundle();
        bundle.putSerializable("NearbyShopsBean",nearbyShopsBeans);
        // A store passes a single bean with no list attached here, so the start position is fixed
        // at 0.
        bundle.putInt("position",0);
        StartActivityManager.startActivity(context, VidePlayActivity.class, bundle);
    }
    /**开启视频播放页
     */
    public static void startVidePlayActivityForDailies(Context context, List<DailyInfo> list,int position ){
        Bundle bundle=new Bundle();
        // A fresh DailyInfo only wraps the list, so any other fields it has keep their default
        // values.
        DailyInfo dailyInfo=new DailyInfo();
        dailyInfo.setList(list);
        // Stored under "DailyInfo" together with the caller's start position.
        bundle.putSerializable("DailyInfo",dailyInfo);
        bundle.putInt("position",position);
        StartActivityManager.startActivity(context, VidePlayActivity.class, bundle);
    }
    /**开启商品结果页
     */
    public static void startGoodsSeacherResultActivity(Context context,String id,String text){
        Bundle bundle=new Bundle();
        // Stores "text" and "id" together, unlike the shop search launcher, which stores only
        // "text".
        bundle.putString("text",text);
        bundle.putString("id",id);
        StartActivityManager.startActivity(context, GoodsSeacherResultActivity.class,bundle);
    }
    /**校验是否登录*/
    public static boolean checkLogin(Context context){
        // Reads the object persisted under the key "login" and asks for it as a LoginInfoBean.
        LoginInfoBean loginInfoBean= DataPersistenceHelper.getObject("login", LoginInfoBean.class);
        // Logged in means a record exists and its user_id is neither null nor empty; a stored
        // record whose user_id is "" counts as logged out.
        if(loginInfoBean!=null&&!TextUtils.isEmpty(loginInfoBean.user_id)){
            return true;
        }
        // A false result has already launched LoginActivity, so callers only skip their own launch
        // and must not open login a second time.
        startLoginActivity(context);
        return false;
    }
    /**社区注册协议页
     */
    public static void CommunityAgreementActivity(Context context){
        // The method shares its name with the class it launches; CommunityAgreementActivity.class
        // below still names the imported type, because Java keeps method and type names apart. The
        // agreement screen opens only after a successful login check.
        if(checkLogin(context)){
            StartActivityManager.startActivity(context, CommunityAgreementActivity.class);
        }

    }

}
