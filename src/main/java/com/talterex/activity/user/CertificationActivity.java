/*
 * Collects a real name, an ID number and two ID card photos, and submits them for real-name
 * verification. Tapping either photo opens a picker screen for a result. The returned image path
 * is uploaded and previewed in that ImageView, and the upload response stores its file_url into
 * id_img or back_img of certificationBean. The confirm button reads the two text fields into the
 * same bean and sends it with whatever image URLs the bean holds at that moment. A successful
 * submission shows a toast, posts UserRefreshEvent on the event bus and closes the screen.
 */
package com.talterex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.common.RequestCode;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.CertificationBean;
import com.talterex.event.EventBusUtil;
import com.talterex.event.UserRefreshEvent;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

import org.json.JSONObject;

/**
 * 实名认证
 */

public class CertificationActivity extends BaseActivity {
    private EditText name;
    private EditText id_card;
    private ImageView id_card_1;
    private ImageView id_card_2;
    private Button confirm;
    /**
     * Holds the request code of the last picked image, ID_CARD_1_REQUEST_CODE for id_card_1 and
     * ID_CARD_2_REQUEST_CODE for id_card_2. The upload response uses it to choose which bean field
     * gets the file URL.
     */
    private int flag = 0;
    /**
     * The bean gathers the form across steps. The image URLs arrive from upload responses, while
     * the name and ID number are copied in only when confirm is tapped.
     */
    private CertificationBean certificationBean = new CertificationBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        name = (EditText) findViewById(R.id.name);
        id_card = (EditText) findViewById(R.id.id_card);
        id_card_1 = (ImageView) findViewById(R.id.id_card_1);
        id_card_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each photo uses its own request code, which onActivityResult uses to tell the
                // two pickers apart.
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, RequestCode.ID_CARD_1_REQUEST_CODE);
            }
        });
        id_card_2 = (ImageView) findViewById(R.id.id_card_2);
        id_card_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), null, RequestCode.ID_CARD_2_REQUEST_CODE);
            }
        });
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                certificationBean.user_name = TextHelper.getValue(name);
                certificationBean.id_num = TextHelper.getValue(id_card);
                // Only the name and ID number are validated. The first empty one shows its toast
                // and stops the submission; the images are not checked.
                if (TextHelper.isEmpty(certificationBean.user_name)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请填写真实姓名");
                    return;
                }
                if (TextHelper.isEmpty(certificationBean.id_num)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请填写身份证号");
                    return;
                }
                web.certification(certificationBean.id_num, certificationBean.user_name, certificationBean.id_img, certificationBean.back_img);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored. With RESULT_OK, the picker's "image" extra is taken as the
        // image path to upload and display.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.ID_CARD_1_REQUEST_CODE) {
                String file = data.getStringExtra("image");
                web.uploadImage(file);
                Glide1.with(this).load(data.getStringExtra("image")).into(id_card_1);
                flag = RequestCode.ID_CARD_1_REQUEST_CODE;
            } else if (requestCode == RequestCode.ID_CARD_2_REQUEST_CODE) {
                web.uploadImage(data.getStringExtra("image"));
                Glide1.with(this).load(data.getStringExtra("image")).into(id_card_2);
                flag = RequestCode.ID_CARD_2_REQUEST_CODE;
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        try {
            String url = data.getString("url");
            // An upload response puts file_url into id_img or back_img, depending on which request
            // code flag holds.
            if (url.equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                JSONObject json = new JSONObject(data.getString("json"));
                String file_url = json.getString("file_url");
                if (flag == RequestCode.ID_CARD_1_REQUEST_CODE) {
                    certificationBean.id_img = file_url;
                } else if (flag == RequestCode.ID_CARD_2_REQUEST_CODE) {
                    certificationBean.back_img = file_url;
                }
            } else if (url.equals("http://api.example/api.php?cmd=UserApi/User-fact")) {
                ToastHelper.makeText(ContextHelper.getContext(),"提交成功");
                // UserRefreshEvent is posted for any subscribers before the screen finishes.
                EventBusUtil.post(new UserRefreshEvent());
                finish();
            }
        } catch (Exception e) {
            // Parse errors, such as a response without file_url (getString throws JSONException),
            // are printed and dropped, leaving the bean unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void httpRequestFailed(Bundle data) {
        super.httpRequestFailed(data);
        // Both failure callbacks run the base class handling, then show the whole response bundle
        // as toast text.
        Toast.makeText(this, "httpRequestFailed" + data.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void httpResultUnsuccess(Bundle data) {
        super.httpResultUnsuccess(data);
        Toast.makeText(this, "httpResultUnsuccess" + data.toString(), Toast.LENGTH_SHORT).show();
    }
}
