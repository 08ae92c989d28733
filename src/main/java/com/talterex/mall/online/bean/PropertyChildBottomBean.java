/*
 * One name and value pair inside a PropertyParentBottomBean combination.
 */
package com.talterex.mall.online.bean;

public class PropertyChildBottomBean {
    public String propertyName;
    public String propertyValue;
}
