/*
 * Horizontal carousel that keeps three children (previous, current and next page), each built by
 * OnBannerViewListener.getView from a logical index wrapped modulo the list size, with the side
 * pages scaled down to scan. initBannerView must run first: it stores sizes, data and listener,
 * then builds the three children, while a null or empty list leaves the layout empty and makes
 * every slide a no-op. A slide moves index by one, drops the child on one edge, adds a fresh one
 * on the other, and animates translationX and scales back into place. Slides come from a Timer
 * every five seconds, posted through a Handler, or from a horizontal drag that passes the touch
 * slop and then travels over 100 raw pixels.
 */
package com.talterex.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talterex.utils.DensityUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 无限轮播图完整自定义控件
 */
public class BannerView extends LinearLayout {
    /**
     * 自定义无限滚动图片布局（支持左右循环切换缩放）
     */
    private static final String TAG = "BannerView";
    /**
     * Animation length in ms for a full one-page slide; move scales it by the share of the page
     * still left to travel.
     */
    private static final int SCROLL_TIME = 300;
    /**
     * Both the delay and the period of the auto-scroll Timer, in ms.
     */
    private static final int AUTO_SCROLL_TIME = 5 * 1000;
    private Context context;
    /**
     * Only its size is read here; page content comes from the listener.
     */
    private List<?> bannerBeans;
    /**
     * index is the unwrapped logical page and may go negative or past the size, because getIndex
     * wraps it on use; the *Temp fields hold this view's bounds at ACTION_DOWN for restore.
     */
    private int index, topTemp, leftTemp, rightTemp, bottomTemp, mTouchSlop,
            viewWidth, viewHeight;
    /**
     * mInitialMotionX is the raw x at down, mLastMotionX the x the next move delta is measured
     * from, moveLength the total drag since down, gap the last move's delta; scan is the scale of
     * the side pages.
     */
    private float mLastMotionX, moveLength, gap, mInitialMotionX, scan = 0.8f;
    private ScrollDirection scrollDirection = ScrollDirection.LEFT;
    private OnBannerViewListener onBannerViewListener;
    /**
     * Set true in init and false by stopBannerView; while false, starting and stopping auto-scroll
     * both return at once, so onResume no longer restarts it.
     */
    private boolean status = false;
    /**
     * Null whenever auto-scroll is not running, which stops startAutoScroll from scheduling a
     * second timer.
     */
    private Timer t = null;

    public BannerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        index = 0;
        // Defaults for the short initBannerView overload: page width is the DensityUtil window
        // width minus 300 px, and height is a quarter of the window height.
        viewWidth = DensityUtil.getWindowWidth(context) - 300;
        viewHeight = DensityUtil.getWindowHeight(context) / 4;
        scan = 0.8f;
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        status = true;
    }

    /**
     * 初始化数据
     *
     * @param bannerBeans
     * @param onBannerViewListener
     */
    public void initBannerView(List<?> bannerBeans, OnBannerViewListener onBannerViewListener) {
        initBannerView(bannerBeans, viewWidth, viewHeight, scan, onBannerViewListener);
    }

    /**
     * 初始化数据
     *
     * @param bannerBeans
     * @param viewWidth
     * @param viewHeight
     * @param scan                 两边显示范围（0~1之间）
     * @param onBannerViewListener
     */
    public void initBannerView(List<?> bannerBeans, int viewWidth, int viewHeight, float scan, OnBannerViewListener onBannerViewListener) {
        setViewWidth(viewWidth);
        setViewHeight(viewHeight);
        setScan(scan);
        this.bannerBeans = bannerBeans;
        this.onBannerViewListener = onBannerViewListener;
        // Runs last because building the children reads the sizes, the data and the listener set
        // just above.
        initFirstStatus();
    }

    /**
     * 启动自动播放
     */
    public void startBannerView() {
        startAutoScroll();
    }

    /**
     * 停止自动播放
     */
    public void stopBannerView() {
        // Cancels while status is still true, since stopAutoScroll does nothing once status is
        // false.
        stopAutoScroll();
        status = false;
    }

    /**
     * RESUME时启动
     */
    public void onResume() {
        startAutoScroll();
    }

    /**
     * PAUSE时停止
     */
    public void onPause() {
        stopAutoScroll();
    }

    /**
     * 设置ViewWidth
     */
    private void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * 设置ViewHeight
     */
    private void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * 设置两边显示范围（0~1之间）
     */
    private void setScan(float s) {
        scan = s;
    }

    /**
     * 是否向右滚动（默认向左）
     */
    public void setScrollDirection(ScrollDirection scrollDirection) {
        this.scrollDirection = scrollDirection;
    }

    /**
     * 初始化内容
     */
    private void initFirstStatus() {
        // Also guards getIndex, which would divide by zero on an empty list.
        if (bannerBeans == null || bannerBeans.size() == 0)
            return;
        // Child order is fixed as 0 = previous, 1 = current, 2 = next; move, setViewRateSize and
        // relayout address children by these positions.
        addLeftView();
        addView(getView(getIndex(index)));
        addRightView();
        relayout();
    }

    private void slideLeft() {
        // Starts a full page away, so rate is 1 and the animation runs the whole 300 ms.
        slideLeft(viewWidth);
    }

    private void slideRight() {
        slideRight(-viewWidth);
    }

    /**
     * 向左滚动，可以指定起始为值
     */
    private void slideLeft(int x) {
        if (bannerBeans == null || bannerBeans.size() == 0)
            return;
        // Afterwards the old current page is child 0 and the old next page is child 1, so the
        // content jumps one page left; move starts translationX at x to hide that jump and eases
        // back to 0.
        index++;
        removeLeftView();
        addRightView();
        move(-1, x);
    }

    /**
     * 向又滚动，可以指定起始为值
     */
    private void slideRight(int x) {
        if (bannerBeans == null || bannerBeans.size() == 0)
            return;
        // Mirror of slideLeft: the content jumps one page right and x is negative.
        index--;
        addLeftView();
        removeRightView();
        move(1, x);
    }

    /**
     * 动画左移右移方法
     *
     * @param direction 方向
     * @param x         起始移动值
     */
    private void move(int direction, int x) {
        // rate is the share of a page still to travel: 1 for auto-scroll, less after a drag.
        // Example: viewWidth 780 and x 580 give rate about 0.74 and a duration of 223 ms.
        float rate = (float) Math.abs(x) / viewWidth;
        ObjectAnimator animBox,
                animOutScaleX,
                animOutScaleY,
                animInScaleX,
                animInScaleY,
                animOtherInScaleX,
                animOtherInScaleY;
        animBox = ObjectAnimator.ofFloat(this, "translationX",
                new float[]{x, 0});
        if (direction == -1) {
            // Sliding left, child 0 is the page leaving the centre and shrinks to scan from the
            // scale the drag left it at (with scan 0.8 and rate 1, from 1 to 0.8); child 2 is new
            // and grows from scan minus 0.2 to scan.
            animOutScaleX = ObjectAnimator.ofFloat(getChildAt(0), "scaleX",
                    new float[]{1 - (1.0f - scan) * (1 - rate), scan});
            animOutScaleY = ObjectAnimator.ofFloat(getChildAt(0), "scaleY",
                    new float[]{1 - (1.0f - scan) * (1 - rate), scan});
            animInScaleX = ObjectAnimator.ofFloat(getChildAt(2), "scaleX",
                    new float[]{(scan - 0.2f), scan});
            animInScaleY = ObjectAnimator.ofFloat(getChildAt(2), "scaleY",
                    new float[]{(scan - 0.2f), scan});
        } else {
            // Sliding right the roles swap: child 0 is the new page and child 2 is the one leaving
            // the centre.
            animOutScaleX = ObjectAnimator.ofFloat(getChildAt(0), "scaleX",
                    new float[]{(scan - 0.2f), scan});
            animOutScaleY = ObjectAnimator.ofFloat(getChildAt(0), "scaleY",
                    new float[]{(scan - 0.2f), scan});
            animInScaleX = ObjectAnimator.ofFloat(getChildAt(2), "scaleX",
                    new float[]{1 - (1.0f - scan) * (1 - rate), scan});
            animInScaleY = ObjectAnimator.ofFloat(getChildAt(2), "scaleY",
                    new float[]{1 - (1.0f - scan) * (1 - rate), scan});
        }
        // Child 1 is the new current page and grows to full size; with rate 1 it starts at scan.
        animOtherInScaleX = ObjectAnimator.ofFloat(getChildAt(1), "scaleX",
                new float[]{scan + (1.0f - scan) * (1 - rate), 1});
        animOtherInScaleY = ObjectAnimator.ofFloat(getChildAt(1), "scaleY",
                new float[]{scan + (1.0f - scan) * (1 - rate), 1});
        AnimatorSet animBoxSet = new AnimatorSet();
        animBoxSet.playTogether(animBox, animOutScaleX, animOutScaleY,
                animInScaleX, animInScaleY, animOtherInScaleX,
                animOtherInScaleY);
        animBoxSet.setDuration((int) (SCROLL_TIME * rate));
        animBoxSet.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /*
         * This method JUST determines whether we want to intercept the motion.
		 * If we return true, onTouchEvent will be called and we do the actual
		 * scrolling there.
		 */
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // Up and cancel are never intercepted.
        if (action != MotionEvent.ACTION_CANCEL
                && action != MotionEvent.ACTION_UP) {

		/*
         * Shortcut the most recurring case: the user is in the dragging state
		 * and he is moving his finger. We want to intercept this motion.
		 */
            if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
                return true;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                /*
                 * Remember location of down touch. ACTION_DOWN always refers to
				 * pointer index 0.
				 */
                    mLastMotionX = mInitialMotionX = ev.getRawX();
                    // The bounds saved here are what restore lays the view back out to.
                    leftTemp = getLeft();
                    topTemp = getTop();
                    rightTemp = getLeft() + getWidth();
                    bottomTemp = getTop() + getHeight();

                    mIsBeingDragged = false;
                    break;
                case MotionEvent.ACTION_MOVE:
				/*
				 * Locally do absolute value. mLastMotionX is set to the x value
				 * of the down event.
				 */
                    final float dx = ev.getRawX() - mLastMotionX;
                    final float xDiff = Math.abs(dx);

                    // Past the paging slop the drag is taken from the children, and the reference
                    // x moves to the slop edge on the side of travel, so the first delta in
                    // onTouchEvent leaves out the slop distance.
                    if (xDiff > mTouchSlop) {
                        mIsBeingDragged = true;
                        mLastMotionX = dx > 0 ? mInitialMotionX + mTouchSlop
                                : mInitialMotionX - mTouchSlop;
                    }

                    break;
            }
		/*
		 * The only time we want to intercept motion events is if we are in the
		 * drag mode.
		 */
            return mIsBeingDragged;
        }
        return false;
    }

    private void restore() {
        layout(leftTemp, topTemp, rightTemp, bottomTemp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:

                final float posX = event.getRawX();
                final float dx = posX - mLastMotionX;
                final int l = getLeft();
                final int t = getTop();
                // The drag moves the view by re-running layout with a shifted left edge rather
                // than by translation, which is why restore resets the bounds.
                final int dxx = (int) (l + dx);
                layout(dxx, t, dxx + getWidth(), t + getHeight());

                mLastMotionX = posX;
                moveLength = posX - mInitialMotionX;
                gap = dx;
                // Scales follow the total drag as a fraction of a page; positive means the finger
                // moved right.
                if (moveLength > 0) {
                    setViewRateSize(1, moveLength / viewWidth);
                } else {
                    setViewRateSize(-1, moveLength / viewWidth);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dj = event.getRawX() - mInitialMotionX;
                // Over 100 raw px right slides right, over 100 left slides left, and anything
                // shorter snaps back. The slide starts from the page width minus the distance
                // already dragged: a 200 px left drag whose last step was 5 px with viewWidth 780
                // gives slideLeft(575).
                if (dj > 100) {// 右移
                    slideRight((int) (-viewWidth + Math.abs(moveLength + gap)));
                } else if (mInitialMotionX - event.getRawX() > 100) {// 左移
                    slideLeft((int) (viewWidth - Math.abs(moveLength + gap)));
                } else {
                    restore();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                restore();
                // Returns the side pages to scan and the centre to full size.
                setViewRateSize(1, 0);
                break;
        }
        return true;
    }

    /**
     * Applies drag scales instantly with zero duration, measured from the rest state. Example with
     * scan 0.8 and a half-page drag right: child 0 goes to 0.9, child 1 to 0.9 and child 2 to 0.7.
     * A left drag swaps what happens to children 0 and 2.
     */
    private void setViewRateSize(int direction, float moveRate) {
        moveRate = Math.abs(moveRate);
        ObjectAnimator animOutScaleX,
                animOutScaleY,
                animInScaleX,
                animInScaleY,
                animOtherInScaleX,
                animOtherInScaleY;
        if (direction == -1) {
            animOutScaleX = ObjectAnimator.ofFloat(getChildAt(0), "scaleX",
                    new float[]{scan, scan - (1.0f - scan) * moveRate});
            animOutScaleY = ObjectAnimator.ofFloat(getChildAt(0), "scaleY",
                    new float[]{scan, scan - (1.0f - scan) * moveRate});
            animInScaleX = ObjectAnimator.ofFloat(getChildAt(2), "scaleX",
                    new float[]{scan, scan + (1.0f - scan) * moveRate});
            animInScaleY = ObjectAnimator.ofFloat(getChildAt(2), "scaleY",
                    new float[]{scan, scan + (1.0f - scan) * moveRate});
        } else {
            animOutScaleX = ObjectAnimator.ofFloat(getChildAt(0), "scaleX",
                    new float[]{scan, scan + (1.0f - scan) * moveRate});
            animOutScaleY = ObjectAnimator.ofFloat(getChildAt(0), "scaleY",
                    new float[]{scan, scan + (1.0f - scan) * moveRate});
            animInScaleX = ObjectAnimator.ofFloat(getChildAt(2), "scaleX",
                    new float[]{scan, scan - (1.0f - scan) * moveRate});
            animInScaleY = ObjectAnimator.ofFloat(getChildAt(2), "scaleY",
                    new float[]{scan, scan - (1.0f - scan) * moveRate});
        }
        animOtherInScaleX = ObjectAnimator.ofFloat(getChildAt(1), "scaleX",
                new float[]{1, 1 - (1.0f - scan) * moveRate});
        animOtherInScaleY = ObjectAnimator.ofFloat(getChildAt(1), "scaleY",
                new float[]{1, 1 - (1.0f - scan) * moveRate});
        AnimatorSet animBoxSet = new AnimatorSet();
        animBoxSet.playTogether(animOutScaleX, animOutScaleY, animInScaleX,
                animInScaleY, animOtherInScaleX, animOtherInScaleY);
        animBoxSet.setDuration(0);
        animBoxSet.start();
    }

    private void addLeftView() {
        // Inserting at 0 makes the new page child 0 and shifts the others up.
        addView(getView(getIndex(index - 1)), 0);
    }

    private void addRightView() {
        addView(getView(getIndex(index + 1)));
    }

    private void removeLeftView() {
        removeViewAt(0);
    }

    private void removeRightView() {
        removeViewAt(getChildCount() - 1);
    }

    /**
     * The container is three pages wide and shifted left by scan times a page width (780 × 0.8 =
     * 624 px), so most of the previous page lies past the left edge.
     */
    private void relayout() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.width = viewWidth * 3;
        params.height = viewHeight;
        params.leftMargin = -(int) (viewWidth * scan);
        setLayoutParams(params);
        scanViewSize(getChildAt(0));
        scanViewSize(getChildAt(2));
    }

    /**
     * With zero duration the page jumps straight to scan.
     */
    private void scanViewSize(View view) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX",
                new float[]{1, scan});
        ObjectAnimator animator2 = ObjectAnimator
                .ofFloat(view, "scaleY", new float[]{1, scan});
        AnimatorSet animBoxSet = new AnimatorSet();
        animBoxSet.playTogether(animator1, animator2);
        animBoxSet.setDuration(0);
        animBoxSet.start();
    }

    /**
     * Returns null when no listener is set; each page gets width viewWidth and the full height.
     */
    private View getView(int index) {
        View view = null;
        if (onBannerViewListener != null) {
            view = onBannerViewListener.getView(index);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewWidth,
                    LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /**
     * Wraps any int into 0..size-1. Example with size 3: -1 gives ((-1 % 3) + 3) % 3 = 2, and 4
     * gives 1.
     */
    private int getIndex(int index) {
        final int size = bannerBeans.size();
        if (index < 0) {
            return ((index % size) + size) % size;
        } else if (index >= size) {
            return index % size;
        } else {
            return index;
        }

    }

    private void startAutoScroll() {
        if (!status)
            return;
        // Because the delay equals the period, the first auto slide comes five seconds after
        // start.
        if (t == null) {
            t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The Timer thread only sends a message; the slide itself runs in
                    // autoScrollHandler.
                    autoScrollHandler.sendEmptyMessage(0);
                }
            }, AUTO_SCROLL_TIME, AUTO_SCROLL_TIME);
        }

    }

    private void stopAutoScroll() {
        if (!status)
            return;
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread constructing this
     * view, so slides run there rather than on the Timer thread.
     */
    Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (scrollDirection) {
                case LEFT: {// 左滑
                    slideLeft();
                }
                break;
                case RIGHT:// 右滑
                    slideRight();
                    break;
            }
        }
    };

    /**
     * Becomes true on the move that passes the slop and is cleared only by the next ACTION_DOWN;
     * while it is true every move is intercepted.
     */
    private boolean mIsBeingDragged;

    /**
     * 滚动方向
     */
    public enum ScrollDirection {
        /**
         * LEFT makes auto-scroll call slideLeft, RIGHT slideRight.
         */
        LEFT, RIGHT;
    }

    /**
     * 监听器返回View
     */
    public interface OnBannerViewListener {
        /**
         * Called with a wrapped position in 0..size-1 for every child added: three times at setup,
         * then once per slide.
         */
        View getView(int position);
    }
}
