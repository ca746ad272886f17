/*
 * Lists the logged-in user's transactions in a one-page pager. It reuses the logged-in layout with
 * its drawer and hides the bottom navigation. The page's fragment fetches the list through
 * Finantzak.ErabiltzailearenTransakzioak on a worker thread and stores it in the static
 * transakzioak field. It then attaches an AdapterTransakzioa on the UI thread through the static
 * activity field, so onCreate must set that field before the pager is created. onResume checks the
 * session as the other logged-in screens do.
 */
package com.talrorel.nbasaresoziala.gui.logeatua;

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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter.AdapterTransakzioa;
import com.talrorel.nbasaresoziala.businessLogic.Finantzak;
import com.talrorel.nbasaresoziala.domain.Transakzioa;

import java.util.ArrayList;

/**
 * The logged-in user's money movements, newest first, reached from the drawer.
 */
public class TransakzioakActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and read from the fragment's worker thread to build the adapter and to post
     * back to the UI thread.
     */
    public static Activity activity;
    /**
     * Replaced by each fetch rather than filled in place. It stays an empty list until the first
     * fetch ends.
     */
    public static ArrayList<Transakzioa> transakzioak = new ArrayList<>();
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

        activity = this;

        ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.transakzioak);
        // The title is set on the toolbar before MenuaJarri makes the toolbar the action bar.
        Menu.MenuaJarri(this);

        // The pager is attached after activity is set, so the fragment it creates can read that
        // field.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // The shared layout includes a bottom navigation bar, which this screen hides.
        findViewById(R.id.bottom_navigation_view).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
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
            // A single page, the transaction list.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is blank, and no TabLayout is set up for this pager.
            return "";
        }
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
            final View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            // The spinner shows until the worker thread has attached the adapter.
            rootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            final ListView listView = rootView.findViewById(R.id.listview);

            new Thread(new Runnable() {
                public void run() {
                    // The fetch runs off the UI thread so the screen does not wait on it. Its
                    // result replaces the shared list.
                    transakzioak = Finantzak.ErabiltzailearenTransakzioak();
                    // The adapter puts a banner row at the top of the list
                    final AdapterTransakzioa adapter = new AdapterTransakzioa(activity, transakzioak);
                    // This uses the static activity field, not getActivity(), so the update is
                    // posted to the most recently created TransakzioakActivity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The spinner is hidden and the adapter attached in one UI step. No
                            // empty view is set here.
                            rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                            listView.setAdapter(adapter);
                        }
                    });
                }
            }).start();

            // The view is returned at once with the spinner showing, and the list arrives later.
            return rootView;
        }
    }
}
