/*
 * Holds the checked flag that the collection adapters use for multi-selection.
 */
package com.talterex.activity.user.fragment.bean;

public class BaseCollectionBean {

    public boolean checked; // 是否选中

}
