package com.talterex.mall.online.bean;

/**
 * @description：商品仓库管理Bean
 */

public class GoodsStorehouseManageBean extends GoodsStorehouseBean {
}
