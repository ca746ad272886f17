package com.talrorel.nbasaresoziala.gui.logeatua.merkatua;

import android.support.v7.app.AppCompatActivity;

import com.talrorel.nbasaresoziala.domain.Eskaintza;

import java.util.ArrayList;

public class MerkatuaActivity extends AppCompatActivity {

    public static ArrayList<Eskaintza> egindako_eskaintza_guztiak = new ArrayList<>();
}
