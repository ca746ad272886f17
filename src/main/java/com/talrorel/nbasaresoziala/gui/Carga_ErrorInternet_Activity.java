/*
 * A portrait error screen, themed through Koloreak, shown when loading fails. intentarlo starts
 * the loading activity again and finishes this screen, so pressing back does not return to the
 * error page.
 */
package com.talrorel.nbasaresoziala.gui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;

/**
 * Interfazean errore orri bat bistaratzen duen AppCompatActivity-a
 * Soilik datu eskuratzean errore bat gertatzean zabaltzen da
 */

public class Carga_ErrorInternet_Activity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_error_internet);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Koloreak.EstablecerTema(this);
    }

    /**
     * It is public and takes a View, so it can serve as a click handler named in the layout.
     */
    public void intentarlo(View view) {
        startActivity(new Intent(this, Carga_MainActivity.class));
        finish();
    }

}
