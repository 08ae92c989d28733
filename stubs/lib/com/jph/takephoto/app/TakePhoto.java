/*
 * Stand-in for the photo picking library (com.jph.takephoto), written for this app: picks a
 * picture through the system camera or gallery and reports it to a TakeResultListener.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /** Takes a picture with the camera into outPutUri (a file: Uri). */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Lets the user choose a picture in the gallery; it is copied into outPutUri if needed. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
