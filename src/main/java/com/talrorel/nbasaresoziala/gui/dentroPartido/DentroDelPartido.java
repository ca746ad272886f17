/*
 * Shows one game in three swipeable tabs. onCreate titles the toolbar from the two teams' tricodes
 * and puts a loading adapter on the ViewPager. It then runs
 * Funciones_DentroPartido.HasieratuPartidua_MartxanBukatuta on a background thread and, back on
 * the UI thread, swaps in the three-page adapter and links the tabs to it. Each page is a
 * PlaceholderFragment that inflates its layout and passes the view to a Funciones_DentroPartido
 * method chosen by section number. The activity, pager and adapter sit in static fields shared
 * with those helpers and with getPageTitle.
 */
package com.talrorel.nbasaresoziala.gui.dentroPartido;

import android.app.Activity;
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
import android.view.View;
import android.view.ViewGroup;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;

/**
 * The match screen of Funciones_DentroPartido.partidua, which the results screen sets before
 * opening it: summary, box score and fantasy points.
 */
public class DentroDelPartido extends AppCompatActivity {

    /**
     * Set in onCreate and read by getPageTitle to resolve strings, so titles can only be asked for
     * after an instance has been created.
     */
    public static Activity activity;
    public static ViewPager mViewPager;
    public static SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dentro_del_partido);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Koloreak.EstablecerTema(this);
        Premium.IncrementarNuevaActividad(this);

        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Reads Funciones_DentroPartido.partidua directly, so it must be set before this activity
        // starts. The title has the form "away tricode @ home tricode".
        getSupportActionBar().setTitle(Funciones_DentroPartido.partidua.getKanpoko_taldea().getTricode()
                + " @ " + Funciones_DentroPartido.partidua.getEtxeko_taldea().getTricode());

        final TabLayout tabLayout = findViewById(R.id.partidua_tabs);
        mViewPager = findViewById(R.id.partidua_container);
        // A loading page until the box score is in
        Funciones_DentroPartido.mSectionsPagerCarga = new Funciones_DentroPartido.SectionsPagerAdapterCarga(getSupportFragmentManager());
        mViewPager.setAdapter(Funciones_DentroPartido.mSectionsPagerCarga);

        // The load runs off the main thread so the screen stays responsive. Only the adapter swap
        // and tab setup go through runOnUiThread, because Android views may be touched only from
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Funciones_DentroPartido.HasieratuPartidua_MartxanBukatuta();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
                        mViewPager.setAdapter(mSectionsPagerAdapter);
                        // Linked only once the real adapter is in place, so the tabs take their
                        // three titles from it and not from the loading adapter.
                        tabLayout.setupWithViewPager(mViewPager);
                    }
                });
            }
        }).start();
    }

    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        /**
         * Ids apart from the loading page's, so FragmentPagerAdapter doesn't take that fragment
         * back for page 0.
         */
        @Override
        public long getItemId(int position) {
            return position + 1;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is the summary and 1 the statistics; 2 and any other position fall
            // through to the fantasy-points title.
            switch (position) {
                case 0:
                    return activity.getString(R.string.laburpena);
                case 1:
                    return activity.getString(R.string.estadistikak);
            }
            return activity.getString(R.string.fantasy_puntuak);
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
            Premium.IncrementarNuevaTab(getActivity());
            View rootView;
            // The section number comes from the arguments set in newInstance. The default branch
            // covers page 2, whose list layout PuntosFantasy fills.
            switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
                case 0:
                    rootView = inflater.inflate(R.layout.fragment_partidua_laburpena, container, false);
                    Funciones_DentroPartido.CargarPaginaPartido(rootView, getActivity());
                    break;
                case 1:
                    // The home and away tabs are fragments inside this one
                    rootView = inflater.inflate(R.layout.fragment_partidua_estadistikak, container, false);
                    Funciones_DentroPartido.EstadisticasGenerales(rootView, getActivity(), getChildFragmentManager());
                    break;
                default:
                    rootView = inflater.inflate(R.layout.fragment_listview, container, false);
                    Funciones_DentroPartido.PuntosFantasy(rootView, getActivity());
            }
            return rootView;
        }
    }
}
