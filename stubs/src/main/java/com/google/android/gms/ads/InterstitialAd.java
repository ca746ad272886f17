/*
 * Stand-in for Google Mobile Ads' InterstitialAd, written for this project. It never loads, so
 * isLoaded() is always false and show() does nothing. Only the members the app calls exist.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads nothing. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
