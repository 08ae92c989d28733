package com.talterex.bean;

/**
 * One row of the Func-help_list reply.
 */
public class HelpItem {

    public String help_id;
    public String help_title;

    public String getHelp_id() {
        return help_id;
    }

    public String getHelp_title() {
        return help_title;
    }
}
