/*
 * Lets the collection host drive select-all, checkbox visibility and deletion in each child list
 * fragment.
 */
package com.talterex.activity.user.fragment;

/**
 * 供我的收藏的几个子Fragment实现的接口
 */
public interface CollectionFragmentImpl {
    void isAllChecked(boolean isAllcheck);

    void setCheckBoxVisibility(int checkBoxVisibility);

    //点击删除按钮
    void delete();
}
