/*
 * Stand-in for the photo picking library (com.jph.takephoto), written for this app: the size limit
 * the caller asks for (kept, not applied: see TakePhotoImpl).
 */
package com.jph.takephoto.compress;

public class CompressConfig {

    private int maxSize;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
