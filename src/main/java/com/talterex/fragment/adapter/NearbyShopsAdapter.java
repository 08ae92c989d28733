/*
 * Binds each nearby-shop entry into a list row that holds two alternate layouts. If the entry has
 * a daily post with a non-empty id, the post section is shown, with follow, comment, share, like,
 * navigation and video actions. Otherwise a plain shop card is shown, with logo, name,
 * pending-problem count, tags and an address button that starts navigation. Click handlers capture
 * the row's bean and position and pass work to Web requests, StartActivityHelper screens,
 * ShareHelper or map apps. Navigation handlers read the latLng field when clicked, so a location
 * set later through notifyDataSetChanged(LatLng) also applies to rows that are already bound.
 */
package com.talterex.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.bean.LoginInfoBean;
import com.talterex.dialog.DialogHelper;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.fragment.Bean.NearbyShopsBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.MapHelper;
import com.talterex.utils.ShareHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.web.Web;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class NearbyShopsAdapter extends BaseListAdapter<NearbyShopsBean> {
    /**
     * User location used as the navigation origin; null means no fix, and navigation then shows a
     * toast instead of a map chooser.
     */
    private LatLng latLng;
    /**
     * Sends the follow, unfollow, share-count and like requests; convert only fires them and does
     * not read any result.
     */
    private Web web;
    private Context context;
    /**
     * Same list reference given to the base class; passed with the row position to the video
     * player so it receives the whole list.
     */
    private List<NearbyShopsBean> mlist;

    /**
     * The row layout must contain the views of both variants, because convert looks up ids from
     * daily_yes and daily_no on every row.
     */
    public NearbyShopsAdapter(Context context, List<NearbyShopsBean> list, int layoutId,
                              Web web, LatLng latLng, OnAdapterClickListener<NearbyShopsBean> listener) {
        super(context, list, layoutId, listener);
        this.context = context;
        this.web = web;
        this.latLng = latLng;
        this.mlist = list;
    }

    /**
     * Each branch sets the visibility of both daily_yes and daily_no, because a recycled row may
     * last have been bound by the other branch.
     */
    @Override
    protected void convert(ViewHolder holder, final int position, final NearbyShopsBean bean, OnAdapterClickListener listener) {
        // Looked up for every row but given a click handler only in the post branch, where it
        // opens video playback.
        TextView viewById = (TextView) holder.findViewById(R.id.iv_screen);
        // A post counts only when daily_info is non-null and its new_id is non-empty; a daily_info
        // with an empty id falls through to the plain card.
        if (bean.daily_info != null && !TextHelper.isEmpty(bean.daily_info.new_id)) {
            //动态

            // 富分状态图标显示
            ImageView imageView = (ImageView) holder.findViewById(R.id.fufen_status_has);
            // The icon shows only when getIsIconStatus() returns exactly 1; any other value hides
            // it.
            if (bean.getIsIconStatus() == 1) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            LinearLayout linearLayout0 = (LinearLayout) holder.findViewById(R.id.daily_yes);
            LinearLayout linearLayout1 = (LinearLayout) holder.findViewById(R.id.daily_no);
            // Show the post layout and hide the plain card; both are set so a recycled row cannot
            // show both.
            linearLayout0.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.GONE);

            LinearLayout tagVew0 = (LinearLayout) holder.findViewById(R.id.tag_yes);
            initTag(tagVew0, bean.label_list);

            View convertView = holder.getConvertView();
            TextView ftv = (TextView) convertView.findViewById(R.id.focus);
            // Selected state and label both come from follow_status. The click handler only sends
            // the request and never changes follow_status, so the label changes only when the data
            // is rebound.
            ftv.setSelected(bean.follow_status);
            ftv.setText(bean.follow_status ? "取消关注" : "关注");
            ftv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When checkLogin returns false, no request is sent from this handler.
                    if (StartActivityHelper.checkLogin(context)) {
                        if (bean.follow_status) {
                            web.cancelFocusOfflineShop(bean.store_id);
                        } else {
                            web.focusOfflineShop(bean.store_id);
                        }
                    }
                }
            });
            // The avatar and the whole cell both open the shop screen with the same store_id
            // bundle.
            ImageView imageView2 = (ImageView) convertView.findViewById(R.id.shop_avatar);
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id", bean.store_id);
                    StartActivityHelper.startOfflineShopActivity(context, bundle);
                }
            });
            LinearLayout llCell = (LinearLayout) convertView.findViewById(R.id.ll_item);
            llCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id", bean.store_id);
                    StartActivityHelper.startOfflineShopActivity(context, bundle);
                }
            });

            // store_info is dereferenced without a null check here and in the plain branch, so
            // every bean must carry it.
            Glide1.with(context).load(bean.store_info.store_logo).
                    into(imageView2);

            TextView textView1 = (TextView) holder.findViewById(R.id.name_yes);// 商家名
            TextView textView2 = (TextView) holder.findViewById(R.id.time_yes);// 营业时间
            TextView textView3 = (TextView) holder.findViewById(R.id.info);// 动态情况
            textView1.setText(bean.store_name);
            textView2.setText(bean.daily_info.day_time);
            textView3.setText(bean.daily_info.new_desc);

            LinearLayout comment = (LinearLayout) holder.findViewById(R.id.comment);
            // The comment screen gets index 0, the store id under "other" and the post id under
            // "id". It is started with ContextHelper.getContext() rather than the adapter's
            // context.
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StartActivityHelper.checkLogin(context)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 0);
                        bundle.putString("other", bean.store_id);
                        bundle.putString("id", bean.daily_info.new_id);
                        StartActivityHelper.startCommentActivity(ContextHelper.getContext(), bundle);
                    }
                }
            });

            LinearLayout share = (LinearLayout) holder.findViewById(R.id.share);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timestamp is taken before the login check, so it records the moment of
                    // the tap.
                    String m = UIUtils.getTimestamp();
                    if (StartActivityHelper.checkLogin(context)) {
                        // The stored "login" object is dereferenced directly, so it must exist
                        // whenever checkLogin returns true.
                        String u = DataPersistenceHelper.getObject("login", LoginInfoBean.class).user_id;
                        Bundle bundle = new Bundle();
                        bundle.putString("s", bean.store_id);//商家id
                        bundle.putString("t", ShareHelper.TYPE_OFFLINE_STORE);//类型
                        bundle.putString("m", m);//当前时间戳
                        bundle.putString("u", u);//登录用户id
                        // The bundle is encoded with keys in the order s, m, u, t.
                        String encode = ShareHelper.encode(bundle, "s", "m", "u", "t");
                        ShareHelper.share(ContextHelper.getContext(), bean.store_name, encode);
                        // The share count is reported for the post id right after
                        // ShareHelper.share is called.
                        web.pushShareNum(bean.daily_info.new_id);
                    }
                }
            });

            LinearLayout guide = (LinearLayout) holder.findViewById(R.id.guide);
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation needs a location fix; with latLng null only a toast is shown.
                    if (latLng == null) {
                        ToastHelper.makeText(ContextHelper.getContext(), "没定位，无法导航");
                    } else {
                        final List<TextChoiceBean> list = MapHelper.getAvailableMapList(ContextHelper.getContext());
                        // An empty list of installed map apps gives a toast; otherwise the user
                        // picks one from a dialog.
                        if (list.size() > 0) {
                            DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), list, "选择地图", "",
                                    new DialogHelper.OnTextChoiceListener() {
                                        @Override
                                        public void onChoice(TextChoiceBean choice) {
                                            // Ids "1", "2" and "3" call showBaiduMap, showGaoMap
                                            // and showTentcentMap; any other id does nothing. The
                                            // origin is passed longitude first as doubles, and the
                                            // destination as the bean's longitude and latitude
                                            // strings. Only the first call also passes the store
                                            // name.
                                            switch (choice.id) {
                                                case "1":
                                                    MapHelper.showBaiduMap(ContextHelper.getContext(),
                                                            new double[]{latLng.longitude, latLng.latitude},
                                                            new String[]{bean.longitude, bean.latitude}, bean.store_name);
                                                    break;
                                                case "2":
                                                    MapHelper.showGaoMap(ContextHelper.getContext(),
                                                            new double[]{latLng.longitude, latLng.latitude},
                                                            new String[]{bean.longitude, bean.latitude});
                                                    break;
                                                case "3":
                                                    MapHelper.showTentcentMap(ContextHelper.getContext(),
                                                            new double[]{latLng.longitude, latLng.latitude},
                                                            new String[]{bean.longitude, bean.latitude});
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            ToastHelper.makeText(ContextHelper.getContext(), "您没有安装地图软件，无法导航！", 0);
                        }
                    }
                }
            });

            LinearLayout great = (LinearLayout) holder.findViewById(R.id.great);
            great.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StartActivityHelper.checkLogin(context)) {
                        // If the post is already liked, a toast is shown; otherwise a like is
                        // sent. praise_status is not flipped here, so the icon updates only on
                        // rebind.
                        if (bean.daily_info.praise_status) {
                            ToastHelper.makeText(ContextHelper.getContext(), "已点过赞了");
                        } else {
                            web.great(bean.store_id, bean.daily_info.new_id);
                        }
                    }
                }
            });
            ((ImageView) holder.findViewById(R.id.great_image)).setSelected(bean.daily_info.praise_status);


            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback receives the tapped bean, the adapter's full list and this row's
                    // position.
                    StartActivityHelper.startVidePlayActivity(context, bean, mlist, position);
                }
            });

        } else {
            //无动态
            LinearLayout linearLayout3 = (LinearLayout) holder.findViewById(R.id.daily_yes);
            // Plain branch: hide the post layout and show the shop card.
            LinearLayout linearLayout4 = (LinearLayout) holder.findViewById(R.id.daily_no);
            linearLayout3.setVisibility(View.GONE);
            linearLayout4.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) holder.findViewById(R.id.logo);
            Glide1.with(context).load(bean.store_info.store_logo).
                    into(imageView);
            TextView textView = (TextView) holder.findViewById(R.id.name);
            TextView tv = (TextView) holder.findViewById(R.id.problem);
            TextView tvDaohang = (TextView) holder.findViewById(R.id.tv_daohang);
            LinearLayout llAddress = (LinearLayout) holder.findViewById(R.id.ll_address);
            LinearLayout vTags = (LinearLayout) holder.findViewById(R.id.tags);

            textView.setText(bean.store_name);
            // Shows the pending count from bean.wait inside the label, for example wait 3 gives
            // "待处理问题（3）".
            tv.setText("待处理问题（" + bean.wait + "）");

            //显示标签
            initTag(vTags, bean.label_list);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id", bean.store_id);
                    StartActivityHelper.startOfflineShopActivity(context, bundle);
                }
            });

            linearLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id", bean.store_id);
                    StartActivityHelper.startOfflineShopActivity(context, bundle);
                }
            });

            ImageView imgFufen = (ImageView) holder.findViewById(R.id.fufen_status_has);
            // This branch uses is_coin == 1 for the same icon that the post branch drives with
            // getIsIconStatus().
            if (bean.is_coin == 1) {
                imgFufen.setVisibility(View.VISIBLE);
            } else {
                imgFufen.setVisibility(View.GONE);
            }

            // Same map-chooser flow as the post branch's guide button, with the same null-location
            // and no-app toasts.
            llAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (latLng == null) {
                        ToastHelper.makeText(ContextHelper.getContext(), "没定位，无法导航");
                    } else {
                        final List<TextChoiceBean> list = MapHelper.getAvailableMapList(ContextHelper.getContext());
                        if (list.size() > 0) {
                            DialogHelper.showTextChoiceDialog(ContextHelper.getContext(), list, "选择地图", "",
                                    new DialogHelper.OnTextChoiceListener() {
                                        @Override
                                        public void onChoice(TextChoiceBean choice) {
                                            switch (choice.id) {
                                                case "1":
                                                    MapHelper.showBaiduMap(ContextHelper.getContext(),
                                                            new double[]{latLng.longitude, latLng.latitude},
                                                            new String[]{bean.longitude, bean.latitude}, bean.store_name);
                                                    break;
                                                case "2":
                                                    MapHelper.showGaoMap(ContextHelper.getContext(),
                                                            new double[]{latLng.longitude, latLng.latitude},
                                                            new String[]{bean.longitude, bean.latitude});
                                                    break;
                                                case "3":
                                                    MapHelper.showTentcentMap(ContextHelper.getContext(),
                                                            new double[]{latLng.longitude, latLng.latitude},
                                                            new String[]{bean.longitude, bean.latitude});
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            ToastHelper.makeText(ContextHelper.getContext(), "您没有安装地图软件，无法导航！", 0);
                        }
                    }
                }
            });
        }
    }


    /**
     * Removes old chips first, since recycled rows keep earlier children. A null or empty list
     * makes the container INVISIBLE, so it keeps its space, and the method returns. Otherwise only
     * the first three entries are read and entries with empty names are skipped. For example, five
     * labels where the second is empty show only labels one and three.
     */
    private void initTag(LinearLayout targVew, List<NearbyShopsBean.LabelList> ttaList) {
        boolean isEmpty = ttaList == null || ttaList.size() == 0;
        targVew.removeAllViews();
        if (isEmpty) {
            targVew.setVisibility(View.INVISIBLE);
            return;
        }
        // 复用的条目可能之前被隐藏
        targVew.setVisibility(View.VISIBLE);
        for (int i = 0, len = Math.min(ttaList.size(), 3); i < len; i++) {
            String label_name = ttaList.get(i).label_name;
            if (!TextHelper.isEmpty(label_name)) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // Inflated without a parent, so the layout params are built here; rightMargin 10
                // is in pixels.
                TextView childTag = (TextView) layoutInflater.inflate(R.layout.tab_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = 10;
                childTag.setText(label_name);
                childTag.setLayoutParams(params);
                targVew.addView(childTag);
            }
        }
    }

    /**
     * Stores the new location, which may be null and then disables navigation, and then rebinds
     * all rows through the base notify.
     */
    public void notifyDataSetChanged(LatLng latLng) {
        this.latLng = latLng;
        super.notifyDataSetChanged();
    }
}
