/*
 * Shows the community's standings on a single pager page, with a spinner that picks the overall
 * list or one round. The fragment first fetches the rounds so far on a background thread and
 * stores them in the static jardunaldiak, then attaches the spinner adapter and listener. Each
 * selection calls KlasifikazioaKargatu, which fetches that list off the UI thread and fills the
 * ListView. A tap on a row goes to ErabiltzaileaAukeratu, which writes the chosen user, round and
 * points into static fields of the two detail activities before a dialog starts one of them. Both
 * the spinner adapter and KlasifikazioaKargatu read jardunaldiak, so it must be set before the
 * spinner adapter is attached.
 */
package com.talrorel.nbasaresoziala.gui.logeatua.komunitatea;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter._Premium;
import com.talrorel.nbasaresoziala.businessLogic.Klasifikazioak;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Jardunaldia;
import com.talrorel.nbasaresoziala.domain.PuntuazioaErabiltzaileaJardunaldia;
import com.talrorel.nbasaresoziala.gui.logeatua.Menu;
import com.talrorel.nbasaresoziala.gui.logeatua.komunitatea.alineazioak.AlineazioaPuntuazioaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.komunitatea.alineazioak.LagunarenJokalariakActivity;

import java.util.ArrayList;

/**
 * Standings of the user's community: overall (spinner position 0) or of a round (the rounds so
 * far, newest first). Tapping a user opens their lineup in that round or their players.
 */
public class KomunitateaActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static so the static loaders, the adapters and the dialog can reach the screen; set in
     * onCreate.
     */
    public static Activity activity;
    public static ViewPager mViewPager;
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    /** The rounds so far, newest first; spinner position n > 0 is jardunaldiak.get(n - 1). */
    public static ArrayList<Jardunaldia> jardunaldiak = new ArrayList<>();


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on the first start.
        Menu.SesioaKonprobatu(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logeatua_main);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Koloreak.EstablecerTema(this);
        Premium.IncrementarNuevaActividad(this);

        activity = this;

        Menu.MenuaJarri(this);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        Menu.BehekoMenuaJarri(this, R.id.action_comunidad);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return Menu.onNavigationItemSelected(item, this);
    }

    /**
     * Loads the standings of spinner position aukeratua into the list. The overall standings open
     * the lineups of the newest round, so that round's standings give the points shown with them.
     */
    public static void KlasifikazioaKargatu(final View view, final ListView listView, final int aukeratua) {
        // The list stays hidden behind the loading view until the UI-thread block attaches the new
        // adapter.
        view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Positions 0 (overall) and 1 both use jardunaldiak.get(0), the newest round, and
                // position n > 1 uses index n - 1. Example: position 3 reads the third newest
                // round.
                final Jardunaldia jardunaldia = jardunaldiak.get(aukeratua == 0 ? 0 : aukeratua - 1);
                // The round's standings are fetched even for the overall view, since
                // ErabiltzaileaAukeratu takes each user's points from them.
                final ArrayList<PuntuazioaErabiltzaileaJardunaldia> jardunaldikoak = Klasifikazioak.JornadakoKlasifikazioa(jardunaldia);
                // Position 0 makes a second request for the overall standings; any other position
                // shows the round list it already has.
                final ArrayList<PuntuazioaErabiltzaileaJardunaldia> klasifikazioa =
                        aukeratua == 0 ? Klasifikazioak.KlasifikazioOrokorra() : jardunaldikoak;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.findViewById(R.id.loading).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // A new adapter for each selection; the rank shown is the row index plus
                        // one, so the order of the returned list is the ranking shown.
                        listView.setAdapter(new AdapterKlasifikazioa(activity, klasifikazioa));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Passes the round and round list captured in this load, not
                                // whatever the spinner shows later.
                                ErabiltzaileaAukeratu(klasifikazioa.get(position).getErabiltzailea(), jardunaldia, jardunaldikoak);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Sets the user and the round the two screens read, then lets the user open the lineup with
     * its points in that round or the players.
     */
    public static void ErabiltzaileaAukeratu(Erabiltzailea erabiltzailea, Jardunaldia jardunaldia,
                                             ArrayList<PuntuazioaErabiltzaileaJardunaldia> jardunaldikoak) {
        // All three are set before the dialog shows, so whichever screen is chosen finds them
        // already filled.
        AlineazioaPuntuazioaActivity.erabiltzailea = erabiltzailea;
        AlineazioaPuntuazioaActivity.jardunaldia = jardunaldia;
        // Reset to 0 first, so a user missing from the round's list gets 0 rather than the points
        // of a previously chosen user. Users are matched by id; if an id appears twice, the last
        // match wins.
        AlineazioaPuntuazioaActivity.puntos = 0;
        for (PuntuazioaErabiltzaileaJardunaldia p : jardunaldikoak) {
            if (p.getErabiltzailea().getIdErabiltzailea() == erabiltzailea.getIdErabiltzailea())
                AlineazioaPuntuazioaActivity.puntos = p.getPuntuak();
        }
        LagunarenJokalariakActivity.erabiltzailea = erabiltzailea;

        // The order of these items matters: index 0 is the lineup and index 1 the players, which
        // is what the which test below relies on.
        String[] aukerak = {activity.getString(R.string.alineazioa), activity.getString(R.string.jokalariak)};
        new AlertDialog.Builder(activity)
                .setTitle(erabiltzailea.getNick())
                .setItems(aukerak, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, which == 0
                                ? AlineazioaPuntuazioaActivity.class : LagunarenJokalariakActivity.class));
                    }
                })
                .show();
    }

    // Position 0 is the overall standings, then the rounds by their names
    public static class AdapterSpinnerJardunaldia extends BaseAdapter {
        /**
         * Inflater from the context passed in; the labels are still read from the static activity.
         */
        LayoutInflater inflter;

        public AdapterSpinnerJardunaldia(Context applicationContext) {
            inflter = LayoutInflater.from(applicationContext);
        }

        @Override
        public int getCount() {
            // One more than the number of rounds, for the overall entry at position 0. Example: 5
            // rounds give 6 entries.
            return jardunaldiak.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            // No item objects: the spinner listener works from positions alone.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call and ignores the recycled view.
            view = inflter.inflate(R.layout.item_texto, null);
            TextView name = view.findViewById(R.id.textview);
            name.setTypeface(Fuentes.nba_font);
            // Index i > 0 maps to round i - 1; the overall entry at 0 shifts every round down by
            // one.
            name.setText(i == 0 ? activity.getString(R.string.orokorra) : jardunaldiak.get(i - 1).izena(activity));
            return view;
        }
    }

    // One row per user: rank, nick and points
    public static class AdapterKlasifikazioa extends BaseAdapter {
        /**
         * Held by reference, not copied, so it is the same list the row click listener indexes:
         * row i and klasifikazioa.get(i) are the same user.
         */
        ArrayList<PuntuazioaErabiltzaileaJardunaldia> puntuazioak;
        LayoutInflater inflter;

        public AdapterKlasifikazioa(Context context, ArrayList<PuntuazioaErabiltzaileaJardunaldia> puntuazioak) {
            this.puntuazioak = puntuazioak;
            inflter = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return puntuazioak.size();
        }

        @Override
        public Object getItem(int i) {
            return puntuazioak.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused; every text is set again below, so no old values remain.
            if (view == null) view = inflter.inflate(R.layout.item_erabiltzailea_klasifikazioa, null);
            PuntuazioaErabiltzaileaJardunaldia p = puntuazioak.get(i);
            ((TextView) view.findViewById(R.id.posizioa)).setText((i + 1) + "");
            ((TextView) view.findViewById(R.id.nick)).setText(p.getErabiltzailea().getNick());
            ((TextView) view.findViewById(R.id.nick)).setTypeface(Fuentes.hardcore_poster);
            ((TextView) view.findViewById(R.id.puntuak)).setText(p.getPuntuak() + "");
            ((TextView) view.findViewById(R.id.puntuak)).setTypeface(Fuentes.numeros);
            return view;
        }
    }

    /**
     * The only pager page; it holds the spinner and the list.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Local and final, captured by the spinner listener so each reload fills this view's
            // own list.
            final View rootView = inflater.inflate(R.layout.fragment_komunitatea, container, false);
            final ListView listView = rootView.findViewById(R.id.listview);
            final Spinner spinner = rootView.findViewById(R.id.jardunaldia_spinner);
            // Hidden until a selection has loaded a list.
            listView.setVisibility(View.GONE);

            // The rounds first; the spinner's first selection then loads the overall standings
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocking server read, which is why this runs on a background thread.
                    final ArrayList<Jardunaldia> orainArte = Klasifikazioak.OrainArtekoJardunaldiak();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set on the UI thread before the adapter is created, because the
                            // spinner adapter's count and labels read this static.
                            jardunaldiak = orainArte;
                            spinner.setAdapter(new AdapterSpinnerJardunaldia(activity));
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Runs again for each new position and reloads the list for
                                    // it.
                                    KlasifikazioaKargatu(rootView, listView, position);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }
                    });
                }
            }).start();

            // A failure while setting up the banner is only printed, so the screen still opens.
            try {
                AdView mAdView1 = rootView.findViewById(R.id.banner1);
                _Premium.Premium(mAdView1);
            } catch (Exception e) { e.printStackTrace(); }

            return rootView;
        }
    }

    /**
     * Supplies the single page; its title is empty.
     */
    public static class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
