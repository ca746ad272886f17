/*
 * Stand-in for Google Mobile Ads' MobileAds, written for this project (the ads SDK is not served
 * by any registry here). Plain stand-in: initialises nothing and opens no connection.
 * Only the members the app calls exist.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
