/*
 * Builds and shows a single-choice text list dialog and sizes its window. showTextChoiceDialog
 * inflates the layout, shows the dialog, and then applies setDialogStyle. It wires a
 * TextChoiceAdapter whose row click passes the chosen bean to the caller's OnTextChoiceListener
 * and dismisses the dialog, and finally sets the title. Touching outside closes the dialog without
 * calling the listener.
 */
package com.talterex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.dialog.adapter.TextChoiceAdapter;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.impl.OnAdapterClickListener;
import com.talterex.utils.DensityUtil;

import java.util.List;

public class DialogHelper {

    public static void showTextChoiceDialog(Context context, List<TextChoiceBean> datas, String title, String current, final OnTextChoiceListener callback) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_text_choise, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        setDialogStyle(context, dialog, true);

        ListView listview = (ListView) dialogView.findViewById(R.id.listview);
        listview.setAdapter(new TextChoiceAdapter(context, datas, R.layout.item_text_choise, current, new OnAdapterClickListener<TextChoiceBean>() {
            @Override
            public void onParentClick(TextChoiceBean data) {
                // The listener runs before the dialog is dismissed; a null callback throws here on
                // the first row click.
                callback.onChoice(data);
                dialog.dismiss();
            }

            @Override
            public void onChildClick(View view) {

            }
        }));

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.title);
        tvTitle.setText(title);
    }

    /**
     * Centers the window, pads it by 20dp on the left and right, and sets its width to match the
     * parent when width is true or to wrap content otherwise. The height always wraps content.
     */
    protected static void setDialogStyle(Context context, Dialog dialog, boolean width) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(DensityUtil.dip2px(context, 20f), 0,
                DensityUtil.dip2px(context, 20f), 0);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        if (width) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(attributes);
    }

    /**
     * Receives the bean of the row the user tapped.
     */
    public static interface OnTextChoiceListener {
        public void onChoice(TextChoiceBean bean);
    }
}
