/*
 * Sets up a centred dialog with confirm and cancel buttons and fixes the order in which subclasses
 * are built. onCreate inflates getLayout(), calls initData, wires the two buttons, and then calls
 * initView. Confirm runs onButtonClick and then dismisses, while cancel only dismisses. The
 * subclasses' wheel listeners share setTextViewSize to enlarge the selected row's text.
 */
package com.talterex.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talterex.R;
import com.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;

public abstract class BaseWheelDialog extends Dialog {

    protected abstract void initData();
    protected abstract void initView(Context context);
    protected abstract int getLayout();
    protected abstract void onButtonClick();

    private TextView btn_myinfo_cancel;
    private TextView btn_myinfo_sure;
    private Context context;

    /**
     * Applies the ShareDialog style and centres the window; the context is stored for the initView
     * call made later from onCreate.
     */
    public BaseWheelDialog(Context context) {
        super(context, R.style.ShareDialog);
        getWindow().setGravity(Gravity.CENTER);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle in) {
        super.onCreate(in);

        setContentView(getLayout());
        // initData runs before initView so the lists exist when initView builds adapters around
        // them; the layout must contain btn_myinfo_sure and btn_myinfo_cancel, or the listener
        // setup below fails on a null view.
        initData();

        btn_myinfo_sure = (TextView) findViewById(R.id.btn_myinfo_sure);
        btn_myinfo_cancel = (TextView) findViewById(R.id.btn_myinfo_cancel);
        btn_myinfo_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseWheelDialog.this.onButtonClick();
                BaseWheelDialog.this.dismiss();
            }
        });
        btn_myinfo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseWheelDialog.this.dismiss();
            }
        });

        initView(context);
    }

    public void setTextViewSize(String currentItemText,
                                AbstractWheelTextAdapter adapter) {
        // Walks every view the adapter reports, casting each to TextView. Views whose text equals
        // currentItemText get the adapter class's maxsize on a single line, and all others get
        // minsize. Matching is by text, so rows with duplicate names are all enlarged.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (currentItemText.equals(currentText)) {
                textvew.setTextSize(AbstractWheelTextAdapter.maxsize);
                textvew.setLines(1);
            } else {
                textvew.setTextSize(AbstractWheelTextAdapter.minsize);
            }
        }
    }

    /**
     * Callback used by DateWheelDialog, which passes year, month and day as strings in that order.
     */
    public interface OnDialogListener {
        void onClick(String... values);
    }
}
