package com.talrorel.nbasaresoziala.gui;

import android.support.v7.app.AppCompatActivity;

public class Carga_VersionIncorrecta_Activity extends AppCompatActivity {
}
