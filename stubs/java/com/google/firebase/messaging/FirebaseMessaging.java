// Stand-in for the push service client: there is no push service here, so no token comes back.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * A task that has already failed, so waiting on it throws.
     */
    public Task<String> getToken() {
        return Tasks.forException(new IllegalStateException("No push service"));
    }
}
