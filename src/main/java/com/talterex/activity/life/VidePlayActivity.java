/*
 * Plays a vertical, page-by-page feed of videos in a RecyclerView. initData builds VideoBeans from
 * one of three intent extras, checked in order. The first is a DailyInfo whose list entries are
 * each wrapped in a new NearbyShopsBean, the second a NearbyShopsBean whose sub-list is filtered
 * to entries with a non-empty daily_info.new_id, and the third a single NearbyShopsBean used as
 * is. initView makes the list snap one item per page, scrolls toward the requested item and
 * attaches VideoPlayAdapter. A scroll listener records the visible range, and autoPlayVideo starts
 * the player that is fully in view and releases the others.
 */
package com.talterex.activity.life;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.jzvd.JZVideoPlayer;

import com.talterex.R;
import com.talterex.adapter.VideoPlayAdapter;
import com.talterex.bean.DailyInfo;
import com.talterex.fragment.Bean.NearbyShopsBean;
import com.talterex.utils.TextHelper;
import com.talterex.utils.UIUtils;
import com.talterex.view.CustomerVideoPlayer;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class VidePlayActivity extends AppCompatActivity {

    private RecyclerView rvList;
    private PagerSnapHelper snapHelper;
    /**
     * Updated on every scroll by the listener and read by autoPlayVideo; both stay 0 until the
     * first scroll.
     */
    private int firstVisibleItem, lastVisibleItem;
    private NearbyShopsBean NearbyShopsbean;
    private NearbyShopsBean NearbyShopsThreebean;
    private DailyInfo dailyInfo;
    private List<DailyInfo> dailyInfos;
    private List<NearbyShopsBean> VideoBeans;
    List<NearbyShopsBean> nearbyShopsBeans;
    /**
     * position is the index passed by the caller; newPosition is the index within VideoBeans to
     * scroll to.
     */
    private int position,newPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_activity);
        // initData must run before initView, because initView reads VideoBeans and the source
        // beans set here.
        initData();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.6f).flymeOSStatusBarFontColor(R.color.bar).statusBarAlpha(0f).init();
        initView();

    }

    private void initData() {
        VideoBeans=new ArrayList<>();
        NearbyShopsbean = (NearbyShopsBean) getIntent().getSerializableExtra("bean");
        NearbyShopsThreebean = (NearbyShopsBean) getIntent().getSerializableExtra("NearbyShopsBean");
        dailyInfo= (DailyInfo) getIntent().getSerializableExtra("DailyInfo");
        position=getIntent().getIntExtra("position",0);
        newPosition=position;
        // Only the first non-null extra is used, in this order, even if the intent carries more
        // than one.
        if (dailyInfo!=null){
            dailyInfos=dailyInfo.getList();
            for (int i=0;i<dailyInfos.size();i++){
                NearbyShopsBean nearbyShopsBean=new NearbyShopsBean();
                nearbyShopsBean.daily_info=  dailyInfos.get(i);
                VideoBeans.add(nearbyShopsBean);
            }
        }else if (NearbyShopsbean!=null){
            nearbyShopsBeans = NearbyShopsbean.getMlist();
            for (int i=0;i<nearbyShopsBeans.size();i++){
                // Entries without a video id are skipped, so indices in VideoBeans can differ from
                // those in the source list; initView maps back to them by id.
                if (!TextHelper.isEmpty(nearbyShopsBeans.get(i).daily_info.new_id)){
                    VideoBeans.add(nearbyShopsBeans.get(i));
                }
            }
        }else if (NearbyShopsThreebean!=null){
            VideoBeans.add(NearbyShopsThreebean);
        }
    }

    private void initView() {
        snapHelper = new PagerSnapHelper();
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        // PagerSnapHelper makes each fling settle on a single item, giving page-at-a-time paging.
        snapHelper.attachToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // With a single bean there is only one page, so no scrolling is done.
        if (NearbyShopsThreebean == null) {
            if (dailyInfo!=null){
                // Every daily entry is kept, so the caller's position is used directly as the
                // target index.
                rvList.smoothScrollToPosition(newPosition);
            }else if (!UIUtils.isListEmpty(nearbyShopsBeans)) {
                String daily_info = nearbyShopsBeans.get(position).getMlist().get(position).daily_info.new_id;
                for (int i = 0; i < VideoBeans.size(); i++) {
                    NearbyShopsBean nearbyShopsBean = VideoBeans.get(i);
                    // Looks for the VideoBeans index whose new_id equals the target id; if several
                    // match, the last one wins.
                    if (!TextUtils.isEmpty(nearbyShopsBean.daily_info.new_id) && daily_info.equals(nearbyShopsBean.daily_info.new_id)) {
                        newPosition=i;
                    }
                    rvList.smoothScrollToPosition(newPosition);
                }
            }
        }
        final VideoPlayAdapter videoPlayAdapter = new VideoPlayAdapter(this, VideoBeans, R.layout.video_play_list_item,this);
        rvList.setAdapter(videoPlayAdapter);
        addVideoLister();
        initOnclick();
    }

    private void addVideoLister() {
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Playback is checked when the list stops and when the user starts dragging, and
                // all players are released while the list is settling.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        JZVideoPlayer.releaseAllVideos();
                        break;
                }
            }
        });
    }

    private void autoPlayVideo(RecyclerView recyclerView) {
        // firstVisibleItem and lastVisibleItem are both 0 before any scroll, so this case covers
        // the first page showing on its own.
        if (firstVisibleItem == 0 && lastVisibleItem == 0 && recyclerView.getChildAt(0) != null) {  //如果只有一个视频则进来就播放
            CustomerVideoPlayer customerVideoPlayer = null;
            if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                customerVideoPlayer = (CustomerVideoPlayer) recyclerView.getChildAt(0).findViewById(R.id.mp_video);
            }
            if (customerVideoPlayer != null && (customerVideoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL
                    || customerVideoPlayer.currentState == 5)) {
                customerVideoPlayer.startVideo();
            }
        }
        // getChildAt indexes the attached child views rather than adapter positions, and the loop
        // stops at the first missing child.
        for (int i = 0; i <= lastVisibleItem; i++) {
            if (recyclerView != null && recyclerView.getChildAt(i) != null) {
                CustomerVideoPlayer customerVideoPlayer = (CustomerVideoPlayer) recyclerView.getChildAt(i).findViewById(R.id.mp_video);
                if (customerVideoPlayer != null) {
                    Rect rect = new Rect();
                    customerVideoPlayer.getLocalVisibleRect(rect);
                    int videoHeight = customerVideoPlayer.getHeight();
                    // A player counts as in view when its visible rect starts no more than 100
                    // pixels below its top and reaches its full height. The first such player is
                    // started if idle, and the method then returns.
                    if (rect.top <= 100 && rect.bottom >= videoHeight) {
                        if (customerVideoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL
                                || customerVideoPlayer.currentState == 5) {
                            customerVideoPlayer.startVideo();
                        }
                        return;
                    } else {
                        // Any partly hidden player met before the fully shown one releases all
                        // videos.
                        JZVideoPlayer.releaseAllVideos();
                    }
                }else {
                    JZVideoPlayer.releaseAllVideos();
                }
            } else {
                return;
            }
        }
    }

    private void initOnclick() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Releases all players so that none keeps playing after the screen is gone.
        JZVideoPlayer.releaseAllVideos();
    }
}
