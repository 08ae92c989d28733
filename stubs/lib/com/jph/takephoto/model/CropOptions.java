/*
 * Stand-in for the photo picking library (com.jph.takephoto), written for this app: the crop the
 * caller asks for (kept, not applied: see TakePhotoImpl).
 */
package com.jph.takephoto.model;

public class CropOptions {

    private int outputX;
    private int outputY;
    private boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
