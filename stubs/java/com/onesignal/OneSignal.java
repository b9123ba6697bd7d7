// Stand-in for the second push service's client: there is no push service here, so starting it
// and setting its log level do nothing.
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.LogLevel;

public final class OneSignal {

    private static final Debug DEBUG = new Debug();

    public static void initWithContext(Context context, String appId) {
    }

    public static Debug getDebug() {
        return DEBUG;
    }

    public static final class Debug {
        public void setLogLevel(LogLevel level) {
        }
    }
}
