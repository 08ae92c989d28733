/*
 * Holds two strings, url and urlWeb, for one banner image.
 */
package com.talterex.mall.online.bean;

/**
 * @description：商品详情banner
 */

public class GoodsBannerBean {
    public String url;
    public String urlWeb;
}
