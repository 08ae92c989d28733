/*
 * Stand-in for the photo picking library (com.jph.takephoto), written for this app. Starts the
 * camera (ACTION_IMAGE_CAPTURE) or the gallery (ACTION_PICK) and, on the answer, hands the
 * picture's file path to takeSuccess, or calls takeCancel when the user backed out. The callers
 * read only the original path, so the picture is neither cropped nor compressed.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.TUriParse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the caller's output Uri, saved and restored with the instance state, and starts the camera
 * or the gallery. On API 24 and up the camera gets a FileProvider content Uri instead of the
 * output file: Uri. onActivityResult ignores other request codes and calls takeCancel on any
 * result but OK. Otherwise it reads a path: for the camera, the output file if it exists; for the
 * gallery, a file: answer as it is, or a copy of the picked stream into the output file. If no
 * path comes out, or no app can be started, it ends in takeFail.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_PICK = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        Uri target = outPutUri;
        if (outPutUri != null && "file".equals(outPutUri.getScheme()) && Build.VERSION.SDK_INT >= 24) {
            target = TUriParse.getUriForFile(activity, new File(outPutUri.getPath()));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        start(intent, REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有找到可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        String path = requestCode == REQUEST_CAPTURE ? capturedPath() : pickedPath(data);
        if (path == null) {
            listener.takeFail(TResult.of(null), "获取图片失败");
        } else {
            listener.takeSuccess(TResult.of(TImage.of(path)));
        }
    }

    private String capturedPath() {
        if (outPutUri == null || !"file".equals(outPutUri.getScheme())) {
            return null;
        }
        File file = new File(outPutUri.getPath());
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /** A file: answer is used as it is; anything else is copied into outPutUri's file. */
    private String pickedPath(Intent data) {
        Uri picked = data != null ? data.getData() : null;
        if (picked == null) {
            return null;
        }
        if ("file".equals(picked.getScheme())) {
            return picked.getPath();
        }
        if (outPutUri == null || !"file".equals(outPutUri.getScheme())) {
            return null;
        }
        File file = new File(outPutUri.getPath());
        try (InputStream in = activity.getContentResolver().openInputStream(picked);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
