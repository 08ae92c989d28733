package com.talterex.bean;

/**
 * The Article-get_information_info reply: the article body as HTML.
 */
public class InformationInfo {

    public String content;

    public String getContent() {
        return content;
    }
}
