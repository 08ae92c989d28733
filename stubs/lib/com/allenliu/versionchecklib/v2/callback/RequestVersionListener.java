/*
 * Stand-in for the version check library (com.allenliu.versionchecklib v2), written for this app: hears the answer
 * of the version URL on the main thread; the UIData it returns (if any) is shown as a dialog.
 */
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {

    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
