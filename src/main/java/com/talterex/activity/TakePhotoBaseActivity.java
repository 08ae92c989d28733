/*
 * Base activity that hosts the TakePhoto library for capturing or picking images. onCreate builds
 * the TakePhoto instance through getTakePhoto before the superclass runs, so later calls such as
 * onPickFromGalleryWithCrop find the field set. The instance is bound through
 * TakePhotoInvocationHandler with this activity as the InvokeListener, so library calls pass
 * through invoke, which checks permissions and keeps the pending InvokeParam when the check
 * returns WAIT. onRequestPermissionsResult later hands that saved parameter back to
 * PermissionManager so the waiting call can continue.
 */
package com.talterex.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.talterex.base.BaseActivity;
import com.talterex.utils.ToastHelper;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

public class TakePhotoBaseActivity  extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener{
    TakePhoto takePhoto;
    Uri uri;
    InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the instance exists, with its saved state restored, before
        // the base class runs its own setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created once and then reused; the proxy returned by bind routes calls through invoke
            // below for the permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Applied on every call, not only when the instance is first built, so each caller gets
        // the size cap of 500 * 1024 = 512000.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(500 * 1024).create(), true);
        return takePhoto;
    }

    @Override
    public void initTitleBar() {
    }

    @Override
    public void initArgument() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void takeSuccess(TResult result) {
        result.getImage().getOriginalPath();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastHelper.makeText(this, "设置失败");
    }

    @Override
    public void takeCancel() {

    }

    public CropOptions getDefCropOptions() {
        return new CropOptions.Builder().setOutputX(100).setOutputY(100) .setWithOwnCrop(false).create();
    }

    public void onPickFromCaptureWithCrop(CropOptions options) {
        // Uses the field directly, so it depends on onCreate having already run getTakePhoto.
        takePhoto.onPickFromCaptureWithCrop(uri, options);
    }

    public void onPickFromGalleryWithCrop(CropOptions options) {
        takePhoto.onPickFromGalleryWithCrop(uri, options);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is remembered; the stored parameter is what
        // onRequestPermissionsResult passes on once the user answers the permission prompt.
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
