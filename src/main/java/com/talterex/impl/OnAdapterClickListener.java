/*
 * Callback contract for adapter clicks: one for a whole item of type T, one for a child view.
 */
package com.talterex.impl;

import android.view.View;

public interface OnAdapterClickListener<T> {
	public void onParentClick(T t);

	public void onChildClick(View v);
}
