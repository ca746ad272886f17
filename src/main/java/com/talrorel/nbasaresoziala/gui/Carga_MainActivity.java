/*
 * The startup loader. On the UI thread it sets up ads, analytics, colours, the time offset, the
 * language and the stored user. A background thread then checks the app version, fetches the
 * community (only if logged in before), teams, players and league standings. Back on the UI thread
 * it picks the next screen from the version and connection flags. Every branch finishes this
 * activity.
 */
package com.talrorel.nbasaresoziala.gui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala._propietateak.Egutegia;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Hizkuntza;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.businessLogic.Komunitateak;
import com.talrorel.nbasaresoziala.businessLogic.Taldeak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessNBA;
import com.talrorel.nbasaresoziala.dataAccess.DataAccess_ComprobarVersion;
import com.talrorel.nbasaresoziala.gui.logeatu_gabea.generalak.PartiduenEmaitzakActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.PartiduenEmaitzakLogActivity;

import java.util.Locale;

/**
 * Hemen gertatzen dira gure eduki guztiak deskargatu eta prestatzeko lanak
 */

public class Carga_MainActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carga__main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Zure barneaneko iragarkiak inizializatu
        MobileAds.initialize(this, Premium.MobileAds);
        Premium.cantidad = 80;

        // Inicializa los anuncios
        Premium.hasieratuAnuntziuak(this);

        // Inizializa Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Koloreak.InicializarColores(getApplicationContext());

        // Pillar el uso horario del telefono
        Egutegia.OrduDiferentziaLortu(getApplicationContext());

        // Ponemos el locale aqui
        Hizkuntza.HizkuntzaHasieratu(getApplicationContext());
        // Hizkuntza.hizkuntza is read only after HizkuntzaHasieratu on the line above, so these
        // two steps must stay in this order. updateConfiguration makes later resource lookups use
        // that language.
        Locale locale = new Locale(Hizkuntza.hizkuntza);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

        // This runs before the thread starts, so the thread sees whatever login state this call
        // leaves in Datuak.
        Datuak.ErabiltzaileaIrakurri(getApplicationContext());

        new Fuentes(this);
        Koloreak.InicializarColores(this);

        // Datuak lortu
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Firebase Crash-en log-a idatzi
                FirebaseCrash.log("Activity created");

                // Bertsioa ondo dagoen jakin
                DataAccess_ComprobarVersion.ComprobarVersion();

                // Logeatuta badago, komunitatea lortu
                if(Datuak.aurretik_logeatua) {
                    // The community is only requested for a user who logged in before; otherwise
                    // Datuak.komunitatea keeps its earlier value.
                    Datuak.komunitatea = Komunitateak.KomunitateaLortu();
                }

                // Taldeaz informazioa lortu
                Taldeak.TaldeakLortu();

                // Jokalariaz informazioa lortu
                Jokalariak.JokalariGuztiakLortu();

                // Ligaren sailkapena
                DataAccessNBA.ConseguirClasificacionLiga();

                // The fetches above run one after another off the UI thread, so all of them have
                // returned by now. Starting activities has to go back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Version accepted: open the logged-in or logged-out results screen. Not
                        // accepted but connected: open the wrong-version screen. Not accepted and
                        // no connection: open the internet-error screen.
                        if(DataAccess_ComprobarVersion.Version_Aceptada) {
                            if(Datuak.aurretik_logeatua) {
                                // Logeatuta
                                startActivity(new Intent(Carga_MainActivity.this, PartiduenEmaitzakLogActivity.class));
                                // Finishing removes the loader from the back stack, so back does
                                // not run loading again.
                                finish();
                            }else {
                                // Ez logeatuta
                                startActivity(new Intent(Carga_MainActivity.this, PartiduenEmaitzakActivity.class));
                                finish();
                            }
                        }
                        else {
                            if (DataAccess_ComprobarVersion.Conexion_Internet) {
                                // Bertsio desegokia erabiltzen ari da
                                startActivity(new Intent(Carga_MainActivity.this, Carga_VersionIncorrecta_Activity.class));
                                finish();
                            } else {
                                // Ez dago konexio egokirik
                                startActivity(new Intent(Carga_MainActivity.this, Carga_ErrorInternet_Activity.class));
                                finish();
                            }
                        }
                    }
                });
            }
        }).start();
    }
}
