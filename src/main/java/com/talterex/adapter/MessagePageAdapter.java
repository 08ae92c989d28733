/*
 * Supplies the two tabs of a message pager. Position 0 creates a MyMessageFragment and every other
 * position a SystemMessageFragment. The page count and titles come from mTitles.
 */
package com.talterex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talterex.activity.user.fragment.MyMessageFragment;
import com.talterex.activity.user.fragment.SystemMessageFragment;

public class MessagePageAdapter extends FragmentPagerAdapter {
    // 标题
    private String[] mTitles = new String[]{"我的消息", "系统消息"};

    public MessagePageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. Any position other than 0 falls through to the
        // system tab.
        if (position == 0) {
            return new MyMessageFragment();

        } else {
            return new SystemMessageFragment();
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
