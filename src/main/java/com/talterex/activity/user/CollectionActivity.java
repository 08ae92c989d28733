/*
 * Shows the user's collections in three tabs, one fragment each. The tabs are switched through a
 * HorizontalMenuView, and FragmentHelper shows the chosen fragment in content_layout. The activity
 * holds only the edit controls. The title bar's right text toggles edit mode, while the bottom
 * bar's select-all checkbox and delete button act, through CollectionFragmentImpl, on whichever
 * fragment currentIndex names. Switching tabs ends edit mode on the tab being left.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.talterex.R;
import com.talterex.activity.user.fragment.BrandFragment;
import com.talterex.activity.user.fragment.CollectionFragmentImpl;
import com.talterex.activity.user.fragment.GoodsFragment;
import com.talterex.activity.user.fragment.StoreFragment;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.base.FragmentHelper;
import com.talterex.view.HorizontalMenuView;
import com.talterex.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class CollectionActivity extends BaseActivity {
    private HorizontalMenuView horizontalMenuView;
    /**
     * Titles pair with fragments by position, so their order must match the order in which
     * initView adds the fragments.
     */
    private static final String[] titles = new String[]{"附近商店", "品牌商品", "品牌商店"};
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentHelper fragmentHelper;
    private int currentIndex = 0;
    /**
     * lastIndex keeps the tab shown before a switch, so that tab's checkboxes can be hidden when
     * another tab is picked.
     */
    private int lastIndex = 0;

    private LinearLayout layout;
    private CheckBox checkbox;
    private Button delete;

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, "我的收藏", false, true, BaseAF.TitleBarType.MainBackground);
        titleBar = titleBarHelper.getTitleBar();
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextViewText("编辑");
        titleBar.setRightTextViewColor(getResources().getColor(R.color.white_text_color));
        titleBar.setOnRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right text acts as the mode flag: "编辑" outside edit mode, "完成" inside it.
                // Each fragment must implement CollectionFragmentImpl, or these casts throw
                // ClassCastException.
                if (titleBar.getRightTextViewText().equals("编辑")) {
                    titleBar.setRightTextViewText("完成");
                    ((CollectionFragmentImpl) fragments.get(currentIndex)).setCheckBoxVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);
                } else {
                    titleBar.setRightTextViewText("编辑");
                    ((CollectionFragmentImpl) fragments.get(currentIndex)).setCheckBoxVisibility(View.GONE);
                    layout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initArgument() {

    }

    @Override
    public void initView() {
        layout = (LinearLayout) findViewById(R.id.layout);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        delete = (Button) findViewById(R.id.delete);

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // The select-all state is passed to the current fragment, which applies it to its
                // own items.
                boolean is = checkBox.isChecked();
                ((CollectionFragmentImpl) fragments.get(currentIndex)).isAllChecked(is);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CollectionFragmentImpl) fragments.get(currentIndex)).delete();
            }
        });

        horizontalMenuView = (HorizontalMenuView) findViewById(R.id.title_content);
        horizontalMenuView.setTitles(titles);
        horizontalMenuView.setShowTitleNum(3);
        horizontalMenuView.setShowTitle(currentIndex);
        horizontalMenuView.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
            @Override
            public void onClick(int id) {
                // For example, editing on tab 0 and tapping tab 2 sets currentIndex to 2 and shows
                // fragment 2. It then resets the text to "编辑", hides tab 0's checkboxes and the
                // bottom bar, and sets lastIndex to 2.
                currentIndex = id;
                fragmentHelper.showFragment(id);

                titleBar.setRightTextViewText("编辑");
                ((CollectionFragmentImpl) fragments.get(lastIndex)).setCheckBoxVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                lastIndex = id;
            }
        });
        // The fragments are added after the tab listener is set but before the first showFragment,
        // so tab 0 is shown at start.
        fragments.add(new StoreFragment());
        fragments.add(new GoodsFragment());
        fragments.add(new BrandFragment());

        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), fragments, R.id.content_layout);
        fragmentHelper.showFragment(currentIndex);
    }


    @Override
    public void initData() {

    }

    /**
     * Updates only the select-all box. setChecked does not trigger its OnClickListener, so the
     * current fragment's items are not rewritten.
     */
    public void setChecked(boolean checked) {
        checkbox.setChecked(checked);
    }
}
