/*
 * Type 0: rows show a reply button and no reply text.
 */
package com.talterex.mall.offline.fragment;

public class CommentUnHandleFragment extends CommentFragment {
    @Override
    protected int getType() {
        return 0;
    }
}
