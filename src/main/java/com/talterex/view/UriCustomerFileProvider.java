/*
 * Adds nothing to FileProvider; it only supplies a separate class that behaves exactly like it.
 */
package com.talterex.view;

import android.support.v4.content.FileProvider;

public class UriCustomerFileProvider extends FileProvider {
}
