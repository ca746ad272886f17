/*
 * Shows a searchable list of basketball players inside a drawer-and-bottom-navigation screen. The
 * activity hosts a one-page pager whose fragment holds the list and its filter controls: position,
 * price range and team spinners, a name field and a toggle button. Each control writes one of the
 * shared static filter fields and calls PostFiltroBuscador, which loads the matching players on a
 * worker thread and installs a list adapter on the UI thread. The nested adapters, the fragment
 * and the fetch all reach the activity and its fragment manager through static fields set in
 * onCreate, so onCreate must run before any of them is used.
 */
package com.talrorel.nbasaresoziala.gui.logeatua.jokalariak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapJokalariaJokalariak_Inf;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapterJokalariarenSoldatakPuntuak;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.businessLogic.Taldeak;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.Taldea;
import com.talrorel.nbasaresoziala.gui.logeatua.Menu;
import com.talrorel.nbasaresoziala.gui.logeatua.alineazioa.AlineazioaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.komunitatea.KomunitateaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.merkatua.MerkatuaActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Activity for the players screen. Its static fields are the state shared with the nested
 * adapters, the fragment and PostFiltroBuscador.
 */
public class JokalariakLogActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and used by the fetch thread for runOnUiThread, by the team adapter for
     * getString and Picasso, and by the item click handler. It is null until the first onCreate.
     */
    public static Activity activity;
    /**
     * The click handler in PostFiltroBuscador opens dialogs with this manager, not with the one
     * passed to that method.
     */
    public static FragmentManager fm;
    public static SectionsPagerAdapterJugadores mSectionsPagerAdapterJugadores;

    public static Date date = new Date();
    /**
     * Starts empty, which equals the first entry of posizioak, the one the position spinner shows
     * as " POS ".
     */
    public static String filtro_posizioa = "";
    public static String filtro_izena = "";
    /**
     * A fresh Taldea, the same kind of object as the placeholder the team adapter puts at index 0.
     */
    public static Taldea filtro_taldea = new Taldea();
    /**
     * Price bounds stay 0 until the price spinner's listener sets them. onCreateView selects
     * position 5, which gives 0 to 50,000,000.
     */
    public static int filtro_min = 0;
    public static int filtro_max = 0;
    /**
     * Flipped by the statistics button on each tap and passed to the fetch as its last argument.
     */
    public static boolean filtro_mejor = false;
    /**
     * Refilled by each AdapterSpinnerPosicion constructor. The position spinner's listener indexes
     * it by selected position, so its order must match what the adapter displays.
     */
    public static ArrayList<String> posizioak = new ArrayList<>();
    /**
     * Refilled by each AdapterSpinnerTaldea constructor and indexed by the team spinner's selected
     * position in the same way.
     */
    public static ArrayList<Taldea> taldeak = new ArrayList<>();

    public static ViewPager mViewPager;
    // The user's players, loaded by the first fetch of each screen; they open the market dialog
    static ArrayList<Jokalaria> nireJokalariak;

    static BottomNavigationView navigation;

    /**
     * Bottom bar handler. Each other tab starts its activity and finishes this one, so the back
     * stack does not grow as the user switches tabs.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_mercado_fichajes:
                    startActivity(new Intent(activity, MerkatuaActivity.class));
                    activity.finish();
                    return true;
                case R.id.action_alineacion:
                    startActivity(new Intent(activity, AlineazioaActivity.class));
                    activity.finish();
                    return true;
                case R.id.action_comunidad:
                    startActivity(new Intent(activity, KomunitateaActivity.class));
                    activity.finish();
                    return true;
                // This screen's own tab, which needs no action. It is also the id onCreate
                // selects, so that selection does nothing here.
                case R.id.action_jugadores:
                    return true;
                // No activity is started, so finishing returns to whatever activity lies below
                // this one in the task.
                case R.id.action_partidos:
                    activity.finish();
                    return true;
            }
            // Unknown ids return false, which leaves the bottom bar's selection unchanged.
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on creation.
        Menu.SesioaKonprobatu(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logeatua_main);
        // Locks the screen to portrait, so the layout is only ever built in that orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Koloreak.EstablecerTema(this);
        Premium.IncrementarNuevaActividad(this);

        // The statics must be assigned before the pager adapter is created, because the fragment
        // it builds reads them.
        activity = this;
        fm = getSupportFragmentManager();
        // Reset so the first fetch of this screen instance reloads the lineup and the user's
        // players.
        nireJokalariak = null;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Syncs the toolbar's drawer indicator with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        Menu.MenuaKonprobatu(navigationView);

        // Uses the same support fragment manager that is stored in fm.
        mSectionsPagerAdapterJugadores = new SectionsPagerAdapterJugadores(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapterJugadores);

        try {
            navigation = findViewById(R.id.bottom_navigation_view);
            // The listener is attached before the tab is selected, so selecting action_jugadores
            // goes through the no-op case instead of starting another activity.
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            navigation.setSelectedItemId(R.id.action_jugadores);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Drawer items are handled by the shared Menu helper.
        return Menu.onNavigationItemSelected(item, this);
    }

    /**
     * Spinner adapter for the position filter. getItem returns null and getItemId returns 0, so
     * the listener reads posizioak by position instead of asking the adapter.
     */
    public static class AdapterSpinnerPosicion extends BaseAdapter {
        Context context;
        LayoutInflater inflter;

        public AdapterSpinnerPosicion(Context applicationContext) {
            this.context = applicationContext;
            inflter = (LayoutInflater.from(applicationContext));
            // Clears the shared list first, so building the adapter again does not duplicate the
            // four entries.
            posizioak.clear();
            posizioak.add("");
            posizioak.add("G");
            posizioak.add("F");
            posizioak.add("C");
        }

        @Override
        public int getCount() {
            return posizioak.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new view is inflated on every call; the recycled view passed in is ignored.
            view = inflter.inflate(com.talrorel.nbasaresoziala.R.layout.item_texto, null);
            String posizioa = "";
            try {
                posizioa = posizioak.get(i);
            } catch (Exception ex) {
                ex.printStackTrace();
                // An index outside the list returns the inflated layout without setting any text.
                return view;
            }
            try {
                TextView name = view.findViewById(R.id.textview);
                name.setText(posizioa);
                name.setTypeface(Fuentes.hardcore_poster);


                // The empty entry overrides the blank text set above with a " POS " label.
                if (posizioak.get(i).length() == 0)
                    name.setText(" POS ");


            } catch (Exception ex) {

            }

            return view;
        }
    }

    /**
     * Spinner adapter for the price filter. Its six labels must stay in the same order as the
     * switch cases in the price listener, which map each position to its numeric bounds.
     */
    public static class AdapterSpinnerPrezioa extends BaseAdapter {
        ArrayList<String> prezioak = new ArrayList<>();

        Context context;
        LayoutInflater inflter;

        public AdapterSpinnerPrezioa(Context applicationContext) {
            this.context = applicationContext;
            inflter = (LayoutInflater.from(applicationContext));
            // The list belongs to this instance, so clearing it here only matters if the
            // constructor's code is ever repeated.
            prezioak.clear();
            prezioak.add(" 1-10 M ");
            prezioak.add(" 10-20 M ");
            prezioak.add(" 20-30 M ");
            prezioak.add(" 30-40 M ");
            prezioak.add(" 40-50 M ");
            prezioak.add(" 0-50 M ");
        }

        @Override
        public int getCount() {
            return prezioak.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.item_texto, null);
            String prezioa = "";
            try {
                prezioa = prezioak.get(i);
            } catch (Exception ex) {
                ex.printStackTrace();
                return view;
            }
            try {
                TextView name = view.findViewById(R.id.textview);
                name.setText(prezioa);
                // Price labels use the numeric typeface, unlike the position and team labels.
                name.setTypeface(Fuentes.numeros);
            } catch (Exception ex) {

            }

            return view;
        }
    }

    /**
     * Spinner adapter for the team filter: a placeholder Taldea at index 0, followed by the result
     * of Taldeak.TaldeakLortu in that order.
     */
    public static class AdapterSpinnerTaldea extends BaseAdapter {
        Context context;
        LayoutInflater inflter;

        public AdapterSpinnerTaldea(Context applicationContext) {
            this.context = applicationContext;
            inflter = (LayoutInflater.from(applicationContext));
            taldeak.clear();
            taldeak.add(new Taldea());
            // Runs on the thread that builds the adapter, which is the UI thread when it is called
            // from onCreateView.
            taldeak.addAll(Taldeak.TaldeakLortu());
        }

        @Override
        public int getCount() {
            return taldeak.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.item_taldea, null);
            Taldea taldea = null;
            try {
                taldea = taldeak.get(i);
                TextView name = view.findViewById(R.id.taldeIzena);
                name.setText(taldea.getIzenOsoa());
                name.setTypeface(Fuentes.nba_font);
                // The entry with id 0 shows the localized teams label in place of its own name.
                if(taldea.getIdTaldea() == 0)
                    name.setText(activity.getString(R.string.taldeak));

                // A failed logo load is caught here, so the team name set above still shows.
                try {
                    CircleImageView img = view.findViewById(R.id.argazkia);
                    Picasso.with(activity.getApplicationContext()).load(taldea.getArgazkia()).into(img);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Shows the loading view and hides the list, fetches on a new thread, then swaps the views
     * back and sets the adapter on the UI thread. Each filter change starts a separate thread;
     * only the latest one's result is shown.
     */
    public static void PostFiltroBuscador(final View view, final FragmentManager fragmentManager, final ListView listView) {
        // A new object is used as a marker for this request. Any later call replaces the list's
        // tag, which lets an older result recognise that it is stale.
        final Object bilaketa = new Object();
        listView.setTag(bilaketa);
        view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The static filters are read when the worker runs, not when PostFiltroBuscador is
                // called.
                final ArrayList<Jokalaria> jokalariak = Jokalariak.JokalariakLortu(filtro_posizioa,
                        filtro_izena, filtro_taldea, filtro_min, filtro_max, filtro_mejor);
                // The lineup the market dialog checks, and the user's players: once a screen
                if (nireJokalariak == null) {
                    // The lineup is written to the alineazioa screen's static field from the
                    // worker thread.
                    AlineazioaActivity.alineazioaGordetakoa = Jokalariak.AlineazioaLortu(Datuak.erabiltzailea);
                    nireJokalariak = Jokalariak.ErabiltzailearenJokalariakLortu(Datuak.erabiltzailea);
                }
                // The adapter is built off the UI thread; only attaching it to the list happens on
                // the UI thread.
                final AdapJokalariaJokalariak_Inf adapter = new AdapJokalariaJokalariak_Inf(activity, jokalariak, fragmentManager);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A stale result returns without touching the views, because the newer
                        // request that replaced the tag will swap them.
                        if (listView.getTag() != bilaketa) return;
                        view.findViewById(R.id.loading).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        listView.setAdapter(adapter);
                        // The click listener is installed again on each fetch, so each position
                        // maps to this fetch's list.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The position indexes the list captured by this fetch, which is
                                // the same list given to the adapter, and the static fragment
                                // manager is used, not the one passed in. An own player opens
                                // the dialog that puts it on the market.
                                for (Jokalaria nirea : nireJokalariak) {
                                    // Matches by player id. If the user owns no players, the loop
                                    // does nothing and the info view opens.
                                    if (nirea.getIdJokalaria() == jokalariak.get(position).getIdJokalaria()) {
                                        AdapJokalariaJokalariak_Inf.jugadorMercadoDialogFragment = AdapJokalariaJokalariak_Inf.JugadorMercadoDialogFragment.newInstance(nirea.izenOsoa(), jokalariak.get(position));
                                        AdapJokalariaJokalariak_Inf.jugadorMercadoDialogFragment.show(fm, "fragment_edit_name");
                                        return;
                                    }
                                }
                                // A player the user does not own opens the player info view.
                                AdapterJokalariarenSoldatakPuntuak.AbrirInfoJugador(jokalariak.get(position), fm, activity);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * The single page of the pager. It holds the player list and wires every filter control to
     * PostFiltroBuscador.
     */
    public static class PlaceholderFragmentJugadores extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragmentJugadores() {
        }

        /**
         * The section number is stored in the arguments bundle, which Android keeps when it
         * recreates the fragment.
         */
        public static PlaceholderFragmentJugadores newInstance(int sectionNumber) {
            PlaceholderFragmentJugadores fragment = new PlaceholderFragmentJugadores();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_jokalariak, container, false);

            final ListView lista = rootView.findViewById(R.id.listview);
            EditText input_jokalari_izena = rootView.findViewById(R.id.input_jokalari_izena);

            Spinner posicion_spinner = rootView.findViewById(R.id.posicion_spinner);
            // Constructing this adapter refills the shared posizioak, so it must happen before the
            // listener reads that list.
            posicion_spinner.setAdapter(new AdapterSpinnerPosicion(getActivity()));
            // A Spinner also reports its initial selection, so this listener runs once when the
            // screen is built, not only when the user picks an entry.
            posicion_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    int selected = arg0.getSelectedItemPosition();
                    // Position 0 gives the empty string, the same value as the filter's default.
                    filtro_posizioa = posizioak.get(selected);
                    PostFiltroBuscador(rootView, PlaceholderFragmentJugadores.this.getFragmentManager(), lista);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            Spinner precio_spinner = rootView.findViewById(R.id.precio_spinner);
            precio_spinner.setAdapter(new AdapterSpinnerPrezioa(getActivity()));
            precio_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    int selected = arg0.getSelectedItemPosition();
                    // Example: position 2 ("20-30 M") sets 20,000,000 to 30,000,000, and position
                    // 5 ("0-50 M") sets 0 to 50,000,000. Any other position leaves the previous
                    // bounds in place.
                    switch (selected) {
                        case 0:
                            filtro_min = 1000000;
                            filtro_max = 10000000;
                            break;
                        case 1:
                            filtro_min = 10000000;
                            filtro_max = 20000000;
                            break;
                        case 2:
                            filtro_min = 20000000;
                            filtro_max = 30000000;
                            break;
                        case 3:
                            filtro_min = 30000000;
                            filtro_max = 40000000;
                            break;
                        case 4:
                            filtro_min = 40000000;
                            filtro_max = 50000000;
                            break;
                        case 5:
                            filtro_min = 0;
                            filtro_max = 50000000;
                            break;
                    }

                    PostFiltroBuscador(rootView, PlaceholderFragmentJugadores.this.getFragmentManager(), lista);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // Selecting the last entry makes the default range 0 to 50,000,000 instead of the
            // fields' initial 0 to 0.
            precio_spinner.setSelection(5);

            Spinner equipo_spinner = rootView.findViewById(R.id.equipo_spinner);
            equipo_spinner.setAdapter(new AdapterSpinnerTaldea(getActivity()));
            equipo_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    int selected = arg0.getSelectedItemPosition();
                    // Position 0 gives the placeholder team from the adapter's list.
                    filtro_taldea = taldeak.get(selected);
                    PostFiltroBuscador(rootView, PlaceholderFragmentJugadores.this.getFragmentManager(), lista);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // An explicit first fetch with the current filters. Together with the spinners'
            // initial selections, several requests can start at once; only the latest one's result
            // is shown.
            PostFiltroBuscador(rootView,getFragmentManager(), lista);
            ImageButton boton_estadistiks = rootView.findViewById(R.id.boton_estadistikak);

            boton_estadistiks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the flag and fetches again, so a second tap restores the
                    // previous ordering or filtering.
                    filtro_mejor = !filtro_mejor;
                    PostFiltroBuscador(rootView, PlaceholderFragmentJugadores.this.getFragmentManager(), lista);
                }
            });


            input_jokalari_izena.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    // Every keystroke lower-cases the whole text and starts a new fetch.
                    filtro_izena = s.toString().toLowerCase();
                    PostFiltroBuscador(rootView, PlaceholderFragmentJugadores.this.getFragmentManager(), lista);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            return rootView;
        }
    }

    /**
     * Pager adapter with exactly one page and an empty title.
     */
    public static class SectionsPagerAdapterJugadores extends FragmentPagerAdapter {
        public SectionsPagerAdapterJugadores(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager position is passed on as the fragment's section number.
            return PlaceholderFragmentJugadores.newInstance(position);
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
