package com.talterex.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for the permissions the screen names that are not granted yet, and tells it whether all
 * were granted. The screen passes its onRequestPermissionsResult on to requestPermissionsResult.
 */
public class PermissionHelper {
    private Activity activity;
    private PermissionInterface permissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        this.activity = activity;
        this.permissionInterface = permissionInterface;
    }

    /**
     * With everything already granted, success is reported at once, without a request.
     */
    public void requestPermissions() {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissionInterface.getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            permissionInterface.requestPermissionsSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]),
                    permissionInterface.getPermissionsRequestCode());
        }
    }

    /**
     * True when the result answers this helper's request (and has been handled); false for any
     * other request code.
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        List<String> failed = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                failed.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            // The request was interrupted: nothing was granted.
            failed.addAll(Arrays.asList(permissionInterface.getPermissions()));
        }
        if (failed.isEmpty()) {
            permissionInterface.requestPermissionsSuccess();
        } else {
            permissionInterface.requestPermissionsFail(failed);
        }
        return true;
    }
}
