package com.talrorel.nbasaresoziala.gui.logeatua.komunitatea;

import android.support.v7.app.AppCompatActivity;

public class KomunitateaActivity extends AppCompatActivity {
}
