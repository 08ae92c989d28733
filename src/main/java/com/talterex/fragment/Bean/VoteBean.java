/*
 * Vote summary record with private fields exposed through get and set pairs. Text fields,
 * including counts and times, are strings. is_del is an int here, while VoteOption keeps its own
 * is_del as a string. The two boolean flags use is-prefixed getters, isVote_status and
 * isVote_over. Nothing is validated or derived: each setter stores its argument unchanged, null
 * included, and each getter returns the field as stored.
 */
package com.talterex.fragment.Bean;

public class VoteBean {

    private String add_time;
    private String end_time;
    private String vote_id;
    private String vote_img;
    private String vote_title;
    private String vote_desc;
    private String vote_cont;
    private String vote_num;
    /**
     * An int, so it reads 0 when unset, unlike the null default of the string fields.
     */
    private int is_del;
    /**
     * Defaults to false until set; read through isVote_status rather than a get-prefixed method.
     */
    private boolean vote_status;
    /**
     * Also defaults to false; exposed as isVote_over.
     */
    private boolean vote_over;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public String getVote_img() {
        return vote_img;
    }

    public void setVote_img(String vote_img) {
        this.vote_img = vote_img;
    }

    public String getVote_title() {
        return vote_title;
    }

    public void setVote_title(String vote_title) {
        this.vote_title = vote_title;
    }

    public String getVote_desc() {
        return vote_desc;
    }

    public void setVote_desc(String vote_desc) {
        this.vote_desc = vote_desc;
    }

    public String getVote_cont() {
        return vote_cont;
    }

    public void setVote_cont(String vote_cont) {
        this.vote_cont = vote_cont;
    }

    public String getVote_num() {
        return vote_num;
    }

    public void setVote_num(String vote_num) {
        this.vote_num = vote_num;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public boolean isVote_status() {
        return vote_status;
    }

    public void setVote_status(boolean vote_status) {
        this.vote_status = vote_status;
    }

    public boolean isVote_over() {
        return vote_over;
    }

    public void setVote_over(boolean vote_over) {
        this.vote_over = vote_over;
    }
}
