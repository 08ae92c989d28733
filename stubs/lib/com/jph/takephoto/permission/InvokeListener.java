/*
 * Stand-in for the photo picking library (com.jph.takephoto), written for this app: decides whether a
 * TakePhoto call may run now.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
