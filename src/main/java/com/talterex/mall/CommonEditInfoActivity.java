/*
 * Generic one-field edit screen: the "title" extra titles the bar, and the "info" extra labels the
 * field and forms its hint. Tapping the right-hand title text returns the typed text under "info"
 * with RESULT_OK and closes the screen; an empty field shows a toast and keeps the screen open.
 */
package com.talterex.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.TitleBar;

/**
 * 通用信息编辑，提交后以 "info" 返回输入内容
 */
public class CommonEditInfoActivity extends BaseActivity {
    private String title;
    private EditText info;
    private String info_name_str;
    private TextView info_name;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_common_edit_info);
    }

    @Override
    public void initArgument() {
        title = getIntent().getStringExtra("title");
        // The incoming "info" extra is the field's label, not a starting value; the returned
        // "info" extra carries the typed text instead.
        info_name_str = getIntent().getStringExtra("info");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, title, false, true, BaseAF.TitleBarType.MainBackground);

        TitleBar titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewText("提交");
        titleBar.setRightTextViewColor(getResources().getColor(R.color.white_text_color));
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setOnRightTextViewClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Leaving any other way sets no result, so the caller gets the default canceled
                // result.
                if (TextHelper.isEmpty(info)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请输入相关" + info_name_str + "!");
                } else {
                    Intent intent = new Intent();

                    intent.putExtra("info", TextHelper.getValue(info));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        info = (EditText) findViewById(R.id.info);
        info.setHint("请输入相关" + info_name_str + "!");
        info_name = (TextView) findViewById(R.id.info_name);
        info_name.setText(info_name_str);
    }

    @Override
    public void initData() {

    }

}
