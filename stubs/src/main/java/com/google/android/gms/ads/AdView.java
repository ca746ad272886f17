/*
 * Stand-in for Google Mobile Ads' AdView, written for this project: a plain, empty View that
 * layouts can hold. It loads and shows no ad. Only the members the app calls exist.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Never called back, since no ad loads. */
    public void setAdListener(AdListener adListener) {
    }
}
