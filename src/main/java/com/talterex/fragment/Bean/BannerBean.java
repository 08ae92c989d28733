/*
 * Holds one banner entry: an image location and its target link.
 */
package com.talterex.fragment.Bean;

/**
 * 轮播实体类
 */
public class BannerBean {
    public String img;
    public String url;

}
