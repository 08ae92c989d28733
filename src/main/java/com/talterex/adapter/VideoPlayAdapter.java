/*
 * Binds each NearbyShopsBean to a list row showing a store's video post, with an avatar, a caption
 * and like, comment and share buttons. onBind fills the row, sets up the CustomerVideoPlayer with
 * a URL built from the bean's view path, and attaches click handlers that each act only after
 * StartActivityHelper.checkLogin passes. Liking goes through getZan, which posts the stored user's
 * id together with the store id and post id. Both the like and share paths read the same "login"
 * object from DataPersistenceHelper.
 */
package com.talterex.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talterex.R;
import com.talterex.base.BaseAdapter;
import com.talterex.base.BaseHolder;
import com.talterex.bean.LoginInfoBean;
import com.talterex.fragment.Bean.NearbyShopsBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DataPersistenceHelper;
import com.talterex.utils.Glide1;
import com.talterex.utils.ShareHelper;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.utils.UIUtils;
import com.talterex.view.CustomerVideoPlayer;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayAdapter extends BaseAdapter<NearbyShopsBean> {
    /**
     * Used for image loading, toasts and the login check.
     */
    private Context context;
    /**
     * Used only to measure the screen when sizing the player.
     */
    private Activity activity;
    private int widthPixels;

    /**
     * The list passes to the base adapter unchanged; this class keeps only the context and
     * activity.
     */
    public VideoPlayAdapter(Context context, List list, int layoutId, Activity activity) {
        super(context, list, layoutId);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onBind(BaseHolder holder, final NearbyShopsBean bean, int position) {
        CircleImageView headImg = (CircleImageView) holder.getView(R.id.iv_head);
        ImageView zan = (ImageView) holder.getView(R.id.iv_zan);
        ImageView comment = (ImageView) holder.getView(R.id.iv_comment);
        ImageView share = (ImageView) holder.getView(R.id.iv_share);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        // An empty store_logo falls back to the app's logo mipmap, so the avatar never keeps a
        // recycled row's image.
        if (!TextUtils.isEmpty(bean.store_info.store_logo)) {
            Glide1.with(context).load(bean.store_info.store_logo).into(headImg);
        } else {
            Glide1.with(context).load(R.mipmap.logo).into(headImg);
        }
        // The controls show when either the description or the logo is non-empty, and hide only
        // when both are empty, leaving just the player. Each branch sets all five visibilities so
        // that a recycled row carries no state over from an earlier bean.
        if (!TextUtils.isEmpty(bean.daily_info.new_desc) || !TextUtils.isEmpty(bean.store_info.store_logo)) {
            title.setText(bean.daily_info.new_desc);
            zan.setVisibility(View.VISIBLE);
            headImg.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
            comment.setVisibility(View.VISIBLE);
        } else {
            zan.setVisibility(View.GONE);
            headImg.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            comment.setVisibility(View.GONE);
        }
        // new_view is appended directly to the host, with no separator added. The same URL feeds
        // both playback and the thumbnail.
        final String url = "http://media.example" + bean.daily_info.new_view;
        CustomerVideoPlayer customerVideoPlayer = (CustomerVideoPlayer) holder.getView(R.id.mp_video);
        customerVideoPlayer.setUp(url, 0, 2);
        // Only the first row starts playing on bind; every other row waits for the user.
        if (position == 0) {
            customerVideoPlayer.startVideo();
        }
        customerVideoPlayer.setVideoImageDisplayType(1);
        // The thumbnail is loaded with plain Glide from the video URL itself, while the avatar
        // uses Glide1.
        Glide.with(context).load(url).into(customerVideoPlayer.thumbImageView);
        ViewGroup.LayoutParams params = customerVideoPlayer.getLayoutParams();
        // The height comes from UIUtils.dp2px applied to the value that
        // UIUtils.getAndroiodScreenProperty returns for the activity; the width is left as the
        // layout sets it.
        params.height = UIUtils.dp2px(UIUtils.getAndroiodScreenProperty(activity), context);
        customerVideoPlayer.setLayoutParams(params);
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StartActivityHelper.checkLogin(context)) {
                    // When praise_status is already true, only a toast appears and no request is
                    // sent.
                    if (bean.daily_info.praise_status) {
                        ToastHelper.makeText(ContextHelper.getContext(), "已点过赞了");
                    } else {
                        getZan(bean.store_id, bean.daily_info.new_id);
                    }
                }
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StartActivityHelper.checkLogin(context)) {
                    // The comment screen receives index 0, the store id under "other" and the post
                    // id under "id".
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 0);
                    bundle.putString("other", bean.store_id);
                    bundle.putString("id", bean.daily_info.new_id);
                    StartActivityHelper.startCommentActivity(
                            ContextHelper.getContext(), bundle);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored login object is read after the login check passes.
                String stamp = UIUtils.getTimestamp();
                if (StartActivityHelper.checkLogin(context)) {
                    // Reached only after checkLogin succeeds, so the stored object is read only
                    // for a logged-in session.
                    LoginInfoBean obj = DataPersistenceHelper.getObject("login", LoginInfoBean.class);
                    String u_id = obj.user_id;
                    Bundle bundle = new Bundle();
                    bundle.putString("s", bean.store_id);
                    bundle.putString("t", ShareHelper.TYPE_OFFLINE_STORE);
                    bundle.putString("m", stamp);
                    bundle.putString("u", u_id);
                    // The keys are handed to ShareHelper.encode in the order s, m, u, t. The
                    // encoded result is shared with the store name as its title.
                    String p = ShareHelper.encode(bundle, "s", "m", "u", "t");
                    ShareHelper.share(ContextHelper.getContext(), bean.store_name, p);
                }
            }
        });
    }


    /**
     * key is the store id and id is the post id. The user is read fresh from storage on every
     * call.
     */
    private void getZan(String key, String id) {
        LoginInfoBean user = DataPersistenceHelper.getObject("login", LoginInfoBean.class);

        OkHttpUtils
                .post()
                .url("http://media.example/api.php?cmd=UserApi/Common-applyFile")
                .addParams("user_id", TextHelper.isEmpty(user.user_id, ""))
                .addParams("store_id", key)
                .addParams("new_id", id)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The whole body is read once as a string, and that string is the object
                        // onResponse receives.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        try {
                            // The parse only checks that the reply is valid JSON. Any JSON body
                            // shows the success toast whatever its fields hold, while a non-JSON
                            // body prints a stack trace and shows nothing.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
