/*
 * Shows the community page for a logged-in user, or a placeholder with a registration button
 * otherwise. On each resume it checks the stored login; when the user is logged in it requests the
 * community index and the registration status, and both replies arrive in httpRequestSuccess,
 * matched by url. The index reply fills the user header and the article list, or falls back to the
 * placeholder when the user info is unusable. The status reply stores communtyStatus, which the
 * Click listener reads to choose the next registration screen. Event bus handlers redraw the
 * placeholder after a registration event and mark the status as under review after a community
 * event.
 */
package com.talterex.fragment.managerchild;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.activity.shequ.CommunityRegisterActivity;
import com.talterex.base.BaseFragment;
import com.talterex.bean.LoginInfoBean;
import com.talterex.bean.ProtocolType;
import com.talterex.event.CommunityRegisterEvent;
import com.talterex.event.CommuntyEvent;
import com.talterex.fragment.Bean.CommunityIndexBean;
import com.talterex.fragment.Bean.CommunityListBean;
import com.talterex.fragment.adapter.CommunityListAdapter;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.CallPhoneHelper;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.SharedPreferencesHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.view.ListViewFitScrollView;
import com.jpush.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 管家模块下的社区fragment
 */

public class CommunityFragment extends BaseFragment {

    private ImageView avatar, call;
    private TextView name, village, detail, more_list;
    //ListViewFitScrollView 显示集合的
    private ListViewFitScrollView listview;
    private List<CommunityListBean> list = new ArrayList<>();
    private CommunityListAdapter communityListAdapter;
    private Button more;

    private TextView hintText;

    /**
     * A field because the call button listener reads it at tap time, so a later index reply
     * changes which number is dialed.
     */
    private CommunityIndexBean communityIndexBean;
    /**
     * The status reply is parsed into the same bean type but kept separate so it does not
     * overwrite the index data used by the header and the call button.
     */
    private CommunityIndexBean communityIndexBeanCopy;

    View noneView, dataView;

    private View clickRegister;

    /**
     * Null until the status reply arrives, and Click ignores taps until then. Values "0" to "3"
     * each pick an action; any other value is treated as not registered.
     */
    private String communtyStatus;

    /**
     * Static, so the last value fetched is shared by every instance and outlives the fragment.
     */
    public static String emalil_status;


    @Override
    protected int getLayout() {
        return R.layout.fragment_0;
    }

    @Override
    protected void initChildView(View view, Bundle savedInstanceState) {
        initViewPager(view);
        initData();
    }

    private void initViewPager(View view) {
        noneView = view.findViewById(R.id.none_view);
        dataView = view.findViewById(R.id.data_view);
        listview = (ListViewFitScrollView) view.findViewById(R.id.listview);
        communityListAdapter = new CommunityListAdapter(ContextHelper.getContext(), list, R.layout.item_message_public_list_white, new OnAdapterClickListener<CommunityListBean>() {
            @Override
            public void onParentClick(CommunityListBean bean) {
                StartActivityHelper.startCommunityDetailActivity(getActivity(), bean.id, bean.title);
            }

            @Override
            public void onChildClick(View view) {

            }
        });
        listview.setAdapter(communityListAdapter);
        //头像
        avatar = (ImageView) view.findViewById(R.id.avatar);
        call = (ImageView) view.findViewById(R.id.call);
        name = (TextView) view.findViewById(R.id.name);
        village = (TextView) view.findViewById(R.id.village);
        detail = (TextView) view.findViewById(R.id.detail);
        more = (Button) view.findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startWebDataActivity(getActivity(), ProtocolType.RULE);
            }
        });
        more_list = (TextView) view.findViewById(R.id.more_list);
        //查看更多
        more_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startCommunityListActivity(ContextHelper.getContext());
            }
        });
        //注册审核
        clickRegister = view.findViewById(R.id.register_shequ);
        clickRegister.setOnClickListener(new Click());
        hintText = (TextView) view.findViewById(R.id.hint_text);
    }


    @Override
    public void httpRequestStart(Bundle data) {

    }

    private void initData() {
        // The placeholder is shown first, so the data view stays hidden until an index reply with
        // usable user info arrives.
        showNone(true);
    }

    @Subscribe
    @Override
    public void onResume() {
        super.onResume();
        LoginInfoBean loginInfo = DataPersistenceHelper.getObject("login", LoginInfoBean.class);
        // Counts as logged in only when stored login info exists and its user_id is non-empty.
        boolean notLogin = loginInfo == null || TextUtils.isEmpty(loginInfo.user_id);
        if (notLogin) {
            showNone(notLogin);
        } else {
            // Both requests are sent on every resume, so returning from the registration screens
            // refreshes the status and the index.
            web.communityIndex();
            web.getCommuntyStatus();
        }
    }

    @Override
    public void httpRequestSuccess(final Bundle data) {
        super.httpRequestSuccess(data);
        try {
            if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-community_index")) {
                communityIndexBean = JsonDataParser.parserObject(data, CommunityIndexBean.class);

                // True means the bean is unusable, so the placeholder is shown instead of the data
                // view.
                if (checkCommunityIndexBean(communityIndexBean)) {
                    showNone(true);
                } else {
                    showNone(false);
                    list.clear();
                    // A null communityList becomes an empty list, so addAll always gets a non-null
                    // collection.
                    list.addAll(communityIndexBean.communityList == null ? new ArrayList<CommunityListBean>() : communityIndexBean.communityList);
                    communityListAdapter.notifyDataSetChanged();
                    Glide1.with(ContextHelper.getContext()).load(checkCommunityIndexBean(communityIndexBean) ? "" : communityIndexBean.userInfo.avatar).into(avatar);

                    name.setText(new StringBuffer().append("维权人：").append(checkCommunityIndexBean(communityIndexBean) ? "" : communityIndexBean.userInfo.user_name).toString());

                    village.setText(checkCommunityIndexBean(communityIndexBean) ? "" : communityIndexBean.userInfo.commuity_name);
                    // The listener passes the field, not a captured copy, to callPhone.
                    call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callPhone(communityIndexBean);
                        }
                    });
                }
            } else if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-getCommunityStatus")) {
                // Parsing and view changes are posted to the UI thread, where Android requires
                // views to be updated.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        communityIndexBeanCopy = JsonDataParser.parserObject(data, CommunityIndexBean.class);
                        communtyStatus = communityIndexBeanCopy.status;
                        emalil_status = communityIndexBeanCopy.emalil_status;
                        Logger.i("cf:", communtyStatus + "status" + emalil_status);
                        // Status "3" turns the register button into a plain notice, with a white
                        // background and dark text.
                        if ("3".equals(communtyStatus)) {
                            TextView btn = (TextView) clickRegister;
                            btn.setText("审核已通过，请等待系统初始化社区信息");
                            btn.setBackgroundColor(Color.parseColor("#ffffff"));
                            btn.setTextColor(Color.parseColor("#333333"));
                            clickRegister.setClickable(false);
                        }
                        clickRegister.setOnClickListener(new Click());
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dials the user_tel of the index user. If the bean is unusable or the number is empty,
     * nothing happens.
     */
    private void callPhone(CommunityIndexBean communityIndexBean) {
        String number = checkCommunityIndexBean(communityIndexBean) ? null : communityIndexBean.userInfo.user_tel;
        if (TextUtils.isEmpty(number)) return;
        CallPhoneHelper.callPhone(ContextHelper.getContext(), number);
    }

    /**
     * True when the bean cannot be shown. For example, a reply with userInfo present but user_name
     * null counts as missing, even if the avatar and phone are set.
     */
    private boolean checkCommunityIndexBean(CommunityIndexBean communityIndexBean) {
        return communityIndexBean == null || communityIndexBean.userInfo == null || communityIndexBean.userInfo.user_name == null;
    }

    /**
     * Switches between the data view and the placeholder. Only when the placeholder is shown does
     * it also choose the hint text and the register button visibility.
     */
    private void showNone(boolean show) {
        dataView.setVisibility(show ? View.GONE : View.VISIBLE);
        noneView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            LoginInfoBean loginInfo = DataPersistenceHelper.getObject("login", LoginInfoBean.class);
            // Reads a per-user flag keyed by user_id, for example shequ_register_42 for user 42,
            // defaulting to false. With no stored login the flag is false.
            boolean b = (loginInfo == null) ? false : (Boolean) SharedPreferencesHelper.get("shequ_register_" + loginInfo.user_id, false);
            if (b) {
                hintText.setText("后台将在24小时内审核您的社区信息，请耐心等候");
            } else {
                hintText.setText("该社区暂无信息");
            }
            // INVISIBLE hides the button but keeps its space, so the placeholder layout does not
            // shift.
            clickRegister.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Requires login, then maps communtyStatus to an action: "0" or an unknown value opens
     * registration, "1" and "2" open the result screen with that code, and "3" shows a toast.
     */
    private class Click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!StartActivityHelper.checkLogin(getContext())) {
                Toast.makeText(ContextHelper.getContext(), "请先登录哦", Toast.LENGTH_SHORT).show();
                return;
            }
            // No status has been fetched yet, so the tap is dropped silently.
            if (TextUtils.isEmpty(communtyStatus)) return;
            if ("0".equals(communtyStatus)) {
                startActivity(new Intent(ContextHelper.getContext(), CommunityRegisterActivity.class));
            } else if ("1".equals(communtyStatus)) {
                //审核中
                StartActivityHelper.startCommunityRegisterCompliteActivity(getActivity(), "1");
            } else if ("2".equals(communtyStatus)) {
                //审核失败
                StartActivityHelper.startCommunityRegisterCompliteActivity(getActivity(), "2");
            } else if ("3".equals(communtyStatus)) {
                //等待初始化社区
                Toast.makeText(getActivity(), "审核已通过，请等待系统初始化社区信息", Toast.LENGTH_SHORT).show();
            } else {
                //没注册
                startActivity(new Intent(ContextHelper.getContext(), CommunityRegisterActivity.class));
            }
        }
    }

    @Subscribe
    public void onEvent(CommunityRegisterEvent e) {
        // Redraws the placeholder, which reads the per-user register flag again and updates the
        // hint and the button.
        showNone(true);
    }

    @Subscribe
    public void onCommuntyEvent(CommuntyEvent e) {
        // Set locally without a new request, so the next tap opens the under-review screen until
        // the next status reply replaces it.
        communtyStatus = "1";
    }
}
