/*
 * Posts each Firebase push message as a notification and forwards refreshed FCM tokens to the
 * stored account data. For each message, MessageParser supplies the text and the activity intent.
 * That intent is wrapped in a PendingIntent that uses the notification's own id.
 */
package com.eldebex.custom.services.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

public class MessageService extends FirebaseMessagingService {

  private final static String DEFAULT_CHANNEL = "NOTIFICATION_CHANNEL";


  @Override
  public void onNewToken(@NonNull String fcmToken) {
    Logger.d(fcmToken);
    ManagerData managerData = ManagerData.with(this);
    // Before login the new token is only logged, not sent.
    if (managerData.isLoginTokenSaved()) {
      managerData.updateFCMToken(fcmToken);
    }
  }

  @Override
  public void onMessageReceived(@NonNull RemoteMessage message) {
    sendNotification(message);
  }

  private void sendNotification(@NonNull RemoteMessage remoteMessage) {
    // Android 12 (API 31, S) and later require a PendingIntent to declare its mutability, so the
    // immutable flag is added there.
    int intentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        : PendingIntent.FLAG_UPDATE_CURRENT;
    MessageParser parser = new MessageParser(this, remoteMessage.getData());
    String message = parser.getMessage();
    NotificationManager notificationManager = (NotificationManager)
        getSystemService(Context.NOTIFICATION_SERVICE);
    // The cast binds before %, so the millisecond clock is truncated to int first. This id is also
    // the PendingIntent request code, so each notification keeps its own intent instead of
    // FLAG_UPDATE_CURRENT overwriting the extras of an earlier one.
    int notificationId = (int) System.currentTimeMillis()  % Integer.MAX_VALUE;

    notificationManager.notify(
        notificationId,
        new NotificationCompat.Builder(this, DEFAULT_CHANNEL)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(this, R.color.color_2))
            .setContentIntent(PendingIntent.getActivity(this, notificationId, parser.getIntent(), intentFlag))
            .setContentTitle(getString(R.string.app_name))
            .setContentText(message)
            .setPriority(Notification.PRIORITY_MAX)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
            .setSmallIcon(R.mipmap.ic_notification)
            .setDefaults(Notification.DEFAULT_ALL)
            .build()
    );
  }
}
