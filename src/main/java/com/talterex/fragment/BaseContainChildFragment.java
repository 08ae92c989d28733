/*
 * Hosts a fixed list of child fragments from a subclass and shows one at a time inside the
 * container view the subclass names. Setup fetches the child manager and the list, adds the child
 * at index as the first page, then passes that child to initChildView2. Later switches go through
 * setShowFragment, with currentTabIndex tracking the visible child.
 */
package com.talterex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talterex.base.BaseFragment;
import com.talterex.base.FragmentHelper;

import java.util.List;

public abstract class BaseContainChildFragment extends BaseFragment {
    private List<Fragment> fragments;
    private FragmentManager fragManager;
    private int currentTabIndex;
    protected int index = 0;

    protected Fragment getCurrentFragment() {
        return fragments.get(currentTabIndex);
    }

    @Override
    protected void initChildView(View root, Bundle savedInstanceState) {
        // The manager and the list must be set before setDefaultFragmentFirst, which uses both.
        fragManager = getChildFragmentManager();
        fragments = getFragments();
        setDefaultFragmentFirst(index);
        initChildView2(root, savedInstanceState, fragments.get(currentTabIndex));
    }

    /**
     * Example: going from 0 to 1 hides child 0, adds child 1 under tag "1" only if it is not yet
     * added, shows it and commits. Passing the current index commits nothing.
     */
    protected void setShowFragment(int index) {
        if (currentTabIndex != index) {
            FragmentTransaction ft = fragManager.beginTransaction();
            ft.hide(fragments.get(currentTabIndex));
            if (!fragments.get(index).isAdded())
                ft.add(getContentLayoutId(), fragments.get(index), index + "");
            ft.show(fragments.get(index)).commit();
        }
        currentTabIndex = index;
    }

    protected abstract List<Fragment> getFragments();

    protected abstract void initChildView2(View root, Bundle savedInstanceState, Fragment fragment);

    protected abstract int getContentLayoutId();

    /**
     * 第一次进入默认页面
     *
     * @param defaultIndex 默认页面
     */
    private void setDefaultFragmentFirst(int defaultIndex) {
        FragmentTransaction ft = fragManager.beginTransaction();
        // Queued on the same transaction as the add that follows, so both commit together.
        FragmentHelper.removeRestored(fragManager, ft, getContentLayoutId());
        ft.add(getContentLayoutId(), fragments.get(defaultIndex), "NearbyShopsFragment");
        ft.commit();
        currentTabIndex = defaultIndex;
    }
}
