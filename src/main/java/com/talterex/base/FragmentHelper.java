/*
 * Switches which fragment from a fixed list is shown in one container, adding each one lazily and
 * hiding the previous one instead of removing it. The first showFragment call, made while
 * currentTabIndex is null, clears fragments restored into the container and adds the chosen one.
 * Later calls hide the current fragment, add the target if needed and show it. Every call records
 * currentTabIndex and reports the index to the optional listener.
 */
package com.talterex.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentHelper {
    /**
     * This is null until the first showFragment, and that null is what routes the first call to
     * setDefaultFragmentFirst.
     */
    public Integer currentTabIndex = null;
    private FragmentManager fragManager;
    private List<Fragment> fragments;
    private int contentId;
    private OnFragmentListener onFragmentListener;

    public FragmentHelper(FragmentManager fragManager, List<Fragment> fragments, int contentId) {
        this.fragManager = fragManager;
        this.fragments = fragments;
        this.contentId = contentId;
    }

    public void setOnFragmentListener(OnFragmentListener onFragmentListener) {
        this.onFragmentListener = onFragmentListener;
    }

    public void showFragment(int index) {
        if (currentTabIndex == null) {
            setDefaultFragmentFirst(index);
        } else {
            setShowFragment(index);
        }
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    private void setShowFragment(int index) {
        // Here the Integer is unboxed for the comparison. Selecting the tab already shown skips
        // the transaction but still updates the index and notifies the listener.
        if (currentTabIndex != index) {
            FragmentTransaction trx = fragManager.beginTransaction();
            /** 隐藏当前的Fragment */
            trx.hide(fragments.get(currentTabIndex));
            /** 判断传入的Fragment是否已经存在于FragmentTransaction中，没有就添加，否则显示即可 */
            if (!fragments.get(index).isAdded()) {
                // The tag is the index as text; for example, tab 2 gets the tag "2".
                trx.add(contentId, fragments.get(index), "" + index);
            }
            trx.show(fragments.get(index)).commit();
        }
        currentTabIndex = index;
        if (onFragmentListener != null) {
            onFragmentListener.onChange(index);
        }
    }

    /**
     * 设置第一次显示的fragment
     *
     * @param index
     */
    private void setDefaultFragmentFirst(int index) {
        FragmentTransaction trx = fragManager.beginTransaction();

        removeRestored(fragManager, trx, contentId);
        // The first fragment is added with an empty tag, unlike later ones, which are tagged by
        // their index.
        trx.add(contentId, fragments.get(index), "");
        trx.commit();
        currentTabIndex = index;
        if (onFragmentListener != null) {
            onFragmentListener.onChange(index);
        }
    }

    /**
     * Removes, in trx, the fragments that a recreate restored into the container, so that only the
     * fresh ones added after it show.
     */
    public static void removeRestored(FragmentManager fragManager, FragmentTransaction trx,
            int contentId) {
        // Every fragment the manager holds is checked, and only those sitting in contentId are
        // queued; nothing takes effect until the caller commits trx.
        for (Fragment restored : fragManager.getFragments()) {
            if (restored.getId() == contentId) {
                trx.remove(restored);
            }
        }
    }

    public interface OnFragmentListener {
        void onChange(int position);
    }


}
