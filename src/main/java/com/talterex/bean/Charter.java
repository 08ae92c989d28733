package com.talterex.bean;

import java.util.List;

/**
 * One entry of the Article-news_list tree: a chapter with its title, description and the entries
 * under it (child). isChild is set on the app side for entries shown below a page title.
 */
public class Charter {

    public String news_id;
    public String news_title;
    public String news_desc;
    public List<Charter> child;
    public boolean isChild;

    public String getNews_id() {
        return news_id;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getNews_desc() {
        return news_desc;
    }

    public List<Charter> getChild() {
        return child;
    }

    public boolean getIsChild() {
        return isChild;
    }

    public void setIsChild(boolean isChild) {
        this.isChild = isChild;
    }
}
