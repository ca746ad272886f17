package com.talrorel.nbasaresoziala.gui.logeatua;

import android.support.v7.app.AppCompatActivity;

public class TransakzioakActivity extends AppCompatActivity {
}
