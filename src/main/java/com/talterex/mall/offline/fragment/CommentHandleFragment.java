/*
 * Type 1: rows hide the reply button and show any store reply.
 */
package com.talterex.mall.offline.fragment;

public class CommentHandleFragment extends CommentFragment {
    @Override
    protected int getType() {
        return 1;
    }
}
