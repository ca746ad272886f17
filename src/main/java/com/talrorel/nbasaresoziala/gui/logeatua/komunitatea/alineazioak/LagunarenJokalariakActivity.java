/*
 * Lists every player owned by the user held in the static erabiltzailea. The activity sets up the
 * same drawer, toolbar and single-page pager shell as the lineup score screen, and it also hides
 * the bottom navigation. Its one fragment shows a loading view and fetches the players on a worker
 * thread. It builds the list adapter there, then posts to the UI thread to reveal the main view
 * and attach the adapter. Fields are static and shared between the activity, the fragment and that
 * thread.
 */
package com.talrorel.nbasaresoziala.gui.logeatua.komunitatea.alineazioak;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter._Premium;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapJokalariaAlineazioa_InfMerk;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.gui.logeatua.Menu;

import java.util.ArrayList;
import java.util.Date;

public class LagunarenJokalariakActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and used both as the adapter's context and to post results to the UI thread;
     * the worker thread skips the UI update when it is null.
     */
    public static Activity activity;
    public static ListView listView;
    public static Date date = new Date();
    /**
     * Read but never assigned in this class; it supplies the nick shown at the top and the user
     * whose players are fetched.
     */
    public static Erabiltzailea erabiltzailea = new Erabiltzailea();
    /**
     * Replaced by the worker thread with the fetched players before the adapter is built from it.
     */
    public static ArrayList<Jokalaria> jokalariak = new ArrayList<Jokalaria>();
    public static ViewPager mViewPager;
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        Menu.SesioaKonprobatu(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logeatua_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Koloreak.EstablecerTema(this);
        Premium.IncrementarNuevaActividad(this);

        // Assigned before the pager adapter is set, because the fragment's worker thread reads it.
        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        Menu.MenuaKonprobatu(navigationView);

        // A single-page adapter; the pager exists only to host the one fragment.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // If the layout lacks the bottom navigation view, the null lookup throws; the exception is
        // caught and logged so the activity still opens.
        try {
            View navBar = findViewById(R.id.bottom_navigation_view);
            navBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only finishes the activity when the drawer is
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem)
    {
        return Menu.onNavigationItemSelected(menuItem, this);
    }

    public static class SectionsPagerAdapter extends FragmentPagerAdapter
    {
        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount()
        {
            // One page only, so getItem is only called with position 0.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return "";
        }
    }

    public static class PlaceholderFragment extends Fragment
    {
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The section number is stored in the arguments but never read by onCreateView.
         */
        public static PlaceholderFragment newInstance(int sectionNumber)
        {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Declared final so the Runnables below can capture it; each callback updates the view
            // it was created for, even if a newer one has been inflated since.
            final View rootView = inflater.inflate(R.layout.fragment_alineazioa_laguna, container, false);

            // Loading stays visible and the list hidden until the worker thread's UI callback
            // swaps them.
            rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.principal).setVisibility(View.GONE);

            // listView is static and replaced on every inflate. The background callback attaches
            // the adapter to this view's own list.
            listView = rootView.findViewById(R.id.listview);

            try {
                ((TextView) rootView.findViewById(R.id.erabiltzailea)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) rootView.findViewById(R.id.erabiltzailea)).setText(erabiltzailea.getNick());
                ((TextView) rootView.findViewById(R.id.jokalariak_idatzita)).setTypeface(Fuentes.michelangelo);
            } catch(Exception e) {
                e.printStackTrace();
            }

            try {
                // Fetching runs off the UI thread. The surrounding try only catches failures in
                // creating or starting the thread, not exceptions thrown inside run.
                new Thread(new Runnable() {
                    public void run() {
                        // Each run replaces the static list rather than adding to it, so repeated
                        // inflates do not duplicate players.
                        jokalariak = Jokalariak.ErabiltzailearenJokalariakLortu(erabiltzailea);
                        // The adapter is built on the worker thread from the fetched list, with
                        // activity as its context.
                        final AdapJokalariaAlineazioa_InfMerk adapter = new AdapJokalariaAlineazioa_InfMerk(
                                activity, jokalariak, false);
                        // With no activity, the fetched players stay in jokalariak and the view is
                        // never revealed.
                        if(activity == null) return;
                        // The visibility swap and setAdapter touch views, so they are posted to
                        // the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                                rootView.findViewById(R.id.principal).setVisibility(View.VISIBLE);
                                ((ListView) rootView.findViewById(R.id.listview)).setAdapter(adapter);
                            }
                        });
                    }
                }).start();
            }catch(Exception e){
                e.printStackTrace();
            }

            // Each banner is passed to _Premium.Premium; any failure is caught and logged so the
            // view is still returned.
            try {
                AdView mAdView1 = rootView.findViewById(R.id.banner1);
                _Premium.Premium(mAdView1);

                AdView mAdView3 = rootView.findViewById(R.id.banner3);
                _Premium.Premium(mAdView3);
            } catch (Exception e) { e.printStackTrace(); }

            return rootView;
        }
    }
}
