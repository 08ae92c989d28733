/*
 * A plain holder for three nested levels read from JSON. Each main category has an id, a name and
 * a list of sub-categories. Each sub-category has a name and a list of items, and each item has a
 * name and an image URL. The fields are public and the getters only return them. Any field stays
 * null when the reply lacks it.
 */
package com.talterex.activity.lingjuan;

import java.util.List;

/**
 * Gson model of the category reply: main categories (general_classify), each with its
 * sub-categories (data) and their items (info).
 */
public class CateGaryBean {

    public List<GeneralClassifyBean> general_classify;

    public List<GeneralClassifyBean> getGeneral_classify() {
        return general_classify;
    }

    /**
     * The nested static classes follow the nesting of the JSON.
     */
    public static class GeneralClassifyBean {

        public int cid;
        public String main_name;
        public List<DataBean> data;

        public int getCid() {
            return cid;
        }

        public String getMain_name() {
            return main_name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            public String next_name;
            public List<InfoBean> info;

            public String getNext_name() {
                return next_name;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public static class InfoBean {

                public String son_name;
                public String imgurl;

                public String getSon_name() {
                    return son_name;
                }

                public String getImgurl() {
                    return imgurl;
                }
            }
        }
    }
}
