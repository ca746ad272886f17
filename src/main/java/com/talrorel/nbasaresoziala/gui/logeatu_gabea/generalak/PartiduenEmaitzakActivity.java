package com.talrorel.nbasaresoziala.gui.logeatu_gabea.generalak;

import android.support.v7.app.AppCompatActivity;

public class PartiduenEmaitzakActivity extends AppCompatActivity {
}
