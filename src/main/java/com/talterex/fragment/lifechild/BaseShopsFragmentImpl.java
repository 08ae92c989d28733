/*
 * Declares the two scroll hooks that the shop list fragments implement.
 */
package com.talterex.fragment.lifechild;

public interface BaseShopsFragmentImpl {

    void scrollTop();

    void scrollBottom();

}
