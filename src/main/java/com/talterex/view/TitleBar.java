/*
 * A title bar that inflates view_title_bar into itself and exposes its left and right buttons,
 * images and text views, plus a centre title, through small setters. The constructor looks up
 * every child once and keeps them in fields; each setter forwards straight to one of them. The
 * click-listener setters for the left text, right text, left image and both buttons also make that
 * view visible, while the right-image listener setter leaves visibility alone. A status-bar spacer
 * view is handled using DensityUtil's status-bar height.
 */
package com.talterex.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.utils.DensityUtil;

public class TitleBar extends LinearLayout {
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot true places the inflated views inside this bar, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        mRlTitleBar = (RelativeLayout) findViewById(R.id.rl_titlebar);
        // 左侧Button
        mLeftButton = (Button) findViewById(R.id.button_title_bar_left);
        // 左侧ImageView
        mLeftImageView = (ImageView) findViewById(R.id.imageview_title_bar_left);
        // 左侧TextView
        mLeftTextView = (TextView) findViewById(R.id.textview_title_bar_left);
        // 右侧Button
        mRightButton = (Button) findViewById(R.id.button_title_bar_right);
        // 中间TextView
        mTitleTV = (TextView) findViewById(R.id.tv_title_bar_title);
        // 右侧ImageView
        mRightImageView = (ImageView) findViewById(R.id.imageview_title_bar_right);
        //右侧TextView
        mRightTextView = (TextView) findViewById(R.id.textview_title_bar_right);

        view = findViewById(R.id.statusBarView);

        title = (LinearLayout) findViewById(R.id.title);
        // The spacer ends up GONE on every branch. Only when the height is neither -1 nor 0 and
        // the API level is Lollipop or newer does it also get MATCH_PARENT by status-bar-height
        // LayoutParams.
        if (DensityUtil.getWindowStatusBarHeight(context) == -1) {
            view.setVisibility(GONE);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || DensityUtil.getWindowStatusBarHeight(context) == 0) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(GONE);
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.getWindowStatusBarHeight(context)));
            }
        }
    }


    public void setTitleTextColor(int id) {
        // The argument goes to setTextColor, so it is a color value, not a resource id.
        mTitleTV.setTextColor(id);
    }

    public void setTitlbarBcakgroundColor(int id) {
        // Colors the RelativeLayout rl_titlebar with a color value.
        mRlTitleBar.setBackgroundColor(id);
    }


    /**
     * 设置标题文字
     *
     * @param text
     */
    public void setTitleText(String text) {
        mTitleTV.setText(text);
    }

    public String getTitle() {
        return mTitleTV.getText().toString();
    }

    /**
     * 字体对齐方式
     *
     * @param center
     */
    public void setTitleGravity(int center) {
        // Takes Gravity flags for the title text.
        mTitleTV.setGravity(center);
    }

    /**
     * 隐藏标题文字
     */
    public void hideTitle() {
        // No setter here makes the title visible again; setTitleText and showTitle only change its
        // text.
        mTitleTV.setVisibility(View.GONE);
    }

    /**
     * 设置标题文字(资源ID)
     */
    public void showTitle(int resId) {
        mTitleTV.setText(resId);
    }

    /**
     * 设置左侧ImageView的图片资源
     *
     * @param resId
     */
    public void setLeftImageViewBackground(int resId) {
        // Sets the image content through setImageResource, not the view background.
        mLeftImageView.setImageResource(resId);
    }

    /**
     * 设置左侧按钮背景
     *
     * @param resId
     */
    public void setLeftBackground(int resId) {
        // Replaces the button's background drawable with the given resource.
        mLeftButton.setBackgroundResource(resId);
    }

    /**
     * 设置左侧按钮文字
     *
     * @param resId
     */
    public void setLeftText(int resId) {
        mLeftButton.setText(resId);
    }

    /**
     * 设置左侧TextView的文字
     *
     * @param text
     */
    public void setLeftTextViewText(String text) {
        mLeftTextView.setText(text);
    }

    /***
     * 设置左侧TextView的文字颜色
     *
     * @param color
     */
    public void setLeftTextViewTextColor(int color) {
        mLeftTextView.setTextColor(color);
    }

    /**
     * 设置右侧TextView的文字
     *
     * @param text
     */
    public void setRightTextViewText(String text) {
        mRightTextView.setText(text);
    }

    public String getRightTextViewText() {
        return mRightTextView.getText().toString();
    }

    /**
     * 设置右侧TextView的文字颜色
     *
     * @param text
     */
    public void setRightTextViewColor(int text) {
        mRightTextView.setTextColor(text);
    }

    /**
     * 设置左侧ImageView的显示状态
     *
     * @param visibility
     */
    public void setLeftImageViewVisibility(int visibility) {
        mLeftImageView.setVisibility(visibility);
    }

    /**
     * 设置左侧Button的显示状态
     *
     * @param visibility
     */
    public void setLeftButtonVisibility(int visibility) {
        mLeftButton.setVisibility(visibility);
    }

    /**
     * 设置左侧TextView的显示状态
     *
     * @param visibility
     */
    public void setLeftTextViewVisibility(int visibility) {
        mLeftTextView.setVisibility(visibility);
    }

    /**
     * 设置右侧TextView的显示状态
     *
     * @param visibility
     */
    public void setRightTextViewVisibility(int visibility) {
        mRightTextView.setVisibility(visibility);
    }

    /**
     * 设置左侧TextView的文字点击事件
     *
     * @param onClickListener
     */
    public void setOnLeftTextViewClickListener(
            OnClickListener onClickListener) {
        // Registering a listener also shows the left text if it was hidden.
        mLeftTextView.setVisibility(View.VISIBLE);
        mLeftTextView.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧TextView的文字点击事件
     *
     * @param onClickListener
     */
    public void setOnRightTextViewClickListener(
            OnClickListener onClickListener) {
        mRightTextView.setVisibility(View.VISIBLE);
        mRightTextView.setOnClickListener(onClickListener);
    }

    /**
     * 设置左侧ImageView的点击事件
     *
     * @param onClickListener
     */
    public void setOnLeftImageViewClickListener(OnClickListener onClickListener) {
        mLeftImageView.setVisibility(View.VISIBLE);
        mLeftImageView.setOnClickListener(onClickListener);
    }

    /**
     * 设置左侧Button的点击事件
     *
     * @param onClickListener
     */
    public void setOnLeftClickListener(OnClickListener onClickListener) {
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧按钮背景
     *
     * @param resId
     */
    public void setRightButtonBackground(int resId) {
        mRightButton.setBackgroundResource(resId);
    }

    /**
     * 设置右侧按钮文字(ID)
     *
     * @param resId
     */
    public void setRightButtonTextId(int resId) {
        mRightButton.setText(resId);
    }

    /**
     * 设置右侧按钮文字(String)
     *
     * @param text
     */
    public void setRightButtonTextString(String text) {
        mRightButton.setText(text);
    }

    /**
     * 设置右侧按钮文字大小
     *
     * @param size
     */
    public void setRightButtonTextSize(int size) {
        mRightButton.setTextSize(size);
    }

    /**
     * 设置右侧按钮显示状态
     *
     * @param visibility
     */
    public void setRightButtonVisibility(int visibility) {
        mRightButton.setVisibility(visibility);
    }

    /**
     * 设置右侧按钮文字颜色
     *
     * @param color
     */
    public void setRightButtonTextColor(int color) {
        mRightButton.setTextColor(color);
    }

    /**
     * 设置右侧按钮点击事件
     *
     * @param onClickListener
     */
    public void setOnRightButtonClickListener(OnClickListener onClickListener) {
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧ImageView的点击事件
     *
     * @param onClickListener
     */
    public void setonRightImageViewClickListener(
            OnClickListener onClickListener) {
        // Unlike the other click setters, this leaves visibility unchanged, so a hidden right
        // image stays hidden until setRightImageViewVisibility is called.
        mRightImageView.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧ImageView的显示状态
     *
     */
    public void setRightImageViewVisibility(int visibility) {
        mRightImageView.setVisibility(visibility);
    }

    /**
     * 设置右侧ImageView的图片资源
     *
     * @param resId
     */
    public void setRightImageViewBackground(int resId) {
        mRightImageView.setImageResource(resId);
    }

    /**
     * Gives callers the view itself for changes the setters don't cover.
     */
    public ImageView getRightImageView() {
        return mRightImageView;
    }

    public void setTitleColor(int color) {
        // Colors the LinearLayout with id title, a different view from the mRlTitleBar used by
        // setTitlbarBcakgroundColor.
        title.setBackgroundColor(color);
    }

    /** 左侧图片 */
    ImageView mLeftImageView;
    ImageView mRightImageView;
    /** 左侧按钮 */
    Button mLeftButton;
    /** 右侧按钮 */
    Button mRightButton;
    /** 标题 */
    TextView mTitleTV;
    /** 左侧 */
    TextView mLeftTextView;
    /**右侧TextView */
    TextView mRightTextView;

    RelativeLayout mRlTitleBar;
    LinearLayout title;
    /**
     * Status-bar spacer whose visibility and height the constructor sets.
     */
    View view;
}
