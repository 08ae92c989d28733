/*
 * Manager tab with a horizontal title menu over four child pages: community, information, voting
 * and black house. A tap on title i calls setShowFragment(i), so title order and getFragments
 * order must match. Two extra buttons both open the charter screen.
 */
package com.talterex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.talterex.R;
import com.talterex.fragment.managerchild.BlackHouseFragment;
import com.talterex.fragment.managerchild.CommunityFragment;
import com.talterex.fragment.managerchild.InformationFragment;
import com.talterex.fragment.managerchild.VoteFragment;
import com.talterex.utils.StartActivityHelper;
import com.talterex.view.HorizontalMenuView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ManagerFragment extends BaseContainChildFragment {
    private static final String[] titles = {"社区", "信息公开", "决策投票", "小黑屋"};
    private HorizontalMenuView title_content;

    @Override
    protected void initChildView2(View root, Bundle savedInstanceState, final Fragment fragment) {
        // Makes the scroll view background transparent, matching the transparent menu background
        // set below.
        root.findViewById(R.id.scroll_view).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        title_content = (HorizontalMenuView) root.findViewById(R.id.title_content);
        title_content.builderScollBg(R.color.transparent).builderChildTextColor(R.color.white, R.color.white1)
                .builderUnderlineColor(R.color.white);
        title_content.setTitles(titles);
        // Four titles, so all of them fit in the menu at once.
        title_content.setShowTitleNum(4);
        title_content.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
            @Override
            public void onClick(int index) {
                setShowFragment(index);
            }
        });

        root.findViewById(R.id.click_charter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityHelper.startCharterActivity(getActivity());
            }
        });

        // Same destination as click_charter, but also logs a "fudian_detail" analytics event.
        root.findViewById(R.id.click_xianzhang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "fudian_detail", "fudian_detail");
                StartActivityHelper.startCharterActivity(getActivity());
            }
        });
    }


    @Override
    protected int getContentLayoutId() {
        return R.id.content_layout;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_manager;
    }

    @Override
    protected List<Fragment> getFragments() {
        // Indices 0 to 3 here line up with the titles array, for example title 2 shows
        // VoteFragment.
        List<Fragment> list = new ArrayList<>();
        list.add(new CommunityFragment());
        list.add(new InformationFragment());
        list.add(new VoteFragment());
        list.add(new BlackHouseFragment());
        return list;
    }
}
