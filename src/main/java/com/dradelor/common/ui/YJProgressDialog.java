/*
 * A ProgressDialog whose showMessage sets the text, stops outside touches from dismissing it, and
 * shows it.
 */
package com.dradelor.common.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class YJProgressDialog extends ProgressDialog {

    public YJProgressDialog(Context context) {
        super(context);
    }

    public YJProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public void showMessage(CharSequence message) {
        setMessage(message);
        // Only outside touches are turned off; whether the back key cancels is left at the
        // dialog's own setting.
        setCanceledOnTouchOutside(false);
        show();
    }
}
