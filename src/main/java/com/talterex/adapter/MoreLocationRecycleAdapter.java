/*
 * Binds one row per kiosk, showing its name, its distance in meters and a status label, and gives
 * each row two actions. The guide button asks MapHelper which map apps are installed. It then
 * shows a chooser and hands the current location and the kiosk's longitude and latitude to the
 * chosen map launcher. The check icon makes this row the single chosen kiosk, redraws the list and
 * passes the kiosk's coordinates to the click listener. The handlers read the location field only
 * when tapped, so a later setLocation also affects rows that are already bound.
 */
package com.talterex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.MoreLocationRecycleBean;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.MapHelper;
import com.talterex.utils.ToastHelper;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MoreLocationRecycleAdapter extends BaseListAdapter<MoreLocationRecycleBean> {

    /**
     * Current position that is passed as the start point to every map launcher; it is read when a
     * tap happens, not when the row is bound.
     */
    public double[] location;             //定位位置

    public MoreLocationRecycleAdapter(Context context, List<MoreLocationRecycleBean> list, int rid, double[] location,
                                      OnAdapterClickListener<MoreLocationRecycleBean> onAdapterClickListener) {
        super(context, list, rid, onAdapterClickListener);
        this.location = location;
    }

    @Override
    protected void convert(ViewHolder holder, int position, final MoreLocationRecycleBean bean,
                           final OnAdapterClickListener<MoreLocationRecycleBean> onAdapterClickListener) {
        TextView name = (TextView) holder.findViewById(R.id.name);
        TextView status = (TextView) holder.findViewById(R.id.status);
        TextView distance = (TextView) holder.findViewById(R.id.distance);
        LinearLayout guide = (LinearLayout) holder.findViewById(R.id.guide);
        name.setText(bean.kiosk_name);
        // The distance is shown exactly as the bean holds it, with no unit conversion; for
        // example, 350 becomes 距离350米.
        distance.setText("距离" + bean.distance + "米");
        status.setText(getStatusText(bean.kiosk_status));
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<TextChoiceBean> list = MapHelper.getAvailableMapList(ContextHelper.getContext());
                // An empty list means none of the supported map apps was found, so the user gets a
                // toast instead of a chooser.
                if (list.size() > 0) {
                    DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), list, "选择地图", "", new
                            DialogHelper.OnTextChoiceListener() {
                                @Override
                                public void onChoice(TextChoiceBean choiceBean) {
                                    // Ids "1", "2" and "3" go to the three MapHelper launchers in
                                    // that order; any other id falls through and does nothing. The
                                    // target is always given as longitude first, then latitude.
                                    switch (choiceBean.id) {
                                        case "1":
                                            MapHelper.showBaiduMap(ContextHelper.getContext(), location, new String
                                                    []{bean.longitude, bean.latitude}, "亭子");
                                            break;
                                        case "2":
                                            MapHelper.showGaoMap(ContextHelper.getContext(), location, new String[]
                                                    {bean.longitude, bean.latitude});

                                            break;
                                        case "3":
                                            MapHelper.showTentcentMap(ContextHelper.getContext(), location, new
                                                    String[]{bean.longitude, bean.latitude});
                                            break;
                                    }
                                }
                            });
                } else {
                    ToastHelper.makeText(ContextHelper.getContext(), "您没有安装地图软件，无法导航！", 0);
                }
            }
        });
        ImageView check = (ImageView) holder.findViewById(R.id.check);
        // The icon is set on every bind from the bean's choice flag, so a reused row view never
        // keeps another kiosk's check state.
        if (bean.choice) {
            check.setImageResource(R.mipmap.check);
        } else {
            check.setImageResource(R.mipmap.uncheck);
        }
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every bean before marking this one keeps at most one kiosk chosen after
                // the tap.
                for (MoreLocationRecycleBean recycleBean : list) {
                    recycleBean.choice = false;
                }
                bean.choice = true;
                notifyDataSetChanged();
                // LatLng takes latitude first, the reverse of the string array order used for
                // navigation. A missing or non-numeric coordinate makes parseDouble throw before
                // the listener is called.
                view.setTag(new LatLng(Double.parseDouble(bean.latitude), Double.parseDouble(bean.longitude)));
                onAdapterClickListener.onChildClick(view);
            }
        });
    }

    /**
     * "1" maps to the full label and "2" to the repair label; any other value, including null,
     * maps to the available label.
     */
    private String getStatusText(String s) {
        if ("1".equals(s)) {
            return "已投满";
        } else if ("2".equals(s)) {
            return "维修中";
        } else {
            return "可投放";
        }
    }

    public void setLocation(double[] location) {
        this.location = location;
    }
}
