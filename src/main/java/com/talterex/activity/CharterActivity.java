package com.talterex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.fragment.managerchild.CharterFragment;

/**
 * Hosts a single CharterFragment in R.id.content under the common title bar.
 */
public class CharterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charter);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        CharterFragment one = new CharterFragment();
        // replace() runs on every onCreate, so after recreation any restored fragment in
        // R.id.content is swapped for a new CharterFragment.
        fragmentTransaction.replace(R.id.content, one);
        fragmentTransaction.commit();
        showCommonTitle(true, "福典", true, true, BaseAF.TitleBarType.MainBackground);
    }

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
