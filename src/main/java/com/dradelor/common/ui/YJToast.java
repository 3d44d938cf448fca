/*
 * Toast helpers that run from static calls on the application context, so callers need no Context
 * of their own. toast shows a plain system toast. The other helpers build a centered custom toast
 * from a layout with a text and an optional icon.
 */
package com.dradelor.common.ui;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradelor.common.R;
import com.dradelor.common.app.YJApplication;

public class YJToast extends Toast {

    TextView mToastTextView;
    ImageView mToastImageView;

    public YJToast(Context context) {
        super(context);

        // Inflated with no parent, because the toast's window holds the view once setView is
        // called.
        View view = View.inflate(context, R.layout.layout_toast, null);
        mToastTextView = (TextView) view.findViewById(R.id.toast_text_view);
        mToastImageView = (ImageView) view.findViewById(R.id.toast_imgae_view);

        setView(view);
    }

    public static void toast(String toastContent) {
        // Uses the platform's default toast look, not the custom layout.
        Toast.makeText(YJApplication.getContext(), toastContent, Toast.LENGTH_SHORT).show();
    }

    public static void success(String toastContent) {
        show(toastContent, R.drawable.ic_toast_done);
    }

    public static void fail(String toastContent) {
        show(toastContent, R.drawable.ic_toast_fail);
    }

    public static void show(String toastContent) {
        // Passing 0 leaves the icon as the layout defines it.
        show(toastContent, 0);
    }

    public static void show(String toastContent, @DrawableRes int res) {
        // A new toast is made on each call, and earlier toasts are not cancelled.
        YJToast toast = new YJToast(YJApplication.getContext());
        toast.mToastTextView.setText(toastContent);

        if (res != 0) {
            toast.mToastImageView.setImageResource(res);
        }

        // Centered on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
