/*
 * Collects bank account details for receiving payments, with the bank picked from a list fetched
 * from the server. Tapping the bank row requests that list, and `httpRequestSuccess` turns the
 * reply into choice items and opens a choice dialog. The chosen item is shown in `bank_text` and
 * kept in `textChoiceBean`, while the input fields stay protected for a subclass to read.
 */
package com.talterex.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseActivity;
import com.talterex.bean.BankBean;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.mall.offline.activity.OfflineInfo1Activity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReceivablesActivity extends BaseActivity {

    protected Button confirm;
    protected EditText card_user;
    protected EditText card_num;
    protected EditText open_bank;
    protected EditText user_name;
    protected EditText id_card;
    protected EditText user_tel;
    /**
     * Null until the user picks a bank in the dialog.
     */
    protected TextChoiceBean textChoiceBean;

   private  List<BankBean> bankBeans = new ArrayList<>();
    private LinearLayout bank_layout;
    private TextView bank_text;
    private String is_icon;
    private LinearLayout ll_bard_info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_receivables);
    }

    @Override
    public void initView() {

        // Copies the static value once when the views are set up; a later reassignment of that
        // static field does not reach this copy.
        is_icon = OfflineInfo1Activity.is_icon;

        confirm = (Button) findViewById(R.id.confirm);
        ll_bard_info = (LinearLayout) findViewById(R.id.ll_bard_info);
        card_user = (EditText) findViewById(R.id.card_user);
        card_num = (EditText) findViewById(R.id.card_num);
        open_bank = (EditText) findViewById(R.id.open_bank);
        user_name = (EditText) findViewById(R.id.user_name);
        id_card = (EditText) findViewById(R.id.id_card);
        user_tel = (EditText) findViewById(R.id.user_tel);

        bank_layout = (LinearLayout) findViewById(R.id.bank_layout);
        bank_text = (TextView) findViewById(R.id.bank_text);

        // Every tap fetches the bank list again instead of reusing `bankBeans`.
        bank_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                web.getBankNameList();
            }
        });
    }

    @Override
    public void initData() {

    }



    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        try {
            // The bank list reply is the only response handled here; a parse or dialog error is
            // caught and printed.
            if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-bank_list")) {
                bankBeans = JsonDataParser.parserList(data, BankBean.class);
                List<TextChoiceBean> textChoiceBeans = new ArrayList<TextChoiceBean>();
                // Maps each bank's `bank_id` and `bank_name` onto a choice item's `id` and `name`.
                for (BankBean bankBean : bankBeans) {
                    TextChoiceBean textChoiceBean = new TextChoiceBean();
                    textChoiceBean.id = bankBean.bank_id;
                    textChoiceBean.name = bankBean.bank_name;
                    textChoiceBeans.add(textChoiceBean);
                }
                // An empty list shows a short message instead of an empty dialog.
                if (textChoiceBeans.size() == 0) {
                    ToastHelper.makeText(ContextHelper.getContext(), "无银行卡");
                } else {
                    // Passes the current `bank_text` label to the dialog along with the choices.
                    DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), textChoiceBeans, "银行卡", bank_text.getText().toString(), new DialogHelper.OnTextChoiceListener() {
                        @Override
                        public void onChoice(TextChoiceBean bean) {
                            bank_text.setText(bean.name);
                            // Sits outside the loop, so this assigns the field, not the loop
                            // variable of the same name.
                            textChoiceBean = bean;
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
