package com.talterex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the charter list, built on the app side: an optional title and content, and the
 * entries on the page.
 */
public class CharterParent {

    private String title;
    private String content;
    private List<Charter> datas = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Charter> getDatas() {
        return datas;
    }
}
