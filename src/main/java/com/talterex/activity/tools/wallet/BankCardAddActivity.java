/*
 * Collects a new bank card's holder, phone, bank, branch and card number into one BankCardBean and
 * sends it to the server. Choosing a bank is a round trip. Tapping the bank row requests the bank
 * list, and its response opens a choice dialog whose pick stores the bank id and name in the bean.
 * Save reads the fields, shows a toast for the first missing one and submits. A save response ends
 * the screen with RESULT_OK.
 */
package com.talterex.activity.tools.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.BankBean;
import com.talterex.bean.BankCardBean;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡
 */

public class BankCardAddActivity extends BaseActivity {
    private EditText user_name;
    private EditText user_mobile;
    private EditText open_bank;
    private EditText card_num;
    private CheckBox checkbox;
    private Button save;
    private LinearLayout bank_layout;
    private TextView bank_text;

    /**
     * Shared by the checkbox, the bank dialog and save, so the default flag and chosen bank
     * persist across failed save attempts.
     */
    private BankCardBean bankCardBean = new BankCardBean();

    private List<BankBean> bankBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_add);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "添加银行卡", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    // is_default changes only on a click; without one it keeps the bean's initial
                    // value.
                    bankCardBean.is_default = "1";
                } else {
                    bankCardBean.is_default = "0";
                }
            }
        });
        save = (Button) findViewById(R.id.save);
        // Registered before the EditTexts are looked up; this works because they are read only
        // when save is clicked, after initView has finished.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankCardBean.user_name = TextHelper.getValue(user_name);
                bankCardBean.user_mobile = TextHelper.getValue(user_mobile);
                bankCardBean.open_bank = TextHelper.getValue(open_bank);
                bankCardBean.card_num = TextHelper.getValue(card_num);
                // Checks run in order: name, mobile, bank choice, branch, card number, and stop at
                // the first empty one. With only the name filled, the toast asks for a phone
                // number and nothing is sent.
                if (TextHelper.isEmpty(bankCardBean.user_name)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请输入持卡人");
                    return;
                }
                if (TextHelper.isEmpty(bankCardBean.user_mobile)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请输入手机号码");
                    return;
                }
                // bank_id has no text field; it is set only by picking in the bank dialog.
                if (TextHelper.isEmpty(bankCardBean.bank_id)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择开户行");
                    return;
                }
                if (TextHelper.isEmpty(bankCardBean.open_bank)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请输入开户行");
                    return;
                }
                if (TextHelper.isEmpty(bankCardBean.card_num)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请输入卡号");
                    return;
                }
                web.addBankCard(bankCardBean.user_name, bankCardBean.user_mobile, bankCardBean.card_num, bankCardBean.bank_id, bankCardBean.bank_name, bankCardBean.open_bank, bankCardBean.is_default);
            }
        });
        user_name = (EditText) findViewById(R.id.user_name);
        user_mobile = (EditText) findViewById(R.id.user_mobile);
        open_bank = (EditText) findViewById(R.id.open_bank);
        card_num = (EditText) findViewById(R.id.card_num);
        bank_layout = (LinearLayout) findViewById(R.id.bank_layout);
        bank_text = (TextView) findViewById(R.id.bank_text);
        bank_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap fetches the bank list again; the dialog opens only when that response
                // arrives.
                web.getBankNameList();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initArgument() {
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-bank_list")) {
                // Replaces any previously fetched list.
                bankBeans = JsonDataParser.parserList(bundle, BankBean.class);
                List<TextChoiceBean> list = new ArrayList<>();
                for (BankBean bankBean : bankBeans){
                    TextChoiceBean bean = new TextChoiceBean();
                    bean.id = bankBean.bank_id;
                    bean.name = bankBean.bank_name;
                    list.add(bean);
                }
                // An empty reply shows a toast and opens no dialog.
                if(list.size() == 0){
                    ToastHelper.makeText(ContextHelper.getContext(), "无银行卡");
                    return;
                }
                // The bank row's current text is passed to the dialog along with the choices.
                DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), list, "银行卡", bank_text.getText().toString(), new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean textChoiceBean) {
                        // A pick updates both the visible row and the bean, which lets the bank_id
                        // check in save pass.
                        bank_text.setText(textChoiceBean.name);
                        bankCardBean.bank_name = textChoiceBean.name;
                        bankCardBean.bank_id = textChoiceBean.id;
                    }
                });
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-save_user_bank")) {
                ToastHelper.makeText(ContextHelper.getContext(), "添加成功");
                // A caller that started this screen for a result sees RESULT_OK; the card list
                // reloads on it.
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
