/*
 * Lists agreement and info pages, each pairing a numeric type code with a display title. The codes
 * are not contiguous: 1, 2, 4 to 8, then 11 to 13.
 */
package com.talterex.bean;

public enum ProtocolType {

    REGISTER_AGREEMENT(1, "注册协议"), BUSINESS_AGREEMENT(2, "商户入驻协议"),AF_INTRODUCE(4, "爱福介绍"), ABOUT_US(5, "联系我们"),Level(6, "等级介绍"),sign(7, "福气说明"),

    DELIVERY_INSTRUCTIONS(8, "投放说明"),RULE(11, "规则公示"),REGISTER_COMMUNITY_AGREEMENT(12,"社区注册协议"),SECRET_AGREEMENT(13,"隐私政策");
    private String title;

    private int type;

    ProtocolType(int type, String title) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Both setters modify the shared enum constant, so a change is seen everywhere that constant
     * is used for the rest of the process.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
