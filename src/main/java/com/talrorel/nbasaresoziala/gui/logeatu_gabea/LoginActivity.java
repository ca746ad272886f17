package com.talrorel.nbasaresoziala.gui.logeatu_gabea;

import android.support.v7.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
}
