/*
 * Displays the user's real-name verification record. initData requests it, and when the response
 * arrives its status text, name, ID number and both ID card images are shown.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.CertificationBean;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;

/**
 * 实名认证 信息
 */

public class CertificationInfoActivity extends BaseActivity {
    private TextView status;
    private TextView name;
    private TextView id_card;
    private ImageView id_card_1;
    private ImageView id_card_2;
    private CertificationBean certificationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_info);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "实名认证", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        status = (TextView) findViewById(R.id.status);
        name = (TextView) findViewById(R.id.name);
        id_card = (TextView) findViewById(R.id.id_card);

        id_card_1 = (ImageView) findViewById(R.id.id_card_1);

        id_card_2 = (ImageView) findViewById(R.id.id_card_2);
    }

    @Override
    public void initData() {
        // The response comes back through httpRequestSuccess, matched on the request URL.
        web.getCertification();
    }

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        try {
            String url = data.getString("url");
            if (url.equals("http://api.example/api.php?cmd=UserApi/User-get_face")) {
                // The parsed bean replaces any earlier one, and its two image URLs are loaded into
                // the ImageViews through Glide1.
                certificationBean = JsonDataParser.parserObject(data, CertificationBean.class);
                status.setText(certificationBean.verify_status_text);
                name.setText(certificationBean.user_name);
                id_card.setText(certificationBean.id_num);
                Glide1.with(this).load(certificationBean.id_img).into(id_card_1);
                Glide1.with(this).load(certificationBean.back_img).into(id_card_2);
            }
        } catch (Exception e) {
            // A parse or display error is printed and dropped, which can leave the fields
            // unchanged or only partly filled.
            e.printStackTrace();
        }
    }
}
