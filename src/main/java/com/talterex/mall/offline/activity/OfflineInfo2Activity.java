/*
 * Collects the second registration step: business license details, a validity date range and three
 * qualification images. Dates come from date wheel dialogs, and images come from a picker activity
 * started with request codes 0, 1 and 2. Each picked image is uploaded, and currentIndex records
 * which slot the next upload reply fills. Confirm checks every value and submits, and a
 * register-shop reply opens the third step. Its offlineInfoBean is a fresh instance, not the one
 * filled in step one.
 */
package com.talterex.mall.offline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.mall.offline.bean.OfflineInfoBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.wheel.BaseWheelDialog;
import com.talterex.wheel.DateWheelDialog;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 离线门店注册信息
 */
public class OfflineInfo2Activity extends BaseActivity implements View.OnClickListener {


    /**
     * These request codes double as currentIndex values, and the switch in httpRequestSuccess
     * matches them as the literals 0, 1 and 2.
     */
    private static final int BUSS_LICENSE = 0;
    private static final int LEGAL_IMG = 1;
    private static final int OTHER_IMG = 2;
    /**
     * Set in onActivityResult just before an upload and read when the upload reply arrives, so a
     * reply fills the slot of the most recently picked image.
     */
    private int currentIndex = 0;
    private TextView start_time;
    private TextView end_time;
    private ImageView buss_license;
    private ImageView legal_img;
    private ImageView other_img;
    /**
     * Filled by confirm for typed fields, by the date dialogs for the dates, and by upload replies
     * for the three image URLs.
     */
    private OfflineInfoBean offlineInfoBean = new OfflineInfoBean();
    private Button confirm;
    private EditText buss_name;
    private EditText buss_code;
    private EditText legal_person;
    private EditText legal_name;
    private EditText legal_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_info_2);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "资质信息", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        buss_license = (ImageView) findViewById(R.id.buss_license);
        buss_license.setOnClickListener(this);
        legal_img = (ImageView) findViewById(R.id.legal_img);
        legal_img.setOnClickListener(this);
        other_img = (ImageView) findViewById(R.id.other_img);
        other_img.setOnClickListener(this);
        buss_name = (EditText) findViewById(R.id.buss_name);
        buss_code = (EditText) findViewById(R.id.buss_code);
        legal_person = (EditText) findViewById(R.id.legal_person);
        legal_name = (EditText) findViewById(R.id.legal_name);
        legal_id = (EditText) findViewById(R.id.legal_id);
        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);
        start_time.setOnClickListener(this);
        end_time.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buss_license:
                // Request code BUSS_LICENSE returns in onActivityResult and marks the license
                // slot.
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, BUSS_LICENSE);
                break;
            case R.id.confirm:
                // A true result means one of the five typed fields is empty, and the submit stops.
                if (TextHelper.checkValueEmpty(ContextHelper.getContext(),
                        buss_name, buss_code, legal_person, legal_name, legal_id)) {
                    return;
                }
                // Typed values are stored before the later checks, so they stay in the bean even
                // when a check below aborts.
                offlineInfoBean.buss_name = TextHelper.getValue(buss_name);
                offlineInfoBean.buss_code = TextHelper.getValue(buss_code);
                offlineInfoBean.legal_person = TextHelper.getValue(legal_person);
                offlineInfoBean.legal_name = TextHelper.getValue(legal_name);
                offlineInfoBean.legal_id = TextHelper.getValue(legal_id);
                // Checks run in order (license, start date, end date, legal-person image, other
                // image) and the first missing one shows its toast.
                if (TextHelper.isEmpty(offlineInfoBean.buss_license)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择营业执照");
                    return;
                }
                if (TextHelper.isEmpty(offlineInfoBean.start_time)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择有效期开始");
                    return;
                }
                if (TextHelper.isEmpty(offlineInfoBean.end_time)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择有效期结束");
                    return;
                }
                if (TextHelper.isEmpty(offlineInfoBean.legal_img)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择法人手持身份证件照");
                    return;
                }
                if (TextHelper.isEmpty(offlineInfoBean.other_img)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择资质图片");
                    return;
                }
                // The register reply is handled in httpRequestSuccess, which opens the third step.
                web.offlineShopRegister2(offlineInfoBean.buss_license,
                        offlineInfoBean.buss_name, offlineInfoBean.buss_code,
                        offlineInfoBean.legal_person, offlineInfoBean.start_time,
                        offlineInfoBean.end_time, offlineInfoBean.legal_name,
                        offlineInfoBean.legal_id, offlineInfoBean.legal_img,
                        offlineInfoBean.other_img);
                break;
            case R.id.end_time:
                DateWheelDialog dialog2 = new DateWheelDialog(ContextHelper.getContext(),
                        new BaseWheelDialog.OnDialogListener() {
                            @Override
                            public void onClick(String... value) {
                                // The three picked parts are joined with hyphens in the order the
                                // dialog returns them, year, month, day as setDate passes them,
                                // and the same string is shown and submitted.
                                String time = value[0] + "-" + value[1] + "-" + value[2];
                                end_time.setText(time);
                                offlineInfoBean.end_time = time;
                            }
                        });
                // Calendar.MONTH is zero-based, so 1 is added to give the 1 to 12 month the dialog
                // opens on, starting at today's date.
                dialog2.setDate(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DATE));
                dialog2.show();
                break;
            case R.id.legal_img:
                // Request code LEGAL_IMG marks the legal-person image slot.
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, LEGAL_IMG);
                break;
            case R.id.other_img:
                // Request code OTHER_IMG marks the other qualification image slot.
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, OTHER_IMG);
                break;
            case R.id.start_time:
                DateWheelDialog dialog = new DateWheelDialog(ContextHelper.getContext(),
                        new BaseWheelDialog.OnDialogListener() {
                            @Override
                            public void onClick(String... value) {
                                // Built the same way as the end date and stored separately;
                                // nothing here compares the two dates.
                                String time = value[0] + "-" + value[1] + "-" + value[2];
                                start_time.setText(time);
                                offlineInfoBean.start_time = time;
                            }
                        });
                dialog.setDate(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DATE));
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick keeps the earlier preview and URL.
        if (resultCode == RESULT_OK) {
            if (requestCode == BUSS_LICENSE) {
                // The slot is recorded before the upload so the reply can be matched to it. The
                // preview loads the local path at once, but the bean field is set only by the
                // reply.
                currentIndex = 0;
                web.uploadImage(data.getStringExtra("image"));
                Glide1.with(this).load(data.getStringExtra("image")).into(buss_license);
            } else
            if (requestCode == LEGAL_IMG) {
                currentIndex = 1;
                web.uploadImage(data.getStringExtra("image"));
                Glide1.with(this).load(data.getStringExtra("image")).into(legal_img);
            } else
            if (requestCode == OTHER_IMG) {
                currentIndex = 2;
                web.uploadImage(data.getStringExtra("image"));
                Glide1.with(this).load(data.getStringExtra("image")).into(other_img);
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle info) {
        super.httpRequestSuccess(info);
        try {
            String url = info.getString("url");
            // The upload reply carries file_url, which goes to the slot named by currentIndex; any
            // other index is ignored.
            if (url.equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                JSONObject jsonObject = new JSONObject(info.getString("json"));
                String file_url = jsonObject.getString("file_url");
                switch (currentIndex) {
                    case 0:
                        offlineInfoBean.buss_license = file_url;
                        break;
                    case 1:
                        offlineInfoBean.legal_img = file_url;
                        break;
                    case 2:
                        offlineInfoBean.other_img = file_url;
                        break;
                }
            } else
            if (url.equals("http://api.example/api.php?cmd=UserApi/OffShop-register_shop")) {
                // A successful registration opens the bank-information step.
                StartActivityHelper.startOfflineInfo3Activity(ContextHelper.getContext());
            }
        } catch (Exception e) {
            // Any exception, such as a missing url or malformed JSON, is printed and the bean is
            // left unchanged.
            e.printStackTrace();
        }
    }
}
