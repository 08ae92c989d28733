/*
 * Wraps the app's HTTP API as one void method per call. Each method fills an OkHttp form body and
 * hands it, together with a fixed command URL, to the post method of the single OkHttpHelper
 * created in the constructor. Almost every form body starts from getRequestBody, which adds a
 * fresh millisecond timestamp and, when a login object is stored under "login", the user_id and
 * token. Identity is therefore re-read from persistence on every request rather than held here.
 * The three upload methods build multipart bodies instead and carry none of those common fields.
 * No method returns or inspects a response; what happens after post is left to the helper and the
 * Handler it was given.
 */
package com.talterex.web;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.talterex.bean.LoginInfoBean;
import com.talterex.mall.online.bean.OfflineMallInfoBean;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.TextHelper;
import com.talterex.web.parameter.StockParameter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no state beyond the helper. Every call builds a brand-new body, so a change of stored
 * login between two calls is reflected in the second one without recreating this object.
 */
public class Web {

    /**
     * Assigned once in the constructor. Every request method in this class sends through this one
     * instance, never through a helper created elsewhere.
     */
    private OkHttpHelper okHttpHelper;

    /**
     * The Context and Handler are not kept by this class; they are only forwarded to a new
     * OkHttpHelper. Two Web objects therefore own two separate helpers.
     */
    public Web(Context context, Handler handler){
        okHttpHelper = new OkHttpHelper(context, handler);
    }

    /**
     * 公共参数：时间戳，已登录时附带用户id和token
     */
    private FormBody.Builder getRequestBody(){
        // A new builder per call, so fields added by one request method can never leak into the
        // next request.
        FormBody.Builder builder = new FormBody.Builder();
        // Wall-clock milliseconds as decimal text. The value changes between calls, so two
        // otherwise identical requests still differ in their ts field.
        String ts = String.valueOf(System.currentTimeMillis());
        builder.add("ts", ts);
        // Looked up on every call instead of cached, so logging in or out takes effect on the very
        // next request built here.
        LoginInfoBean info = DataPersistenceHelper.getObject("login", LoginInfoBean.class);
        // With no stored login object the body carries only ts: the user_id and token keys are
        // omitted entirely rather than sent blank. When the object exists, each value is passed
        // through TextHelper.isEmpty with an empty-string fallback argument before it is added.
        if(info != null){
            builder.add("user_id", TextHelper.isEmpty(info.user_id,""));
            builder.add("token", TextHelper.isEmpty(info.token,""));
        }
        // Returned unbuilt so each caller can append its own fields. As a result, the common
        // fields always precede the call-specific ones in the encoded body.
        return builder;
    }

    /**
     *
     * @param iphone
     * @param pwd
     * @param user_mac
     */
    public void login(String iphone, String pwd, String user_mac){
        // The phone number is sent under the key iphone. register, forgetPassword, sendSmsCode,
        // changePayPassword and the address methods use the same key for a phone number.
        FormBody body = getRequestBody().add("iphone", iphone)
                .add("pwd", pwd)
                .add("user_mac", user_mac)
                .build();
        // On a first sign-in there is usually no stored login yet, so the common part of this body
        // then holds only ts.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Login-get_user", body);
    }

    /**
     *
     * @param iphone
     * @param pwd
     * @param code
     */
    public void register(String iphone, String pwd, String code){
        // register and forgetPassword send identical field sets (iphone, pwd, code); the two
        // differ only in the command they post to.
        FormBody body = getRequestBody().add("iphone", iphone)
                .add("pwd", pwd)
                .add("code", code)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Login-set_user", body);
    }

    /**
     *
     * @param iphone
     * @param pwd
     * @param code
     */
    public void forgetPassword(String iphone, String pwd, String code){
        FormBody body = getRequestBody().add("iphone", iphone)
                .add("pwd", pwd)
                .add("code", code)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Login-edit_pwd", body);
    }

    /**
     * 修改当前登录用户登录密码
     * @param pwd
     * @param new_pwd
     * @param two_pwd
     */
    public void changePassword(String pwd, String new_pwd, String two_pwd){
        // Unlike forgetPassword, this body carries no phone number or code. The only user
        // identification is the user_id and token that getRequestBody adds, so without a stored
        // login the body names no user at all.
        FormBody body = getRequestBody().add("pwd", pwd)
                .add("new_pwd", new_pwd)
                .add("two_pwd", two_pwd)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-edit_pwd2", body);
    }

    /**
     * 发送短信验证码
     * @param iphone
     */
    public void sendSmsCode(String iphone){
        // Only the phone number is added here. The timestamp, and any stored credentials, ride
        // along as they do for every form request.
        FormBody body = getRequestBody().add("iphone", iphone).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Login-register_msg_code", body);
    }

    public void getUserInfo(){
        // The body holds nothing but the common fields, so the only user it identifies is the one
        // in the stored login.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-get_user_info", getRequestBody().build());
    }

    /**
     *
     * @param avatar
     * @param user_sex
     * @param user_birth
     * @param nikename
     * @param user_tel
     * @param code_district
     * @param user_village
     * @param code_village
     * @param community_id
     */
    public void setUserInfo(String avatar, String user_sex, String user_birth, String nikename, String user_tel, String code_district, String user_village, String code_village, String community_id){
        // Every value goes through TextHelper.isEmpty with a fallback argument, so all nine keys
        // are always present in the body. user_sex alone uses "0" as its fallback; the other eight
        // use "". The nikename parameter is sent under the key nickname.
        FormBody body = getRequestBody()
                .add("avatar", TextHelper.isEmpty(avatar, ""))
                .add("user_sex", TextHelper.isEmpty(user_sex, "0"))
                .add("user_birth", TextHelper.isEmpty(user_birth, ""))
                .add("nickname", TextHelper.isEmpty(nikename, ""))
                .add("user_tel", TextHelper.isEmpty(user_tel, ""))
                .add("code_district", TextHelper.isEmpty(code_district, ""))
                .add("user_village", TextHelper.isEmpty(user_village, ""))
                .add("code_village", TextHelper.isEmpty(code_village, ""))
                .add("community_id", TextHelper.isEmpty(community_id, ""))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-edit_user_info", body);
    }

    /**
     * 查找附近门店
     * @param page
     * @param limit
     * @param keywords
     * @param category_id
     */
    public void getNearbyShopList(int page, int limit, String keywords, String category_id){
        // page and limit become decimal text, so page 3 with limit 20 yields page=3 and limit=20.
        // A null keywords or category_id is replaced by "" in-line, without any TextHelper call,
        // so both keys are always sent.
        FormBody body = getRequestBody()
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("keywords", keywords == null ? "" : keywords)
                .add("category_id", category_id == null ? "" : category_id)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-nearby_store", body);
    }

    /**
     * 获取线下门店信息
     * @param store_id
     */
    public void getNearbyShopInfo(String store_id){
        // store_id is added exactly as given. It has no null guard, unlike the optional fields in
        // getNearbyShopList.
        FormBody body = getRequestBody().add("store_id", store_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-get_offline_base_shop", body);
    }

    /**
     * 门店留言列表
     * @param store_id
     * @param page
     * @param limit
     */
    public void getLeaveMessageList(String store_id, int page, int limit){
        // Uses the same page/limit pair as getNearbyShopList, narrowed to one shop by store_id.
        FormBody body = getRequestBody()
                .add("store_id", store_id)
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-store_message_list", body);
    }

    /**
     * 线下门店发表留言
     * @param store_id
     * @param message_cont
     */
    public void leaveMessage(String store_id, String message_cont){
        FormBody body = getRequestBody()
                .add("store_id", store_id)
                .add("message_cont", message_cont)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-push_message", body);
    }

    /**
     * 获取当前用户自己的线上品牌门店信息
     */
    public void getOnlineShopInfo(){
        // The body has no shop identifier, only the common fields.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-shop_base", body);
    }

    /**
     *
     * @param info_id
     * @param band_name
     * @param band_logo
     * @param band_desc
     * @param trade_category
     * @param category_name
     * @param link_man
     * @param link_tel
     * @param code_province
     * @param mall_province
     * @param code_city
     * @param mall_city
     * @param code_district
     * @param mall_district
     * @param mall_address
     */
    public void setOnlineShopInfo(String info_id, String band_name, String band_logo, String band_desc,String trade_category, String category_name, String link_man, String link_tel, String code_province, String mall_province, String code_city, String mall_city, String code_district, String mall_district, String mall_address){
        // The three band_ parameters are sent under brand_ keys: band_name as brand_name,
        // band_logo as brand_logo and band_desc as brand_desc. The other twelve keys match their
        // parameter names. Province, city and district each appear twice, once as a code_ field
        // and once as a mall_ display field.
        FormBody body = getRequestBody()
                .add("info_id", info_id)
                .add("brand_name", band_name)
                .add("brand_logo", band_logo)
                .add("brand_desc", band_desc)
                .add("trade_category", trade_category)
                .add("category_name", category_name)
                .add("link_man", link_man)
                .add("link_tel", link_tel)
                .add("code_province", code_province)
                .add("mall_province", mall_province)
                .add("code_city", code_city)
                .add("mall_city", mall_city)
                .add("code_district", code_district)
                .add("mall_district", mall_district)
                .add("mall_address", mall_address)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-update_shop_base", body);
    }

    /**
     *
     * @param offlineMallInfoBean
     */
    public void setOfflineShopInfo(OfflineMallInfoBean offlineMallInfoBean){
        // Copies nineteen fields straight off the bean, and the bean must be non-null because its
        // fields are read directly. The bean's overall_view_url is sent under the key
        // overall_view; every other key matches its field name.
        FormBody body = getRequestBody()
                .add("info_id", offlineMallInfoBean.info_id)
                .add("store_name", offlineMallInfoBean.store_name)
                .add("store_logo", offlineMallInfoBean.store_logo)
                .add("store_desc", offlineMallInfoBean.store_desc)
                .add("trade_category", offlineMallInfoBean.trade_category)
                .add("category_name", offlineMallInfoBean.category_name)
                .add("link_man", offlineMallInfoBean.link_man)
                .add("link_tel", offlineMallInfoBean.link_tel)
                .add("code_province", offlineMallInfoBean.code_province)
                .add("mall_province", offlineMallInfoBean.mall_province)
                .add("code_city", offlineMallInfoBean.code_city)
                .add("mall_city", offlineMallInfoBean.mall_city)
                .add("code_district", offlineMallInfoBean.code_district)
                .add("mall_district", offlineMallInfoBean.mall_district)
                .add("mall_address", offlineMallInfoBean.mall_address)
                .add("overall_view", offlineMallInfoBean.overall_view_url)
                .add("fortune_ratio", offlineMallInfoBean.fortune_ratio)
                .add("longitude", offlineMallInfoBean.longitude)
                .add("latitude", offlineMallInfoBean.latitude)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-update_shop_base", body);
    }

    /**
     * Posts only the common fields to the OffShop command group, the same group through which
     * setOfflineShopInfo sends its updates.
     */
    public void offshopBase() {
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-shop_base", body);
    }

    /**
     * 保存店铺收款码
     * @param payCode
     */
    public void setPayCode(String payCode) {
        // The whole payment code string travels as one form value under pay_code.
        FormBody body = getRequestBody().add("pay_code", payCode).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-pay_code", body);
    }

    /**
     * 获取已经销售中的商品
     * @param page
     */
    public void goodsSelect(int page){
        // Only page is added. Unlike getNearbyShopList, no limit field is sent.
        FormBody body = getRequestBody().add("page", String.valueOf(page))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-sale_goods", body);
    }

    /**
     * 商品上架
     * @param goodsId
     */
    public void goodsUpper(String goodsId){
        // This method and the eight that follow (lower, recommend, cancel recommend, new, cancel
        // new, hot, cancel hot, delete) share one shape: a single goods_id field on top of the
        // common fields. They differ only in the command they post to.
        FormBody body = getRequestBody().add("goods_id", goodsId)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-upper_goods", body);
    }

    /**
     * 商品下架
     * @param goodsId
     */
    public void goodsLower(String goodsId){
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-lower_goods", body);
    }

    /**
     * 设置为推荐商品
     * @param goodsId
     */
    public void goodsRec(String goodsId){
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-rec_goods", body);
    }

    /**
     * 取消商品的推荐
     * @param goodsId
     */
    public void goodsCancelRec(String goodsId){
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-cancel_rec_goods", body);
    }

    /**
     * 设置为新品
     * @param goodsId
     */
    public void goodsNew(String goodsId){
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-new_goods", body);
    }

    /**
     * 取消新品设置
     * @param goodsId
     */
    public void goodsCancelNew(String goodsId){
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-cancel_new_goods", body);
    }

    /**
     * 设置为热卖商品
     * @param goodsId
     */
    public void goodsHot(String goodsId){
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-hot_goods", body);
    }

    /**
     * 取消热卖
     * @param goodsId
     */
    public void goodsCancelHot(String goodsId){
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-cancel_hot_goods", body);
    }

    /**
     * 删除商品
     * @param goodsId
     */
    public void goodsDelete(String goodsId){
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-del_goods", body);
    }

    /**
     * 线上品牌列表
     * @param page
     * @param limit
     * @param keyword
     */
    public void onlineShopList(int page, int limit, String keyword){
        // keyword is passed through TextHelper.isEmpty with an empty fallback and sent under the
        // plural key keywords, the same key getNearbyShopList uses.
        FormBody body = getRequestBody()
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("keywords", TextHelper.isEmpty(keyword,""))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-online_shop", body);
    }

    /**
     *
     * @param storeId
     */
    public void onlineShopNav(String storeId){
        // Only store_id is added. onlineShopGoods then pages within the same store_id.
        FormBody body = getRequestBody().add("store_id", storeId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-online_shop_nav", body);
    }

    /**
     *
     * @param storeId
     * @param page
     * @param limit
     * @param category_id
     */
    public void onlineShopGoods(String storeId, int page, int limit, String category_id){
        // category_id is added as given, with no in-line null replacement of the kind used in
        // getNearbyShopList.
        FormBody body = getRequestBody()
                .add("store_id", storeId)
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("category_id", category_id)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-online_shop_goods", body);
    }

    /**
     *
     * @param storeId
     * @param page
     * @param category_id
     */
    public void onlineShopGoodsByKeyword(String storeId, int page, String category_id){
        FormBody body = getRequestBody()
                .add("store_id", storeId)
                .add("page", String.valueOf(page))
                .add("keysword", category_id)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-online_shop_goods_search", body);
    }

    /**
     * 获取某个商品的详情
     * @param goodsId
     */
    public void getGoodsDetail(String goodsId){
        // A single goods_id identifies the item. getGoodsComment and getGoodsAttr fetch further
        // data for the same id.
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-goods_detail", body);
    }

    /**
     * 获取当前登录用户线上品牌下面所有的自定义标签
     */
    public void getTag(){
        // Carries only the common fields.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-label_list", body);
    }

    /**
     * 删除线上某个标签
     * @param labelId
     */
    public void deleteTag(String labelId){
        // deleteTag sends only the id, addTag only the name, and modifyTag both.
        FormBody body = getRequestBody().add("label_id", labelId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-del_label", body);
    }

    /**
     *
     * @param labelName
     */
    public void addTag(String labelName){
        FormBody body = getRequestBody().add("label_name", labelName).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-add_label", body);
    }

    public void modifyTag(String labelId, String labelName){
        // Combines the label_id key of deleteTag with the label_name key of addTag in one body.
        FormBody body = getRequestBody().add("label_id", labelId)
                .add("label_name", labelName)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-update_label", body);
    }

    /**
     * 获取线上商品的分类
     */
    public void getGoodsClass(){
        // Carries only the common fields, like getTag. deleteClass, addClass and modifyClass then
        // act on the returned categories by category_id and category_name.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-goods_category", body);
    }

    /**
     * 删除商品分类
     * @param categoryId
     */
    public void deleteClass(String categoryId){
        FormBody body = getRequestBody().add("category_id", categoryId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-del_category", body);
    }

    /**
     * 新增商品分类
     * @param categoryName
     */
    public void addClass(String categoryName){
        FormBody body = getRequestBody().add("category_name", categoryName).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-add_category", body);
    }

    /**
     * 修改分类
     * @param categoryId
     * @param categoryName
     */
    public void modifyClass(String categoryId, String categoryName){
        // Uses the same id-plus-name pairing as modifyTag, with category keys in place of label
        // keys.
        FormBody body = getRequestBody().add("category_id", categoryId)
                .add("category_name", categoryName)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-update_category", body);
    }

    /**
     * 获取商城订单列表
     * @param page
     * @param order_status
     * @param orderNum
     */
    public void getOnlineShopOrderList(int page, int order_status, String orderNum){
        // order_status is an int converted with String.valueOf, so 2 becomes "2". orderNum goes
        // through TextHelper.isEmpty with an empty fallback, so the order_num key is always
        // present.
        FormBody body = getRequestBody().add("page", String.valueOf(page))
                .add("order_status", String.valueOf(order_status))
                .add("order_num", TextHelper.isEmpty(orderNum, ""))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-order_list", body);
    }

    /**
     * 获取某个商城订单的详情
     * @param orderId
     */
    public void getOnlineOrderDetail(String orderId){
        // Only order_id is added, the same key used by cancelOrder, pay, confirmOrder and
        // putGoodsComment.
        FormBody body = getRequestBody().add("order_id", orderId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-order_detail", body);
    }

    /**
     * 同意
     * @param afterId
     */
    public void getAgreeReturnMoney(String afterId){
        // Identifies the after-sale record by after_id, the same key getAfterSaleDetail sends.
        FormBody body = getRequestBody().add("after_id", afterId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-back_money", body);
    }

    /**
     * 已处理售后订单
     */
    public void getAflterOrderDoList(){
        // No page field is sent here or in getAflterOrderUnDoList, unlike the publishHistory lists
        // below.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-do_order", body);
    }

    /**
     * 未处理售后订单
     */
    public void getAflterOrderUnDoList(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-undo_order", body);
    }

    /**
     * 发布成功
     * @param page
     */
    public void publishHistorySuccess(int page){
        // Each publishHistory list method adds only page on top of the common fields.
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-search_stock_goods", body);
    }

    /**
     * 发布失败
     * @param page
     */
    public void publishHistoryFail(int page){
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-search_stock_goods", body);
    }

    /**
     * 审核中
     * @param page
     */
    public void publishHistoryIng(int page){
        // Sends page alone, with the same body shape as the other history lists.
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-wait_sale_log", body);
    }
    /**
     * 审核失败   异议流水
     * @param page
     */
    public void publishHistoryLogFial(int page){
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-not_sale_log", body);
    }

    /**
     * 发布流水
     * @param page
     */
    public void publishHistoryLog(int page){
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-sale_log", body);
    }

    /**
     * Looks up a single sale record by sale_id; no page is sent.
     */
    public void publishHistoryDetail(String saleId){
        FormBody body = getRequestBody().add("sale_id", saleId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-sale_log_detail", body);
    }



    /**
     * 获取在线仓库实物商品存货
     * @param page
     */
    public void goodsStoreHouse(int page){
        // Posts to the same command as allGoods, but never adds a keywords field.
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-storage_goods", body);
    }

    /**
     * 获取全部实物商品
     * @param page
     * @param keywords
     */
    public void allGoods(int page,String keywords){
        // Kept as a builder rather than built in one chain so that keywords can be added
        // conditionally.
        FormBody.Builder body = getRequestBody();
        body.add("page", String.valueOf(page));
        // TextUtils.isEmpty treats both null and "" as empty, so the keywords key is left out
        // entirely rather than sent blank. With page 1 and keywords "shoe", the body gains page=1
        // and keywords=shoe.
        if(!TextUtils.isEmpty(keywords)){
            body.add("keywords", keywords);
        }
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-storage_goods", body.build());
    }

    /**
     * 规格获取列表
     * @param goods_id
     */
    public void formatAttr(String goods_id){
        FormBody.Builder body = getRequestBody();
        // With a String argument, String.valueOf resolves to valueOf(Object). A null goods_id
        // therefore becomes the text "null" instead of failing at this point.
        body.add("goods_id", String.valueOf(goods_id));
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-format_attr", body.build());
    }

    /**
     * 一键出库
     * @param stockParameter
     */
    public void outStock(StockParameter stockParameter){
        // StockParameter is passed where getFormBodyBuilder expects a HashMap<String, String>, so
        // it must be that map type or a subclass of it. Its non-empty entries are appended after
        // the common fields, and empty ones are dropped.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-out_stock", getFormBodyBuilder(stockParameter).build());
    }

    /**
     * 上架仓库
     * @param stockParameter
     */
    public void pushStock(StockParameter stockParameter){
        // Uses the same map-to-form path as outStock; only the command differs.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-push_stock", getFormBodyBuilder(stockParameter).build());
    }


    /**
     *获取违规商品
     * @param page
     */
    public void goodsViolation(int page){
        // Adds only page on top of the common fields. goodsViolationDetail then looks up one of
        // the listed items by goods_id.
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-storage_against_goods", body);
    }

    /**
     *获取违规商品详情
     * @param goodsId
     */
    public void goodsViolationDetail(String goodsId){
        // A detail lookup by goods_id that sends no page.
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-against_goods_detail", body);
    }

    /**
     * 获取线上未处理的商城订单的数量
     */
    public void getOrderNoHandNum(){
        // Carries only the common fields.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-undo_order_num", body);
    }

    /**
     * 获取商铺下的商品评论
     * @param goodsId
     * @param page
     * @param limit
     */
    public void getGoodsComment(String goodsId, int page, int limit){
        // The same page/limit pair as the shop lists, scoped to one goods_id.
        FormBody body = getRequestBody()
                .add("goods_id", goodsId)
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-goods_comment", body);
    }

    /**
     * 获取某个商品下的规格
     * @param goodsId
     */
    public void getGoodsAttr(String goodsId){
        // Lists the specs of one item. getGoodsAttrInfo then reads one spec by com_id.
        FormBody body = getRequestBody().add("goods_id", goodsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-get_goods_attr", body);
    }

    /**
     * 获取某个商品规格的详情
     * @param comId
     */
    public void getGoodsAttrInfo(String comId){
        // Posts to the same command as getAttrInfo. That method sends its identifier under attr_id
        // instead of com_id, so the key used depends on which of the two methods is called.
        FormBody body = getRequestBody().add("com_id", comId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-get_attr_info", body);
    }

    /**
     * Sends the same single store_id field as getNearbyShopInfo, but to a different command.
     */
    public void getOnlineBrandShopInfo(String storeId){
        FormBody body = getRequestBody().add("store_id", storeId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-get_online_base_shop", body);
    }

    /**
     * 上传图片
     * @param path
     */
    public void uploadImage(String path){
        // The body is multipart and never passes through getRequestBody, so no ts, user_id or
        // token is sent with the file.
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // One part named file. Its filename is always file.png and its type image/png whatever the
        // actual file holds, because both come from fixed strings.
        builder.addPart(
                Headers.of("Content-Disposition", "form-data; name=\"file\";filename=\"file.png\""),
                RequestBody.create(MediaType.parse("image/png"), file));
        MultipartBody body = builder.build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Common-applyFile", body);
    }
    /**
     * Builds the same multipart body as uploadImage. The only difference is that the local path is
     * also concatenated directly onto the query string of the command.
     */
    public void uploadImageWithPath(String path){
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addPart(
                Headers.of("Content-Disposition", "form-data; name=\"file\";filename=\"file.png\""),
                RequestBody.create(MediaType.parse("image/png"), file));
        MultipartBody body = builder.build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Common-applyFile&path="+path, body);
    }

    /**
     * 上传视频
     * @param path
     */
    public void uploadVideo(String path){
        // Mirrors uploadImage, but with a fixed file.mp4 filename and the generic
        // application/octet-stream type, posted to a different command.
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addPart(
                Headers.of("Content-Disposition", "form-data; name=\"file\";filename=\"file.mp4\""),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        MultipartBody body = builder.build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Common-autoFile", body);
    }

    /**
     * 获取钱包的信息
     */
    public void getWalletInfo(){
        // Carries only the common fields.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-wallet_info", body);
    }

    /**
     * 获取当前用户自己账户下的购物车
     */
    public void getShopCar(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cart_list", body);
    }

    /**
     * 添加商品到购物车
     * @param goodsId
     * @param buyNum
     * @param storeId
     * @param com_id
     */
    public void addShopCar(String goodsId, String buyNum, String storeId, String com_id){
        // buy_num is taken as a String, so the caller formats the quantity. changeShopCarNum later
        // sends a new value under the same key by cart_id.
        FormBody body = getRequestBody().add("goods_id", goodsId)
                .add("buy_num", buyNum)
                .add("store_id", storeId)
                .add("com_id", com_id)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-add_cart", body);
    }

    /**
     * 上架商品
     * @param id 未使用
     * @param goodsTitle
     * @param goodsCategory
     * @param categoryChild
     * @param goodsLabel
     * @param bannerImg
     * @param turnImg
     * @param freeExpress
     * @param expressPrice
     * @param goodsDetail
     * @param goodsDesc
     * @param maxPrice
     * @param minPrice
     * @param totalStock
     * @param goodsRank
     * @param isAttr
     * @param attrList
     * @param publishNum
     * @param fortune_ratio
     */
    public void publishGoods(String id, String goodsTitle,String goodsCategory,String categoryChild,String goodsLabel,String bannerImg,
                             String turnImg,String freeExpress,String expressPrice,String goodsDetail,String goodsDesc,
                             String maxPrice,String minPrice,String totalStock,String goodsRank,String isAttr,String attrList,String publishNum,String fortune_ratio){
        // Three keys differ from their parameter names: goodsDetail goes as detail_img, goodsDesc
        // as goods_detail and publishNum as spec. The remaining parameters map to the snake_case
        // form of their names, and fortune_ratio is sent unchanged.
        FormBody body = getRequestBody()
                .add("goods_title", goodsTitle)
                .add("goods_category", goodsCategory)
                .add("category_child", categoryChild)
                .add("goods_label", goodsLabel)
                .add("banner_img", bannerImg)
                .add("turn_img", turnImg)
                .add("free_express", freeExpress)
                .add("express_price", expressPrice)
                .add("detail_img", goodsDetail)
                .add("goods_detail", goodsDesc)
                .add("max_price", maxPrice)
                .add("min_price", minPrice)
                .add("total_stock", totalStock)
                .add("goods_rank", goodsRank)
                .add("is_attr", isAttr)
                .add("attr_list", attrList)
                .add("spec", publishNum)
                .add("fortune_ratio", fortune_ratio)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-push_goods", body);
    }

    /**
     * 获取个人信息
     */
    public void getUserCenterInfo(){
        // Carries only the common fields, like getUserInfo, but posts to a different command.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-get_userinfo", body);
    }

    /**
     * 退出登录
     */
    public void logout(){
        FormBody body = getRequestBody().build();
        // The body carries the stored token, but nothing in this class removes the stored login
        // object; that must happen elsewhere.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Login-logout", body);
    }

    /**
     * 获取商城信息
     */
    public void getOnlineMallInfo(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-shop_info", body);
    }

    /**
     * 商城注册第一步（前两个参数未使用）
     */
    public void onlineShopRegister1(String shop_id,String band_id,String band_name,String link_man,String link_tel,String trade_category,
                                    String category_name,String trademark,String power_attoney,String start_time,
                                    String end_time,String company_name,String buss_license,String band_authorize,String band_logo){
        // step is the literal "1". All three online registration steps post to the same command
        // and are told apart only by this field. band_name, band_authorize and band_logo are sent
        // under brand_ keys.
        FormBody body = getRequestBody()
                .add("step", "1")
                .add("brand_name", band_name)
                .add("link_man", link_man)
                .add("link_tel", link_tel)
                .add("trade_category", trade_category)
                .add("category_name", category_name)
                .add("trademark", trademark)
                .add("power_attoney", power_attoney)
                .add("start_time", start_time)
                .add("end_time", end_time)
                .add("company_name", company_name)
                .add("buss_license", buss_license)
                .add("brand_authorize", band_authorize)
                .add("brand_logo", band_logo)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-register_shop", body);
    }

    /**
     * 商城注册第二步
     */
    public void onlineShopRegister2(String branch_user,String branch_job,String branch_tel,String branch_email){
        // Step "2" adds the four branch_ contact fields, each under a key identical to its
        // parameter name.
        FormBody body = getRequestBody()
                .add("step", "2")
                .add("branch_user", branch_user)
                .add("branch_job", branch_job)
                .add("branch_tel", branch_tel)
                .add("branch_email", branch_email)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-register_shop", body);
    }

    /**
     * 商城注册第三步
     */
    public void onlineShopRegister3(String card_user,String card_num,String open_bank,String user_name,String id_card,
                                    String user_tel,String bank_id,String band_name){
        // Step "3" sends eight bank and identity fields. The band_name parameter is sent under the
        // key bank_name.
        FormBody body = getRequestBody()
                .add("step", "3")
                .add("card_user", card_user)
                .add("card_num", card_num)
                .add("open_bank", open_bank)
                .add("user_name", user_name)
                .add("id_card", id_card)
                .add("user_tel", user_tel)
                .add("bank_id", bank_id)
                .add("bank_name", band_name)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-register_shop", body);
    }
    /**
     * Carries only the common fields.
     */
    public void getCompanyType(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-store_type", body);
    }

    /**
     * 获取商品分类
     * @param parent_id
     */
    public void getGoodsType(String parent_id){
        FormBody.Builder builder = getRequestBody();
        // Starts from the plain command; the optional parent value then decides whether the URL or
        // the body carries it.
        String web_url = "http://api.example/api.php?cmd=UserApi/OnlineShop-trade_category";
        // A non-empty parent_id, for example "12", is appended to the query as &parent_id=12, and
        // the body gets no parent_id field. A null or "" value keeps the base URL and puts
        // parent_id=0 in the form body instead.
        if(!TextUtils.isEmpty(parent_id)){
            web_url = new StringBuffer()
                    .append("http://api.example/api.php?cmd=UserApi/OnlineShop-trade_category")
                    .append("&parent_id=")
                    .append(parent_id).toString();
        }else{
            builder.add("parent_id", "0");
        }
        okHttpHelper.post(web_url, builder.build());
    }

    public void getBankNameList(){
        // Carries only the common fields.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-bank_list", body);
    }

    /**
     * 线下店铺注册第一步
     * @param store_name
     * @param link_man
     * @param link_tel
     * @param trade_category
     * @param category_name
     * @param district_id
     * @param longitude
     * @param latitude
     * @param facade_img
     * @param store_desc
     * @param is_coin
     */
    public void offlineShopRegister1(String store_name, String link_man, String link_tel, String trade_category, String category_name, String district_id, String longitude, String latitude, String facade_img, String store_desc, String is_coin){
        // Step "1" of the offline registration, posted to the OffShop registration command.
        // district_id is sent under code_district, and is_coin is passed through as a
        // caller-formatted String.
        FormBody body = getRequestBody()
                .add("step", "1")
                .add("store_name", store_name)
                .add("link_man", link_man)
                .add("link_tel", link_tel)
                .add("trade_category", trade_category)
                .add("category_name", category_name)
                .add("code_district", district_id)
                .add("longitude", longitude)
                .add("latitude", latitude)
                .add("facade_img", facade_img)
                .add("store_desc", store_desc)
                .add("is_coin", is_coin)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-register_shop", body);
    }

    /**
     * 线下店铺注册第二步
     * @param buss_license
     * @param buss_name
     * @param buss_code
     * @param legal_person
     * @param start_time
     * @param end_time
     * @param legal_name
     * @param legal_id
     * @param legal_img
     * @param other_img
     */
    public void offlineShopRegister2(String buss_license, String buss_name, String buss_code, String legal_person, String start_time, String end_time, String legal_name, String legal_id, String legal_img, String other_img){
        // Step "2" carries ten business-licence and legal-person fields, each under a key
        // identical to its parameter name.
        FormBody body = getRequestBody()
                .add("step", "2")
                .add("buss_license", buss_license)
                .add("buss_name", buss_name)
                .add("buss_code", buss_code)
                .add("legal_person", legal_person)
                .add("start_time", start_time)
                .add("end_time", end_time)
                .add("legal_name", legal_name)
                .add("legal_id", legal_id)
                .add("legal_img", legal_img)
                .add("other_img", other_img)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-register_shop", body);
    }

    /**
     * 线下店铺注册第三步
     * @param card_user
     * @param card_num
     * @param open_bank
     * @param user_name
     * @param id_card
     * @param user_tel
     * @param bank_id
     * @param bank_name
     */
    public void offlineShopRegister3(String card_user,String card_num,String open_bank,String user_name,String id_card,
                                    String user_tel,String bank_id,String bank_name){
        // Sends the same eight bank fields as onlineShopRegister3, but to the OffShop command.
        // Here bank_name comes from a parameter of the same name.
        FormBody body = getRequestBody()
                .add("step", "3")
                .add("card_user", card_user)
                .add("card_num", card_num)
                .add("open_bank", open_bank)
                .add("user_name", user_name)
                .add("id_card", id_card)
                .add("user_tel", user_tel)
                .add("bank_id", bank_id)
                .add("bank_name", bank_name)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-register_shop", body);
    }

    /**
     * 线下店铺信息
     */
    public void getOfflineMallInfo(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-shop_info", body);
    }

    /**
     * 获取用户地址列表
     * @param page
     */
    public void getAddressList(int page){
        // Adds only page on top of the common fields.
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-address_list", body);
    }

    /**
     *
     * @param user_name
     * @param mobile
     * @param code_district 区
     * @param user_district 区
     * @param code_province 省
     * @param user_province 省
     * @param code_city 市
     * @param user_city 市
     * @param user_address
     * @param is_default
     * @param community_id
     */
    public void addAddress(String user_name, String mobile, String code_district, String user_district,
                           String code_province,String user_province, String code_city, String user_city,
                           String user_address, String is_default, String community_id){
        // mobile is sent under iphone. District, province and city each go as a code plus a
        // display name, and is_default is a String the caller formats.
        FormBody body = getRequestBody()
                .add("user_name", user_name)
                .add("iphone", mobile)
                .add("code_district", code_district)
                .add("user_district", user_district)
                .add("code_province", code_province)
                .add("user_province", user_province)
                .add("code_city", code_city)
                .add("user_city", user_city)
                .add("user_address", user_address)
                .add("is_default", is_default)
                .add("community_id", community_id)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-add_address", body);
    }

    /**
     * 获取收货地址信息
     * @param address_id
     */
    public void getAddress(String address_id){
        // A single address_id selects the address. editAddress and deleteAddress use the same key.
        FormBody body = getRequestBody().add("address_id", address_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-get_address", body);
    }

    /**
     *
     * @param address_id
     * @param user_name
     * @param mobile
     * @param code_district
     * @param user_district
     * @param code_province
     * @param user_province
     * @param code_city
     * @param user_city
     * @param user_address
     * @param is_default
     * @param community_id
     */
    public void editAddress(String address_id, String user_name, String mobile, String code_district, String user_district,
                            String code_province,String user_province, String code_city, String user_city,
                            String user_address, String is_default, String community_id){
        // The same eleven fields as addAddress, plus a leading address_id, posted to the update
        // command.
        FormBody body = getRequestBody()
                .add("address_id", address_id)
                .add("user_name", user_name)
                .add("iphone", mobile)
                .add("code_district", code_district)
                .add("user_district", user_district)
                .add("code_province", code_province)
                .add("user_province", user_province)
                .add("code_city", code_city)
                .add("user_city", user_city)
                .add("user_address", user_address)
                .add("is_default", is_default)
                .add("community_id", community_id)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-update_address", body);
    }

    /**
     *
     * @param address_id
     */
    public void deleteAddress(String address_id){
        FormBody body = getRequestBody().add("address_id", address_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-delete_address", body);
    }

    /**
     * 修改支付密码
     * @param iphone
     * @param pwd
     * @param towPwd
     * @param code
     */
    public void changePayPassword(String iphone, String pwd, String towPwd, String code){
        // Carries the phone number and a code, like forgetPassword, plus the second password entry
        // under tow_pwd.
        FormBody body = getRequestBody().add("iphone", iphone)
                .add("pwd", pwd)
                .add("tow_pwd", towPwd)
                .add("code", code)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Login-edit_paywd", body);
    }

    /**
     * 实名认证
     * @param idNum
     * @param userName
     */
    public void certification(String idNum, String userName, String idImg, String backImg){
        // idNum and userName are added as given. Both image fields go through TextHelper.isEmpty
        // with an empty fallback, so their keys are always present.
        FormBody body = getRequestBody().add("id_num", idNum)
                .add("user_name", userName)
                .add("id_img", TextHelper.isEmpty(idImg, ""))
                .add("back_img", TextHelper.isEmpty(backImg, ""))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-fact", body);
    }

    /**
     * Carries only the common fields.
     */
    public void getCertification(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-get_face", body);
    }

    /**
     * Carries only the common fields. user_level_list further down posts to a different command
     * with the same body.
     */
    public void getUserLevelInfo(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-user_level", body);
    }

    public void getBankCardList(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-user_bank_list", body);
    }

    /**
     * 添加银行卡
     * @param userName
     * @param userMobile
     * @param cardNum
     * @param bankId
     * @param bankName
     * @param openBank
     * @param isDefault
     */
    public void addBankCard(String userName, String userMobile, String cardNum, String bankId, String bankName, String openBank, String isDefault){
        // All seven values are sent as given under snake_case keys, with no fallback applied to
        // any of them.
        FormBody body = getRequestBody()
                .add("user_name", userName)
                .add("user_mobile", userMobile)
                .add("card_num", cardNum)
                .add("bank_id", bankId)
                .add("bank_name", bankName)
                .add("open_bank", openBank)
                .add("is_default", isDefault)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-save_user_bank", body);
    }

    public void deleteBankCard(String cardId){
        // card_id names a saved bank card, the same key the withdrawal methods near the end of the
        // class send.
        FormBody body = getRequestBody().add("card_id", cardId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-del_bank_list", body);
    }

    public void getShopMessageNum(String storeId){
        FormBody body = getRequestBody().add("store_id", storeId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-message_num", body);
    }

    public void deleteShopCarGoods(String cartId){
        // Removes one cart line by cart_id, the key also used by changeShopCarNum and by
        // createShopCarOrder.
        FormBody body = getRequestBody().add("cart_id", cartId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cancel_cart", body);
    }

    public void getOrderNumber(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-order_num", body);
    }

    /**
     * orderStatus is a String here, unlike the int that getOnlineShopOrderList takes. page is
     * still converted with String.valueOf.
     */
    public void getOrderList(String orderStatus, int page){
        FormBody body = getRequestBody().add("order_status", orderStatus)
                .add("page", String.valueOf(page))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-order_list", body);
    }

    public void getAttrInfo(String attrId){
        // Posts to the same command as getGoodsAttrInfo, but under attr_id instead of com_id.
        FormBody body = getRequestBody().add("attr_id", attrId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-get_attr_info", body);
    }

    public void getAfterSaleList(int page){
        // Adds only page; getAfterSaleDetail then reads one record by after_id.
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-after_sale_list", body);
    }

    public void getAfterSaleDetail(String afterId){
        FormBody body = getRequestBody().add("after_id", afterId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-after_sale_detail", body);
    }

    public void getShopLabelList(String storeId){
        // Sends the same single store_id field as getOnlineBrandShopInfo, to a label command.
        FormBody body = getRequestBody().add("store_id", storeId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-label_list", body);
    }

    /**
     * 投诉线下门店
     * @param userName
     * @param storeId
     * @param userTel
     * @param complaintCont
     * @param complaintImg
     */
    public void offlineShopComplaint(String userName, String storeId, String userTel, String complaintCont, String complaintImg){
        // All five fields are added as given. complaintImg is a single String value, so any
        // encoding of several images into it is up to the caller.
        FormBody body = getRequestBody()
                .add("user_name", userName)
                .add("store_id", storeId)
                .add("user_tel", userTel)
                .add("complaint_cont", complaintCont)
                .add("complaint_img", complaintImg)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-complaint", body);
    }

    /**
     * 意见反馈
     * @param userName
     * @param userTel
     * @param backContent
     * @param backImg
     */
    public void feedBack(String userName, String userTel, String backContent, String backImg){
        // All four fields are added as given, with no null replacement.
        FormBody body = getRequestBody()
                .add("user_name", userName)
                .add("user_tel", userTel)
                .add("back_content", backContent)
                .add("back_img", backImg)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-push_feedback", body);
    }

    public void getUserComplaintList(int page){
        // This method and the next three user lists each send only page.
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-complaint_list", body);
    }

    public void getUserDayCommentList(int page){
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-day_comment", body);
    }

    public void getUserShopMessageList(int page){
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-shop_message", body);
    }

    public void getUserGoodsCommentList(int page){
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-goods_comment", body);
    }

    public void getOfflineNewGoodsHistory(String storeId, int page){
        // page is added before store_id. Form keys are read by name, so the order shows only in
        // the encoded text.
        FormBody body = getRequestBody()
                .add("page", String.valueOf(page))
                .add("store_id", storeId)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-get_daily", body);
    }

    public void getDailyComment(String newId, int page, int limit){
        // new_id identifies a daily item. The same key appears in pushDayComment, great,
        // pushShareNum and cancleNewDay.
        FormBody body = getRequestBody()
                .add("new_id", newId)
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-get_daily_comment", body);
    }

    public void pushDayComment(String storeId, String newId, String complaintCont){
        // The comment text is sent under complaint_cont, the same key offlineShopComplaint uses
        // for its content.
        FormBody body = getRequestBody()
                .add("store_id", storeId)
                .add("new_id", newId)
                .add("complaint_cont", complaintCont)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-push_day_comment", body);
    }

    public void cancelOrder(String orderId){
        // Only order_id is added.
        FormBody body = getRequestBody().add("order_id", orderId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cancel_order", body);
    }

    public void banner(int adType){
        // adType is converted with String.valueOf, so 1 becomes "1".
        FormBody body = getRequestBody().add("ad_type", String.valueOf(adType)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-ad", body);
    }

    public void shop_gettradelist(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-getTradeList", body);
    }

    public void recycleLocation(String longitude, String latitude){
        // The coordinates arrive as caller-formatted Strings and are sent unchanged, so their
        // precision is whatever the caller chose.
        FormBody body = getRequestBody()
                .add("longitude", longitude)
                .add("latitude", latitude)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-recycle", body);
    }

    public void recycleKiosk(String longitude, String latitude){
        // Sends the same two coordinate fields as recycleLocation, to a different command.
        FormBody body = getRequestBody()
                .add("longitude", longitude)
                .add("latitude", latitude)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-kiosk", body);
    }

    public void systemMessage(int page){
        // Adds only page; userMessage sends the same body shape.
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-sys_news", body);
    }

    public void userMessage(int page){
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-sms_user", body);
    }

    public void DeleteuserMessage(String id){
        // The message is identified by a plain id key, the same key userMyMessageDetail uses.
        FormBody body = getRequestBody().add("id", id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-del_sms", body);
    }

    public void MessageQuery(){
        // Carries only the common fields.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-getState", body);
    }

    public void userMessageDetail(String newsId){
        // System news details are keyed by news_id, while userMyMessageDetail keys user messages
        // by id.
        FormBody body = getRequestBody().add("news_id", newsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-sys_detail", body);
    }

    public void userMyMessageDetail(String id){
        FormBody body = getRequestBody().add("id", id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-sms_detail", body);
    }

    public void userMyMessageCount(){
        // Carries only the common fields.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-getStatusCount", body);
    }

    public void expressList(){
        // Carries only the common fields.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-express_list", body);
    }

    public void browsingHistory(){
        // Carries only the common fields, like storeCollection below.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-browse_log", body);
    }

    public void storeCollection(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-my_collection", body);
    }

    /**
     * 创建代发货代理商品订单
     * @param goodsId
     * @param orderGoods
     * @param goodsNum
     * @param comId 规格id
     * @param addressId
     * @param orderRemark
     */
    public void createGoodsOrder(String goodsId, String orderGoods, String goodsNum, String comId, String addressId, String orderRemark){
        // Orders one item directly, identified by goods_id plus the spec com_id.
        // createShopCarOrder is the cart-based alternative and also sends address_id and
        // order_remark.
        FormBody body = getRequestBody().add("goods_id", goodsId)
                .add("order_goods", orderGoods)
                .add("goods_num", goodsNum)
                .add("com_id", comId)
                .add("address_id", addressId)
                .add("order_remark", orderRemark)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-create_order", body);
    }

    /**
     *
     * @param orderId
     */
    public void pay(String orderId){
        FormBody body = getRequestBody().add("order_id", orderId).build();
        // Only order_id is added on top of the common fields.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-wechat_pay", body);
    }

    /**
     * 获取当前用户默认地址
     */
    public void defaultAddress(){
        FormBody body = getRequestBody().build();
        // Carries only the common fields.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-get_default_address", body);
    }

    /**
     * 确认收货
     * @param orderId
     */
    public void confirmOrder(String orderId){
        // Only order_id is added.
        FormBody body = getRequestBody().add("order_id", orderId)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-sure_order", body);
    }

    /**
     * 商品评价
     * @param orderId
     * @param commentContent
     * @param commentType
     * @param commentImg
     */
    public void putGoodsComment(String orderId, String commentContent, String commentType, String commentImg){
        // The comment is tied to an order_id rather than a goods_id.
        FormBody body = getRequestBody().add("order_id", orderId)
                .add("comment_content", commentContent)
                .add("comment_type", commentType)
                .add("comment_img", commentImg)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-put_goods_comment", body);
    }

    /**
     * 退款原因
     * @param reasonType
     */
    public void refundReason(String reasonType){
        // Only reason_type is added.
        FormBody body = getRequestBody().add("reason_type", reasonType).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-refund_reason", body);
    }

    /**
     * 退货退款申请
     * @param orderId
     * @param afterType 退款类型
     * @param goodsStatus   商品状态
     * @param refundImg
     * @param reasonId
     * @param refundDesc
     */
    public void putAfterSale(String orderId, String afterType, String goodsStatus, String refundImg, String reasonId, String refundDesc){
        // All six fields are caller-formatted Strings. refundImg is one value whatever number of
        // images it stands for.
        FormBody body = getRequestBody()
                .add("order_id", orderId)
                .add("after_type", afterType)
                .add("goods_status", goodsStatus)
                .add("refund_img", refundImg)
                .add("reason_id", reasonId)
                .add("refund_desc", refundDesc)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-put_after_sale", body);
    }

    /**
     *
     * @param card_id
     * @param address_id
     * @param order_remark
     */
    public void createShopCarOrder(String card_id, String address_id, String order_remark){
        // The card_id parameter is sent under the key cart_id.
        FormBody body = getRequestBody()
                .add("cart_id", card_id)
                .add("address_id", address_id)
                .add("order_remark", order_remark)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cart_save", body);
    }

    /**
     * 关注线下店
     * @param store_id
     */
    public void focusOfflineShop(String store_id){
        // The focus and cancelFocus methods pair up by key: stores use store_id and goods use
        // goods_id. cancelShop, cancelBrand and cancelGoods near the end post the same bodies to
        // the same commands as the three cancelFocus methods.
        FormBody body = getRequestBody().add("store_id", store_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-collect_shop", body);
    }

    /**
     * 关注线上品牌
     * @param store_id
     */
    public void focusOnlineShop(String store_id){
        FormBody body = getRequestBody().add("store_id", store_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-collect_brand", body);
    }

    /**
     *
     * @param goods_id
     */
    public void focusGoods(String goods_id){
        FormBody body = getRequestBody().add("goods_id", goods_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-collect_goods", body);
    }

    /**
     * 取消关注线下店
     * @param store_id
     */
    public void cancelFocusOfflineShop(String store_id){
        FormBody body = getRequestBody().add("store_id", store_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cancel_shop", body);
    }

    /**
     * 取消关注线上品牌
     * @param store_id
     */
    public void cancelFocusOnlineShop(String store_id){
        FormBody body = getRequestBody().add("store_id", store_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cancel_brand", body);
    }

    /**
     *
     * @param goods_id
     */
    public void cancelFocusGoods(String goods_id){
        FormBody body = getRequestBody().add("goods_id", goods_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cancel_collect", body);
    }

    /**
     * 帮助中心列表
     * @param page
     */
    public void helpList(String page){
        // page is taken as a String and added without any conversion, unlike the int page used
        // elsewhere.
        FormBody body = getRequestBody().add("page", page).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-help_list", body);
    }

    /**
     * 获取相关的协议
     * @param protocolType
     */
    public void webProtocol(int protocolType){
        FormBody body = getRequestBody().add("protocol_type", String.valueOf(protocolType)).build();
        // protocolType is converted with String.valueOf.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-get_protocol", body);
    }

    /**
     * 获取个人关注的商品
     */
    public void focusGoodsList(){
        // Carries only the common fields, like focusBrandList.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-my_collection_goods", body);
    }

    /**
     * 获取关注的品牌列表
     */
    public void focusBrandList(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-my_brand", body);
    }

    /**
     * 黑匣子列表
     */
    public void blackList(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-black_home", body);
    }

    /**
     * 黑匣子详情
     * @param lock_id
     */
    public void blackDetail(String lock_id){
        // A single lock_id selects the entry.
        FormBody body = getRequestBody().add("lock_id", lock_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-black_home_detail", body);
    }

    /**
     * 帮助中心列表详情
     * @param help_id
     */
    public void helpDetail(String help_id){
        // A single help_id selects the entry.
        FormBody body = getRequestBody().add("help_id", help_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-help_detail", body);
    }

    /**
     * 检测物流
     * @param order_id
     */
    public void checkExpress(String order_id){
        FormBody body = getRequestBody().add("order_id", order_id).build();
        // Only order_id is added.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-check_express", body);
    }

    /**
     * 获取村
     * @param community_id
     */
    public void villageList(String community_id){
        FormBody body = getRequestBody().add("community_id", community_id).build();
        // Only community_id is added.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-village_list", body);
    }

    /**
     * 获取社区
     * @param community_id
     */
    public void communityListFunc(String community_id){
        FormBody body = getRequestBody().add("district_id", community_id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-community_list", body);
    }

    /**
     * 修改购物车库存
     * @param cart_id
     * @param num
     */
    public void changeShopCarNum(String cart_id, String num){
        // num is sent under buy_num, the key addShopCar uses for the initial quantity.
        FormBody body = getRequestBody()
                .add("cart_id", cart_id)
                .add("buy_num", num)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-edit_cart", body);
    }

    /**
     * 快讯发布
     * @param new_view
     * @param new_desc
     */
    public void publishDaily(String new_view, String new_desc){
        // Both values are added as given.
        FormBody body = getRequestBody()
                .add("new_view", new_view)
                .add("new_desc", new_desc)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-day_push", body);
    }

    /**
     * 获取投票方式
     * @param page
     */
    public void articleVote(int page){
        // page is the only field beyond the common ones.
        FormBody body = getRequestBody()
                .add("page", String.valueOf(page))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-vote", body);
    }

    /**
     * 获取用户留言
     * @param page
     * @param reply_status
     */
    public void commentList(int page, int reply_status){
        // Both ints become decimal text, so page 1 with reply_status 0 yields page=1 and
        // reply_status=0.
        FormBody body = getRequestBody()
                .add("page", String.valueOf(page))
                .add("reply_status", String.valueOf(reply_status))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-store_message_list", body);
    }

    /**
     * 留言回复
     * @param messageId
     * @param message_cont
     */
    public void commentReply(String messageId, String message_cont){
        // Uses message_cont, the same content key as leaveMessage, with message_id naming the
        // message being answered.
        FormBody body = getRequestBody()
                .add("message_id", messageId)
                .add("message_cont", message_cont)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-reply_message", body);
    }

    /**
     * 线上现金钱包
     */
    public void onlineMoneyLeave(){
        // This method and the next five ledger reads carry only the common fields, with no page or
        // filter.
        FormBody body = getRequestBody()
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-rmb_leave", body);
    }

    /**
     * 线上复份钱包
     */
    public void onlineFCoinLeave(){
        FormBody body = getRequestBody()
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-fb_leave", body);
    }

    /**
     * 线上现金明细
     */
    public void onlineMoneyDetailList(){
        FormBody body = getRequestBody()
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-rmb_log", body);
    }

    /**
     * 线上复份明细
     */
    public void onlineFCoinDetailList(){
        FormBody body = getRequestBody()
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-fb_log", body);
    }

    /**
     * 线下现金明细
     */
    public void offlineMoneyDetailList(){
        FormBody body = getRequestBody()
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-receipt_log", body);
    }

    /**
     * 线下复份明细
     */
    public void offlineFCoinDetailList(){
        FormBody body = getRequestBody()
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-fb_log", body);
    }

    /**
     * 钱包明细
     * @param wallet_type
     */
    public void walletFCoinDetailList(String wallet_type){
        // wallet_type is the only added field, and it is a caller-formatted String.
        FormBody body = getRequestBody()
                .add("wallet_type", wallet_type)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-wallet_detail_list", body);
    }

    public void shopTotalUser(){
        // Carries only the common fields.
        FormBody body = getRequestBody()
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-total_user", body);
    }

    /**
     * 个人回收统计
     */
    public void userSumRubbish(){
        // Carries only the common fields; userSumRubbishLog adds page.
        FormBody body = getRequestBody()
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-sum_rubbish", body);
    }

    /**
     * 个人回收记录
     */
    public void userSumRubbishLog(int page){
        FormBody body = getRequestBody()
                .add("page", String.valueOf(page))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-rubbish_log", body);
    }

    /**
     * 线下投诉列表
     * @param page
     * @param reply_status
     */
    public void complaintShop(int page, int reply_status){
        // The two complaintShop overloads post to the same command. This one omits store_id; the
        // three-argument overload adds it last.
        FormBody body = getRequestBody()
                .add("page", String.valueOf(page))
                .add("reply_status", String.valueOf(reply_status))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-complaint_list", body);
    }




    /**
     * 线下投诉列表
     * @param page
     * @param reply_status
     * @param str_id
     */
    public void complaintShop(int page, int reply_status, String str_id){
        // Identical to the two-argument overload, with store_id appended after reply_status.
        FormBody body = getRequestBody()
                .add("page", String.valueOf(page))
                .add("reply_status", String.valueOf(reply_status))
                .add("store_id", str_id)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-complaint_list", body);
    }
    /**
     * 线上投诉列表
     * @param page
     * @param reply_status
     */
    public void complaintOrder(int page, int reply_status){
        // Sends the same page and reply_status pair as complaintShop, to the OnlineShop complaint
        // list.
        FormBody body = getRequestBody()
                .add("page", String.valueOf(page))
                .add("reply_status", String.valueOf(reply_status))
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-complaint_list", body);
    }

    /**
     * 线上投诉详情
     * @param complaintId
     */
    public void complaintOrderDetail(String complaintId){
        // A single complaint_id selects the record.
        FormBody body = getRequestBody()
                .add("complaint_id", complaintId)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-complaint_detail", body);
    }

    /**
     * 线下投诉详情
     * @param complaint_id
     */
    public void complaintShopDetail(String complaint_id){
        FormBody body = getRequestBody()
                .add("complaint_id", complaint_id)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-complaint_detail", body);
    }

    /**
     *
     * @param complaint_id
     * @param storeReply
     */
    public void complaintShopReply(String complaint_id, String storeReply){
        // complaintShopReply and complaintOrderReply send identical keys; they differ only in
        // whether they post to the OffShop or the OnlineShop group.
        FormBody body = getRequestBody()
                .add("complaint_id", complaint_id)
                .add("store_reply",storeReply)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-store_complaint", body);
    }

    /**
     *
     * @param complaint_id
     * @param storeReply
     */
    public void complaintOrderReply(String complaint_id, String storeReply){
        FormBody body = getRequestBody()
                .add("complaint_id", complaint_id)
                .add("store_reply",storeReply)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-reply_complaint", body);
    }

    /**
     * 回复线上品牌商购买的商品
     * @param comment_id
     * @param store_reply
     */
    public void storeReply(String comment_id, String store_reply){
        // Answers a comment identified by comment_id, with the text under store_reply.
        FormBody body = getRequestBody()
                .add("comment_id", comment_id)
                .add("store_reply", store_reply)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-store_reply", body);
    }

    /**
     * 线上商品评价详情
     * @param comment_id
     * @param goods_id
     */
    public void storeCommentDetail(String comment_id, String goods_id){
        // Both comment_id and goods_id are sent together.
        FormBody body = getRequestBody()
                .add("comment_id", comment_id)
                .add("goods_id", goods_id)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-undo_comment_detail", body);
    }

    public void great(String storeId, String newId){
        // Sends the same store_id and new_id pair as pushDayComment, without content.
        FormBody body = getRequestBody()
                .add("store_id", storeId)
                .add("new_id", newId)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-praise_daily", body);
    }

    /**
     * 签到
     */
    public void sign(){
        // Carries only the common fields, as does signStatus.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/SilverShop-everyday_check", body);
    }

    /**
     * 签到状态
     */
    public void signStatus(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/SilverShop-check_status", body);
    }

    public void newsInfo(String newsId){
        // Only news_id is added.
        FormBody body = getRequestBody().add("news_id", newsId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-news_info", body);
    }

    public void newsIList(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-news_list", body);
    }

    public void getInformationList(String id){
        // getInformationList and getInformationInfo send the same single id field to different
        // commands.
        FormBody body = getRequestBody().add("id", id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-get_information_list", body);
    }

    public void getInformationInfo(String id){
        FormBody body = getRequestBody().add("id", id).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-get_information_info", body);
    }

    public void getInformation(){
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-get_information", body);
    }

    public void onlineshopSendGoods(String order_id, String express_id, String expressCode){
        // expressCode is sent under express_code, the same key checkLogistics uses for its number
        // argument.
        FormBody body = getRequestBody().add("order_id", order_id)
                .add("express_id", express_id)
                .add("express_code", expressCode)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-send_goods", body);
    }

    public void communityIndex(){
        // Carries only the common fields.
        FormBody body = getRequestBody().build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-community_index", body);
    }

    public void communityList(int page){
        // Adds only page.
        FormBody body = getRequestBody().add("page", String.valueOf(page)).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-community_list", body);
    }

    public void communityDetail(String comId){
        // com_id here is sent to a community command, not to the goods spec commands that use the
        // same key.
        FormBody body = getRequestBody().add("com_id", comId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-community_detail", body);
    }

    /**
     * 物流追踪
     * @param company
     * @param number
     */
    public void checkLogistics(String company, String number){
        // company is sent under press and number under express_code.
        FormBody body = getRequestBody().add("press", company)
                .add("express_code", number)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-check_logistics", body);
    }

    /**
     * 获取最新的一条快讯
     * @param storeId
     */
    public void getOneDaily(String storeId){
       // Only store_id is added.
       FormBody body = getRequestBody().add("store_id", storeId).build();
       okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-get_one_daily", body);
    }

    /**
     * 分享
     * @param newId
     */
    public void pushShareNum(String newId){
        // Only new_id is added.
        FormBody body = getRequestBody().add("new_id", newId).build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-push_share_num", body);
    }

    public void undoComment(int page, String replyStatus, String keywords){
        // replyStatus is a String here. A null keywords becomes "" in-line, so the key is always
        // sent.
        FormBody body = getRequestBody().add("page", String.valueOf(page))
                .add("reply_status", replyStatus)
                .add("keywords", keywords == null ? "" : keywords)
                .build();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-order_undo_comment", body);
    }

    public void OffShoPpayment(String storeId, String uniquePayIDStr,boolean isUseFComm, String passwordStr){
        FormBody.Builder body = getRequestBody();
        // uniquePayIDStr is sent under the key cash.
        body.add("store_id", storeId);
        body.add("cash", uniquePayIDStr);
        // fortune_status is "1" when isUseFComm is true and "0" otherwise.
        body.add("fortune_status", isUseFComm ? "1" : "0");
        // pay_pass is added only on the "1" path. With isUseFComm false the password is not sent
        // at all, even if passwordStr is non-null.
        if(isUseFComm) {
            body.add("pay_pass", passwordStr);
        }
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-payment", body.build());
    }

    /**
     * 取消关注线下店铺
     * @param storeId
     */
    public void cancelShop(String storeId){
        FormBody.Builder body = getRequestBody();
        body.add("store_id", storeId);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cancel_shop", body.build());
    }

    /**
     * 取消关注线上品牌
     * @param storeId
     */
    public void cancelBrand(String storeId){
        FormBody.Builder body = getRequestBody();
        body.add("store_id", storeId);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cancel_brand", body.build());
    }

    /**
     * 取消关注线上品牌商品
     * @param goodsId
     */
    public void cancelGoods(String goodsId){
        FormBody.Builder body = getRequestBody();
        body.add("goods_id", goodsId);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cancel_collect", body.build());
    }

    /**
     * 取消浏览记录
     * @param browseId
     */
    public void cancleHistoryLog(String browseId){
        FormBody.Builder body = getRequestBody();
        // Only browse_id is added.
        body.add("browse_id", browseId);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-cancel_history_log", body.build());
    }

    /**
     * 取消日报
     * @param newId
     */
    public void cancleNewDay(String newId){
        FormBody.Builder body = getRequestBody();
        // Uses new_id, the daily-item key shared with the methods above.
        body.add("new_id", newId);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-day_cancel", body.build());
    }

    /**
     * 活动列表
     * @param page
     */
    public void activityList(int page){
        FormBody.Builder body = getRequestBody();
        // Concatenating with "" yields the same decimal text as String.valueOf, so 4 becomes "4".
        body.add("page",""+page);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-activity_list", body.build());
    }
    //功能类接口

    /**
     * 获取回收的一些信息
     */
    public void recycleGoodsInfo(){
        FormBody.Builder body = getRequestBody();
        // Carries only the common fields.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-goods_info ", body.build());
    }

    /**
     * 申请回收上门提交信息
     * @param type
     * @param appDate
     * @param appTime
     * @param orderWeight
     * @param orderRemark
     * @param addressID
     */
    public void recycleRrecyclingCommit(String type,String appDate,String appTime,String orderWeight,String orderRemark,String addressID){
        FormBody.Builder body = getRequestBody();
        // type is sent under recycle_goods and addressID under address_id. appDate and appTime go
        // as two separate caller-formatted strings.
        body.add("recycle_goods",type);
        body.add("app_date",appDate);
        body.add("app_time",appTime);
        body.add("order_weight",orderWeight);
        body.add("order_remark",orderRemark);
        body.add("address_id",addressID);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Recycle-recycling", body.build());
    }

    /**
     * 上门回收列表
     * @param page
     */
    public void recycle_recycle_list(int page){
        FormBody.Builder body = getRequestBody();
        // Adds only page.
        body.add("page",""+page);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Recycle-recycle_list", body.build());
    }

    /**
     * 上门回收列表取消订单
     * @param orderId
     */
    public void recycle_recycle_cancel(String orderId){
        FormBody.Builder body = getRequestBody();
        // Concatenating with "" turns a null orderId into the text "null" rather than failing;
        // recycle_recycle_info does the same.
        body.add("order_id",""+orderId);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Recycle-recycle_cancel", body.build());
    }

    /**
     * 上门回收订单详情
     * @param orderId
     */
    public void recycle_recycle_info(String orderId){
        FormBody.Builder body = getRequestBody();
        body.add("order_id",""+orderId);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Recycle-recycle_info", body.build());
    }

    /**
     * 用户等级列表
     */
    public void user_level_list(){
        FormBody.Builder body = getRequestBody();
        // Carries only the common fields.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-level_list", body.build());
    }

    /**
     * 获取用户天数
     */
    public void silvershop_getuser_days(){
        FormBody.Builder body = getRequestBody();
        // Carries only the common fields.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/SilverShop-getUserDays", body.build());
    }


    public void checkKey(String key) {
        FormBody.Builder body = getRequestBody();
        // key is sent under skey.
        body.add("skey",key);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/SecurityKey-check_key", body.build());
    }

    /**
     * 分享赠送复分
     */
    public void shareFuqi(String shareTime) {
        FormBody.Builder body = getRequestBody();
        body.add("share_time",shareTime);
        // Reads the stored login a second time and dereferences it with no null check, so this
        // method must only be called while a login object is stored. getRequestBody has by then
        // also added the same user_id under the user_id key.
        body.add("share_user_id",DataPersistenceHelper.getObject("login", LoginInfoBean.class).user_id);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-checkUserShare", body.build());
    }

    /**
     * 查询用户是否为线下门店可以注册
     */
    public void shop_off_register() {
        FormBody.Builder body = getRequestBody();
        // Carries only the common fields.
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-checkRegShop", body.build());
    }

    public void offshop_cash_withdrawal(String cash_num, String card_id, String pay_pass) {
        FormBody.Builder body = getRequestBody();
        // cash_num, card_id and pay_pass are added as given. card_id refers to a saved bank card,
        // as in deleteBankCard.
        body.add("cash_num",cash_num);
        body.add("card_id",card_id);
        body.add("pay_pass",pay_pass);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-push_cash", body.build());
    }

    public void shopRecomList(String longitude, String latitude) {
        FormBody.Builder body = getRequestBody();
        // Sends the same two coordinate fields as the recycle location methods, to a shop
        // recommendation command.
        body.add("longitude",longitude);
        body.add("latitude",latitude);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Shop-recomShop", body.build());
    }

    public void shareForu() {
        // Carries only the common fields.
        FormBody.Builder body = getRequestBody();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/User-rubbishShare", body.build());
    }

    public void reportList() {
        // Carries only the common fields.
        FormBody.Builder body = getRequestBody();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/SecurityKey-report_list", body.build());
    }

    public void func_store_list(String str) {
        FormBody.Builder body = getRequestBody();
        // str is sent under store_type.
        body.add("store_type",str);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Func-store_info", body.build());
    }

    /**
     * Each of the eight arguments is added in order under its own key, beginning with store_id and
     * ending with report_img. None of them is null-guarded.
     */
    public void securitykey_report(String storeId,String reportOrigin, String purchasedBrand, String falseGoodsBrand, String falseGoodsName,
                                   String buyTime, String falseExplain, String reportImg) {
        FormBody.Builder body = getRequestBody();
        body.add("store_id",storeId);
        body.add("store_name",reportOrigin);
        body.add("brand_name",purchasedBrand);
        body.add("goods_name",falseGoodsBrand);
        body.add("goods_price",falseGoodsName);
        body.add("buy_time",buyTime);
        body.add("report_desc",falseExplain);
        body.add("report_img",reportImg);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/SecurityKey-report", body.build());
    }


    public void securitykey_report_info(String str) {
        FormBody.Builder body = getRequestBody();
        // str is sent under report_id.
        body.add("report_id",str);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/SecurityKey-report_info", body.build());
    }

    public void offshop_fufen_withdrawal(String fortune_num, String card_id, String paypass) {
        // fortune_num, card_id and pay_pass are added as given.
        FormBody.Builder body = getRequestBody();
        body.add("fortune_num",fortune_num);
        body.add("card_id",card_id);
        body.add("pay_pass",paypass);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-push_fb", body.build());
    }

    public void Onlineshop_fufen_withdrawal(String fortune_num, String card_id, String paypass) {
        // Sends the same three keys as offshop_fufen_withdrawal, posted to the OnlineShop group
        // instead of OffShop.
        FormBody.Builder body = getRequestBody();
        body.add("fortune_num",fortune_num);
        body.add("card_id",card_id);
        body.add("pay_pass",paypass);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-push_fb", body.build());
    }

    public void Onlineshop_cash_withdrawal(String fortune_num, String card_id, String paypass) {
        FormBody.Builder body = getRequestBody();
        body.add("fortune_num",fortune_num);
        body.add("card_id",card_id);
        body.add("pay_pass",paypass);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OnlineShop-push_cash", body.build());
    }

    public void offshop_cash_withdraw_record() {
        // Carries only the common fields, as does offshop_fb_withdraw_record.
        FormBody.Builder body = getRequestBody();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-cash_withdraw", body.build());
    }

    public void offshop_fb_withdraw_record() {
        FormBody.Builder body = getRequestBody();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-fb_withdraw", body.build());
    }

    public void offshop_orderinfo(String order_id) {
        // Only order_id is added.
        FormBody.Builder body = getRequestBody();
        body.add("order_id",order_id);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/OffShop-order_info", body.build());
    }

    public void getEmail(String email) {
        FormBody.Builder body = getRequestBody();
        // The email parameter is sent under the key type.
        body.add("type",email);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-getEmailAdd", body.build());
    }

    public void getCommitCommuntyReister(String user_name,String phone,String papers_name,
                                         String papers_number,String email,String village_family,
                                         String village_number,String register_user,String card_number,
                                         String code_district,String village,
                                         String community) {
        // Twelve fields, each under a key equal to its parameter name and added in parameter
        // order.
        FormBody.Builder body = getRequestBody();
        body.add("user_name",user_name);
        body.add("phone",phone);
        body.add("papers_name",papers_name);
        body.add("papers_number",papers_number);
        body.add("email",email);
        body.add("village_family",village_family);
        body.add("village_number",village_number);
        body.add("register_user",register_user);
        body.add("card_number",card_number);
        body.add("code_district",code_district);
        body.add("village",village);
        body.add("community",community);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-community_add", body.build());
    }

    public void getCommuntyStatus() {
        // Carries only the common fields.
        FormBody.Builder body = getRequestBody();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-getCommunityStatus", body.build());
    }

    public void getAreaCode(String str) {
        FormBody.Builder body = getRequestBody();
        // str is sent under area_code.
        body.add("area_code",str);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/Article-get_community", body.build());
    }

    public void recycleCode(String user_name, String address, String phone) {
        // All three fields are added as given.
        FormBody.Builder body = getRequestBody();
        body.add("user_name",user_name);
        body.add("address",address);
        body.add("phone",phone);
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/SecurityKey-addFeedCode", body.build());
    }

    public void scanCode() {
        // Carries only the common fields, as does getNewApp.
        FormBody.Builder body = getRequestBody();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/SecurityKey-scan_code", body.build());
    }

    public void getNewApp() {
        FormBody.Builder body = getRequestBody();
        okHttpHelper.post("http://api.example/api.php?cmd=UserApi/SecurityKey-get_version", body.build());
    }

    /**
     * 公共参数加上 map 中非空的键值
     */
    private FormBody.Builder getFormBodyBuilder(HashMap<String, String> body) {
        // Starts from the common fields. A map entry keyed ts, user_id or token is therefore added
        // as a second value for that key rather than replacing the first one.
        FormBody.Builder builder = getRequestBody();
        // HashMap has no defined iteration order, so the map's fields may appear in any order
        // after the common ones.
        for (Map.Entry<String, String> entry : body.entrySet()) {
            String v = entry.getValue();
            // Null and empty values are skipped. For a map {goods_id=7, num=""}, only goods_id=7
            // is appended after the common fields.
            if (!TextUtils.isEmpty(v)) {
                builder.add(entry.getKey(), v);
            }
        }
        return builder;
    }
}
