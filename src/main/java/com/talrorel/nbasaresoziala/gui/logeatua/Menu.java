package com.talrorel.nbasaresoziala.gui.logeatua;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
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

/**
 * The session check and the drawer shared by the logged-in screens.
 */
public class Menu {

    // Without a stored user the screen goes back to start-up
    public static void SesioaKonprobatu(Activity activity) {
        if (!Datuak.aurretik_logeatua) {
            activity.startActivity(new Intent(activity, Carga_MainActivity.class));
            activity.finish();
        }
    }

    /**
     * Fills the drawer header: nick and money at once, then the standings and the fresh money from
     * a background thread.
     */
    public static void MenuaKonprobatu(NavigationView navigationView) {
        final View header = navigationView.getHeaderView(0);
        final Erabiltzailea erabiltzailea = Datuak.erabiltzailea;
        ((TextView) header.findViewById(R.id.nick_user)).setText(erabiltzailea.getNick());
        ((TextView) header.findViewById(R.id.dirua)).setText(erabiltzailea.diruaFormatuarekin());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Erabiltzaileak.InformazioBasikoa(erabiltzailea);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Erabiltzailea berria = DataAccessSoap.ErabiltzaileaLortu(erabiltzailea);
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
                Datuak.ErabiltzaileaEzabatu(activity.getApplicationContext());
                activity.startActivity(new Intent(activity, Carga_MainActivity.class));
                activity.finish();
                break;
        }

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
