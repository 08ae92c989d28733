/*
 * Shows the outcome of a community registration as one of three panels, chosen from the "status"
 * intent extra. "commitregistered" shows the first panel, "2" the last and "1" the second. With
 * "1", the email-confirm link is also shown when CommunityFragment.emalil_status is "0"; any other
 * status leaves visibility as the layout sets it. The first panel's button closes the screen and
 * posts a CommuntyEvent. The second panel's button switches to the last panel and calls
 * web.getEmail("2"), while the email link calls web.getEmail("1"). A successful getEmailAdd reply
 * shows a "sent" toast.
 */
package com.talterex.activity.shequ;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.event.CommuntyEvent;
import com.talterex.event.EventBusUtil;
import com.talterex.fragment.managerchild.CommunityFragment;

/**
 * 社区注册
 */

public class CommunityRegisterCompliteActivity extends BaseActivity{

    TextView tvFirstRegsiterComfirm;
    LinearLayout llFirstRegsiterComfirm;
    TextView tvTwoRegsiterComfirm;
    LinearLayout llTwoRegsiterComfirm;
    LinearLayout llLastRegsiterComfirm;
    private String status;
    private String emalil_status;
    TextView tv_comfirm_email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_register_complite);
        ButterKnife.bind(this);

    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "社区注册", false, true, BaseAF.TitleBarType.MainBackground);

    }

    @Override
    public void initView() {
        // Reads the fragment's static field once, during view setup, so later changes to it do not
        // reach this screen.
        emalil_status = CommunityFragment.emalil_status;
        llLastRegsiterComfirm= (LinearLayout) findViewById(R.id.ll_last_regsiter_comfirm);
        llTwoRegsiterComfirm = (LinearLayout) findViewById(R.id.ll_two_regsiter_comfirm);
        llFirstRegsiterComfirm = (LinearLayout) findViewById(R.id.ll_first_regsiter_comfirm);
        tvFirstRegsiterComfirm= (TextView) findViewById(R.id.tv_first_regsiter_comfirm);
        tvTwoRegsiterComfirm= (TextView) findViewById(R.id.tv_two_regsiter_comfirm);
        tv_comfirm_email= (TextView) findViewById(R.id.tv_comfirm_email);
        tvFirstRegsiterComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish only schedules the activity's teardown, so the event is still posted
                // after it.
                EventBusUtil.post(new CommuntyEvent());
            }
        });
        tvTwoRegsiterComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View v) {
                // Switches to the last panel before the email request is sent, without waiting for
                // its reply.
                llLastRegsiterComfirm.setVisibility(View.VISIBLE);
                llTwoRegsiterComfirm.setVisibility(View.GONE);
                llFirstRegsiterComfirm.setVisibility(View.GONE);
                web.getEmail("2");
            }
        });
        tv_comfirm_email.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View v) {
                web.getEmail("1");

            }
        });
        // Comparisons put the literal first, so a missing extra (null) matches no branch instead
        // of throwing.
        status =getIntent().getStringExtra("status");
        if ("commitregistered".equals(status)){
            llFirstRegsiterComfirm.setVisibility(View.VISIBLE);
            llTwoRegsiterComfirm.setVisibility(View.GONE);
            llLastRegsiterComfirm.setVisibility(View.GONE);
        }else  if ("2".equals(status)){
            llLastRegsiterComfirm.setVisibility(View.VISIBLE);
            llTwoRegsiterComfirm.setVisibility(View.GONE);
            llFirstRegsiterComfirm.setVisibility(View.GONE);
        }else if ("1".equals(status)){
            llTwoRegsiterComfirm.setVisibility(View.VISIBLE);
            llFirstRegsiterComfirm.setVisibility(View.GONE);
            llLastRegsiterComfirm.setVisibility(View.GONE);
            // The confirm-email link is only ever made visible, never hidden, here.
            if ("0".equals(emalil_status)){
                tv_comfirm_email.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        String action = bundle.getString("url");
        // Any other reply URL passes through with no extra handling on this screen.
        if(action.equals("http://api.example/api.php?cmd=UserApi/Article-getEmailAdd")){
            Toast.makeText(this,"发送成功",Toast.LENGTH_SHORT).show();
        }
    }
}
