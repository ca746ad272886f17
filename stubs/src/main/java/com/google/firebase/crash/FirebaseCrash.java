/*
 * Stand-in for Firebase Crash Reporting's FirebaseCrash, written for this project: log() writes
 * the message to the local Android log only. Only the members the app calls exist.
 */
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    public static void log(String message) {
        Log.i("FirebaseCrash", message);
    }
}
