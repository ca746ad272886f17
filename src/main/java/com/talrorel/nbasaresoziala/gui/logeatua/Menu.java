package com.talrorel.nbasaresoziala.gui.logeatua;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

public class Menu {

    public static void SesioaKonprobatu(Activity activity) {
    }

    public static void MenuaKonprobatu(NavigationView navigationView) {
    }

    public static boolean onNavigationItemSelected(MenuItem item, Activity activity) {
        return false;
    }
}
