/*
 * Holds a user's level data as read from a response: a total silver amount kept as text, plus a
 * list of level records with identity, name, honor value, image, authority text, a deletion flag
 * and an add time. Both classes only store values through getter and setter pairs, with no checks,
 * so null values pass straight through.
 */
package com.talterex.bean;

import java.util.List;

public class UserLevelInfoBean {

    private String total_silver;
    /**
     * Stays null until setList is called, so code that iterates it should check for null first.
     */
    private List<ListBean> list;

    public String getTotal_silver() {
        return total_silver;
    }

    public void setTotal_silver(String total_silver) {
        this.total_silver = total_silver;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One level entry. It is a static nested class, so it can be created without a
     * UserLevelInfoBean instance, and its int fields read 0 until they are set.
     */
    public static class ListBean {

        private int add_time;
        private int honor_value;
        private int is_del;
        private String level_auth;
        private int level_id;
        private String level_img;
        private String level_name;

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getHonor_value() {
            return honor_value;
        }

        public void setHonor_value(int honor_value) {
            this.honor_value = honor_value;
        }

        public String getLevel_img() {
            return level_img;
        }

        public void setLevel_img(String level_img) {
            this.level_img = level_img;
        }

        public String getLevel_auth() {
            return level_auth;
        }

        public void setLevel_auth(String level_auth) {
            this.level_auth = level_auth;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }
    }
}
