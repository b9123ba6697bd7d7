package com.eldebex.custom.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.eldebex.custom.R;

/**
 * Dialogs and screen changes shared by the activities and fragments.
 */
public class ActivityHelper {

    public static void showDialog(Context context, int messageRes) {
        showDialog(context, context.getString(messageRes), null);
    }

    public static void showDialog(Context context, int messageRes, DialogInterface.OnClickListener listener) {
        showDialog(context, context.getString(messageRes), listener);
    }

    public static void showDialog(Context context, String message) {
        showDialog(context, message, null);
    }

    /**
     * Shows a dialog titled with the app name and an OK button that runs the listener. With a
     * listener the dialog can only be closed through OK, so the listener always runs.
     */
    public static void showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setCancelable(listener == null)
                .show();
    }

    /**
     * Opens the screen as the only one of a new task, so back does not return to this one or to
     * any screen before it.
     */
    public static void startActivityNoHistory(Activity activity, Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
