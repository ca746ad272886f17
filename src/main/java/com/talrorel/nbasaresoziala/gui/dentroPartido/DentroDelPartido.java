package com.talrorel.nbasaresoziala.gui.dentroPartido;

import android.support.v7.app.AppCompatActivity;

public class DentroDelPartido extends AppCompatActivity {
}
