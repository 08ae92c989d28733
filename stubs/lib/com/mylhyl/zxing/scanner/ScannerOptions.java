// Plain stand-in for the zxing-scanner library's ScannerOptions, written for this app: how the
// scanner's viewfinder looks and which codes it reads.
package com.mylhyl.zxing.scanner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.google.zxing.BarcodeFormat;

/**
 * Keeps only the frame stroke, viewfinder callback, scan format and tip colour; the real options
 * also set the laser line, frame corners and more.
 */
public class ScannerOptions {
    public interface ViewfinderCallback {
        void onDraw(View view, Canvas canvas, Rect frame);
    }

    int frameStrokeColor = Color.WHITE;
    float frameStrokeWidth = 1f;
    ViewfinderCallback viewfinderCallback;
    BarcodeFormat scanMode = BarcodeFormat.QR_CODE;
    int tipTextColor = Color.WHITE;

    private ScannerOptions() {
    }

    public static class Builder {
        private final ScannerOptions options = new ScannerOptions();

        public Builder setFrameStrokeColor(int color) {
            options.frameStrokeColor = color;
            return this;
        }

        public Builder setFrameStrokeWidth(float width) {
            options.frameStrokeWidth = width;
            return this;
        }

        public Builder setViewfinderCallback(ViewfinderCallback callback) {
            options.viewfinderCallback = callback;
            return this;
        }

        public Builder setScanMode(BarcodeFormat format) {
            options.scanMode = format;
            return this;
        }

        public Builder setTipTextColor(int color) {
            options.tipTextColor = color;
            return this;
        }

        public ScannerOptions build() {
            return options;
        }
    }
}
