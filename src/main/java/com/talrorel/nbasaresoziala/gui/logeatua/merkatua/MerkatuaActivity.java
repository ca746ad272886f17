/*
 * Shows three lists in a tabbed pager: the community's market, the offers the user made and the
 * offers the user received. Each tab's fragment reads its section number from its arguments,
 * fetches its data on a background thread, builds the matching adapter there, and hands it to the
 * UI thread. Only the market tab refreshes the static egindako_eskaintza_guztiak, and it does so
 * before building its adapter, because the market rows read that list.
 */
package com.talrorel.nbasaresoziala.gui.logeatua.merkatua;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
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
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapJokalariaMerkatua_OfeEgin;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapJokalariaMerkatua_OfeEgindakoak;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapJokalariaMerkatua_OfeJaso;
import com.talrorel.nbasaresoziala.businessLogic.Merkatua;
import com.talrorel.nbasaresoziala.domain.Eskaintza;
import com.talrorel.nbasaresoziala.gui.logeatua.Menu;

import java.util.ArrayList;

/**
 * The community's market, the offers the user made and the offers received on the user's own
 * market players, one tab each.
 */
public class MerkatuaActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate; fragments use it to post to the UI thread and as the adapters' context, and
     * the tab titles read their strings from it.
     */
    public static Activity activity;
    /**
     * The user's offers, read by the market rows to show "change offer" instead of "make offer".
     */
    public static ArrayList<Eskaintza> egindako_eskaintza_guztiak = new ArrayList<>();
    public static SectionsPagerAdapter mSectionsPagerAdapter;
    public static ViewPager mViewPager;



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

        activity = this;

        Menu.MenuaJarri(this);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tab labels come from SectionsPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);

        Menu.BehekoMenuaJarri(this, R.id.action_mercado_fichajes);
    }

    @Override
    public void onBackPressed() {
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
            // Counted once for each tab view created, in addition to the per-activity count in
            // onCreate.
            Premium.IncrementarNuevaTab(getActivity());
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            final ListView listView = rootView.findViewById(R.id.listview);
            // Set by newInstance from the pager position: 0 is the market, 1 the offers made, and
            // any other value the offers received.
            final int section = getArguments().getInt(ARG_SECTION_NUMBER);
            // Captured before the thread starts, so the adapters get it without the background
            // thread calling into the fragment.
            final FragmentManager fragmentManager = getFragmentManager();

            rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

            new Thread(new Runnable() {
                public void run() {
                    final BaseAdapter adapter;
                    if (section == 0) {
                        // The user's offers first, so the market rows find them
                        egindako_eskaintza_guztiak = Merkatua.EgindakoEskaintzak();
                        adapter = new AdapJokalariaMerkatua_OfeEgin(activity, Merkatua.MerkatuaKontsultatu(), fragmentManager);
                    } else if (section == 1) {
                        // Fetches the offers again instead of using the static list, which only
                        // the market tab fills.
                        adapter = new AdapJokalariaMerkatua_OfeEgindakoak(activity, Merkatua.EgindakoEskaintzak(), fragmentManager);
                    } else {
                        // The received-offers adapter is the only one built without the fragment
                        // manager.
                        adapter = new AdapJokalariaMerkatua_OfeJaso(activity, Merkatua.JasotakoEskaintzak());
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // Only the adapter is attached here; all fetching and adapter building
                            // finished on the background thread.
                            listView.setAdapter(adapter);
                        }
                    });
                }
            }).start();

            return rootView;
        }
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
            // Three tabs; the fallback in getPageTitle covers position 2.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return activity.getString(R.string.merkatua);
                case 1:
                    return activity.getString(R.string.egindako_eskaintzak);
            }
            // Any position other than 0 or 1 gets the received-offers title.
            return activity.getString(R.string.jasotako_eskaintzak);
        }
    }
}
