/*
 * Holds a news page's content in four package-private string fields: news_id, page_cont, info_id
 * and is_del. They can only be reached through matching getter and setter pairs, which store and
 * return the values unchanged.
 */
package com.talterex.bean;

public class CharterDetail {

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getPage_cont() {
        return page_cont;
    }

    public void setPage_cont(String page_cont) {
        this.page_cont = page_cont;
    }

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    /** 新闻 id */

    String news_id;
    /**页面内容*/
    String page_cont;

    String info_id;
    String is_del;
}
