/*
 * Animates an int from 0 to the text length and, on each frame, shows that many leading
 * characters. The duration grows with the text. setTextString and setTextAnimationListener return
 * this so they chain ahead of startFadeInAnimation, which reads the text and listener set by then.
 */
package com.talterex.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that types its text in, one character at a time, and then tells its listener.
 */
public class FadeInTextView extends TextView {
    private static final int CHAR_DURATION = 150;
    private String textString = "";
    private TextAnimationListener textAnimationListener;

    public interface TextAnimationListener {
        void animationFinish();
    }

    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeInTextView setTextString(String textString) {
        // Null becomes empty, so length() and substring in the animation never meet null.
        this.textString = textString == null ? "" : textString;
        return this;
    }

    public FadeInTextView setTextAnimationListener(TextAnimationListener textAnimationListener) {
        this.textAnimationListener = textAnimationListener;
        return this;
    }

    public FadeInTextView startFadeInAnimation() {
        ValueAnimator animator = ValueAnimator.ofInt(0, textString.length());
        // At 150 ms per character, a 10-character string takes 1.5 s and an empty one takes 0 ms.
        animator.setDuration((long) textString.length() * CHAR_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value never exceeds the length, so substring stays in range.
                setText(textString.substring(0, (Integer) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The full text is set again before the listener runs, so the callback always sees
                // the whole string shown.
                setText(textString);
                if (textAnimationListener != null) {
                    textAnimationListener.animationFinish();
                }
            }
        });
        animator.start();
        return this;
    }
}
