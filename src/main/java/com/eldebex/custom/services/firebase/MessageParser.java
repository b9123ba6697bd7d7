/*
 * Turns a push message's string map into notification content: the view entry picks the activity
 * to open, the object id entry becomes an extra, and the text comes from the current message key
 * or an older fallback key.
 */
package com.eldebex.custom.services.firebase;

import android.content.Context;
import android.content.Intent;

import com.eldebex.custom.Constants;
import com.eldebex.custom.activities.CouponActivity;
import com.eldebex.custom.activities.SplashActivity;

import java.util.Map;

class MessageParser {
  private Map<String, String> data;
  private Context context;

  MessageParser(Context context, Map<String, String> data) {
    this.context = context;
    this.data = data;
  }

  Intent getIntent() {
    return new Intent(context, getActivityClass(data.get(Constants.VIEW_KEY)))
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putExtra(Constants.FROM_NOTIFICATION, true)
        .putExtra(Constants.OBJECT_ID, data.get(Constants.OBJECT_ID_KEY));
  }

  String getMessage() {
    String message = data.get(Constants.MESSAGE_KEY);
    if (message == null) {
      message = data.get(Constants.OLD_MESSAGE_KEY);
    }
    return message;
  }

  /**
   * Only an exact coupon-view match opens the coupon screen; a null or any other view opens the
   * splash screen.
   */
  private Class getActivityClass(String view) {
    return (view != null && view.equals(Constants.COUPON_VIEW))
        ?CouponActivity.class
        : SplashActivity.class;
  }

}
