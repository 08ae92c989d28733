/*
 * First step of community registration: collects the contact name, ID type name, ID number, phone
 * and email, validates them, and hands them on to the second step. On confirm, check() must pass;
 * the trimmed values then go in a Bundle to StartActivityHelper, and this screen finishes.
 * initData requests the user's profile, and httpRequestSuccess fills the district and community
 * fields from the reply. Picked images follow a separate path: onActivityResult adds the local
 * path to the shared ImageAddHelper instance and uploads it. The upload reply then links that
 * local path to the server's file_url.
 */
package com.talterex.activity.shequ;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.UserInfoBean;
import com.talterex.fragment.adapter.AddImageAdapter;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.ImageAddHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.wheel.address.AddressHelper;

import org.json.JSONObject;

/**
 * 社区注册资料填写界面
 */
public class CommunityRegisterActivity extends BaseActivity {
    EditText nameEditText;
    TextView et_id_name;
    EditText et_id_num;
    EditText mobileEditText;
    EditText emainEditText;

    /**
     * Filled from the profile's district code; neither check() nor the outgoing bundle reads it.
     */
    TextView addressTextView;
    EditText communityEditText;
    EditText sizeEditText;



    AddImageAdapter adapter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_register);

    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "社区注册", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {


        nameEditText = (EditText) findViewById(R.id.c_name);
        // Making the field focusable, including in touch mode, lets the following requestFocus
        // take effect.
        nameEditText.setFocusable(true);
        nameEditText.setFocusableInTouchMode(true);
        //请求获取焦点
        nameEditText.requestFocus();
        et_id_name = (TextView) findViewById(R.id.et_id_name);
        et_id_num = (EditText) findViewById(R.id.et_id_num);
        mobileEditText = (EditText) findViewById(R.id.c_mobile);
        emainEditText = (EditText) findViewById(R.id.c_email);
        addressTextView = (TextView) findViewById(R.id.c_address);
        communityEditText = (EditText) findViewById(R.id.c_community);


        View confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {

                    // These keys match the extras that CommunityRegisterTwoActivity.initView reads
                    // back, so the two must change together.
                    Bundle bundle = new Bundle();
                    bundle.putString("et_name", nameEditText.getText().toString().trim());
                    bundle.putString("et_id_name", et_id_name.getText().toString().trim());
                    bundle.putString("et_id_num", et_id_num.getText().toString().trim());
                    bundle.putString("et_tel", mobileEditText.getText().toString().trim());
                    bundle.putString("et_email", emainEditText.getText().toString().trim());


                    StartActivityHelper.startCommunityRegisterTwoActivity(CommunityRegisterActivity.this, bundle);
                    // Finishing here means Back from step two does not return to this form.
                    finish();
                }

            }
        });


    }

    @Override
    public void initData() {
        web.getUserInfo();
    }


    /**
     * Fields are checked in screen order, and the first failure shows its toast and stops.
     * Emptiness is tested on trimmed text, so a field holding only spaces fails here.
     */
    private boolean check() {
        if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            ToastHelper.makeText(this, "请输入联系人名称");
            return false;
        }
        if (TextUtils.isEmpty(et_id_name.getText().toString().trim())) {
            ToastHelper.makeText(this, "请输入证件名称");
            return false;
        }
        if (TextUtils.isEmpty(et_id_num.getText().toString().trim())) {
            ToastHelper.makeText(this, "请输入证件号码");
            return false;
        }
        if (TextUtils.isEmpty(mobileEditText.getText().toString().trim())) {
            ToastHelper.makeText(this, "请输入联系人电话");
            return false;
        }
        if (TextUtils.isEmpty(emainEditText.getText().toString().trim())) {
            ToastHelper.makeText(this, "请输入联系人邮箱");
            return false;
        }
        // The format check receives the untrimmed email text, while the bundle carries the trimmed
        // value.
        if (!UIUtils.checkEmail(emainEditText.getText().toString())) {
            ToastHelper.makeText(this, "邮箱格式错误，请重新填写");
            return false;
        }
        return true;

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        String action = bundle.getString("url");
        try {
            // The profile reply is matched with endsWith and the upload reply with startsWith,
            // because the upload URL carries an extra "&path=" suffix.
            if (action.endsWith("http://api.example/api.php?cmd=UserApi/User-get_user_info")) {
                UserInfoBean userinfo = JsonDataParser.parserObject(bundle, UserInfoBean.class);
                // Shows the zone name looked up from the district code, with "请选择" given as the
                // fallback text.
                addressTextView.setText(TextHelper.isEmpty(AddressHelper.getZoneByCode(ContextHelper.getContext(), userinfo.code_district), "请选择"));
                communityEditText.setText(TextHelper.isEmpty(userinfo.community_name, ""));

            } else if (action.startsWith("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                // The upload reply's JSON must contain file_url; if it does not, the exception is
                // caught below.
                String file_url = new JSONObject(bundle.getString("json"))
                        .getString("file_url");
                // Recovers the local image path from the request URL by taking the text after the
                // first "&path=". For example, "...applyFile&path=/sdcard/a.jpg" yields
                // "/sdcard/a.jpg"; if the marker is missing, the index is out of bounds and the
                // catch below handles it.
                String path = action.split("&path=")[1];
                // Records the server URL against the local path in the shared image list.
                ImageAddHelper.getInstance().Update(path, file_url);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // Any parse or lookup failure is printed, and that response is dropped without
            // updating the screen.
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; the picked image path arrives in the
        // "image" extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            String imagePath = data.getStringExtra("image");
            // The path is added to the shared list before the upload starts, so the upload reply
            // can later find it by path.
            ImageAddHelper.getInstance().addPath(imagePath);
            adapter.notifyDataSetChanged();
            /** 请求 */
            web.uploadImageWithPath(imagePath);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
