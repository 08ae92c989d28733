/*
 * A property name with its values; the list starts as an empty ArrayList, so values can be added
 * right away.
 */
package com.talterex.mall.online.bean;

import java.util.ArrayList;
import java.util.List;

public class PropertyParentTopBean {
    public String propertyName;
    public List<PropertyChildTopBean> propertyChildTopBeans = new ArrayList<>();
}
