/*
 * Shows the user's level thresholds in a five-column grid, a progress bar across them and which
 * perks are unlocked. initData asks for the level list. Its reply gives the user's total and each
 * level's honor value, and setProgress turns them into a bar position and a segment index. The
 * segment field, shared by setProgress and httpRequestSuccess, then picks which perk icons load
 * and which level name is shown beside the total.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.adapter.levelAdapter;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.ProtocolType;
import com.talterex.bean.UserLevelInfoBean;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.ImageLoaderUtils;
import com.talterex.utils.JsonDataParser;
import com.talterex.utils.StartActivityHelper;
import com.talterex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class UserLevelActivity extends BaseActivity {

    private RecyclerView ll_content;
    private ProgressBar progress;
    private TextView level_value;
    private ImageView iv_zan,iv_kefu,iv_gift,iv_jifen,iv_huizhang,iv_toupiao,level_info,level_image;
    /**
     * Index of the level reached. It is kept across replies and reset only in onCreate.
     */
    private int segment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_level);
        segment = 0;
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true,"我的用户等级",false,true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        level_info = (ImageView) findViewById(R.id.level_info);
        level_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startWebDataActivity(ContextHelper.getContext(), ProtocolType.Level);
            }
        });
        level_image = (ImageView) findViewById(R.id.level_image);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        iv_kefu = (ImageView) findViewById(R.id.iv_kefu);
        iv_gift = (ImageView) findViewById(R.id.iv_gift);
        iv_jifen = (ImageView) findViewById(R.id.iv_jifen);
        iv_huizhang = (ImageView) findViewById(R.id.iv_huizhang);
        iv_toupiao = (ImageView) findViewById(R.id.iv_toupiao);
        level_value = (TextView) findViewById(R.id.level_value);
        progress = (ProgressBar) findViewById(R.id.progress);
        ll_content = (RecyclerView) findViewById(R.id.rv_list);
        // Five columns, filled row by row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        ll_content.setLayoutManager(manager);
    }

    @Override
    public void initData() {
        web.user_level_list();
    }

    @Override
    public void httpRequestSuccess(Bundle data) {
        super.httpRequestSuccess(data);
        try {
            if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-user_level")) {

            } else if (data.getString("url").equals("http://api.example/api.php?cmd=UserApi/User-level_list")) {
                UserLevelInfoBean bean = JsonDataParser.parserObject(data, UserLevelInfoBean.class);
                // The total is cleaned by subZeroAndDot and then parsed as an int. A value that
                // parseInt rejects throws before the adapter is set, and the catch leaves the
                // screen as it was.
                String total_silvers = UIUtils.subZeroAndDot(bean.getTotal_silver());
                int total_silver = Integer.parseInt(total_silvers);
                List<UserLevelInfoBean.ListBean> list = bean.getList();
                levelAdapter adapter  = new levelAdapter(this,list,R.layout.user_level_item);
                ll_content.setAdapter(adapter);
                List<Integer> inttegerlist = new ArrayList<>();
                // Thresholds are read in list order; setProgress treats them as ascending.
                for (UserLevelInfoBean.ListBean listbean: list) {
                    inttegerlist.add(Integer.valueOf(listbean.getHonor_value()));
                }

                // Must run before the switch, because it sets segment.
                setProgress(inttegerlist,total_silver);
                // Segments 1 to 3 load the unlocked perk icons. 4 and 5 also load zan_select and
                // kefu_select. Any other segment, 0 included, hides the label, loads the icons
                // prefixed un and returns.
                switch (segment) {
                    case 1:
                    case 2:
                    case 3:
                        break;
                    case 4:
                    case 5:
                        ImageLoaderUtils.loadImageIntResource(UserLevelActivity.this, R.drawable.zan_select, iv_zan);
                        ImageLoaderUtils.loadImageIntResource(UserLevelActivity.this, R.drawable.kefu_select, iv_kefu);
                        break;
                    default:
                        level_value.setVisibility(View.GONE);
                        ImageLoaderUtils.loadImageIntResource(UserLevelActivity.this, R.drawable.ungift, iv_gift);
                        ImageLoaderUtils.loadImageIntResource(UserLevelActivity.this, R.drawable.unjifen_icon, iv_jifen);
                        ImageLoaderUtils.loadImageIntResource(UserLevelActivity.this, R.drawable.unhuizhang_icon, iv_huizhang);
                        ImageLoaderUtils.loadImageIntResource(UserLevelActivity.this, R.drawable.untoupiao, iv_toupiao);
                        return;
                }
                ImageLoaderUtils.loadImageIntResource(UserLevelActivity.this, R.drawable.gift_icon, iv_gift);
                ImageLoaderUtils.loadImageIntResource(UserLevelActivity.this, R.drawable.jifen_choujiang, iv_jifen);
                ImageLoaderUtils.loadImageIntResource(UserLevelActivity.this, R.drawable.huizhang_icon, iv_huizhang);
                ImageLoaderUtils.loadImageIntResource(UserLevelActivity.this, R.drawable.toupiao_iocn, iv_toupiao);
                // segment indexes the same list that supplied the thresholds.
                String level_name = list.get(segment).getLevel_name();
                level_value.setText(level_name+":"+total_silver+"福气");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps total_silver onto 0 to 100: 4 units are a floor and the other 96 are split evenly
     * between consecutive thresholds. Example: thresholds 0, 100, 300, 600, 1000 give 24 units per
     * gap; a total of 200 first stops at index 2, so progress is 4 + 24 + (100/200)*24 = 40 and
     * segment is 1.
     */
    private void setProgress(List<Integer> list, int total_silver) {
        progress.setMax(100);
        int unitsPerGap = 96/(list.size()-1);
        for (int i = 0; i < list.size(); i++) {
            // A total above every threshold fills the bar and takes the last index. A total equal
            // to the last threshold reaches the same 100 through the else branch: 4 + 72 + 24.
            if (total_silver - list.get(i) > 0) {
                if (i == list.size()-1) {
                    segment = i;
                    progress.setProgress(100);
                }
            } else {

                // At or below the first threshold the bar sits at the floor, and segment keeps its
                // previous value.
                if (i==0){

                    progress.setProgress(4);
                }else {
                    int gapSize = list.get(i) - list.get(i - 1);
                    int progressInGap = total_silver - list.get(i - 1);
                    int progress_num = (int) (4 + (unitsPerGap * (i - 1)) + ((double) progressInGap / (double) gapSize) * unitsPerGap);
                    progress.setProgress(progress_num);
                    Log.i("progress", "progress =" + progress_num);
                    // Landing exactly on a threshold counts as reaching that level; otherwise the
                    // user is still in the level below.
                    if (total_silver - list.get(i) == 0) {
                        segment = i ;
                    }else {
                        segment = i-1;
                    }
                }

                break;
            }
        }


    }


}
