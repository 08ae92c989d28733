/*
 * Stand-in for the QR encode part of the zxing scanner library (com.mylhyl.zxing.scanner), written
 * for this app: draws the contents as a QR code with zxing core, size by size pixels, in the given
 * colour on white, with a quiet zone of margin modules.
 */
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QREncode {

    private final String contents;
    private final int size;
    private final int margin;
    private final int color;

    private QREncode(Builder builder) {
        contents = builder.contents;
        size = builder.size;
        margin = builder.margin;
        color = builder.color;
    }

    /** The QR code bitmap, or null when the contents are empty or can't be encoded. */
    public Bitmap encodeAsBitmap() {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static class Builder {
        private String contents;
        private int size;
        private int margin = 4;
        private int color = Color.BLACK;

        public Builder(Context context) {
            size = context.getResources().getDisplayMetrics().widthPixels / 2;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
