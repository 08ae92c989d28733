/*
 * onCreate only sets the layout. The title bar and the two store buttons are set up in the init
 * overrides. Both buttons go through openAgreement and differ only in the type they pass.
 */
package com.talterex.mall;

import android.os.Bundle;
import android.view.View;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.StartActivityHelper;

/**
 * 免费开店: the user picks an online brand store or an offline store, and the shop agreement
 * (OpenAgreementActivity) opens for that kind, "type" 1 (online) or 2 (offline).
 */
public class CompanyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
    }

    @Override
    public void initArgument() {
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "免费开店", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        // Both ids must exist in activity_company, because each findViewById result is used
        // without a null check.
        findViewById(R.id.online_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgreement(1);
            }
        });
        findViewById(R.id.offline_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgreement(2);
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * The type is the only extra handed on. A tap on the offline store, for example, starts the
     * agreement with type 2.
     */
    private void openAgreement(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        StartActivityHelper.startOpenAgreementActivity(this, bundle);
    }
}
