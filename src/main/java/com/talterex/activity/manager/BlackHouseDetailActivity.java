/*
 * Shows the details of one lock record, chosen by the lock_id intent extra. initData sends the
 * detail request through the shared web helper. The success callback then parses the matching
 * response into a BlackHouseBean and fills the logo, name, title bar, read state, ban kind, unlock
 * time and HTML body from it.
 */
package com.talterex.activity.manager;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.fragment.Bean.BlackHouseBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.JsonDataParser;

public class BlackHouseDetailActivity extends BaseActivity {

    private ImageView image;
    private TextView name;
    private TextView status;
    private TextView days;
    private TextView time;
    private TextView lock_time;
    private TextView webview;
    private String lock_id;
    private BlackHouseBean blackHouseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_house_detail);
    }

    @Override
    public void initArgument() {
        // This value is passed unchanged to the detail request in initData, so a missing extra
        // sends a null id.
        lock_id = getIntent().getStringExtra("lock_id");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "", false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        image = (ImageView) findViewById(R.id.image);
        name = (TextView) findViewById(R.id.name);
        status = (TextView) findViewById(R.id.status);
        days = (TextView) findViewById(R.id.days);
        time = (TextView) findViewById(R.id.time);
        lock_time = (TextView) findViewById(R.id.lock_time);
        webview = (TextView) findViewById(R.id.webview);
    }

    @Override
    public void initData() {
        web.blackDetail(lock_id);
    }

    @Override
    public void httpRequestSuccess(Bundle param) {
        super.httpRequestSuccess(param);
        try {
            // Only the response whose url equals the lock-detail endpoint is handled here;
            // responses for any other url fall through untouched.
            if (param.getString("url").equals("http://api.example/api.php?cmd=UserApi/Article-black_home_detail")) {
                blackHouseBean = JsonDataParser.parserObject(param, BlackHouseBean.class);
                Glide1.with(ContextHelper.getContext()).load(blackHouseBean.store_info.logo).into(image);
                name.setText(blackHouseBean.store_info.name);
                // A lock_type of "1" is a temporary ban; every other value is shown as permanent,
                // e.g. "2" gives the permanent label.
                if (blackHouseBean.lock_type.equals("1")){
                    days.setText("暂时封禁");
                } else {
                    days.setText("永久封禁");
                }
                if (blackHouseBean.read_status){
                    status.setText("已读");
                } else {
                    status.setText("未读");
                }
                time.setText("发布日期：" + blackHouseBean.add_time);
                titleBarHelper.getTitleBar().setTitleText(blackHouseBean.store_info.name);
                // This repeats the lock_type test because only a temporary ban has an end_lock
                // date to show; otherwise the unlock time reads as never.
                if (blackHouseBean.lock_type.equals("1")) {
                    lock_time.setText("解封时间：" + blackHouseBean.end_lock);
                } else {
                    lock_time.setText("解封时间： 永不");
                }
                // lock_info holds HTML, and Html.fromHtml turns it into styled text for this plain
                // TextView.
                webview.setText(Html.fromHtml(blackHouseBean.lock_info));
            }
        } catch (Exception e) {
            // Any failure while parsing or binding, such as a missing store_info, is only logged,
            // which can leave the views partly filled.
            e.printStackTrace();
        }
    }


}
