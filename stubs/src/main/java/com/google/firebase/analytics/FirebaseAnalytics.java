/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics, written for this project (Firebase is not
 * served by any registry here). A plain object: it records and sends nothing.
 * Only the members the app calls exist.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }
}
