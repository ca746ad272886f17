package com.talrorel.nbasaresoziala._propietateak;

import android.content.Context;

import java.util.Locale;

public class Hizkuntza {

    public static String hizkuntza = "";    // Language code for the app's Locale, e.g. "eu"

    /**
     * The stored user's language, else the device's. It reads SharedPreferences itself because
     * it runs before Datuak.ErabiltzaileaIrakurri.
     */
    public static void HizkuntzaHasieratu(Context context) {
        hizkuntza = context.getSharedPreferences(Datuak.FITXATEGIA, Context.MODE_PRIVATE)
                .getString("hizkuntza", "");
        if (hizkuntza.isEmpty()) {
            hizkuntza = Locale.getDefault().getLanguage();
        }
    }
}
