/*
 * Stand-in for Google Mobile Ads' AdRequest, written for this project: an empty request made by
 * its Builder. Only the members the app calls exist.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
