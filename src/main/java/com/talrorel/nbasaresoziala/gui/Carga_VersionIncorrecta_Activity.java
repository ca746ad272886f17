package com.talrorel.nbasaresoziala.gui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;

/**
 * Opened by start-up when the control endpoint answers but does not accept this version.
 */
public class Carga_VersionIncorrecta_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_version_incorrecta);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Koloreak.EstablecerTema(this);
    }
}
