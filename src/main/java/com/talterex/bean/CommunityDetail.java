package com.talterex.bean;

/**
 * The Article-community_detail reply: the article body as HTML.
 */
public class CommunityDetail {

    public String content;

    public String getContent() {
        return content;
    }
}
