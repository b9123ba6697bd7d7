package com.eldebex.custom.helpers;

import android.app.Activity;

import com.eldebex.custom.R;
import com.eldebex.custom.activities.login.ChooseLoginMethod;
import com.eldebex.custom.activities.login.OldLogin;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.models.WSError;

/**
 * Common handling of server and local errors.
 */
public class ErrorHandler {

    /**
     * Code of the error the server sends when the saved login is no longer valid.
     */
    public static final String INVALID_TOKEN = "INVALID_TOKEN";

    /**
     * Receives the error, with its text set, instead of the default dialog.
     */
    public interface CustomHandler {
        void handle(WSError error);
    }

    public static void handle(Activity activity, WSError error) {
        handle(activity, error, null);
    }

    /**
     * An error without a message gets the text of its local message resource. A lost login logs
     * out and opens the login screen; any other error goes to the custom handler or, without one,
     * to a dialog with its message.
     */
    public static void handle(Activity activity, WSError error, CustomHandler customHandler) {
        if ((error.getMessage() == null || error.getMessage().isEmpty()) && error.getLocalMessage() != 0) {
            error.setMessage(activity.getString(error.getLocalMessage()));
        }
        if (INVALID_TOKEN.equals(error.getCode())) {
            ManagerData.with(activity).logout();
            ActivityHelper.startActivityNoHistory(activity,
                    activity.getResources().getBoolean(R.bool.old_login) ? OldLogin.class : ChooseLoginMethod.class);
        } else if (customHandler != null) {
            customHandler.handle(error);
        } else {
            ActivityHelper.showDialog(activity, error.getMessage());
        }
    }
}
