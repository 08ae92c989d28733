package com.talterex.mall.online.bean;

/**
 * @description：商品仓库Bean
 */

public class GoodsStorehouseBean extends GoodsViolationBean {
}
