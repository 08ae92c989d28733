/*
 * Collects the HTTP endpoint addresses the client calls, all as public static final strings. Every
 * constant except EXPRESS_INFO (and the two building blocks) is made by joining BASE_URL, the API
 * query prefix and a "Module-action" name, so LOGIN is BASE_URL followed by
 * "?cmd=UserApi/Login-get_user". Each initializer is a constant expression, so the compiler folds
 * it into one literal and copies that literal into every class that reads it; an edit to BASE_URL
 * or API reaches callers only once those callers are recompiled. There is no mutable state and no
 * call order to respect: a caller just picks a constant and sends its request there. Some names
 * resolve to the same string, for example GOODS_TYPE and ONLINESHOP_TRADE_CATEGORY, or
 * PUBLISH_HISTORY_FAIL and PUBLISH_HISTORY_SUCCESS, so the server cannot tell which name a request
 * came from.
 */
package com.talterex.web;

/**
 * Holds constants only, with no instance fields or methods. BASE_URL and API must stay declared
 * above every constant that uses them, because a simple-name reference to a static field declared
 * further down is an illegal forward reference in Java and would not compile.
 */
public class Url {

    /**
     * Root of every derived endpoint, and the only place the scheme and host are set for them;
     * EXPRESS_INFO is the one address that ignores it. It ends at the script path with no trailing
     * slash and no query, which is what lets API start with '?' and be appended directly. If a
     * query were added here, each derived address would contain two '?' characters. Changing it
     * retargets all derived constants together after recompiling their users.
     */
    public static final String BASE_URL = "http://doc.shop.example/api.php";    // 正式地址
    /**
     * Query prefix placed between BASE_URL and each action name. The action text is appended
     * straight after "UserApi/" with no encoding, so every action string must already be valid in
     * a query. For example, SIGN becomes BASE_URL + "?cmd=UserApi/SilverShop-everyday_check".
     * Because '?' is already used here, a caller adding more parameters must join them with '&'.
     */
    public static final String API = "?cmd=UserApi/";

    // 上传文件
    public static final String UPLOAD_FILE = BASE_URL + API + "Common-applyFile";
    // 上传视频文件
    public static final String UPLOAD_VDEIO_FILE = BASE_URL + API + "Common-autoFile";

    // 获取秘钥版本
    public static final String GET_VERSION = BASE_URL + API + "SecurityKey-get_version";
    // 秘钥是否过期
    public static final String CHECK_KEY = BASE_URL + API + "SecurityKey-check_key";

    // 用户中心，钱包信息
    public static final String WALLET = BASE_URL + API + "User-wallet_info";
    // 获取用户基本信息
    public static final String USER_CENTER_INFO = BASE_URL + API + "User-get_userinfo";

    // 获取协议服务,最新列表
    public static final String WEB_DATA = BASE_URL + API + "Func-get_protocol";
    //意见反馈消息推送
    public static final String FEEDBACK = BASE_URL + API + "User-push_feedback";
    // 商城消息
    public static final String SHOP_MESSAGE_NUM = BASE_URL + API + "Shop-message_num";

    // 个人签到
    public static final String SIGN = BASE_URL + API + "SilverShop-everyday_check";
    //签到状态
    public static final String SIGN_STATUS = BASE_URL + API + "SilverShop-check_status";
    //签到天数
    public static final String SILVERSHOP_GETUSER_DAYS = BASE_URL + API + "SilverShop-getUserDays";


    // 社区状态抓取
    public static final String COMMUNTY_STAUTUS = BASE_URL + API + "Article-getCommunityStatus";
    // 地区管理
    public static final String AREA_CODE = BASE_URL + API + "Article-get_community";
    // 邮箱地址
    public static final String GET_EMAIL_ADDRESS = BASE_URL + API + "Article-getEmailAdd";
    // 信息详情
    public static final String GET_INFORMATION_INFO = BASE_URL + API + "Article-get_information_info";
    // 信息列表
    public static final String GET_INFORMATION_LIST = BASE_URL + API + "Article-get_information_list";
    // 信息
    public static final String GET_INFORMATION = BASE_URL + API + "Article-get_information";
    //   创建社区
    public static final String REGISTER_COMMUNTY = BASE_URL + API + "Article-community_add";
    //   社区列表
    public static final String COMMUNITY_LIST = BASE_URL + API + "Article-community_list";
    //活动资讯列表
    public static final String ARTICLE_ACTIVITY_LIST = BASE_URL + API + "Article-activity_list";
    //新闻列表
    public static final String ARTICLE_NEWS_LIST = BASE_URL + API + "Article-news_list";
    //新闻详情
    public static final String ARTICLE_NEWS_INFO = BASE_URL + API + "Article-news_info";
    //黑白榜
    public static final String BLACK_LIST = BASE_URL + API + "Article-black_home";
    //黑白榜详情
    public static final String BLACK_DETAIL = BASE_URL + API + "Article-black_home_detail";
    // 社区详情
    public static final String COMMUNITY_DETAIL = BASE_URL + API + "Article-community_detail";
    // 社区投票
    public static final String ARTICLE_VOTE = BASE_URL + API + "Article-vote";
    // 社区信息主页（先城后乡）
    public static final String COMMUNITY_INDEX = BASE_URL + API + "Article-community_index";
    // 社区信息列表（先城后乡）
    public static final String COMMUNITY_LIST_FUNC = BASE_URL + API + "Func-community_list";

    // 用户登录
    public static final String LOGIN = BASE_URL + API + "Login-get_user";
    // 注册
    public static final String REGISTER = BASE_URL + API + "Login-set_user";
    // 退出登录
    public static final String LOGOUT = BASE_URL + API + "Login-logout";
    // 获取短信验证码
    public static final String SMS_CODE = BASE_URL + API + "Login-register_msg_code";
    //资金明细
    public static final String WALLET_F_COIN_DETAIL_LIST = BASE_URL + API + "User-wallet_detail_list";
    //小区列表
    public static final String VILLAGE_LIST = BASE_URL + API + "Func-village_list";
    //买家点赞（点赞数增加）
    public static final String GREAT = BASE_URL + API + "User-praise_daily";
    //评论日志
    public static final String USER_DAY_COMMENT = BASE_URL + API + "User-day_comment";
    //推送日志评论
    public static final String PUSH_DAY_COMMENT = BASE_URL + API + "User-push_day_comment";
    // 获取用户信息
    public static final String INFO = BASE_URL + API + "User-get_user_info";
    // 积分日志列表
    public static final String OFFLINE_F_COIN_DETAIL_LIST = BASE_URL + API + "OffShop-fb_log";
    // 回收地址
    public static final String RECYCLE_LOCATION = BASE_URL + API + "Func-recycle";
    // 回收物品详细信息
    public static final String RECYCLE_GOODS_INFO = BASE_URL + API + "Func-goods_info ";
    //线下积分提现
    public static final String OFFSHOP_FUFEN_WITHDRAWAL = BASE_URL + API + "OffShop-push_fb";
    // 广告
    public static final String BANNER = BASE_URL + API + "Func-ad";
    // 生成订单
    public static final String CREATE_GOODS_ORDER = BASE_URL + API + "User-create_order";
    // 去支付
    public static final String PAY = BASE_URL + API + "User-wechat_pay";
    // 取消订单
    public static final String CANCEL_ORDER = BASE_URL + API + "User-cancel_order";
    //用户浏览记录
    public static final String BROWSING_HISTORY = BASE_URL + API + "User-browse_log";
    // 收款明细
    public static final String OFFLINE_MONEY_DETAIL_LIST = BASE_URL + API + "OffShop-receipt_log";
    // 线上商城信息
    public static final String ONLINE_MALL_INFO = BASE_URL + API + "OnlineShop-shop_info";
    // 用户回收记录
    public static final String USER_RUBBISH_LOG = BASE_URL + API + "User-rubbish_log";

    // 我的-回收二维码信息获取
    public static final String SCAN_CODE = BASE_URL + API + "SecurityKey-scan_code";
    // 我的-提交回收二维码
    public static final String RECYCLE_CODE = BASE_URL + API + "SecurityKey-addFeedCode";
    // 我的-上门回收记录列表
    public static final String RECYCLE_RECYCLE_LIST = BASE_URL + API + "Recycle-recycle_list";
    // 我的-上门回收详情
    public static final String Recycle_recycle_info = BASE_URL + API + "Recycle-recycle_info";
    // 我的-取消上门回收
    public static final String RECYCLE_RECYCLE_CANCEL = BASE_URL + API + "Recycle-recycle_cancel";
    // 我的-上门回收
    public static final String RECYCLE_RECYCLING = BASE_URL + API + "Recycle-recycling";
    // 我的-回收亭列表
    public static final String RECYCLE_KIOSK = BASE_URL + API + "Func-kiosk";
    // 我的-回收亭次数用完提示
    public static final String MESSAGE_QUERY = BASE_URL + API + "Func-getState";
    // 我的-售后详情
    public static final String GET_AFTER_SALE_DETAIL = BASE_URL + API + "User-after_sale_detail";
    // 我的收藏
    public static final String STORE_COLLECTION = BASE_URL + API + "User-my_collection";


    // 我的-用户等级
    public static final String GET_USER_LEVEL_INFO = BASE_URL + API + "User-user_level";
    // 我的-售后列表
    public static final String GET_AFTER_SALE_LIST = BASE_URL + API + "User-after_sale_list";
    // 我的-查询物流信息
    public static final String CHECK_LOGISTICS = BASE_URL + API + "User-check_logistics";
    // 我的-查询物流详情
    public static final String CHECK_EXPRESS = BASE_URL + API + "User-check_express";
    // 我的-认证信息
    public static final String GET_CERTIFICATION = BASE_URL + API + "User-get_face";
    // 我的-提交认证信息
    public static final String CERTIFICATION = BASE_URL + API + "User-fact";
    // 我的-提交订单评论
    public static final String PUT_GOODS_COMMENT = BASE_URL + API + "User-put_goods_comment";
    // 我的-银行列表
    public static final String BANK_NAME_LIST = BASE_URL + API + "Func-bank_list";
    // 我的-积分商城，物品订单详情
    public static final String ONLINE_ORDER_DETAIL = BASE_URL + API + "OnlineShop-order_detail";
    // 订单退款
    public static final String ONLINE_ORDER_DETAIL_RETURN_MONEY = BASE_URL + API + "OnlineShop-back_money";
    // 我的-收获地址编辑
    public static final String EDIT_ADDRESS = BASE_URL + API + "User-update_address";
    // 我的-是否默认地址
    public static final String DEFAULT_ADDRESS = BASE_URL + API + "User-get_default_address";


    // 首頁-主界面
    // 获取最佳店铺
    public static final String SHOP_RECOM_SHOP = BASE_URL + API + "Shop-recomShop";
    // 全城优惠
    public static final String FUNC_SEARCH = BASE_URL + API + "Func-search";
    // 全城优惠列表
    public static final String FUNC_STORE_LIST = BASE_URL + API + "Func-store_info";
    // 左右 线上线下 推荐首页内容获取
    public static final String OFFSHOP_SHOP_BASE = BASE_URL + API + "OffShop-shop_base";


    // 商城-基础信息
    // 商城-线上店铺基础信息
    public static final String ONLINE_SHOP_INFO = BASE_URL + API + "OnlineShop-shop_base";
    // 商城-线上店铺订单
    public static final String ONLINE_SHOP_ORDER_LIST = BASE_URL + API + "OnlineShop-order_list";
    // 商城-未处理订单数量
    public static final String ORDER_NO_HAND_NUM = BASE_URL + API + "OnlineShop-undo_order_num";
    // 商城-线上店铺现金提现
    public static final String ONLINESHOP_CASH_WITHDRAWAL = BASE_URL + API + "OnlineShop-push_cash";
    //商城-线上店铺福分提现
    public static final String ONLINESHOP_FUFEN_WITHDRAWAL = BASE_URL + API + "OnlineShop-push_fb";
    // 商城-线上店铺积分明细
    public static final String ONLINE_F_COIN_DETAIL_LIST = BASE_URL + API + "OnlineShop-fb_log";
    // 商城-线上店铺积分余额
    public static final String ONLINE_F_COIN_LEAVE = BASE_URL + API + "OnlineShop-fb_leave";
    // 商城-线上店铺资金明细
    public static final String ONLINE_MONEY_DETAIL_LIST = BASE_URL + API + "OnlineShop-rmb_log";
    // 商城-线上店铺资金余额
    public static final String ONLINE_MONEY_LEAVE = BASE_URL + API + "OnlineShop-rmb_leave";
    // 商城-行业分类
    public static final String ONLINESHOP_TRADE_CATEGORY = BASE_URL + API + "OnlineShop-trade_category";
    // 商品行业分类
    public static final String GOODS_TYPE = BASE_URL + API + "OnlineShop-trade_category";
    // 商城-认证申请
    public static final String SHARE_FUQI = BASE_URL + API + "User-checkUserShare";
    // 商城-基础信息设置
    public static final String SET_ONLINE_SHOP_INFO = BASE_URL + API + "OnlineShop-update_shop_base";
    // 商城-申请开通线上店铺
    public static final String ONLINE_SHOP_REGISTER = BASE_URL + API + "OnlineShop-register_shop";
    // 商城-获取店铺行业信息
    public static final String COMPANY_TYPE = BASE_URL + API + "OnlineShop-store_type";
    // 商城-商家回复
    public static final String STORE_REPLY = BASE_URL + API + "OnlineShop-store_reply";


    // 商城-商品管理
    // 商城-销售订单
    public static final String GOODS_SELECT = BASE_URL + API + "OnlineShop-sale_goods";
    // 商城-发货
    public static final String ONLINESHOP_SEND_GOODS = BASE_URL + API + "OnlineShop-send_goods";
    // 商城-销售记录列表
    public static final String PUBLISH_HISTORY_LOG = BASE_URL + API + "OnlineShop-sale_log";
    // 商城-销售待确认列表
    public static final String PUBLISH_HISTORY_ING = BASE_URL + API + "OnlineShop-wait_sale_log";
    // 商城-失败销售记录列表
    public static final String PUBLISH_HISTORY_FAIL = BASE_URL + API + "OnlineShop-search_stock_goods";
    // 商城-成功销售记录列表
    public static final String PUBLISH_HISTORY_SUCCESS = BASE_URL + API + "OnlineShop-search_stock_goods";
    // 商城-未成交销售记录
    public static final String PUBLISH_SALE_LOG_FIAL = BASE_URL + API + "OnlineShop-not_sale_log";
    // 商城-销售记录详情
    public static final String PUBLISH_HISTORY_DETAIL = BASE_URL + API + "OnlineShop-sale_log_detail";

    // 商城-发布商品
    // 商城-获取标签列表
    public static final String GET_TAG = BASE_URL + API + "OnlineShop-label_list";
    // 商城-获取分类列表
    public static final String GET_CLASS = BASE_URL + API + "OnlineShop-goods_category";
    // 商城-规格
    public static final String FORMAT_ATTR = BASE_URL + API + "OnlineShop-format_attr";
    // 新增标签
    public static final String ADD_TAG = BASE_URL + API + "OnlineShop-add_label";
    // 修改自定义标签
    public static final String MODIFY_TAG = BASE_URL + API + "OnlineShop-update_label";
    // 删除自定义标签
    public static final String DELETE_TAG = BASE_URL + API + "OnlineShop-del_label";
    // 商城-修改分类
    public static final String MODIFY_CLASS = BASE_URL + API + "OnlineShop-update_category";
    // 新增分类列表
    public static final String ADD_CLASS = BASE_URL + API + "OnlineShop-add_category";
    // 删除分类列表
    public static final String DELETE_CLASS = BASE_URL + API + "OnlineShop-del_category";
    // 分享次数上报
    public static final String PUSH_SHARE_NUM = BASE_URL + API + "User-push_share_num";
    // 发布商品
    public static final String PUBLISH_GOODS = BASE_URL + API + "OnlineShop-push_goods";
    // 商品每日榜单列表
    public static final String OFFLINE_NEW_GOODS_HISTORY = BASE_URL + API + "Shop-get_daily";
    // 物品库存
    public static final String GOODS_STORE_HOUSE = BASE_URL + API + "OnlineShop-storage_goods";
    // 违规商品列表
    public static final String GOODS_VIOLATION = BASE_URL + API + "OnlineShop-storage_against_goods";
    // 违规商品详情
    public static final String GOODS_VIOLATION_DETAIL = BASE_URL + API + "OnlineShop-against_goods_detail";
    // 申报通道列表
    public static final String SECURITYKEY_REPORT = BASE_URL + API + "SecurityKey-report";
    // 申请列表
    public static final String SECURITYKEY_REPORT_INFO = BASE_URL + API + "SecurityKey-report_info";
    // 出库列表
    public static final String OUT_STOCK = BASE_URL + API + "OnlineShop-out_stock";
    // 进货
    public static final String PUSH_STOCK = BASE_URL + API + "OnlineShop-push_stock";
    // 申报列表
    public static final String REPORT_LIST = BASE_URL + API + "SecurityKey-report_list";

    // 商城-线上店铺商品
    public static final String ONLINE_SHOP_GOODS = BASE_URL + API + "Shop-online_shop_goods";
    // 商城-线上店铺商品搜索
    public static final String ONLINE_SHOP_GOODS_SEARCH = BASE_URL + API + "Shop-online_shop_goods_search";
    // 商城-线上店铺导航
    public static final String ONLINE_SHOP_NAV = BASE_URL + API + "Shop-online_shop_nav";
    // 店铺留言列表
    public static final String COMMENT_LIST = BASE_URL + API + "OffShop-store_message_list";
    // 店铺投诉详情
    public static final String COMPLAINT_SHOP_DETAIL = BASE_URL + API + "OffShop-complaint_detail";
    // 店铺投诉回复
    public static final String COMPLAINT_SHOP_REPLY = BASE_URL + API + "OffShop-store_complaint";
    // 商城-商品上下架及推荐
    public static final String GOODS_HOT = BASE_URL + API + "OnlineShop-hot_goods";
    /**
     * The goods flag actions in this group come in set/unset pairs that differ only in the part
     * after "OnlineShop-". GOODS_NEW ("new_goods") is undone by GOODS_CANCEL_NEW
     * ("cancel_new_goods"), in the same way that GOODS_HOT pairs with GOODS_CANCEL_HOT. If an
     * action is renamed, its partner constant has to be checked by hand, because nothing links the
     * two.
     */
    public static final String GOODS_NEW = BASE_URL + API + "OnlineShop-new_goods";
    /**
     * Set half of the recommendation pair. Its reverse is GOODS_CANCEL_REC below, which puts
     * "cancel_" in front of the same "rec_goods" action.
     */
    public static final String GOODS_REC = BASE_URL + API + "OnlineShop-rec_goods";
    /**
     * Listing state breaks the "cancel_" naming pattern. The reverse of "upper_goods" is
     * GOODS_LOWER with its own "lower_goods" action, not a cancel_ variant.
     */
    public static final String GOODS_UPPER = BASE_URL + API + "OnlineShop-upper_goods";
    /**
     * This line and the next two hold the unset halves of the hot, new and recommended flags, each
     * built as "cancel_" plus the matching set action. For example, "hot_goods" becomes
     * "cancel_hot_goods".
     */
    public static final String GOODS_CANCEL_HOT = BASE_URL + API + "OnlineShop-cancel_hot_goods";
    public static final String GOODS_CANCEL_NEW = BASE_URL + API + "OnlineShop-cancel_new_goods";
    public static final String GOODS_CANCEL_REC = BASE_URL + API + "OnlineShop-cancel_rec_goods";
    /**
     * Reverse of GOODS_UPPER. Taking goods off sale uses this separate action and not a cancel_
     * form.
     */
    public static final String GOODS_LOWER = BASE_URL + API + "OnlineShop-lower_goods";
    /**
     * Resolves to exactly the same address as GOODS_STORE_HOUSE, because both end in
     * "OnlineShop-storage_goods". The two names can therefore be swapped freely today, but editing
     * the action text of only one of them would make them diverge silently.
     */
    public static final String GOODS_All = BASE_URL + API + "OnlineShop-storage_goods";
    /**
     * The only goods action in this group with no reverse constant. Unlike the flag and listing
     * actions above, nothing here undoes "del_goods".
     */
    public static final String GOODS_DELETE = BASE_URL + API + "OnlineShop-del_goods";


    // 线下
    // 线下-基础数据
    // 线下-附近商家
    public static final String NEARBY_SHOP_LIST = BASE_URL + API + "Shop-nearby_store";
    // 线下-线下店铺现金提现
    public static final String OFFSHOP_CASH_WITHDRAWAL = BASE_URL + API + "OffShop-push_cash";
    /**
     * Offline shops keep withdrawal records under their own actions, separate from the submit
     * actions. Submitting goes through OFFSHOP_CASH_WITHDRAWAL ("OffShop-push_cash") and
     * OFFSHOP_FUFEN_WITHDRAWAL ("OffShop-push_fb"). This constant is the fb record counterpart of
     * the push_fb submission, and both live under the "OffShop-" module.
     */
    public static final String OFFSHOP_FB_WITHDRAW_RECORD = BASE_URL + API + "OffShop-fb_withdraw";
    /**
     * Cash counterpart of OFFSHOP_FB_WITHDRAW_RECORD. It pairs with the "OffShop-push_cash"
     * submission in the same way that the fb record action pairs with "OffShop-push_fb".
     */
    public static final String OFFSHOP_CASH_WITHDRAW_RECORD = BASE_URL + API + "OffShop-cash_withdraw";
    // 线下-获取分类
    public static final String SHOP_GETTRADELIST = BASE_URL + API + "Shop-getTradeList";
    // 线上店铺列表
    public static final String ONLINE_SHOP_LIST = BASE_URL + API + "Shop-online_shop";
    // 线下-申请开通线下店铺
    public static final String OFFLINE_SHOP_REGISTER = BASE_URL + API + "OffShop-register_shop";
    // 线下-检查店铺注册状态
    public static final String SHOP_OFF_REGISTER = BASE_URL + API + "User-checkRegShop";
    // 线下-申请支付
    public static final String OFF_SHOP_PAYMENT = BASE_URL + API + "OffShop-payment";
    // 线下-基础信息设置
    public static final String SET_OFFLINE_SHOP_INFO = BASE_URL + API + "OffShop-update_shop_base";
    // 线下订单信息
    public static final String OFFSHOP_ORDERINFO = BASE_URL + API + "OffShop-order_info";
    // 商品分类列表
    public static final String GET_SHOP_LABEL_LIST = BASE_URL + API + "Shop-label_list";


    // 首页-消息列表
    // 用户自己的消息
    public static final String USER_MESSAGE = BASE_URL + API + "Func-sms_user";
    // 系统通知
    public static final String SYSTEM_MESSAGE = BASE_URL + API + "Func-sys_news";
    // 店铺投诉列表
    public static final String COMPLAINT_SHOP = BASE_URL + API + "Shop-complaint_list";
    // 消息列表  删除
    public static final String USER_MESSAGE_DELETE = BASE_URL + API + "Func-del_sms";
    // 系统信息详情
    public static final String USER_MESSAGE_detail = BASE_URL + API + "Func-sys_detail";
    // 我的信息详情
    public static final String USER_MY_MESSAGE_DETAIL = BASE_URL + API + "Func-sms_detail";


    // 订单
    //  添加银行卡接口
    public static final String ADD_BANK = BASE_URL + API + "User-save_user_bank";
    //  删除用户银行卡信息
    public static final String DELETE_BANK = BASE_URL + API + "User-del_bank_list";
    // 银行列表
    public static final String GET_BANK_LIST = BASE_URL + API + "User-user_bank_list";
    // 获取地址
    public static final String GET_ADDRESS = BASE_URL + API + "User-get_address";
    // 退款原因
    public static final String REFUND_REASON = BASE_URL + API + "Func-refund_reason";
    // 新增收货地址
    public static final String ADD_ADDRESS = BASE_URL + API + "User-add_address";
    // 收货地址列表
    public static final String ADDRESS_LIST = BASE_URL + API + "User-address_list";
    // 添加购物车
    public static final String ADD_SHOP_CAR = BASE_URL + API + "User-add_cart";
    // 购物车列表
    public static final String SHOP_CAR = BASE_URL + API + "User-cart_list";
    //  删除收货地址
    public static final String DELETE_ADDRESS = BASE_URL + API + "User-delete_address";
    // 商品属性生成
    public static final String GOODS_ATTR = BASE_URL + API + "Shop-get_goods_attr";
    // 修改购物车数量
    public static final String CHANGE_SHOP_CAR_NUM = BASE_URL + API + "User-edit_cart";
    // 删除购物车商品
    public static final String DELETE_SHOP_CAR_GOODS = BASE_URL + API + "User-cancel_cart";
    // 确认订单(生成订单预览)
    public static final String CONFIRM_ORDER = BASE_URL + API + "User-sure_order";
    // 获取规格后价格数量等
    public static final String GOODS_ATTR_INFO = BASE_URL + API + "Shop-get_attr_info";

    // 确认订单（购物车下单预览）
    public static final String CREATE_SHOP_CAR_ORDER = BASE_URL + API + "User-cart_save";
    //关注的商家
    public static final String FOCUS_BRAND_LIST = BASE_URL + API + "User-my_brand";
    //取消关注的商家
    public static final String CANCEL_BRAND = BASE_URL + API + "User-cancel_brand";
    //取消线下关注的商家
    public static final String CANCEL_SHOP = BASE_URL + API + "User-cancel_shop";
    // 订单列表
    public static final String ORDER_LIST = BASE_URL + API + "User-order_list";
    //用户等级列表
    public static final String USER_LEVEL_LIST = BASE_URL + API + "User-level_list";
    //忘记密码
    public static final String FORGET_PASSWORD = BASE_URL + API + "Login-edit_pwd";

    //修改支付密码
    public static final String CHANGE_PAY_PASSWORD = BASE_URL + API + "Login-edit_paywd";
    //用户中心投诉列表
    public static final String USER_COMPLAINT_LIST = BASE_URL + API + "User-complaint_list";
    //订单小红点（线上线下订单）
    public static final String ORDER_NUMBER = BASE_URL + API + "User-order_num";

    // 重设密码
    public static final String RESET_PASSWORD = BASE_URL + API + "User-edit_pwd2";

    //线下商城基础设置
    //线下商城信息
    public static final String OFFLINE_MALL_INFO = BASE_URL + API + "OffShop-shop_info";
    //投诉线下商家
    public static final String OFFLINE_SHOP_COMPLAINT = BASE_URL + API + "User-complaint";


    //修改个人资料
    public static final String MODIFY_INFO = BASE_URL + API + "User-edit_user_info";

    // 线下消息列表
    public static final String LEAVE_MESSAGE_LIST = BASE_URL + API + "Shop-store_message_list";
    // 留言信息
    public static final String LEAVE_MESSAGE = BASE_URL + API + "Shop-push_message";
    // 回复信息
    public static final String COMMENT_REPLY = BASE_URL + API + "OffShop-reply_message";
    // 获取日榜单列表
    public static final String GET_ONE_DAILY = BASE_URL + API + "Shop-get_one_daily";
    // 发布日榜单
    public static final String PUBLISH_DAILY = BASE_URL + API + "OffShop-day_push";
    // 天榜废弃
    public static final String DAY_CANCEL = BASE_URL + API + "OffShop-day_cancel";
    // 收藏商品
    public static final String FOCUS_GOODS = BASE_URL + API + "User-collect_goods";
    // 取消收藏
    public static final String CANCEL_COLLECT = BASE_URL + API + "User-cancel_collect";
    // 取消收藏商品
    public static final String CANCEL_FOCUS_GOODS = BASE_URL + API + "User-cancel_collect";
    // 我的收藏商品
    public static final String FOCUS_GOODS_LIST = BASE_URL + API + "User-my_collection_goods";
    // 关注商家
    public static final String FOCUS_ONLINE_SHOP = BASE_URL + API + "User-collect_brand";
    // 取消商家关注
    public static final String CANCEL_FOCUS_ONLINE_SHOP = BASE_URL + API + "User-cancel_brand";
    // 关注线下商家
    public static final String FOCUS_OFFLINE_SHOP = BASE_URL + API + "User-collect_shop";
    // 取消线下商家关注
    public static final String CANCEL_FOCUS_OFFLINE_SHOP = BASE_URL + API + "User-cancel_shop";
    // 提交售后
    public static final String PUT_AFTER_SALE = BASE_URL + API + "User-put_after_sale";
    // 获取日评论
    public static final String GET_DAILY_COMMENT = BASE_URL + API + "Shop-get_daily_comment";
    // 未评论订单
    public static final String UNDO_COMMENT = BASE_URL + API + "OnlineShop-order_undo_comment";
    // 获取下单评论详情
    public static final String UNDO_COMMENT_DETAIL = BASE_URL + API + "OnlineShop-undo_comment_detail";
    // 售后列表
    public static final String COMPLAINT_ORDER = BASE_URL + API + "OnlineShop-complaint_list";
    // 处理订单
    public static final String ALFTER_ORDER_HAND = BASE_URL + API + "OnlineShop-do_order";
    // 获取规格信息
    public static final String GET_ATTR_INFO = BASE_URL + API + "Shop-get_attr_info";
    // 删除浏览记录
    public static final String CANCEL_HISTORY_LOG = BASE_URL + API + "User-cancel_history_log";
    // 未处理订单
    public static final String ALFTER_ORDER_NO_HAND = BASE_URL + API + "OnlineShop-undo_order";
    // 回复售后
    public static final String COMPLAINT_ORDER_REPLY = BASE_URL + API + "OnlineShop-reply_complaint";
    // 线上商城售后列表详情
    public static final String COMPLAINT_ORDER_DETAIL = BASE_URL + API + "OnlineShop-complaint_detail";
    // 物品详情
    public static final String GOODS_DETAIL = BASE_URL + API + "Shop-goods_detail";
    // 商品评论
    public static final String GOODS_COMMENT = BASE_URL + API + "Shop-goods_comment";
    // 商家首页
    public static final String ONLINE_BRAND_SHOP_INFO = BASE_URL + API + "Shop-get_online_base_shop";
    // 线下商家首页
    public static final String NEARBY_SHOP_INFO = BASE_URL + API + "Shop-get_offline_base_shop";
    // 店铺用户统计
    public static final String SHOP_TOTAL_USER = BASE_URL + API + "Shop-total_user";
    // 用户商品评论
    public static final String USER_GOODS_COMMENT = BASE_URL + API + "User-goods_comment";
    // 商品分享福豆
    public static final String SHARE_FORU = BASE_URL + API + "User-rubbishShare";
    // 用户回收统计
    public static final String USER_SUM_RUBBISH = BASE_URL + API + "User-sum_rubbish";
    // 我的商家消息列表
    public static final String USER_SHOP_MESSAGE = BASE_URL + API + "User-shop_message";
    // 我的消息接口
    public static final String USER_MY_MESSAGE_COUNT = BASE_URL + API + "Func-getStatusCount";
    // 获取版本更新
    public static final String GET_UPDATE = BASE_URL + API + "Func-get_version";
    // 帮助列表
    public static final String HELP_LIST = BASE_URL + API + "Func-help_list";
    // 帮助详情
    public static final String HELP_DETAIL = BASE_URL + API + "Func-help_detail";

    // 快递公司列表
    public static final String EXPRESS_LIST = BASE_URL + API + "Func-express_list";
    // 物流信息
    public static final String EXPRESS_INFO = "http://poll.kuaidi100.com/poll/query.do";
}
