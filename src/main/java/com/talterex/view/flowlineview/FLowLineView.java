/*
 * Draws one row per FlowChart: a dot, a connector down to the next dot, and the step's text. Each
 * setter requests a new measure and a redraw, because the row height depends on the text size and
 * on doubleBottom. onMeasure and onDraw both derive their sizes from lineHeight and rowHeight, so
 * the measured height matches the rows drawn.
 */
package com.talterex.view.flowlineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical progress line: one dot per step, top to bottom, joined by a line, with the step's
 * name and time beside its dot. The first step is the current one and is drawn highlighted. With
 * doubleBottom the time goes on a second line under the name; else it follows the name.
 */
public class FLowLineView extends View {
    private static final int LINE_COLOR = Color.parseColor("#cccccc");
    private static final int CURRENT_COLOR = Color.parseColor("#ff6600");
    private static final int NAME_COLOR = Color.parseColor("#333333");
    private static final int TIME_COLOR = Color.parseColor("#999999");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<FlowChart> flowCharts = new ArrayList<FlowChart>();
    private boolean doubleBottom;
    private float textSize;

    public FLowLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is 14sp converted to pixels for this display, while setTextSize takes raw
        // pixels.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setDoubleBottom(boolean doubleBottom) {
        this.doubleBottom = doubleBottom;
        requestLayout();
        invalidate();
    }

    /**
     * Text size in px.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        requestLayout();
        invalidate();
    }

    public void setFlowCharts(List<FlowChart> flowCharts) {
        // A null list becomes an empty one, so measure and draw need no null checks and simply
        // draw nothing.
        this.flowCharts = flowCharts == null ? new ArrayList<FlowChart>() : flowCharts;
        requestLayout();
        invalidate();
    }

    private float lineHeight() {
        return textSize * 1.4f;
    }

    private float rowHeight() {
        // With 30px text, lineHeight is 42, so a single-line row is 72 px tall and a double-line
        // row is 114 px; the added textSize is the gap below the text.
        return lineHeight() * (doubleBottom ? 2 : 1) + textSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With three single-line steps at 30px text, the height is 216 px plus padding, while the
        // width is whatever the parent offers.
        int height = (int) (getPaddingTop() + getPaddingBottom() + flowCharts.size() * rowHeight());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With 30px text, the radius is 10, the dot centre sits 20 px in from the left padding,
        // and the text starts 30 px to its right.
        float radius = textSize / 3;
        float cx = getPaddingLeft() + radius * 2;
        float textX = cx + radius * 3;
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < flowCharts.size(); i++) {
            FlowChart chart = flowCharts.get(i);
            float top = getPaddingTop() + i * rowHeight();
            float cy = top + lineHeight() / 2;
            // The connector runs from this dot's centre to the next row's dot centre, so the last
            // step has none. It is drawn before the dot, so the dot covers its end.
            if (i < flowCharts.size() - 1) {
                paint.setColor(LINE_COLOR);
                paint.setStrokeWidth(Math.max(2, radius / 3));
                canvas.drawLine(cx, cy, cx, cy + rowHeight(), paint);
            }
            paint.setColor(i == 0 ? CURRENT_COLOR : LINE_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);

            // Because ascent is negative, subtracting the mean of ascent and descent centres the
            // glyphs vertically on the dot.
            float baseline = cy - (fm.ascent + fm.descent) / 2;
            String name = chart.getBottomName() == null ? "" : chart.getBottomName();
            String time = chart.getTime() == null ? "" : chart.getTime();
            paint.setColor(i == 0 ? CURRENT_COLOR : NAME_COLOR);
            if (doubleBottom) {
                canvas.drawText(name, textX, baseline, paint);
                paint.setColor(TIME_COLOR);
                canvas.drawText(time, textX, baseline + lineHeight(), paint);
            } else {
                canvas.drawText(name + "  " + time, textX, baseline, paint);
            }
        }
    }
}
