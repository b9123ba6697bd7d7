package com.eldebex.custom.services.firebase;

import android.content.Context;
import android.content.Intent;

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
    return new Intent(context, getActivityClass(data.get("view")))
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putExtra("from_notification", true)
        .putExtra("object_id", data.get("object_id_key"));
  }

  String getMessage() {
    String message = data.get("message");
    if (message == null) {
      message = data.get("price");
    }
    return message;
  }

  private Class getActivityClass(String view) {
    return (view != null && view.equals("coupon"))
        ?CouponActivity.class
        : SplashActivity.class;
  }

}
