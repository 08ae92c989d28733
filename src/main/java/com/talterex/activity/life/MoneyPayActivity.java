/*
 * Adds no behaviour to BaseActivity: all four hook overrides have empty bodies.
 */
package com.talterex.activity.life;

import com.talterex.base.BaseActivity;

@Deprecated
public class MoneyPayActivity extends BaseActivity {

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
