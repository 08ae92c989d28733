/*
 * Collects a name, age, body position, description and sex into a HealthyBean. On confirm it
 * passes the bean as the Serializable extra "data" to the result screen via StartActivityHelper.
 * The same bean instance is reused for every submission.
 */
package com.talterex.activity.life;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.HealthyBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;

/**
 * Describe:智能诊断
 *
 */
@Deprecated
public class HealthyActivity extends BaseActivity {

    private EditText name, age, position, describe;
    private RadioGroup sex;
    private Button confirm;
    /**
     * Filled from the form on each confirm. sex changes only when the radio selection changes, so
     * it otherwise keeps the bean's initial value.
     */
    private HealthyBean healthyBean = new HealthyBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "智能诊断", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        sex = (RadioGroup) findViewById(R.id.sex);
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The man button stores 1 and the woman button 0. HealthyResultActivity shows 男
                // for 1 and 女 for anything else.
                switch (checkedId) {
                    case R.id.sex_man:
                        healthyBean.sex = 1;
                        break;
                    case R.id.sex_women:
                        healthyBean.sex = 0;
                        break;
                }
            }
        });
        name = (EditText) findViewById(R.id.name);
        age = (EditText) findViewById(R.id.age);
        position = (EditText) findViewById(R.id.position);
        describe = (EditText) findViewById(R.id.describe);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when checkValueEmpty returns false for all four fields.
                if (!TextHelper.checkValueEmpty(ContextHelper.getContext(), name, age, position, describe)) {
                    healthyBean.name = TextHelper.getValue(name);
                    // Age must parse as an int; non-numeric text makes parseInt throw
                    // NumberFormatException.
                    healthyBean.age = Integer.parseInt(TextHelper.getValue(age));
                    healthyBean.position = TextHelper.getValue(position);
                    healthyBean.describe = TextHelper.getValue(describe);
                    Bundle data = new Bundle();
                    data.putSerializable("data", healthyBean);
                    StartActivityHelper.startHealthyResultActivity(ContextHelper.getContext(), data);
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
