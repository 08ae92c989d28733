/*
 * Caps an editable field at a fixed character count: onTextChanged records where and how much text
 * was just inserted, and afterTextChanged removes the overflow from the end of that inserted run
 * and shows a toast.
 */
package com.talterex.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

public class TextInputhelper implements TextWatcher {
    private Context context;
    private int length = 0;
    private int editStart = 0;
    private int editCount = 0;

    public TextInputhelper(Context context, int length) {
        this.context = context;
        this.length = length;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editStart = start;
        editCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > length) {
            // Example: limit 10 with 8 chars present, 5 pasted at 8: length 13, cut = min(3, 5) =
            // 3, end = 13, so chars 10 to 13 go and two pasted chars stay.
            int cut = Math.min(s.length() - length, editCount);
            int end = editStart + editCount;
            if (cut > 0 && end <= s.length()) {
                s.delete(end - cut, end);
            } else {
                s.delete(length, length + 1);
            }
            ToastHelper.makeText(context, "长度超出限制！", 0);
        }
    }
}
