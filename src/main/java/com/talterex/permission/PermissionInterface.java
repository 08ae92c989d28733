package com.talterex.permission;

import java.util.List;

/**
 * What a screen that asks for runtime permissions through PermissionHelper supplies, and the
 * answers it gets back.
 */
public interface PermissionInterface {

    int getPermissionsRequestCode();

    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail(List<String> failPermissions);
}
