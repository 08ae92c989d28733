/*
 * Community home data: status strings, rule text, nested user info and a list of community
 * entries, both created non-empty-null by default.
 */
package com.talterex.fragment.Bean;

import java.util.ArrayList;
import java.util.List;

public class CommunityIndexBean {
    public String emalil_status;
    public String rule_content;
    public String status;
    public CommunityUserInfo userInfo=new CommunityUserInfo();
    public List<CommunityListBean> communityList=new ArrayList<>();

    /**
     * Non-static inner class, so each instance is tied to an enclosing CommunityIndexBean.
     */
    public class CommunityUserInfo{
        public String avatar;
        public String user_name;
        public String commuity_name;
        public String user_tel;
    }
}
