/*
 * Loads the signed-in user's profile into an edit form, lets the user change sex, birth date,
 * region, community, village, avatar and phone, and submits them in one request. Every edit is
 * written into the userInfoBean field, which initData fills from the get_user_info reply through
 * httpRequestSuccess; the confirm button sends that bean's fields to web.setUserInfo. Community
 * and village lists are fetched on demand and shown as choice dialogs when their replies arrive. A
 * region must be chosen before a community, and a community before a village. Picking a new region
 * or community clears the choices beneath it, so a stale lower choice isn't kept.
 */
package com.talterex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.talterex.event.ChangEvent;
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

/**
 * Every network reply comes back through httpRequestSuccess, which tells the requests apart by the
 * endpoint name at the end of the url.
 */
public class UserInfoActivity extends BaseActivity {
    private ImageView avatar;
    private EditText nickname;
    private TextView sex;
    private TextView date;
    private TextView address;
    private TextView community;
    private TextView village;
    private LinearLayout phone_layout;
    private TextView phone_number;
    private LinearLayout certification;
    private Button confirm;
    private TextView status;

    /**
     * Starts empty and is replaced whole by the parsed server profile. Dialogs and activity
     * results write into whichever instance is current, so edits made before the profile arrives
     * are lost when it lands.
     */
    private UserInfoBean userInfoBean = new UserInfoBean();
    boolean isfirst = true;
    /**
     * Set true by onchangetimeEvent and reset to false each time the date dialog opens, so the
     * date callback knows whether a ChangEvent arrived while that dialog was open.
     */
    boolean isScroll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
    }

    @Override
    public void initArgument() {
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "编辑个人资料", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        sex = (TextView) findViewById(R.id.sex);
        sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel's first value is the chosen label; SexHelper maps it to the numeric
                // code that confirm later checks for 1 or 2.
                SexWheelDialog dialog = new SexWheelDialog(ContextHelper.getContext(), new BaseWheelDialog.OnDialogListener() {
                    @Override
                    public void onClick(String... strs) {
                        sex.setText(strs[0]);
                        userInfoBean.user_sex = SexHelper.getSexCode(strs[0]);
                    }
                });
                dialog.show();
            }
        });
        date = (TextView) findViewById(R.id.date);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before each opening so that a ChangEvent from an earlier dialog can't
                // pick the branch.
                isScroll = false;
                DateWheelDialog dialog = new DateWheelDialog(ContextHelper.getContext(), new BaseWheelDialog.OnDialogListener() {
                    @Override
                    public void onClick(String... strs) {
                        // With a ChangEvent seen, the three wheel strings are joined as they are,
                        // e.g. "1990", "07", "04" gives 1990-07-04.
                        if (isScroll){
                            date.setText(strs[0] + "-" + strs[1] + "-" + strs[2]);
                            userInfoBean.user_birth = strs[0] + "-" + strs[1] + "-" + strs[2];
                        }else {
                            // an untouched wheel still holds the preset day from setDate, which is today
                            int day = Integer.parseInt(strs[2]);
                            // The day is rebuilt from an int, so it has no leading zero: a wheel
                            // value "04" is stored as "4", while the scrolled branch keeps the
                            // wheel's own text.
                            date.setText(strs[0] + "-" + strs[1] + "-" + day);
                            userInfoBean.user_birth = strs[0] + "-" + strs[1] + "-" + day;
                        }

                    }
                });
                int day = Calendar.getInstance().get(Calendar.DATE);

                // Calendar.MONTH is zero-based, hence +1; the wheel opens on today.
                dialog.setDate(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DATE));
                dialog.show();
            }
        });
        address = (TextView) findViewById(R.id.address);
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressWheelDialog dialog = new AddressWheelDialog(ContextHelper.getContext(), new AddressWheelDialog.OnAddressListener() {
                    @Override
                    public void onClick( Province Province, City City,  Area Area) {
                        // The names are joined by dashes for display, but only the district code
                        // goes into the bean; province and city are not stored.
                        address.setText(Province.getName() + "-" + City.getName() + "-"+Area.getName());
                        userInfoBean.code_district = Area.getCode();

                        // The community list depends on the district, so a new district clears the
                        // chosen community and village.
                        community.setText("");
                        userInfoBean.community_id = "";
                        village.setText("");
                        userInfoBean.user_village = "";
                        userInfoBean.code_village = "";
                    }
                });
                dialog.show();
            }
        });

        avatar = (ImageView) findViewById(R.id.avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags for the picker screen. Its reply arrives in onActivityResult under
                // AVATAR_REQUEST_CODE, with the picked path in the image extra.
                Bundle data = new Bundle();
                data.putBoolean("isCrop", false);
                data.putBoolean("isZoom", false);
                StartActivityHelper.startPopActivityForResult(ContextHelper.getContext(), data, RequestCode.AVATAR_REQUEST_CODE);
            }
        });

        phone_layout = (LinearLayout) findViewById(R.id.phone_layout);
        phone_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new number comes back in onActivityResult under SET_PHONE_REQUEST_CODE.
                StartActivityHelper.startSetPhoneActivityForResult(ContextHelper.getContext(), RequestCode.SET_PHONE_REQUEST_CODE);
            }
        });
        phone_number = (TextView) findViewById(R.id.phone_number);


        certification = (LinearLayout) findViewById(R.id.certification);
        certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 or 3 opens the form to apply; any other status opens the screen with
                // the submitted details. The status is the one parsed from the server profile.
                if (userInfoBean.verify_status.equals("0")||userInfoBean.verify_status.equals("3")){
                    StartActivityHelper.startCertificationActivity(ContextHelper.getContext());

                }else {
                    StartActivityHelper.startCertificationInfoActivity(ContextHelper.getContext());
                }
            }
        });

        community = (TextView) findViewById(R.id.community);
        village = (TextView) findViewById(R.id.village);

        community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A district code that is empty or 0 counts as unset. Otherwise the reply to the
                // list request reaches httpRequestSuccess, which opens the choice dialog.
                if (TextHelper.isEmpty(userInfoBean.code_district)||"0".equals(userInfoBean.code_district)){
                    ToastHelper.makeText(ContextHelper.getContext(),"请先选择地区");
                }else {
                    web.communityListFunc(userInfoBean.code_district);
                }

            }
        });
        village.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule one level down: an empty or 0 community id blocks the village list.
                if (TextHelper.isEmpty(userInfoBean.community_id)||"0".equals(userInfoBean.community_id)){
                    ToastHelper.makeText(ContextHelper.getContext(),"请先选择社区");
                }else {
                    web.villageList(userInfoBean.community_id);
                }

            }
        });
        nickname = (EditText) findViewById(R.id.nickname);

        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field, falling back to an empty string when it is empty.
                userInfoBean.nickname = TextHelper.isEmpty(nickname.getText().toString(), "");
                // Submission needs sex code 1 or 2; any other code, such as one never set, only
                // shows a toast. Sex is sent as text, and the submit reply is handled in
                // httpRequestSuccess.
                if (userInfoBean.user_sex == 1 || userInfoBean.user_sex == 2) {
                    web.setUserInfo(userInfoBean.avatar, userInfoBean.user_sex + "", userInfoBean.user_birth, userInfoBean.nickname,
                            userInfoBean.user_tel, userInfoBean.code_district, userInfoBean.user_village, userInfoBean.code_village, userInfoBean.community_id);
                } else {
                    ToastHelper.makeText(ContextHelper.getContext(), "请选择性别");
                }
            }
        });

        status = (TextView) findViewById(R.id.status);


    }

    @Override
    public void initData() {
        // Only the request is made here; the form is filled when its reply reaches
        // httpRequestSuccess. A UserRefreshEvent runs this again.
        web.getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (RequestCode.AVATAR_REQUEST_CODE == requestCode) {
                // The local image is shown at once while uploadImage sends it. The bean's avatar
                // becomes the server url only when the applyFile reply arrives, so confirming
                // before that sends the previous avatar.
                Glide1.with(this).load(data.getStringExtra("image")).transform(new GlideCircleTransform(ContextHelper.getContext())).into(avatar);
                web.uploadImage(data.getStringExtra("image"));
            } else if (RequestCode.SET_PHONE_REQUEST_CODE == requestCode) {
                phone_number.setText(data.getStringExtra("phone"));
                userInfoBean.user_tel = data.getStringExtra("phone");
            }
        }
    }

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        try {
            // Four branches match the url with endsWith; the upload branch needs the whole url to
            // be equal.
            if (data.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/User-get_user_info")) {
                // Replaces the whole bean, dropping any local edits not yet submitted.
                userInfoBean =JsonDataParser.parserObject(data, UserInfoBean.class);
                if (userInfoBean!=null){
                    LoginInfoBean.saveLoginInfo(userInfoBean.avatar, userInfoBean.nickname);
                }
                Glide1.with(ContextHelper.getContext()).load(userInfoBean.avatar)
                        .transform(new GlideCircleTransform(ContextHelper.getContext()))
                        .into(avatar);
                // An empty nickname falls back to the account name.
                nickname.setText(TextHelper.isEmpty(userInfoBean.nickname, userInfoBean.user_acc));
                village.setText(TextHelper.isEmpty(userInfoBean.user_village,""));
                phone_number.setText(TextHelper.isEmpty(userInfoBean.user_tel,"请选择"));
                community.setText(TextHelper.isEmpty(userInfoBean.community_name,"请选择"));
                sex.setText(SexHelper.getSexText(userInfoBean.user_sex));
                // An empty birth date falls back to today, formatted by DateHelper from the
                // current millis.
                date.setText(TextHelper.isEmpty(userInfoBean.user_birth,DateHelper.dateFormat(String.valueOf(System.currentTimeMillis()))));
                // The district code is turned back into a region name; a code that yields no name
                // shows the choose prompt.
                address.setText(TextHelper.isEmpty( AddressHelper.getZoneByCode(ContextHelper.getContext(), userInfoBean.code_district),"请选择"));

                // 0, 1 and 2 map to not verified, submitted and verified; every other value, 3
                // included, shows rejected.
                if (userInfoBean.verify_status.equals("0")){
                    status.setText("未认证");
                }else if (userInfoBean.verify_status.equals("1")){
                    status.setText("已提交");
                }else if (userInfoBean.verify_status.equals("2")){
                    status.setText("已认证");
                }else {
                    status.setText("被驳回");
                }

            } else if (data.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/User-edit_user_info")) {
                if (userInfoBean != null) {
                    LoginInfoBean.saveLoginInfo(userInfoBean.avatar, null);
                }
                ToastHelper.makeText(ContextHelper.getContext(), "提交成功！");
                // A successful edit closes the screen.
                finish();
            }else if (data.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Func-village_list")) {
              List<VillageBean> beanList = JsonDataParser.parserList(data, VillageBean.class);
                List<TextChoiceBean> textChoiceBeans = new ArrayList<>();
                // Village names and codes become choice items; an empty list only shows a toast.
                for (VillageBean bean : beanList){
                    TextChoiceBean choiceBean = new TextChoiceBean();
                    choiceBean.name = bean.user_village;
                    choiceBean.id = bean.code_village;
                    textChoiceBeans.add(choiceBean);
                }
                if (textChoiceBeans.size() == 0){
                    ToastHelper.makeText(ContextHelper.getContext(),"该区域无小区");
                }else {
                    DialogHelper.showTextChoiceDialog(ContextHelper.getContext(),
                            textChoiceBeans,
                            "选择小区",
                            village.getText().toString(),
                            new DialogHelper.OnTextChoiceListener() {
                                @Override
                                public void onChoice(TextChoiceBean choiceBean) {
                                    // Both code and name are kept, since the submit call sends
                                    // both.
                                    userInfoBean.code_village = choiceBean.id;
                                    userInfoBean.user_village = choiceBean.name;
                                    village.setText(choiceBean.name);
                                }
                            });
                }

            }else if (data.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/Func-community_list")) {
                // Communities are mapped the same way, name to name and id to id.
                List<CommunityBean> beanList = JsonDataParser.parserList(data, CommunityBean.class);
                List<TextChoiceBean> textChoiceBeans = new ArrayList<>();
                for (CommunityBean bean : beanList){
                    TextChoiceBean choiceBean = new TextChoiceBean();
                    choiceBean.name = bean.community_name;
                    choiceBean.id = bean.community_id;
                    textChoiceBeans.add(choiceBean);
                }
                if (textChoiceBeans.size() == 0){
                    ToastHelper.makeText(ContextHelper.getContext(),"该区域无社区");
                }else {
                    DialogHelper.showTextChoiceDialog(ContextHelper.getContext(),
                            textChoiceBeans,
                            "选择社区",
                            community.getText().toString(),
                            new DialogHelper.OnTextChoiceListener() {
                                @Override
                                public void onChoice(TextChoiceBean choiceBean) {
                                    // A new community clears the village, because the village list
                                    // depends on the community.
                                    userInfoBean.community_id = choiceBean.id;
                                    community.setText(choiceBean.name);
                                    village.setText("");
                                    userInfoBean.user_village = "";
                                    userInfoBean.code_village = "";
                                }
                            });
                }

            }  else if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Common-applyFile")) {
                // The upload reply's file_url becomes the avatar sent on the next confirm.
                JSONObject jsonObject = new JSONObject( data.getString("json"));
                userInfoBean.avatar = jsonObject.getString("file_url");
            }
        } catch (Exception e) {
            // Any parse failure or missing field only prints the trace; the form keeps whatever
            // was set before it.
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(UserRefreshEvent event) {
        // Fetches the profile again, which replaces the bean and refills every field.
        initData();
    }
    @Subscribe
    public void onchangetimeEvent(ChangEvent event) {
        // Makes the date callback of the open dialog take the branch that keeps the wheel strings
        // as they are.
        isScroll = true;
    }

}
