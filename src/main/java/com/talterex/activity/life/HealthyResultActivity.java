/*
 * Displays the HealthyBean received in the intent extra "data" as read-only text fields, with the
 * numeric sex code turned into a label.
 */
package com.talterex.activity.life;

import android.os.Bundle;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.HealthyBean;

/**
 * Describe:智能诊断result
 *
 */
@Deprecated
public class HealthyResultActivity extends BaseActivity {

    private TextView name, age, sex, position, describe;
    private HealthyBean healthyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_result);
    }

    @Override
    public void initArgument() {
        // The bean must be read here before initView runs, because initView dereferences it
        // directly.
        healthyBean = (HealthyBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "医疗健康", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        name = (TextView) findViewById(R.id.name);
        age = (TextView) findViewById(R.id.age);
        sex = (TextView) findViewById(R.id.sex);
        position = (TextView) findViewById(R.id.position);
        describe = (TextView) findViewById(R.id.describe);

        name.setText(healthyBean.name);
        // The empty-string concatenation turns the int age into text. Passing a bare int would
        // make setText treat it as a resource id.
        age.setText(healthyBean.age + "");
        // Only 1 maps to 男; every other value shows 女.
        sex.setText(healthyBean.sex == 1 ? "男" : "女");
        position.setText(healthyBean.position);
        describe.setText(healthyBean.describe);
    }

    @Override
    public void initData() {

    }
}
