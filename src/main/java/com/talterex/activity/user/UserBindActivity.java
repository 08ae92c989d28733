/*
 * Subclasses BaseActivity and leaves all four setup hooks empty, so it supplies no title, views or
 * data of its own.
 */
package com.talterex.activity.user;

import com.talterex.base.BaseActivity;

public class UserBindActivity extends BaseActivity {

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
