/*
 * Screen listing nearby recycling points. onCreate starts location, a LocationEvent sends the
 * coordinates to the recycle request, and the response fills the list and copies its first entry
 * into the header fields. Tapping a row copies that entry into the header instead. The call button
 * dials whatever number the header currently shows, so the header text views are the state shared
 * by the list click, the response handler and the call button.
 */
package com.talterex.activity.recycle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.adapter.BigRecycleAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.BigRecycleBean;
import com.talterex.event.LocationEvent;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.BaiDuLocation;
import com.talterex.utils.CallPhoneHelper;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.JsonDataParser;
import com.talterex.view.ListViewFitScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class BigRecycleActivity extends BaseActivity {

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same reference.
     */
    private List<BigRecycleBean> bigRecycleBeans = new ArrayList<>();

    private BigRecycleAdapter bigRecycleAdapter;
    private ListViewFitScrollView listview;
    private Button call;
    TextView nameTextView;
    TextView addressTextView;
    TextView telTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_recycle);
        // Location results arrive later through onLocationEvent, which sends the recycle request.
        BaiDuLocation.getInstance().start();
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true,"上门回收",false,true, BaseAF.TitleBarType.MainBackground);
        titleBarHelper.setOnLeftTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        nameTextView = (TextView) findViewById(R.id.bin_name);
        addressTextView = (TextView) findViewById(R.id.bin_address);
        telTextView = (TextView) findViewById(R.id.bin_tel);


        // Inflated with no parent, so the inflated root's layout parameters are not applied before
        // it is added to the content layout.
        View headerView = LayoutInflater.from(ContextHelper.getContext()).inflate(R.layout.view_fit_listview,null);
        listview = (ListViewFitScrollView) headerView.findViewById(R.id.listview);
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.content);
        linearLayout.addView(headerView);
        // A row click copies that row's bean into the header, which also changes the number the
        // call button dials.
        bigRecycleAdapter = new BigRecycleAdapter(ContextHelper.getContext(), bigRecycleBeans, R.layout.item_big_recycle, new OnAdapterClickListener<BigRecycleBean>() {
            @Override
            public void onParentClick(BigRecycleBean bigRecycleBean) {
                setHeaderView(bigRecycleBean);
            }

            @Override
            public void onChildClick(View v) {

            }
        });
        listview.setAdapter(bigRecycleAdapter);
        call = (Button) findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded on every tap, even when no number is shown yet.
                MobclickAgent.onEvent(getApplicationContext(),"recycle","recycle");
                String tel = telTextView.getText().toString();
                // Before any response or row tap, the header phone is empty and the tap does
                // nothing more.
                if (TextUtils.isEmpty(tel)){
                    return;
                }
                CallPhoneHelper.callPhone(ContextHelper.getContext(),tel);
            }
        });

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);


        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-recycle")){
                // Clearing first keeps repeated location events from stacking duplicate entries.
                bigRecycleBeans.clear();
                bigRecycleBeans.addAll(JsonDataParser.parserList(bundle,BigRecycleBean.class));
                bigRecycleAdapter.notifyDataSetChanged();
                // An empty result makes get(0) throw IndexOutOfBoundsException, which is caught
                // below. The list is then shown empty while the header keeps its earlier values.
                setHeaderView(bigRecycleBeans.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onLocationEvent(LocationEvent event){
        // The array needs at least two elements: element 0 is sent first and element 1 second.
        double[] longAndLat = event.getLongAndLat();
        web.recycleLocation(String.valueOf(longAndLat[0]),String.valueOf(longAndLat[1]));
    }

    /**
     * Copies name, address and phone into the header views. The phone text becomes the number the
     * call button uses.
     */
    private void setHeaderView (BigRecycleBean binBean) {
        nameTextView.setText(binBean.getBin_name());
        addressTextView.setText(binBean.getBin_address());
        telTextView.setText(binBean.getBin_tel());
    }


}
