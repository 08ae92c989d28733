/*
 * Builds a row of title tabs from a string array, one inflated text-and-underline item per title,
 * and marks the selected index with its text color and a visible underline. Tapping an item stores
 * its index, rebuilds the whole row and then notifies the listener. After layout, a global-layout
 * callback sums the measured widths of the first showTitleNum items into visualViewTotalWidth. It
 * then spreads the remaining window width as margins between items and scrolls the parent
 * HorizontalScrollView to a selected item lying past that visible count. Setters that change the
 * titles or the count reset the stored width, so spacing is recomputed on the next layout.
 */
package com.talterex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.DensityUtil;

public class HorizontalMenuView extends LinearLayout {

    private static final String TAG = "HorizontalMenuView";
    private Context context;
    private String[] titles;
    /**
     * Index of the highlighted title; it starts at 0, so the first title is selected until
     * changed.
     */
    private int currentChoiceTitleIndex;
    private int showTitleNum;
    /**
     * Summed width of the visible items. A value of 0 means not yet measured: it lets the
     * global-layout callback run and makes onMenuLayout do nothing.
     */
    private int visualViewTotalWidth;
    /**
     * These three hold color resource ids passed to ContextCompat.getColor; any value not above 0,
     * including the default 0, falls back to main_color or main_text_color.
     */
    int childTextColorSelected;//选中字体颜色
    int childTextColorUnSelecte;//未选中字体颜色
    int underlineUColor;//下划线颜色
    private OnTitleMenuClickListener onTitleMenuClickListener;

    public interface OnTitleMenuClickListener {
        void onClick(int titleIndex);
    }

    public HorizontalMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalMenuView);
        // The title array comes from styleable index 1 (default R.array.default_menu) and the
        // visible count from index 0 (default 4).
        int resourceId = typedArray.getResourceId(1, R.array.default_menu);
        titles = getResources().getStringArray(resourceId);
        showTitleNum = typedArray.getInt(0, 4);//显示个数
        typedArray.recycle();
        init();
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        // Clearing the width makes the global-layout callback re-measure and re-space the new
        // items.
        visualViewTotalWidth = 0;
        initTitleContent();
    }

    public void setShowTitleNum(int num) {
        this.showTitleNum = num;
        visualViewTotalWidth = 0;
        initTitleContent();
    }

    public void setShowTitle(int index) {
        // The stored width is kept here, so the rebuilt items get the existing margins at once
        // through onMenuLayout.
        this.currentChoiceTitleIndex = index;
        initTitleContent();
    }

    public void setOnTitleMenuClickListener(OnTitleMenuClickListener onTitleMenuClickListener) {
        this.onTitleMenuClickListener = onTitleMenuClickListener;
    }

    private void init() {
        initTitleContent();
        addListener();
    }

    private void initTitleContent() {
        // Every call rebuilds the row from scratch and re-applies listeners and colors to fresh
        // views, so builder color changes only show after the next rebuild.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < titles.length; i++) {
            final View view = inflater.inflate(R.layout.view_text_under_line, this, false);
            final TextView text = (TextView) view.findViewById(R.id.text);
            final View underline = view.findViewById(R.id.underline);
            underline.setBackgroundColor(ContextCompat.getColor(getContext(),underlineUColor>0 ? underlineUColor : R.color.main_color));
            // The tag carries the position so the shared click code can recover it.
            view.setTag(i);
            text.setText(titles[i]);
            if (i == currentChoiceTitleIndex) {
                text.setTextColor(ContextCompat.getColor(getContext(),childTextColorSelected>0 ? childTextColorSelected : R.color.main_color));
                underline.setVisibility(View.VISIBLE);
            } else {
                text.setTextColor(ContextCompat.getColor(getContext(),childTextColorUnSelecte>0 ? childTextColorUnSelecte : R.color.main_text_color));
                underline.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is rebuilt before the callback, so the listener already sees the new
                    // selection on screen.
                    currentChoiceTitleIndex = Integer.parseInt(v.getTag() + "");
                    initTitleContent();
                    if (onTitleMenuClickListener != null)
                        onTitleMenuClickListener.onClick(currentChoiceTitleIndex);
                }
            });
            addView(view);
            // Runs once per added child and re-applies margins to all children so far; while the
            // width is still 0 it does nothing.
            onMenuLayout();
        }
    }

    private void addListener() {
        getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onDraw() {
            }
        });
        // Fires after every layout pass but works only while visualViewTotalWidth is 0, that is
        // once after construction or after setTitles or setShowTitleNum.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                Log.i(TAG, "view加载完成时回调,子view个数=" + getChildCount());
                if (visualViewTotalWidth <= 0) {
                    //先计算显示的子View的宽度总和，这里以实际的width计算，因为menu内的view是文字，其里面有一部分安全范围，所以没有问题
                    for (int i = 0; i < getChildCount(); i++) {
                        Log.i(TAG, "第" + i + "个子View宽度=" + getChildAt(i).getWidth());
                        // Only the first showTitleNum children count, e.g. five items 150 wide
                        // with showTitleNum 4 give 600.
                        if (i < showTitleNum)
                            visualViewTotalWidth += getChildAt(i).getWidth();
                        else
                            break;
                    }
                    //当child的数量为1的时候，就把总宽度扩大showTitleNum倍
                    if (getChildCount() == 1)
                        visualViewTotalWidth *= showTitleNum;
                    onMenuLayout();
                    for (int i = 0; i < getChildCount(); i++) {
                        //初始化控制滑动，在子View紧凑的时候，当前文字在show个数之外，进行整体偏移
                        if (i == currentChoiceTitleIndex && i > showTitleNum - 1) {
                            // Scrolls only when the selected item lies past the first
                            // showTitleNum. The parent must be a HorizontalScrollView or the cast
                            // throws ClassCastException. The 200 ms delay lets the new margins
                            // apply before scrolling to the item's right edge.
                            final int right = getChildAt(i).getRight();
                            if (right >= 0)
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((HorizontalScrollView) getParent()).smoothScrollTo(right, 0);
                                    }
                                }, 200);
                        }
                    }
                }

            }
        });
    }

    //重新布局
    private void onMenuLayout() {
        // Example with a 1080-wide window, total 600 and showTitleNum 4: (1080 - 600) / 4 / 2 =
        // 60. The first item gets left margin 60, each later item 120, and the last also gets
        // right margin 60, so the four visible items take 60 + 3*120 + 60 = 480.
        if (visualViewTotalWidth > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                //汇总所有空白空间，进行平均偏移
                int leftspace = (DensityUtil.getWindowWidth(ContextHelper.getContext()) - visualViewTotalWidth) / showTitleNum / 2;
                if (i == 0) {
                    LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
                    params.leftMargin = leftspace;
                    getChildAt(i).setLayoutParams(params);
                } else {
                    LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
                    params.leftMargin = leftspace * 2;
                    if (i == titles.length - 1)
                        params.rightMargin = leftspace;
                    getChildAt(i).setLayoutParams(params);
                }
            }
        }
    }

    /**
     * 设置滚动条背景颜色
     * @param colorId
     * @return
     */
    public HorizontalMenuView builderScollBg(int colorId) {
        // Applied at once, unlike the two color builders below; returns this for chaining.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /**
     * 设置下划线颜色
     * @param underlineUColor
     * @return
     */
    public HorizontalMenuView builderUnderlineColor(int underlineUColor) {
        // Only stored; it takes effect when initTitleContent next runs.
        this.underlineUColor = underlineUColor;
        return this;
    }

    /**
     * 设置子项文字颜色
     * @param textColorSelected
     * @param textColorUnSelecte
     * @return
     */
    public HorizontalMenuView builderChildTextColor(int textColorSelected, int textColorUnSelecte) {
        this.childTextColorSelected = textColorSelected;
        this.childTextColorUnSelecte = textColorUnSelecte;
        return this;
    }
}
