package com.dradelor.common.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.dradelor.common.R;

public class YJLoadingDialog extends ProgressDialog {

    /**
     * Only the most recently shown dialog is held: a new one first dismisses it, and yj_dismiss
     * reaches only that one.
     */
    private static YJLoadingDialog dialog;

    public YJLoadingDialog(Context context) {
        super(context);
        // A transparent background, so only the custom layout shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static void yj_show(Context context) {
        yj_dismiss();
        dialog = new YJLoadingDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Must follow show(). The dialog builds its default content on first show, and this call
        // replaces it.
        dialog.setContentView(R.layout.layout_loading);
    }

    public static void yj_dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
