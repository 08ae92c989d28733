/*
 * One question inside a vote, tied to its parent by vote_id, with its title, participant count,
 * type and answer options. All scalar fields are strings, including is_del. Unlike several other
 * beans here, option_list has no initializer, so it stays null until setOption_list is called.
 * getOption_list returns the stored list itself, so callers that modify it change this bean.
 */
package com.talterex.fragment.Bean;

import java.util.List;

public class VoteOption {

    private String issue_id;
    private String vote_id;
    private String issue_title;
    private String user_num;
    private String is_del;
    private String issue_type;
    /**
     * Null by default; callers must check it before iterating.
     */
    private List<VoteOptionItem> option_list;

    public String getIssue_id() {
        return issue_id;
    }

    public void setIssue_id(String issue_id) {
        this.issue_id = issue_id;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public String getIssue_title() {
        return issue_title;
    }

    public void setIssue_title(String issue_title) {
        this.issue_title = issue_title;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getIssue_type() {
        return issue_type;
    }

    public void setIssue_type(String issue_type) {
        this.issue_type = issue_type;
    }

    public List<VoteOptionItem> getOption_list() {
        return option_list;
    }

    public void setOption_list(List<VoteOptionItem> option_list) {
        this.option_list = option_list;
    }

}
