/*
 * Stand-in for the photo picking library (com.jph.takephoto), written for this app: one picked picture.
 */
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {

    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    /** The picture's file path. */
    public String getOriginalPath() {
        return originalPath;
    }
}
