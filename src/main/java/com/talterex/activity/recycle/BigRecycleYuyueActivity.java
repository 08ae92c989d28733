/*
 * Runs the booking form for a large-item recycling pickup: the user picks an address, a date, a
 * time slot, recycling categories and a weight, then submits the booking. Address fields come from
 * two places: the default entry in the address-list response, or the result of the address picker.
 * The chosen categories gather in selectBeans, which RecycleEvent fills while the category dialog
 * is open. The submit handler checks each required field in turn, converts the date to a timestamp
 * and passes everything to recycleRrecyclingCommit. A non-empty order id arriving in OrderIdEvent
 * shows a toast and closes the screen.
 */
package com.talterex.activity.recycle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.adapter.RecycleCateAdapter;
import com.talterex.adapter.SelectCateAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.AddressBean;
import com.talterex.bean.BigNewRecycleBean;
import com.talterex.event.ChangEvent;
import com.talterex.event.OrderIdEvent;
import com.talterex.event.RecycleEvent;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.CustomViewUtil;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;
import com.talterex.wheel.BaseWheelDialog;
import com.talterex.wheel.DateWheelDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigRecycleYuyueActivity extends BaseActivity{
    private TextView data;
    private TextView data_duan;
    private RelativeLayout rl_time,rl_time_duan;
    private TextView tv_address,tv_name,tv_tel;
    RelativeLayout rladdressnull,rl_address;
    String name;
    String tel;
    /**
     * Holds only the city, from either source, and the submit handler uses it just as the "address
     * chosen" check.
     */
    String address;
    String communty;
    /**
     * Set from the default address or the picker result and left null when neither supplied one,
     * which blocks submission.
     */
    String communtyId;
    String addressId;
    RelativeLayout rl_recycle_null;
    LinearLayout ll_add_recycle,ll_select_cate;
    RecyclerView rv_item;
    /**
     * Categories picked in the category dialog; RecycleEvent adds and removes entries, and the
     * delete listener and the submit handler read them.
     */
    List<BigNewRecycleBean.dataBean>selectBeans;
    SelectCateAdapter selectCateAdapter;
    TextView tv_my_yuyue;
    /**
     * Index 0 to 4 of the chosen time slot, in the row order of the slot dialog; it is sent as is
     * and also picks which row shows the tick.
     */
    private int position=0;
    /**
     * Date text built by the date wheel listener; it stays null until a date is confirmed, and the
     * submit handler rejects null.
     */
    private String distriteTime;
    EditText et_kg,ed_notice;
    /**
     * Category source passed in through the intent extra "bean"; setRecycleList reads its list, so
     * it must be set before that dialog opens.
     */
    BigNewRecycleBean bean;
    /**
     * Set by onchangetimeEvent and reset each time the date dialog opens; it picks which branch
     * formats the confirmed date.
     */
    boolean isScroll=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_big_yuyue_recycle);
        rladdressnull= (RelativeLayout) findViewById(R.id.rl_address_null);
        rl_address= (RelativeLayout) findViewById(R.id.rl_address);
        rl_time= (RelativeLayout) findViewById(R.id.rl_time);
        rl_time_duan= (RelativeLayout) findViewById(R.id.rl_time_duan);
        data= (TextView) findViewById(R.id.data);
        data_duan= (TextView) findViewById(R.id.data_duan);
        et_kg= (EditText) findViewById(R.id.et_kg);
        ed_notice= (EditText) findViewById(R.id.ed_notice);
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_tel= (TextView) findViewById(R.id.tv_tel);
        tv_address= (TextView) findViewById(R.id.tv_address);
        rl_recycle_null= (RelativeLayout) findViewById(R.id.rl_recycle_null);
        ll_add_recycle= (LinearLayout) findViewById(R.id.ll_add_recycle);
        tv_my_yuyue= (TextView) findViewById(R.id.tv_my_yuyue);
        ll_select_cate= (LinearLayout) findViewById(R.id.ll_select_cate);
        rv_item= (RecyclerView) findViewById(R.id.rv_item);
        // The list of chosen categories is laid out vertically; its adapter is attached below.
        rv_item.setLayoutManager(new LinearLayoutManager(this));
        initOnclick();


        selectBeans=new ArrayList<>();
        selectCateAdapter=new SelectCateAdapter(this,selectBeans,R.layout.select_recycle_item);
        rv_item.setAdapter(selectCateAdapter);
        selectCateAdapter.SetDeleteListerner(new SelectCateAdapter.DeleteListerner() {
            @Override
            public void setDeletePosition(int position) {
                // Removes the deleted row, then rebinds every row from that index to the end so
                // later rows pick up their shifted positions.
                selectBeans.remove(position);
                selectCateAdapter.notifyItemRemoved(position);
                selectCateAdapter.notifyItemRangeChanged(position,selectBeans.size());
            }
        });

        // Requests the address list; httpRequestSuccess handles the address_list response and
        // shows the default entry.
        web.getAddressList(1);
    }

    private void initOnclick() {
        // Both the empty-address row and the filled address row open the same picker with request
        // code 1101, which onActivityResult handles.
        rladdressnull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("type","recycletype");
                StartActivityHelper.startAddRecycleAddressActivityForResult(BigRecycleYuyueActivity.this,
                        bundle,1101);
            }
        });
        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("type","recycletype");
                StartActivityHelper.startAddRecycleAddressActivityForResult(BigRecycleYuyueActivity.this,
                        bundle,1101);
            }
        });

        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every open so that a scroll made in an earlier dialog does not skip the
                // preset branch below.
                isScroll=false;
                DateWheelDialog dialog = new DateWheelDialog(ContextHelper.getContext(), new BaseWheelDialog.OnDialogListener() {
                    @Override
                    public void onClick(String... strings) {
                        if(isScroll){
                            data.setText(strings[0] + "-" + strings[1] + "-" + strings[2]);
                            distriteTime = strings[0] + "-" + strings[1] + "-" + strings[2];
                        }else {
                            // Runs only when no ChangEvent arrived since the dialog opened. That
                            // means the wheel still holds the preset value from setDate, which is
                            // today.
                            int day=Integer.parseInt(strings[2]);
                            // Integer.parseInt drops any leading zero, so a day string of "05" is
                            // written as 5, while the scrolled branch keeps the wheel text
                            // unchanged.
                            data.setText(strings[0] + "-" + strings[1] + "-" + day);
                            distriteTime = strings[0] + "-" + strings[1] + "-" + day;
                        }

                    }
                });
                // The day is set to today. If the user confirms without scrolling, the listener
                // uses it as-is, so on the 15th the wheel shows 15 and the result is 15.
                dialog.setDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
        rl_time_duan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The chosen slot sets position and the text of data_duan.
            setTimeDialog();
            }
        });
        rl_recycle_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               setRecycleList();
            }
        });
        ll_add_recycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRecycleList();
            }
        });
        tv_my_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the inputs before validating them; kg and the note are trimmed, so a blank
                // weight counts as empty.
                String kg=et_kg.getText().toString().trim();
                String notice =ed_notice.getText().toString().trim();
                String time=data_duan.getText().toString();
                StringBuffer sb=new StringBuffer();
                for(BigNewRecycleBean.dataBean bean:selectBeans){
                    // Joins the category ids with commas and no trailing separator; ids "3" and
                    // "7" give "3,7".
                    sb.append((sb.length()>0?",":"")+bean.category_id);

                }
                // The checks run in a fixed order and stop at the first failure, so only one toast
                // shows per tap.
                if(TextUtils.isEmpty(address)){
                    Toast.makeText(BigRecycleYuyueActivity.this,"地址选择不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(communtyId)){
                    Toast.makeText(BigRecycleYuyueActivity.this,"社区不能为空，请点击地址修改设置社区",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(selectBeans.size()==0){
                    Toast.makeText(BigRecycleYuyueActivity.this,"请选择回收种类",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(distriteTime)) {
                    Toast.makeText(BigRecycleYuyueActivity.this,"请选择上门时间", Toast.LENGTH_SHORT).show();
                           return;
                      }
                // The slot check compares against the placeholder text of data_duan, so it only
                // works while that text is exactly this string.
                if("请选择上门时间段".equals(time)){
                    Toast.makeText(BigRecycleYuyueActivity.this,"请选择上门时间段",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(kg)){
                    Toast.makeText(BigRecycleYuyueActivity.this,"请填写重量",Toast.LENGTH_SHORT).show();
                    return;
                }
                String stampMillis ="";
                try {
                    stampMillis = UIUtils.dateToStamp(distriteTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The code divides the value from dateToStamp by 1000; a value of 86400000 becomes
                // 86400.
                long stampSeconds=Long.parseLong(stampMillis)/1000L;


              // Sends the comma-joined ids, the seconds value, the slot index, the weight, the
              // note and the address id, all as strings.
              web.recycleRrecyclingCommit(sb.toString(),""+stampSeconds,position+"",kg,notice,addressId);


            }
        });
    }


    //时间改变
    @Subscribe
    public void onchangetimeEvent(ChangEvent event){
        // Marks that the date wheel was moved, so the picked day is used as-is.
        isScroll=true;
    }

    private void setRecycleList() {
        // Builds a bottom sheet that lists the categories from the intent bean; RecycleCateAdapter
        // receives the tag "yuyue".
        final Dialog dialog = new Dialog(this, R.style.AlertDialog);
        dialog.setContentView(R.layout.cate_dialog);
        RecyclerView rv_cate= (RecyclerView) dialog.findViewById(R.id.rv_cate);
        TextView tv_commit= (TextView) dialog.findViewById(R.id.tv_commit);
        rv_cate.setLayoutManager(new LinearLayoutManager(this));
        List<BigNewRecycleBean> beanList = bean.getBigNewRecycleBeans();
        RecycleCateAdapter adapter=new RecycleCateAdapter(this,beanList, R.layout.recycle_cate_dialog_item,"yuyue");
        rv_cate.setAdapter(adapter);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the sheet only closes, so the empty placeholder stays in
                // view.
                if(UIUtils.isListEmpty(selectBeans)){
                    dialog.dismiss();
                }else {
                    dialog.dismiss();
                    // Swaps the empty placeholder for the selected-category list and hands the
                    // current selection to its adapter.
                    rl_recycle_null.setVisibility(View.GONE);
                    ll_select_cate.setVisibility(View.VISIBLE);
                    selectCateAdapter.setDataBeanList(selectBeans);
                    selectCateAdapter.notifyDataSetChanged();
                }
            }
        });

        //window弹出大小
        Window window = dialog.getWindow();
        /*设置背景*/
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        /*设置宽*/
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        /*设置对齐方式*/
        lp.gravity = Gravity.BOTTOM;
        /*设置位置*/
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;                   //设置Dialog距离底部的距离
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        dialog.show();


    }

    @Override
    public void initArgument() {
        // Reads the category data that setRecycleList depends on.
        bean= (BigNewRecycleBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "马上预约", false, true, BaseAF.TitleBarType.MainBackground);
        // The left title text closes the screen without submitting.
        titleBarHelper.setOnLeftTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
    }


    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle success) {
        super.httpRequestSuccess(success);
        try {
            // A missing "url" key raises an exception here, which the catch below prints and
            // otherwise ignores.
            if(success.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-recycle")){


            }else if(success.getString("url").endsWith("http://api.example/api.php?cmd=UserApi/User-address_list")){
                List<AddressBean> list = JsonDataParser.parserList(success, AddressBean.class);
                AddressBean bean=null;
                // If several entries have is_default "1", the last one in the list wins.
                for(int i=0;i<list.size();i++){
                    if("1".equals(list.get(i).is_default)){
                        bean=list.get(i);
                    }
                }
                // With no default entry, the empty-address row is shown and the community and
                // address ids keep their old values.
                if(bean==null){
                    rladdressnull.setVisibility(View.VISIBLE);
                    rl_address.setVisibility(View.GONE);
                    return;
                }
                rladdressnull.setVisibility(View.GONE);
                rl_address.setVisibility(View.VISIBLE);
                communtyId=bean.community_id;
                addressId=bean.address_id;

                tv_name.setText(bean.user_name);
                tv_tel.setText(bean.user_mobile);
                // Shows the full address, from province down to street, while the address field
                // keeps only the city.
                tv_address.setText(bean.user_province+bean.user_city+bean.user_district+bean.community_name+bean.user_address);
                address =bean.user_city;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the result carries no data, such as when the picker was backed out
        // of.
        if(data==null){
            return;
        }
        switch (requestCode){
            case 1101:
                if(resultCode==RESULT_OK){
                    rladdressnull.setVisibility(View.GONE);
                    rl_address.setVisibility(View.VISIBLE);
                    name=data.getStringExtra("name");
                    tel=data.getStringExtra("tel");
                    address=data.getStringExtra("city");
                    communty=data.getStringExtra("communty");
                    communtyId=data.getStringExtra("communtyId");
                    addressId=data.getStringExtra("addressId");
                    // Hides the submit button when the picked address has no community id, so that
                    // address cannot be booked until it gets one.
                    if(TextUtils.isEmpty(communtyId)){
                        tv_my_yuyue.setVisibility(View.GONE);
                    }else {
                    tv_my_yuyue.setVisibility(View.VISIBLE);
                    }

                    tv_name.setText(name);
                    tv_tel.setText(tel);
                    // Here the address line shows only the city from the result, not the full
                    // concatenated address used for the default entry.
                    tv_address.setText(address);

                }
                break;
        }
    }


    private void setTimeDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialog);
        dialog.setContentView(R.layout.select_time_dialog);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layout);
        LinearLayout ll_1 = (LinearLayout) dialog.findViewById(R.id.ll_1);
        LinearLayout ll_2 = (LinearLayout) dialog.findViewById(R.id.ll_2);
        LinearLayout ll_3 = (LinearLayout) dialog.findViewById(R.id.ll_3);
        LinearLayout ll_4 = (LinearLayout) dialog.findViewById(R.id.ll_4);
        LinearLayout ll_5 = (LinearLayout) dialog.findViewById(R.id.ll_5);

        ImageView iv_1 = (ImageView) dialog.findViewById(R.id.iv_1);
        ImageView iv_2 = (ImageView) dialog.findViewById(R.id.iv_2);
        ImageView iv_3 = (ImageView) dialog.findViewById(R.id.iv_3);
        ImageView iv_4 = (ImageView) dialog.findViewById(R.id.iv_4);
        ImageView iv_5 = (ImageView) dialog.findViewById(R.id.iv_5);
        // Passes the row that matches position first, since setView ticks its first argument and
        // greys out the other four; any value outside 0 to 3 ticks the last row.
        if (position == 0) {
            setView(iv_1, iv_2, iv_3, iv_4, iv_5);
        }else if(position == 1){
            setView(iv_2, iv_1, iv_3, iv_4, iv_5);
        }else if(position == 2){
            setView(iv_3, iv_2, iv_1, iv_4, iv_5);
        }else if(position == 3){
            setView(iv_4, iv_3, iv_2, iv_1, iv_5);
        }else{
            setView(iv_5, iv_4, iv_3, iv_2, iv_1);
        }


        // Each row sets its label, closes the dialog and records its index in position, which the
        // next opening uses to tick that row.
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data_duan.setText("全天——9：00-21:00");
                dialog.dismiss();
                position=0;
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                data_duan.setText("上午——9：00-12:00");
                dialog.dismiss();
                position=1;
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position=2;
                data_duan.setText("下午——12:00-15:00");
                dialog.dismiss();
            }
        });
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data_duan.setText("下午——15:00-18:00");
                position=3;
                dialog.dismiss();
            }
        });
        ll_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position=4;
                data_duan.setText("晚上——18:00-21:00");
                dialog.dismiss();
            }
        });
        int w = CustomViewUtil.getScreenWidth(this);
        // The dialog content takes nine tenths of the screen width, so 1080 becomes 972, with a
        // bottom margin computed from 150.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w * 9 / 10, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, CustomViewUtil.computeDimension(this, 150));
        layout.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

    }

    /**
     * Parameter order carries the meaning: the first image gets the tick and the remaining four
     * get the unselected circle.
     */
    private void setView(ImageView iv_1, ImageView iv_2, ImageView iv_3, ImageView iv_4, ImageView iv_5) {
        iv_1.setImageResource(R.drawable.room_details_tick);
        iv_2.setImageResource(R.drawable.invoice_circular_ash_unselect);
        iv_3.setImageResource(R.drawable.invoice_circular_ash_unselect);
        iv_4.setImageResource(R.drawable.invoice_circular_ash_unselect);
        iv_5.setImageResource(R.drawable.invoice_circular_ash_unselect);
    }

/**
 * No threadMode is given, so EventBus delivers this on the posting thread; a checked event appends
 * a new entry built from the event fields.
 */
@Subscribe
public void RecycleEvent(RecycleEvent event){
      String cate_id =event.getCate_id();
      boolean ischeck= event.isIscheck();
      String cate_name=event.getCate_name();
     if(ischeck){
         BigNewRecycleBean.dataBean bean=new BigNewRecycleBean.dataBean();
         bean.category_id=cate_id;
         bean.category_name=cate_name;
         bean.max_price= event.getMaxprice();
         bean.min_price=event.getMinprice();
         selectBeans.add(bean);
     }else {
          // An unchecked event removes every entry whose category id matches the event id.
          for(int i=0;i<selectBeans.size();i++){
                if(cate_id.equals(selectBeans.get(i).category_id)){
                    selectBeans.remove(i);
                }
          }
     }

}

    /**
     * Runs on the main thread, so the toast and finish are safe for the UI; a null or empty order
     * id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderIdEvent(OrderIdEvent event) {
        if (!TextUtils.isEmpty(event.getOrderid())) {

            Toast.makeText(BigRecycleYuyueActivity.this,"预约成功",Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
