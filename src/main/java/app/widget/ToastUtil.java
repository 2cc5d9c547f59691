package app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast and dialog helper. The code imports it under many package names; those callers
 * are pointed here as their files come into the build.
 */
public class ToastUtil {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A progress dialog with the message, not cancellable by a touch outside it. */
    public static Dialog createDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // -- chart

    // -- settings
    /**
     * A short toast. SSListForm, SSSingleSetForm (compat.base.widget.toast.util.ToastUtil) and
     * ZdyRenYuanSiLing (app.support.ToastUtil) are pointed here and call it by this name.
     */
    public static void show(Context context, String message) {
        showToast(context, message);
    }

    // -- main

    // -- qimen

    // -- liuyao

    // -- ziwei

    // -- compass

    // -- calendar

    // -- account

    // -- content

    // -- collection

    // -- payment
}
