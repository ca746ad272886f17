/*
 * Builds the ad banner views used as list rows and starts their ads through
 * Premium.ManejarAnuncios.
 */
package com.talrorel.nbasaresoziala.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Premium;

public class _Premium {
    public static View Premium(int Idbanner, Activity activity){

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // admob_banner2 is the default layout, so any id that matches neither banner constant gets
        // that layout.
        View v =inflater.inflate(R.layout.admob_banner2, null);
        if(Premium.id_anuncio_banner2==Idbanner)
            v =inflater.inflate(R.layout.admob_banner2, null);
        if(Premium.id_anuncio_banner3==Idbanner)
            v =inflater.inflate(R.layout.admob_banner3, null);
        try {
            AdView mAdView = (AdView) v.findViewById(R.id.banner);
            // A lookup or cast failure is printed, and the view is still returned without ad
            // handling.
            Premium.ManejarAnuncios(mAdView);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    /**
     * Overload for a caller that already holds an AdView, so no layout is inflated.
     */
    public static void Premium(AdView mAdView){
        Premium.ManejarAnuncios(mAdView);
    }

}
