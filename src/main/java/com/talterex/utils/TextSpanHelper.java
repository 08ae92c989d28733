/*
 * Makes the first occurrence of a keyword in a TextView's current text colored and clickable. It
 * wraps the text in a SpannableStringBuilder, lays a foreground color span and a ClickableSpan
 * over the same range, enables link movement on the view, and sets the styled text back. The
 * caller's listener receives clicks on that range only.
 */
package com.talterex.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;

public class TextSpanHelper {

    private Context context;

    public TextSpanHelper(Context context) {
        this.context = context;
    }

    //keyword：可点击的关键字，spanTextColorResId：关键字的颜色
    public void setTextSpan(TextView textView, String keyword, final int spanTextColorResId,
                            final boolean hasUnderline, final View.OnClickListener onClickListener) {
        String text = textView.getText().toString();
        // keyword must occur in the text; only its first occurrence is styled.
        int start = text.indexOf(keyword);
        int end = start + keyword.length();
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the view does not route touches to the ClickableSpan, so
        // onClick would not fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Applied at each redraw of the span: the color comes from spanTextColorResId and
                // underlining from hasUnderline.
                ds.setColor(context.getResources().getColor(spanTextColorResId));
                ds.setUnderlineText(hasUnderline);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
