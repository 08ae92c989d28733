package com.talterex.bean;

/**
 * One item of the Func-help_detail reply: the help title and its body as HTML.
 */
public class HelpDetail {

    public String help_title;
    public String help_content;

    public String getHelp_title() {
        return help_title;
    }

    public String getHelp_content() {
        return help_content;
    }
}
