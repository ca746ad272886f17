/*
 * The logged-in results screen. It shows the same two-tab pager as PartiduenEmaitzakActivity, so
 * the shared day and the loading code are reused, framed by the drawer from Menu and a bottom
 * navigation bar. The bottom bar opens the four other logged-in sections on top of this screen.
 * onResume checks the session each time the screen comes back.
 */
package com.talrorel.nbasaresoziala.gui.logeatua;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.gui.logeatu_gabea.generalak.PartiduenEmaitzakActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.alineazioa.AlineazioaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.jokalariak.JokalariakLogActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.komunitatea.KomunitateaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.merkatua.MerkatuaActivity;

/**
 * Results of a day, logged in: the pages of PartiduenEmaitzakActivity (same day) with the drawer
 * and the bottom navigation.
 */
public class PartiduenEmaitzakLogActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and used by the bottom listener as the Intent context. It points at the most
     * recently created instance.
     */
    public static Activity activity;
    public static ViewPager mViewPager;
    public static PartiduenEmaitzakActivity.SectionsPagerAdapter mSectionsPagerAdapter;

    static BottomNavigationView navigation;

    /**
     * This screen stays underneath the ones it opens (they finish to come back on action_partidos),
     * so it is not finished and its own item stays the selected one.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_jugadores:
                    startActivity(new Intent(activity, JokalariakLogActivity.class));
                    return false;
                case R.id.action_mercado_fichajes:
                    startActivity(new Intent(activity, MerkatuaActivity.class));
                    return false;
                case R.id.action_alineacion:
                    startActivity(new Intent(activity, AlineazioaActivity.class));
                    return false;
                case R.id.action_comunidad:
                    startActivity(new Intent(activity, KomunitateaActivity.class));
                    return false;
                case R.id.action_partidos:
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The session is checked on every resume, not only in onCreate. Returning here after the
        // session flag was cleared elsewhere therefore sends the user to start-up.
        Menu.SesioaKonprobatu(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logeatua_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Koloreak.EstablecerTema(this);
        Premium.IncrementarNuevaActividad(this);

        // This has to be set before any bottom item is tapped, because the listener builds its
        // Intents from this field.
        activity = this;

        // MenuaJarri casts this activity to the drawer listener, which this class implements.
        Menu.MenuaJarri(this);

        // The results adapter keeps this activity only to read tab titles. The static pager fields
        // of PartiduenEmaitzakActivity are left untouched.
        mSectionsPagerAdapter = new PartiduenEmaitzakActivity.SectionsPagerAdapter(getSupportFragmentManager(), this);
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);

        // A missing bottom navigation view, or any other failure here, is printed and the screen
        // carries on without the bar working.
        try {
            navigation = findViewById(R.id.bottom_navigation_view);
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            // Selecting action_partidos runs the listener, which returns true for it, so that item
            // shows as current.
            navigation.setSelectedItemId(R.id.action_partidos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise the default back handling runs.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Drawer items are handled by the shared Menu code.
        return Menu.onNavigationItemSelected(item, this);
    }
}
