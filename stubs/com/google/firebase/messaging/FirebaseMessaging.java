// Stand-in for com.google.firebase.messaging.FirebaseMessaging: counts token-sync requests.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static Object l;
    public int syncRequests;

    public void k() {
        syncRequests++;
    }
}
