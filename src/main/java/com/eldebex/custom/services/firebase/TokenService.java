/*
 * Receives Firebase token-refresh callbacks and passes the new FCM token to ManagerData, but only
 * while a login token is saved.
 */
package com.eldebex.custom.services.firebase;

import com.eldebex.custom.data.ManagerData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.orhanobut.logger.Logger;

public class TokenService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.d("FCM token refreshed");
        ManagerData managerData = ManagerData.with(this);
        // With no saved login token, the refreshed token is not passed on anywhere.
        if (managerData.isLoginTokenSaved())
            managerData.updateFCMToken(refreshedToken);
    }
}
