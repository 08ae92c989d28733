/*
 * Shows a report screen whose title bar left text closes the activity and whose service phone text
 * starts a call to a fixed number through CallPhoneHelper. The views are looked up and wired in
 * initView after onCreate has set the layout.
 */
package com.talterex.activity.recycle;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.CallPhoneHelper;
import com.talterex.utils.ContextHelper;

public class ReportActivity extends BaseActivity {


    private Button submit;
    private TextView service_phone;

    @Override
    public void initArgument() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "返回", false, true, BaseAF.TitleBarType.MainBackground);
        // Replaces the title bar's left text click handling so that tapping it simply finishes
        // this activity.
        titleBarHelper.setOnLeftTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        service_phone = (TextView) findViewById(R.id.service_phone);
        service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call is started with the context returned by ContextHelper rather than with
                // this activity.
                CallPhoneHelper.callPhone(ContextHelper.getContext(), "010000000000");
            }
        });
    }

    @Override
    public void initData() {

    }
}
