/*
 * Shows a tips screen where the phrase 故障上报 in the tips text becomes a clickable span in the main
 * color that opens the fault report screen. The screen closes when a RubishSucessEvent is
 * delivered to the subscriber or when the back text in the title bar is tapped.
 */
package com.talterex.activity.recycle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.event.RubishSucessEvent;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextSpanHelper;

import org.greenrobot.eventbus.Subscribe;

public class OpeningActivity extends BaseActivity {

    private TextView tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening);
    }

    /**
     * The event's content is ignored; only its arrival finishes the screen.
     */
    @Subscribe
    public void onCloaseEvent(RubishSucessEvent event) {
        finish();
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "返回", false, true, BaseAF.TitleBarType.MainBackground);
        titleBarHelper.setOnLeftTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        // The span is applied to the text already in the tips view and styled with main_color; a
        // tap opens the report screen through the application context.
        tips = (TextView) findViewById(R.id.tips);
        //点击跳到故障上报页面
        new TextSpanHelper(ContextHelper.getContext()).setTextSpan(tips, "故障上报", R.color.main_color, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startReportActivity(ContextHelper.getContext());
            }
        });
    }

    @Override
    public void initData() {

    }
}
