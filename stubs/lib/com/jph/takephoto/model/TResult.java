/*
 * Stand-in for the photo picking library (com.jph.takephoto), written for this app: what a pick gave.
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {

    private final ArrayList<TImage> images = new ArrayList<>();

    /** A result holding image, or none when image is null. */
    public static TResult of(TImage image) {
        TResult result = new TResult();
        if (image != null) {
            result.images.add(image);
        }
        return result;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /** The first picture, or null. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
