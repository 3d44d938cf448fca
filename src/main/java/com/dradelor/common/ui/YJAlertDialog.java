/*
 * A subclass of the support AlertDialog that only passes each constructor's arguments to its
 * parent; every constructor is protected.
 */
package com.dradelor.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class YJAlertDialog extends AlertDialog {
    protected YJAlertDialog(Context context) {
        super(context);
    }

    protected YJAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    protected YJAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
