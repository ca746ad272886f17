package com.talrorel.nbasaresoziala.gui.logeatua.alineazioa;

import android.support.v7.app.AppCompatActivity;

import com.talrorel.nbasaresoziala.domain.Alineazioa;
import com.talrorel.nbasaresoziala.domain.MerkatukoJokalaria;

import java.util.ArrayList;

public class AlineazioaActivity extends AppCompatActivity {

    public static Alineazioa alineazioaGordetakoa = new Alineazioa();
    public static ArrayList<MerkatukoJokalaria> merkatukoJokalariak = new ArrayList<>();
}
