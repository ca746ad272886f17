/*
 * Shows a day's games and the conference standings in two swipeable tabs for a visitor who has not
 * logged in, and exposes the static pieces that PartiduenEmaitzakLogActivity reuses. The day lives
 * in the static data field. The previous and next buttons move it with EgunaAldatu and then call
 * PartiduakKargatu, which fetches that day's games through Partiduak on a worker thread and fills
 * the list on the UI thread. The standings tab is built at once by KlasifikazioaBete from the list
 * DataAccessNBA already holds. The options menu opens login or settings.
 */
package com.talrorel.nbasaresoziala.gui.logeatu_gabea.generalak;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter._Premium;
import com.talrorel.nbasaresoziala.adapter.partidua.AdapterPartiduak;
import com.talrorel.nbasaresoziala.businessLogic.Partiduak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessNBA;
import com.talrorel.nbasaresoziala.domain.Partidua;
import com.talrorel.nbasaresoziala.domain.Taldea;
import com.talrorel.nbasaresoziala.gui.Ajustes;
import com.talrorel.nbasaresoziala.gui.dentroPartido.DentroDelPartido;
import com.talrorel.nbasaresoziala.gui.dentroPartido.Funciones_DentroPartido;
import com.talrorel.nbasaresoziala.gui.logeatu_gabea.LoginActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Results of a day, not logged in: the day's games and the league standings. Its pages are also
 * those of PartiduenEmaitzakLogActivity.
 */
public class PartiduenEmaitzakActivity extends AppCompatActivity {

    /**
     * The day shown, shared by both results screens. It is replaced, never changed in place,
     * because the games keep this object as their date.
     */
    public static Date data = new Date();
    /**
     * Assigned again by each onCreate of this screen. The logged-in results screen keeps its own
     * pair of these fields.
     */
    public static ViewPager mViewPager;
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partiduen_emaitzak);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Koloreak.EstablecerTema(this);
        Premium.IncrementarNuevaActividad(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The adapter keeps the activity only to read its tab titles from resources.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_partiduen_emaitzak, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_login) {
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_ajustes) {
            startActivity(new Intent(this, Ajustes.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves the shown day by the given number of days.
     */
    public static void EgunaAldatu(int egunak) {
        // Calendar adds whole days and rolls the month and year as needed. From 31 January,
        // EgunaAldatu(1) gives 1 February, and EgunaAldatu(-1) from 1 March gives the last day of
        // February. The time of day is kept, and 0 leaves the day as it is.
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        cal.add(Calendar.DAY_OF_MONTH, egunak);
        data = cal.getTime();
    }

    /**
     * Shows the day and the loading view, fetches its games on a new thread and sets the list on
     * the UI thread. A started game opens the match screen.
     */
    public static void PartiduakKargatu(final View rootView, final Activity activity) {
        // The date label uses the device's medium date format, so how it looks follows the locale.
        final ListView listView = rootView.findViewById(R.id.listview);
        ((TextView) rootView.findViewById(R.id.data)).setText(
                android.text.format.DateFormat.getMediumDateFormat(activity).format(data));
        // Until the worker thread answers, only the spinner shows. The list and its empty view are
        // hidden so the previous day's games do not stay on screen.
        rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.hutsik).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        // The day is copied to a local before the thread starts, so a tap on previous or next
        // during this fetch does not change which day it asks for. Each tap starts its own thread,
        // and whichever posts last sets the list.
        final Date eguna = data;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Partidua> partiduak = Partiduak.PartiduakLortu(eguna);
                // The adapter is also built on the worker thread, so only attaching it happens on
                // the UI thread.
                final AdapterPartiduak adapter = new AdapterPartiduak(activity, partiduak);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The empty view is attached only once loading is done, so an empty day
                        // shows the hutsik view instead of a blank area, and it stays hidden while
                        // the spinner runs.
                        listView.setEmptyView(rootView.findViewById(R.id.hutsik));
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A game not started yet has no box score to show
                                if (partiduak.get(position).getPartiduaren_egoera() == 1) return;
                                // The chosen game reaches the match screen through a static field
                                // of Funciones_DentroPartido, not through the Intent, so it has to
                                // be set before startActivity.
                                Funciones_DentroPartido.partidua = partiduak.get(position);
                                activity.startActivity(new Intent(activity, DentroDelPartido.class));
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Fills the east and west lists from the standings that start-up loaded, in their order.
     */
    public static void KlasifikazioaBete(View rootView, LayoutInflater inflater, Activity activity) {
        // Rows are appended to what the two layouts already hold. The standings page inflates a
        // fresh layout on each onCreateView, so these start empty each time.
        LinearLayout ekialdea = rootView.findViewById(R.id.ekialdea);
        LinearLayout mendebaldea = rootView.findViewById(R.id.mendebaldea);
        // The loop keeps the list's order and only splits it by the isEste flag. An empty list
        // leaves both columns empty.
        for (Taldea.TaldearenKlasifikazioa klasifikazioa : DataAccessNBA.taldearenKlasifikazioak) {
            LinearLayout zerrenda = klasifikazioa.isEste() ? ekialdea : mendebaldea;
            View lerroa = inflater.inflate(R.layout.item_klasifikazioa, zerrenda, false);
            // A failure while filling one row is printed and the loop goes on. The row is still
            // added with whatever fields were set before the exception.
            try {
                ((TextView) lerroa.findViewById(R.id.posizioa)).setText(klasifikazioa.getPosizioa() + "º");
                ((TextView) lerroa.findViewById(R.id.posizioa)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) lerroa.findViewById(R.id.izena)).setText(klasifikazioa.getTaldea().getIzenOsoa());
                ((TextView) lerroa.findViewById(R.id.izena)).setTypeface(Fuentes.nba_font);
                ((TextView) lerroa.findViewById(R.id.emaitzak)).setText(
                        klasifikazioa.getIrabaziak() + "-" + klasifikazioa.getGaldutakoak());
                ((TextView) lerroa.findViewById(R.id.emaitzak)).setTypeface(Fuentes.numeros);
                // Picasso loads the team picture in the background into the row's ImageView, using
                // the application context.
                Picasso.with(activity.getApplicationContext()).load(klasifikazioa.getTaldea().getArgazkia())
                        .into((ImageView) lerroa.findViewById(R.id.argazkia));
            } catch (Exception e) {
                e.printStackTrace();
            }
            zerrenda.addView(lerroa);
        }
    }

    public static class SectionsPagerAdapter extends FragmentPagerAdapter {
        Activity activity;

        public SectionsPagerAdapter(FragmentManager fm, Activity activity) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a new fragment that carries only its position. Which content it
            // shows is decided in onCreateView.
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Games and standings
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is the games tab, and any other position gets the standings title.
            if (position == 0) return activity.getString(R.string.partiduak);
            return activity.getString(R.string.emaitzak_klasifikazioa);
        }
    }

    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This counter call runs on every view creation of either page.
            Premium.IncrementarNuevaTab(getActivity());
            // Section 1 is the standings. Any other number, which in practice is 0, builds the
            // games page.
            if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
                View rootView = inflater.inflate(R.layout.fragment_klasifikazioa, container, false);
                KlasifikazioaBete(rootView, inflater, getActivity());
                return rootView;
            }

            final View rootView = inflater.inflate(R.layout.fragment_partiduak, container, false);
            final Activity activity = getActivity();
            ((TextView) rootView.findViewById(R.id.data)).setTypeface(Fuentes.hardcore_poster);
            rootView.findViewById(R.id.aurrekoa).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The day is moved before reloading, because PartiduakKargatu reads the shared
                    // day when it starts.
                    EgunaAldatu(-1);
                    PartiduakKargatu(rootView, activity);
                }
            });
            rootView.findViewById(R.id.hurrengoa).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EgunaAldatu(1);
                    PartiduakKargatu(rootView, activity);
                }
            });
            // The first load shows the shared day as it is now, which may already have been moved
            // on the other results screen.
            PartiduakKargatu(rootView, activity);

            // A failure while setting up the banner is only printed, so the games page is still
            // returned.
            try {
                _Premium.Premium((AdView) rootView.findViewById(R.id.banner1));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }
}
