// Plain stand-in for the zxing-scanner library's ScannerView, written for this app. There is no
// camera here: it is a plain View (inflatable from XML) that draws the viewfinder callback's frame
// and never scans by itself, so it never calls its completion listener.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ScannerView extends View {
    private OnScannerCompletionListener listener;
    private ScannerOptions options;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options;
        invalidate();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void restartPreviewAfterDelay(long delayMs) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (options != null && options.viewfinderCallback != null) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
            options.viewfinderCallback.onDraw(this, canvas, new Rect(left, top, left + side, top + side));
        }
    }
}
