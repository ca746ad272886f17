/*
 * Stand-in for Google Mobile Ads' AdListener, written for this project: the callbacks the app
 * overrides, all empty. The stand-in AdView never calls them. Only the members the app calls exist.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
