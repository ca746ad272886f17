/*
 * Shows the user's eight-place lineup on one pager page, with the user's players and a sell option
 * below it, all held in static fields. onCreate stores activity and fm. The fragment's
 * onCreateView stores rootView, wires each place and the save button, then calls Kargatu. Kargatu
 * fetches the saved lineup, the market and the players on a background thread, then on the UI
 * thread copies the lineup into kokapenak and draws it. Taps on a place run JokalariaAukeratu,
 * which only edits kokapenak in memory; AlineazioaGorde sends a copy of it to the server.
 */
package com.talrorel.nbasaresoziala.gui.logeatua.alineazioa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter._Premium;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapJokalariaAlineazioa_InfMerk;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapJokalariaAlineazioa_Kokatu;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Alineazioa;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.MerkatukoJokalaria;
import com.talrorel.nbasaresoziala.gui.logeatua.Menu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * The user's lineup: the eight places (tap one to choose a player for it), save, and the user's
 * players with sell.
 */
public class AlineazioaActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static so the static loaders and dialog listeners can reach the screen; set in onCreate, and
     * each new instance overwrites it.
     */
    public static Activity activity;
    public static FragmentManager fm;
    /**
     * The fragment's inflated view, set in onCreateView; Kargatu and KokapenakErakutsi look up
     * their views in it, so onCreateView must have run before either is called.
     */
    public static View rootView;
    public static ViewPager mViewPager;
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    /** The lineup saved on the server; the sell adapters check it. */
    public static Alineazioa alineazioaGordetakoa = new Alineazioa();
    /** The community's market; the sell adapter blocks the players on it. */
    public static ArrayList<MerkatukoJokalaria> merkatukoJokalariak = new ArrayList<>();
    /** The user's players. */
    public static ArrayList<Jokalaria> jokalariak = new ArrayList<>();
    /** The places as edited on the screen, index 0 being place 1; saved only with the button. */
    public static Jokalaria[] kokapenak = new Jokalaria[8];

    /**
     * View ids of the eight place views in place order: KOKAPENAK[i] shows kokapenak[i], and its
     * click chooses a player for index i.
     */
    private static final int[] KOKAPENAK = {R.id.kokapena1, R.id.kokapena2, R.id.kokapena3, R.id.kokapena4,
            R.id.kokapena5, R.id.kokapena6, R.id.kokapena7, R.id.kokapena8};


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

        // Set before the pager adapter is attached, since the page's fragment ends by calling
        // Kargatu, which reads activity and fm.
        activity = this;
        fm = getSupportFragmentManager();

        Menu.MenuaJarri(this);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        Menu.BehekoMenuaJarri(this, R.id.action_alineacion);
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
     * Loads the saved lineup, the market and the user's players, then shows the places and the
     * players with sell.
     */
    public static void Kargatu() {
        // The loading view shows and the main content hides until the UI-thread block below swaps
        // them back.
        rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.principal).setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Three blocking server reads, run in this order off the UI thread; each
                // assignment replaces the static value outright rather than filling the old one.
                alineazioaGordetakoa = Jokalariak.AlineazioaLortu(Datuak.erabiltzailea);
                merkatukoJokalariak = DataAccessSoap.MerkatuaKontsultatu(Datuak.komunitatea);
                jokalariak = Jokalariak.ErabiltzailearenJokalariakLortu(Datuak.erabiltzailea);
                // Built after both statics are set: its sell flags are read from them here
                final AdapJokalariaAlineazioa_InfMerk adapter = new AdapJokalariaAlineazioa_InfMerk(activity, jokalariak, fm);
                // Views may only be touched on the UI thread, so the results are handed back
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Alineazioa a = alineazioaGordetakoa;
                        // kokapenak is rebuilt from the saved lineup on each load, so unsaved
                        // edits are dropped; index 0 takes player 1 and index 7 takes player 8.
                        kokapenak = new Jokalaria[]{a.getJokalariaByIdJokalaria1(), a.getJokalariaByIdJokalaria2(),
                                a.getJokalariaByIdJokalaria3(), a.getJokalariaByIdJokalaria4(), a.getJokalariaByIdJokalaria5(),
                                a.getJokalariaByIdJokalaria6(), a.getJokalariaByIdJokalaria7(), a.getJokalariaByIdJokalaria8()};
                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                        rootView.findViewById(R.id.principal).setVisibility(View.VISIBLE);
                        KokapenakErakutsi();
                        ((ListView) rootView.findViewById(R.id.listview)).setAdapter(adapter);
                    }
                });
            }
        }).start();
    }

    // Photo and short name of the player in each place; an empty place has neither name nor id
    public static void KokapenakErakutsi() {
        // Redraws all eight places from kokapenak each time, so callers just change the array and
        // call this.
        for (int i = 0; i < 8; i++) {
            View kokapena = rootView.findViewById(KOKAPENAK[i]);
            TextView izena = kokapena.findViewById(R.id.izena);
            izena.setTypeface(Fuentes.nba_font);
            izena.setText(kokapenak[i].izenMotza());
            // Picasso loads the photo asynchronously into that place's round image view.
            Picasso.with(activity).load(kokapenak[i].getArgazkia()).into((CircleImageView) kokapena.findViewById(R.id.argazkia));
        }
    }

    /**
     * Lets the user choose one of their players for place i. A player already in another place
     * swaps with the one in place i.
     */
    public static void JokalariaAukeratu(final int i) {
        new AlertDialog.Builder(activity)
                .setAdapter(new AdapJokalariaAlineazioa_Kokatu(activity, jokalariak), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index in the dialog, and it matches jokalariak because
                        // the dialog adapter is built on that same list.
                        Jokalaria jokalaria = jokalariak.get(which);
                        // Compares ids, not references, so a player already in place k is replaced
                        // there by place i's old player. Example: place index 2 holds A and index
                        // 5 holds B; choosing B for index 2 sets index 5 to A, then index 2 to B.
                        // Choosing the player already in place i writes place i onto itself, so
                        // nothing changes.
                        for (int k = 0; k < 8; k++) {
                            if (kokapenak[k].getIdJokalaria() == jokalaria.getIdJokalaria()) kokapenak[k] = kokapenak[i];
                        }
                        // Set only after the loop, which must still read the old player of place
                        // i.
                        kokapenak[i] = jokalaria;
                        KokapenakErakutsi();
                    }
                })
                .show();
    }

    // Saves the places as they are on the screen; on success the saved lineup is read again
    public static void AlineazioaGorde() {
        // Copied on the UI thread, so taps made while the request runs don't change what is sent.
        final Jokalaria[] k = kokapenak.clone();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking call that returns whether the server accepted the lineup; the eight
                // places are passed in order, index 0 as place 1.
                final boolean zuzena = DataAccessSoap.AlineazioaGorde(Datuak.erabiltzailea,
                        k[0], k[1], k[2], k[3], k[4], k[5], k[6], k[7], false);
                // The saved copy is re-read only on success, so later checks against it see the
                // new lineup; on failure the previous saved lineup stays.
                if (zuzena) alineazioaGordetakoa = Jokalariak.AlineazioaLortu(Datuak.erabiltzailea);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast reports the outcome whether or not the re-read ran.
                        Toast.makeText(activity, activity.getString(zuzena ? R.string.alineazioa_gorde_da
                                : R.string.errorea_alineazioa_gordetzean), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /**
     * The single pager page; its onCreateView builds the whole screen and starts loading.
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
            // Stored in the static rootView that every static method here reads; a re-created view
            // replaces it.
            rootView = inflater.inflate(R.layout.fragment_alineazioa, container, false);

            ((TextView) rootView.findViewById(R.id.alineazioa_idatzita)).setTypeface(Fuentes.michelangelo);
            ((TextView) rootView.findViewById(R.id.bankilloa_idatzita)).setTypeface(Fuentes.michelangelo);
            ((TextView) rootView.findViewById(R.id.jokalariak_idatzita)).setTypeface(Fuentes.michelangelo);

            for (int i = 0; i < 8; i++) {
                // A final copy of i for each pass, since the listener needs a fixed value for its
                // place.
                final int kokapena = i;
                rootView.findViewById(KOKAPENAK[i]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JokalariaAukeratu(kokapena);
                    }
                });
            }

            Button gorde = rootView.findViewById(R.id.gorde);
            gorde.setTypeface(Fuentes.hardcore_poster);
            gorde.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlineazioaGorde();
                }
            });

            // Called last, once rootView and the listeners exist, so the loaded data has views to
            // fill.
            Kargatu();

            // A failure while setting up the banner is only printed, so the screen still opens
            // without it.
            try {
                AdView mAdView1 = rootView.findViewById(R.id.banner1);
                _Premium.Premium(mAdView1);
            } catch (Exception e) { e.printStackTrace(); }

            return rootView;
        }
    }

    /**
     * Supplies one page only: getCount returns 1 and the title is empty.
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
