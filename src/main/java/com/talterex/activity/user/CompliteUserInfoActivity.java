/*
 * Lets the user complete their profile: avatar, nickname, sex, birth date, phone, region,
 * community and residential village. initData requests the current user info, and
 * httpRequestSuccess routes every response by its url, filling the views and the shared
 * userInfoBean. Each picker and callback then edits that bean in place. Region, community and
 * village form a chain: a new region clears community and village, a new community clears village,
 * and each later picker will not open until the earlier id is set. Confirm sends the collected
 * fields in one setUserInfo request, and a UserRefreshEvent reloads everything.
 */
package com.talterex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.common.RequestCode;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.CommunityBean;
import com.talterex.bean.LoginInfoBean;
import com.talterex.bean.UserInfoBean;
import com.talterex.bean.VillageBean;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.event.UserRefreshEvent;
import com.talterex.glide.GlideCircleTransform;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DateHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.SexHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.wheel.AddressWheelDialog;
import com.talterex.wheel.BaseWheelDialog;
import com.talterex.wheel.DateWheelDialog;
import com.talterex.wheel.SexWheelDialog;
import com.talterex.wheel.address.AddressHelper;
import com.talterex.wheel.address.Area;
import com.talterex.wheel.address.City;
import com.talterex.wheel.address.Province;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class CompliteUserInfoActivity extends BaseActivity {

    private ImageView avatar;
    private TextView tv_jump;
    private LinearLayout phone_layout;
    private TextView phone_number;
    private LinearLayout certification;
    private TextView status;
    private TextView community;
    private TextView village;
    private EditText nickname;
    private Button confirm;
    private TextView sex ;
    private TextView date ;
    private TextView address ;


    /**
     * Working copy of the profile that every picker writes into and confirm submits. It is
     * replaced wholesale when the user-info response arrives, so picks made before that response
     * are overwritten.
     */
    private UserInfoBean userInfoBean = new UserInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complite_user_info);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(false, "完善个人资料", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        sex = (TextView) findViewById(R.id.sex);
        sex.setOnClickListener(v -> {
            // The dialog returns the chosen label, which is shown as is and stored as a code
            // through SexHelper.getSexCode.
            new SexWheelDialog(ContextHelper.getContext(), new BaseWheelDialog.OnDialogListener() {
                @Override
                public void onClick(String... data) {
                    sex.setText(data[0]);
                    userInfoBean.user_sex = SexHelper.getSexCode(data[0]);
                }
            }).show();
        });
        date = (TextView) findViewById(R.id.date);
        date.setOnClickListener(v-> {
            DateWheelDialog dialog = new DateWheelDialog(ContextHelper.getContext(), new BaseWheelDialog.OnDialogListener() {
                @Override
                public void onClick(String... data) {
                    // The three returned parts are joined with hyphens in year-month-day order,
                    // both for display and for the value sent on confirm.
                    date.setText(data[0] + "-" + data[1] + "-" + data[2]);
                    userInfoBean.user_birth = data[0] + "-" + data[1] + "-" + data[2];
                }
            });
            // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 month the dialog opens on,
            // together with today's year and day.
            dialog.setDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

            dialog.show();
        });
        address = (TextView) findViewById(R.id.address);
        address.setOnClickListener(v-> {
            new AddressWheelDialog(ContextHelper.getContext(), new AddressWheelDialog.OnAddressListener() {
                @Override
                public void onClick(Province p, City c, Area a) {
                    address.setText(p.getName() +"-"+ c.getName() +"-"+ a.getName());
                    // Only the district code is kept; province and city names appear only in the
                    // label.
                    userInfoBean.code_district = a.getCode();
                    // Community and village belong to the previous district, so both the labels
                    // and their ids are cleared; the community picker must then be used again.
                    community.setText("");
                    userInfoBean.community_id = "";
                    village.setText("");
                    userInfoBean.code_village = "";
                    userInfoBean.user_village = "";
                }
            }).show();
        });


        avatar = (ImageView) findViewById(R.id.avatar);
        tv_jump = (TextView) findViewById(R.id.tv_jump);
        // Opens the image picker for a result; the chosen path comes back in onActivityResult
        // under AVATAR_REQUEST_CODE.
        avatar.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCrop", false);
            bundle.putBoolean("isZoom", false);
            // Crop and zoom are turned off.
            StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), bundle, RequestCode.AVATAR_REQUEST_CODE);
        });
        tv_jump.setOnClickListener(v-> {
            finishActivity(3);
        });
        phone_layout = (LinearLayout) findViewById(R.id.phone_layout);
        phone_layout.setOnClickListener(v -> {
            StartActivityHelper.startSetPhoneActivityForResult(ContextHelper.getContext(), RequestCode.SET_PHONE_REQUEST_CODE);
        });
        phone_number = (TextView) findViewById(R.id.phone_number);
        certification = (LinearLayout) findViewById(R.id.certification);
        certification.setOnClickListener(v -> {
            // Status "0" (shown as not certified) and "3" (falls into the rejected label below)
            // open the form to apply; any other status opens the read-only certification info.
            if (userInfoBean.verify_status.equals("0") || userInfoBean.verify_status.equals("3")) {
                StartActivityHelper.startCertificationActivity(ContextHelper.getContext());
            } else {
                StartActivityHelper.startCertificationInfoActivity(ContextHelper.getContext());
            }
        });
        community = (TextView) findViewById(R.id.community);
        village = (TextView) findViewById(R.id.village);
        community.setOnClickListener(v -> {
            // A blank or "0" district counts as no region. The community list arrives in the
            // community_list branch of httpRequestSuccess.
            if (TextHelper.isEmpty(userInfoBean.code_district) || "0".equals(userInfoBean.code_district)) {
                ToastHelper.makeText(ContextHelper.getContext(), "请先选择地区");
                return;
            }
            web.communityListFunc(userInfoBean.code_district);
        });
        village.setOnClickListener(v -> {
            // Same guard for the community id; the village list arrives in the village_list
            // branch.
            if (TextHelper.isEmpty(userInfoBean.community_id) || "0".equals(userInfoBean.community_id)) {
                ToastHelper.makeText(ContextHelper.getContext(), "请先选择社区");
                return;
            }
            web.villageList(userInfoBean.community_id);

        });
        nickname = (EditText) findViewById(R.id.nickname);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(v-> {
            // The field text is read only here, at submit time, with an empty string as the
            // fallback.
            userInfoBean.nickname = TextHelper.isEmpty(nickname.getText().toString(), "");
            // Every value comes from userInfoBean as the pickers left it; avatar holds the url
            // returned by the last upload response, not the local path.
            web.setUserInfo(
                    userInfoBean.avatar,
                    String.valueOf(userInfoBean.user_sex),
                    userInfoBean.user_birth,
                    userInfoBean.nickname,
                    userInfoBean.user_tel,
                    userInfoBean.code_district,
                    userInfoBean.user_village,
                    userInfoBean.code_village,
                    userInfoBean.community_id
            );
        });
        status = (TextView) findViewById(R.id.status);
    }

    @Override
    public void initData() {
        web.getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is handled.
            if (RequestCode.AVATAR_REQUEST_CODE == requestCode) {
                // The local image is shown as a circle at once, while the upload runs;
                // userInfoBean.avatar changes only when the applyFile response arrives, so
                // confirming before that sends the previous avatar.
                Glide1.with(CompliteUserInfoActivity.this).load(data.getStringExtra("image"))
                        .transform(new GlideCircleTransform(ContextHelper.getContext()))
                        .into(avatar);
                web.uploadImage(data.getStringExtra("image"));
            } else if (RequestCode.SET_PHONE_REQUEST_CODE == requestCode) {
                phone_number.setText(data.getStringExtra("phone"));
                // Kept in the bean so confirm sends the new number.
                userInfoBean.user_tel = data.getStringExtra("phone");
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try {
            // Responses are told apart by the request url; all but the upload branch match on its
            // suffix.
            if (bundle.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/User-get_user_info")) {
                userInfoBean = JsonDataParser.parserObject(bundle, UserInfoBean.class);
                if (userInfoBean != null) {
                    // Saves avatar and nickname into the stored login info.
                    LoginInfoBean.saveLoginInfo(userInfoBean.avatar, userInfoBean.nickname);
                }
                Glide1.with(ContextHelper.getContext()).load(userInfoBean.avatar)
                        .transform(new GlideCircleTransform(ContextHelper.getContext()))
                        .into(avatar);
                // With no nickname set, the account name is shown and is then submitted as
                // nickname on confirm.
                nickname.setText(TextHelper.isEmpty(userInfoBean.nickname, userInfoBean.user_acc));
                village.setText(TextHelper.isEmpty(userInfoBean.user_village, ""));
                phone_number.setText(TextHelper.isEmpty(userInfoBean.user_tel,"请选择"));
                community.setText(TextHelper.isEmpty(userInfoBean.community_name, "请选择"));
                // Integer.valueOf throws on a non-numeric value; the catch below then swallows it
                // and the fields after this line stay unfilled.
                sex.setText(SexHelper.getSexText(Integer.valueOf(userInfoBean.user_sex)));
                // Without a stored birth date, the current time is formatted and shown, though
                // user_birth itself stays empty.
                date.setText(TextHelper.isEmpty(userInfoBean.user_birth, DateHelper.dateFormat(String.valueOf(System.currentTimeMillis()))));
                // The district code is resolved to a readable zone name; an unresolved code shows
                // the "please choose" text.
                address.setText(TextHelper.isEmpty(AddressHelper.getZoneByCode(ContextHelper.getContext(), userInfoBean.code_district),"请选择"));

                // Status mapping: "0" not certified, "1" submitted, "2" certified, anything else
                // rejected.
                if (userInfoBean.verify_status.equals("0")) {
                    status.setText("未认证");
                } else if (userInfoBean.verify_status.equals("1")) {
                    status.setText("已提交");
                } else if (userInfoBean.verify_status.equals("2")) {
                    status.setText("已认证");
                } else {
                    status.setText("被驳回");
                }
            } else if (bundle.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/User-edit_user_info")) {
                if (userInfoBean != null) {
                    // Only the avatar is saved here; null is passed for the nickname.
                    LoginInfoBean.saveLoginInfo(userInfoBean.avatar, null);
                }
                ToastHelper.makeText(ContextHelper.getContext(), "提交成功！");

                finishActivity(3);
            } else if (bundle.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Func-village_list")) {
                // Each village becomes a choice item with its name and code; an empty list shows a
                // toast and no dialog.
                List<VillageBean> list = JsonDataParser.parserList(bundle, VillageBean.class);
                List<TextChoiceBean> beanList = new ArrayList<>();
                for (VillageBean bean : list) {
                    TextChoiceBean bean1 = new TextChoiceBean();
                    bean1.name = bean.user_village;
                    bean1.id = bean.code_village;
                    beanList.add(bean1);
                }
                if (beanList.size() == 0) {
                    ToastHelper.makeText(ContextHelper.getContext(), "该区域无小区");
                    return;
                }
                // The current label is passed as the dialog's current choice.
                DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), beanList, "选择小区", village.getText().toString(), new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean bean) {
                        userInfoBean.code_village = bean.id;
                        userInfoBean.user_village = bean.name;
                        village.setText(bean.name);
                    }
                });
            } else if (bundle.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Func-community_list")) {
                // Each community becomes a choice item with its name and id, built the same way as
                // the village list.
                List<CommunityBean> list = JsonDataParser.parserList(bundle, CommunityBean.class);
                List<TextChoiceBean> beanList = new ArrayList<>();
                for (CommunityBean bean : list) {
                    TextChoiceBean bean1 = new TextChoiceBean();
                    bean1.name = bean.community_name;
                    bean1.id = bean.community_id;
                    beanList.add(bean1);
                }
                if (beanList.size() == 0) {
                    ToastHelper.makeText(ContextHelper.getContext(), "该区域无社区");
                    return;
                }
                DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), beanList, "选择社区", community.getText().toString(), new DialogHelper.OnTextChoiceListener() {
                    @Override
                    public void onChoice(TextChoiceBean bean) {
                        // A new community invalidates any village picked under the old one, so the
                        // village label and both village fields are cleared.
                        userInfoBean.community_id = bean.id;
                        community.setText(bean.name);
                        village.setText("");
                        userInfoBean.code_village = "";
                        userInfoBean.user_village = "";
                    }
                });
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                JSONObject jsonObject = new JSONObject(bundle.getString("json"));
                // The server's file_url replaces the avatar, to be sent on the next confirm.
                userInfoBean.avatar = jsonObject.getString("file_url");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Delivered by EventBus; it requests the user info again and refills every field.
     */
    @Subscribe
    public void onEvent(UserRefreshEvent userRefreshEvent) {
        initData();
    }
}
