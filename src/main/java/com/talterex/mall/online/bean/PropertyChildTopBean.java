/*
 * One value of a property, listed under a PropertyParentTopBean.
 */
package com.talterex.mall.online.bean;

public class PropertyChildTopBean {
    public String propertyValue;
}
