/*
 * Shows one user's eight-player lineup for a round (jardunaldia) together with each player's
 * points. All state lives in public static fields that the activity, its single fragment and a
 * background thread share. The fragment reads the static erabiltzailea and jardunaldia, shows a
 * loading view, and fetches the lineup and per-player points on a worker thread into alineazioa
 * and puntos1..puntos8. It then switches to the UI thread, reveals the main view and calls
 * AlineazioarenIrudiak, which loads the photos and fills each slot's name and points through
 * JokalariarenIzena.
 */
package com.talrorel.nbasaresoziala.gui.logeatua.komunitatea.alineazioak;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter._Premium;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.domain.Alineazioa;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Jardunaldia;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.gui.logeatua.Menu;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AlineazioaPuntuazioaActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and used as the Picasso context and to post results back to the UI thread;
     * the worker thread skips the UI update when it is null.
     */
    public static Activity activity;
    /**
     * Replaced on every fragment inflate; the UI callback and AlineazioarenIrudiak look views up
     * through it, so they act on the most recently inflated view.
     */
    public static View rootView;
    /**
     * erabiltzailea and jardunaldia are only read in this class; they must hold the wanted user
     * and round before the fragment's view is created, or the screen works from these empty
     * defaults.
     */
    public static Erabiltzailea erabiltzailea = new Erabiltzailea();
    /**
     * Replaced by the worker thread with the fetched lineup before AlineazioarenIrudiak reads it.
     */
    public static Alineazioa alineazioa = new Alineazioa();
    public static Jardunaldia jardunaldia = new Jardunaldia();
    /**
     * Shown as the total in R.id.puntuak; this class never computes it, so it displays whatever
     * value it holds when the view is inflated.
     */
    public static int puntos = 0;
    /**
     * puntos1..puntos8 hold raw points per lineup slot, written by the worker thread before the UI
     * callback is posted; slots 6-8 are halved only when displayed.
     */
    public static int puntos1 = 0;
    public static int puntos2 = 0;
    public static int puntos3 = 0;
    public static int puntos4 = 0;
    public static int puntos5 = 0;
    public static int puntos6 = 0;
    public static int puntos7 = 0;
    public static int puntos8 = 0;
    /**
     * Assigned in onCreateView and filled with photos by AlineazioarenIrudiak, slot N to
     * jokalariaN.
     */
    public static CircleImageView jokalaria1;
    public static CircleImageView jokalaria2;
    public static CircleImageView jokalaria3;
    public static CircleImageView jokalaria4;
    public static CircleImageView jokalaria5;
    public static CircleImageView jokalaria6;
    public static CircleImageView jokalaria7;
    public static CircleImageView jokalaria8;
    public static ViewPager mViewPager;
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the session on every resume, not only on first creation.
        Menu.SesioaKonprobatu(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logeatua_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Premium.IncrementarNuevaActividad(this);

        // Assigned before the pager adapter is set, because the fragment's worker thread and
        // Picasso calls depend on it.
        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Menu adjusts which drawer entries are shown.
        Menu.MenuaKonprobatu(navigationView);

        // The adapter serves a single page, so the pager only hosts the one PlaceholderFragment
        // that builds the whole screen.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // If the layout has no bottom navigation view, findViewById returns null; the resulting
        // exception is caught and logged so the screen still opens.
        try {
            View navBar = findViewById(R.id.bottom_navigation_view);
            navBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Drawer item handling is shared with other screens through Menu.
        return Menu.onNavigationItemSelected(menuItem, this);
    }

    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // One page only, so getItem is only ever called with position 0.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    public static class PlaceholderFragment extends Fragment
    {
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The section number is stored in the arguments, but onCreateView does not read it.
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
            // Overwrites the static rootView, which later callbacks use to find this view's
            // widgets.
            rootView = inflater.inflate(R.layout.fragment_alineazioa_puntos, container, false);

            // The loading view stays visible and the main content hidden until the worker thread's
            // UI callback swaps them.
            rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.principal).setVisibility(View.GONE);

            // A failed lookup is caught and logged, so the text setup and data loading below still
            // run.
            try {
                jokalaria1 = rootView.findViewById(R.id.jokalaria1);
                jokalaria2 = rootView.findViewById(R.id.jokalaria2);
                jokalaria3 = rootView.findViewById(R.id.jokalaria3);
                jokalaria4 = rootView.findViewById(R.id.jokalaria4);
                jokalaria5 = rootView.findViewById(R.id.jokalaria5);
                jokalaria6 = rootView.findViewById(R.id.jokalaria6);
                jokalaria7 = rootView.findViewById(R.id.jokalaria7);
                jokalaria8 = rootView.findViewById(R.id.jokalaria8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ((TextView) rootView.findViewById(R.id.erabiltzailea)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) rootView.findViewById(R.id.erabiltzailea)).setText(erabiltzailea.getNick());
                ((TextView) rootView.findViewById(R.id.alineazioa_idatzita)).setTypeface(Fuentes.michelangelo);
                ((TextView) rootView.findViewById(R.id.bankilloa_idatzita)).setTypeface(Fuentes.michelangelo);
                ((TextView) rootView.findViewById(R.id.puntuak_idatzita)).setTypeface(Fuentes.nba_font);
                ((TextView) rootView.findViewById(R.id.puntuak_idatzita)).setText(jardunaldia.izena(activity));

                ((TextView) rootView.findViewById(R.id.puntuak)).setTypeface(Fuentes.numeros);
                ((TextView) rootView.findViewById(R.id.puntuak)).setText(puntos+"");

            } catch(Exception e) {
                e.printStackTrace();
            }

            // Network or database work runs off the UI thread; the thread is not tied to the
            // fragment's lifecycle and may finish after the view is replaced.
            new Thread(new Runnable() {
                public void run() {
                    // For a live round the user's current lineup is fetched; otherwise the lineup
                    // stored for that specific round is fetched.
                    if(jardunaldia.live()) alineazioa = Jokalariak.AlineazioaLortu(erabiltzailea);
                    else alineazioa = Jokalariak.AlineazioaLortu(erabiltzailea, jardunaldia);
                    // Each slot's points for the round are computed here, so they are ready before
                    // the UI callback reads them in JokalariarenIzena.
                    puntos1 = alineazioa.getJokalariaByIdJokalaria1().puntuak(jardunaldia);
                    puntos2 = alineazioa.getJokalariaByIdJokalaria2().puntuak(jardunaldia);
                    puntos3 = alineazioa.getJokalariaByIdJokalaria3().puntuak(jardunaldia);
                    puntos4 = alineazioa.getJokalariaByIdJokalaria4().puntuak(jardunaldia);
                    puntos5 = alineazioa.getJokalariaByIdJokalaria5().puntuak(jardunaldia);
                    puntos6 = alineazioa.getJokalariaByIdJokalaria6().puntuak(jardunaldia);
                    puntos7 = alineazioa.getJokalariaByIdJokalaria7().puntuak(jardunaldia);
                    puntos8 = alineazioa.getJokalariaByIdJokalaria8().puntuak(jardunaldia);
                    // With no activity, the results stay in the static fields and no view is
                    // updated.
                    if(activity == null) return;
                    // Views may only be changed on the UI thread, so the visibility swap and image
                    // loading are posted there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                            rootView.findViewById(R.id.principal).setVisibility(View.VISIBLE);
                            AlineazioarenIrudiak();
                        }
                    });
                }
            }).start();

            // Both banners are handed to _Premium.Premium; any failure is caught and logged so the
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

    /**
     * Runs on the UI thread after the lineup and points are ready: it loads the eight photos
     * first, then fills each slot's name and points.
     */
    public static void AlineazioarenIrudiak()
    {
        Picasso.with(activity).load(alineazioa.getJokalariaByIdJokalaria1().getArgazkia()).into(jokalaria1);
        Picasso.with(activity).load(alineazioa.getJokalariaByIdJokalaria2().getArgazkia()).into(jokalaria2);
        Picasso.with(activity).load(alineazioa.getJokalariaByIdJokalaria3().getArgazkia()).into(jokalaria3);
        Picasso.with(activity).load(alineazioa.getJokalariaByIdJokalaria4().getArgazkia()).into(jokalaria4);
        Picasso.with(activity).load(alineazioa.getJokalariaByIdJokalaria5().getArgazkia()).into(jokalaria5);
        Picasso.with(activity).load(alineazioa.getJokalariaByIdJokalaria6().getArgazkia()).into(jokalaria6);
        Picasso.with(activity).load(alineazioa.getJokalariaByIdJokalaria7().getArgazkia()).into(jokalaria7);
        Picasso.with(activity).load(alineazioa.getJokalariaByIdJokalaria8().getArgazkia()).into(jokalaria8);

        try {
            // The slot number passed last lets JokalariarenIzena pick the matching puntosN field
            // and apply the bench rules to slots 6-8.
            JokalariarenIzena(alineazioa.getJokalariaByIdJokalaria1(), rootView.findViewById(R.id.jokalaria1_izena), rootView.findViewById(R.id.puntos1), 1);
            JokalariarenIzena(alineazioa.getJokalariaByIdJokalaria2(), rootView.findViewById(R.id.jokalaria2_izena), rootView.findViewById(R.id.puntos2), 2);
            JokalariarenIzena(alineazioa.getJokalariaByIdJokalaria3(), rootView.findViewById(R.id.jokalaria3_izena), rootView.findViewById(R.id.puntos3), 3);
            JokalariarenIzena(alineazioa.getJokalariaByIdJokalaria4(), rootView.findViewById(R.id.jokalaria4_izena), rootView.findViewById(R.id.puntos4), 4);
            JokalariarenIzena(alineazioa.getJokalariaByIdJokalaria5(), rootView.findViewById(R.id.jokalaria5_izena), rootView.findViewById(R.id.puntos5), 5);
            JokalariarenIzena(alineazioa.getJokalariaByIdJokalaria6(), rootView.findViewById(R.id.jokalaria6_izena), rootView.findViewById(R.id.puntos6), 6);
            JokalariarenIzena(alineazioa.getJokalariaByIdJokalaria7(), rootView.findViewById(R.id.jokalaria7_izena), rootView.findViewById(R.id.puntos7), 7);
            JokalariarenIzena(alineazioa.getJokalariaByIdJokalaria8(), rootView.findViewById(R.id.jokalaria8_izena), rootView.findViewById(R.id.puntos8), 8);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An id of 0 marks an empty slot: both its name and points views are hidden. Otherwise the
     * short name is shown and the slot's points are picked by num; for example, slot 7 with
     * puntos7 = 15 shows 15 / 2 = 7 in orange. A num outside 1-8 leaves puntos at 0.
     */
    private static void JokalariarenIzena(Jokalaria jokalaria, TextView jokalaria_izena, TextView puntos_view, int num) {
        try {
            if (jokalaria.getIdJokalaria() == 0) {
                jokalaria_izena.setVisibility(View.INVISIBLE);
                puntos_view.setVisibility(View.INVISIBLE);
            } else {
                jokalaria_izena.setVisibility(View.VISIBLE);
                jokalaria_izena.setTypeface(Fuentes.nba_font);
                jokalaria_izena.setText(jokalaria.izenMotza());
                jokalaria_izena.setTextColor(Koloreak.letras1);
                puntos_view.setTypeface(Fuentes.numeros);
                // This local shadows the static total puntos, so the total field is left
                // unchanged.
                int puntos = 0;
                // Bench players (6-8) count for half their points
                switch (num) {
                    case 1:
                        puntos = puntos1;
                        break;
                    case 2:
                        puntos = puntos2;
                        break;
                    case 3:
                        puntos = puntos3;
                        break;
                    case 4:
                        puntos = puntos4;
                        break;
                    case 5:
                        puntos = puntos5;
                        break;
                    case 6:
                        // Integer division truncates toward zero, so odd totals lose their half
                        // point (15 becomes 7, -3 becomes -1).
                        puntos = puntos6/2;
                        break;
                    case 7:
                        puntos = puntos7/2;
                        break;
                    case 8:
                        puntos = puntos8/2;
                        break;
                }
                puntos_view.setText(puntos + "");
                // Only bench slots have their text colour changed; starter slots keep the colour
                // set in the layout.
                if (num == 6 || num == 7 || num == 8)
                    puntos_view.setTextColor(Color.parseColor("#ff8000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
