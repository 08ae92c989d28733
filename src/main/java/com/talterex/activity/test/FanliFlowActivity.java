/*
 * Shows a screen of collapsible sections whose views are bound through ButterKnife field and click
 * annotations. Clicks on all eight listed headers go to onViewClicked, which toggles the
 * llLiucheng section when rl_liucheng is the clicked view.
 */
package com.talterex.activity.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talterex.R;

public class FanliFlowActivity extends AppCompatActivity {
    @BindView(R.id.rl_liucheng)
    RelativeLayout rlLiucheng;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.ll_liucheng)
    LinearLayout llLiucheng;
    @BindView(R.id.rl_fanli_qingk)
    RelativeLayout rlFanliQingk;
    @BindView(R.id.iv_six)
    ImageView ivSix;
    @BindView(R.id.iv_seven)
    ImageView ivSeven;
    @BindView(R.id.ll_fanli_qingk)
    LinearLayout llFanliQingk;
    @BindView(R.id.rl_fanli_buyizhi)
    RelativeLayout rlFanliBuyizhi;
    @BindView(R.id.ll_fanli_buyizhi)
    LinearLayout llFanliBuyizhi;
    @BindView(R.id.rl_fanli_no)
    RelativeLayout rlFanliNo;
    @BindView(R.id.ll_fanli_no)
    LinearLayout llFanliNo;
    @BindView(R.id.rl_tixian_fail)
    RelativeLayout rlTixianFail;
    @BindView(R.id.ll_tixian_fail)
    LinearLayout llTixianFail;
    @BindView(R.id.rl_daozhang)
    RelativeLayout rlDaozhang;
    @BindView(R.id.ll_daozhang)
    LinearLayout llDaozhang;
    @BindView(R.id.rl_tixain_shuoming)
    RelativeLayout rlTixainShuoming;
    @BindView(R.id.ll_tixain_shuoming)
    LinearLayout llTixainShuoming;
    @BindView(R.id.rl_bangding)
    RelativeLayout rlBangding;
    @BindView(R.id.ll_bangding)
    LinearLayout llBangding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanli_flow);
        // bind must follow setContentView, because it looks the annotated ids up among the
        // window's views and fails on any id the layout lacks.
        ButterKnife.bind(this);
    }

    /**
     * True while llLiucheng is hidden. The first click hides it and sets true, and the next click
     * shows it again and resets to false.
     */
    boolean liuchengHidden = false;

    /**
     * Each listed id gets its own click listener at bind time, and all of them share this one
     * method, which tells them apart by view id.
     */
    @OnClick({R.id.rl_liucheng, R.id.rl_fanli_qingk, R.id.rl_fanli_buyizhi, R.id.rl_fanli_no, R.id.rl_tixian_fail, R.id.rl_daozhang, R.id.rl_tixain_shuoming, R.id.rl_bangding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_liucheng:
                if (liuchengHidden) {
                    liuchengHidden = false;
                    llLiucheng.setVisibility(View.VISIBLE);
                } else {
                    // GONE is used rather than INVISIBLE, so the section also gives up its space
                    // and the views below it move up.
                    llLiucheng.setVisibility(View.GONE);
                    liuchengHidden = true;
                }
                break;
        }
    }
}
