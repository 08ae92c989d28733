package com.talterex.base;

import android.os.Bundle;

/**
* @desc base interface
*/
public interface BaseImpl {
  /**
   * net start
   * @param bundle
   */
  void httpRequestStart(Bundle bundle);

  /**
   * net failed
   * @param bundle
   */
  void httpRequestFailed(Bundle bundle);

  /**
   * net success
   * @param bundle
   */
  void httpRequestSuccess(Bundle bundle);

  /**
   * The request completed but the result code was not success. The default handling toasts the
   * bundle's "msg".
   */
  void httpResultUnsuccess(Bundle bundle);
}
