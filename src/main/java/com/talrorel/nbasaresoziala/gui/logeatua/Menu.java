/*
 * Static helpers shared by the logged-in screens. SesioaKonprobatu, called from onResume, sends
 * the user back to Carga_MainActivity when Datuak reports no earlier login. MenuaJarri sets up the
 * toolbar and the drawer. It then fills the drawer header through MenuaKonprobatu, which shows the
 * stored user's nick and money at once and refreshes the money and ranking figures from a worker
 * thread. BehekoMenuaJarri and BehekoMenua route the bottom navigation, and
 * onNavigationItemSelected handles the drawer items, logout included.
 */
package com.talrorel.nbasaresoziala.gui.logeatua;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala.businessLogic.Erabiltzaileak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.gui.Ajustes;
import com.talrorel.nbasaresoziala.gui.Carga_MainActivity;
import com.talrorel.nbasaresoziala.gui.NolaJokatuActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.alineazioa.AlineazioaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.jokalariak.JokalariakLogActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.komunitatea.KomunitateaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.merkatua.MerkatuaActivity;

/**
 * The session check and the drawer shared by the logged-in screens.
 */
public class Menu {

    // Without a stored user the screen goes back to start-up
    public static void SesioaKonprobatu(Activity activity) {
        // Only the Datuak flag is checked, not the stored user object. Finishing the activity
        // keeps the logged-in screen off the back stack.
        if (!Datuak.aurretik_logeatua) {
            activity.startActivity(new Intent(activity, Carga_MainActivity.class));
            activity.finish();
        }
    }

    /**
     * The toolbar and the drawer of a logged-in screen, which handles the drawer's items itself.
     */
    public static void MenuaJarri(AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar becomes the action bar before the toggle is built, and syncState makes the
        // toggle icon match whether the drawer is open.
        activity.setSupportActionBar(toolbar);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                activity, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // The activity is cast to the drawer listener, so every screen passed here has to
        // implement NavigationView.OnNavigationItemSelectedListener, or this line throws
        // ClassCastException.
        navigationView.setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener) activity);
        MenuaKonprobatu(navigationView);
    }

    /**
     * Fills the drawer header: nick and money at once, then the standings and the fresh money from
     * a background thread.
     */
    public static void MenuaKonprobatu(NavigationView navigationView) {
        final View header = navigationView.getHeaderView(0);
        // This is the stored user object itself, not a copy. The money set on it below is
        // therefore also seen by any other code that reads Datuak.erabiltzailea.
        final Erabiltzailea erabiltzailea = Datuak.erabiltzailea;
        ((TextView) header.findViewById(R.id.nick_user)).setText(erabiltzailea.getNick());
        ((TextView) header.findViewById(R.id.dirua)).setText(erabiltzailea.diruaFormatuarekin());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure here is printed and the thread goes on, so the money is still
                    // refreshed. The ranking fields then show whatever values Erabiltzaileak held
                    // before.
                    Erabiltzaileak.InformazioBasikoa(erabiltzailea);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Erabiltzailea berria = DataAccessSoap.ErabiltzaileaLortu(erabiltzailea);
                // Only the money is copied from the fresh answer, and only when that answer has a
                // positive id. Otherwise the stored money stays and is shown again.
                if (berria.getIdErabiltzailea() > 0) erabiltzailea.setDirua(berria.getDirua());

                // View.post runs on the UI thread, also before the header is attached
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) header.findViewById(R.id.dirua)).setText(erabiltzailea.diruaFormatuarekin());
                        ((TextView) header.findViewById(R.id.header_posizioa)).setText(Erabiltzaileak.posicion + "º");
                        ((TextView) header.findViewById(R.id.header_puntuak)).setText(Erabiltzaileak.puntos + "");
                        ((TextView) header.findViewById(R.id.header_ult_posizioa)).setText(Erabiltzaileak.ult_posicion + "º");
                        ((TextView) header.findViewById(R.id.header_ult_puntuak)).setText(Erabiltzaileak.ult_puntos + "");
                    }
                });
            }
        }).start();
    }

    // Joins the bottom navigation to BehekoMenua and marks the screen's own item
    public static void BehekoMenuaJarri(final Activity activity, int oraingoa) {
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation_view);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                return BehekoMenua(item, activity);
            }
        });
        // setSelectedItemId also runs the listener set just above, so BehekoMenua receives this
        // screen's own item. Without its class check the screen would start itself again, and the
        // new one would do the same.
        navigation.setSelectedItemId(oraingoa);
    }

    /**
     * The bottom navigation of the players, market, lineup and community screens: an item replaces
     * the screen by its own, the current screen's item does nothing (onCreate selects it too), and
     * action_partidos goes back to the results below.
     */
    public static boolean BehekoMenua(MenuItem item, Activity activity) {
        // For example, on MerkatuaActivity a tap on action_jugadores starts JokalariakLogActivity
        // and finishes the market screen. A tap on action_mercado_fichajes fails the class check
        // below and only returns true.
        Class<?> pantaila;
        switch (item.getItemId()) {
            case R.id.action_jugadores:
                pantaila = JokalariakLogActivity.class;
                break;
            case R.id.action_mercado_fichajes:
                pantaila = MerkatuaActivity.class;
                break;
            case R.id.action_alineacion:
                pantaila = AlineazioaActivity.class;
                break;
            case R.id.action_comunidad:
                pantaila = KomunitateaActivity.class;
                break;
            case R.id.action_partidos:
                activity.finish();
                return true;
            default:
                // Unknown items return false, so the bottom bar does not mark them as selected.
                return false;
        }
        // Finishing the old screen keeps at most one of these screens above whatever is
        // underneath.
        if (pantaila != activity.getClass()) {
            activity.startActivity(new Intent(activity, pantaila));
            activity.finish();
        }
        return true;
    }

    /**
     * Drawer items open their screens over the current one, and only logout finishes it. An
     * unknown item just closes the drawer. True is returned in every case.
     */
    public static boolean onNavigationItemSelected(MenuItem item, Activity activity) {
        switch (item.getItemId()) {
            case R.id.nav_nola_jokatu:
                activity.startActivity(new Intent(activity, NolaJokatuActivity.class));
                break;
            case R.id.nav_transakzioak:
                activity.startActivity(new Intent(activity, TransakzioakActivity.class));
                break;
            case R.id.nav_ajustes:
                activity.startActivity(new Intent(activity, Ajustes.class));
                break;
            case R.id.nav_logout:
                // The stored user is removed before start-up runs again, so Carga_MainActivity no
                // longer finds a login.
                Datuak.ErabiltzaileaEzabatu(activity.getApplicationContext());
                activity.startActivity(new Intent(activity, Carga_MainActivity.class));
                activity.finish();
                break;
        }

        // The drawer is closed after every item, logout included.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
