package com.talrorel.nbasaresoziala._propietateak;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Komunitatea;

/**
 * The session: the logged-in user, kept in SharedPreferences between runs, and its community.
 */
public class Datuak {

    public static final String FITXATEGIA = "Datuak";     // SharedPreferences file

    public static Erabiltzailea erabiltzailea = new Erabiltzailea();
    public static Komunitatea komunitatea = new Komunitatea();
    public static boolean aurretik_logeatua = false;        // A user is stored

    /**
     * Loads the stored user into erabiltzailea; aurretik_logeatua tells whether one with an id was
     * there. The community holds only its id until Komunitateak.KomunitateaLortu fills it.
     */
    public static void ErabiltzaileaIrakurri(Context context) {
        SharedPreferences datuak = context.getSharedPreferences(FITXATEGIA, Context.MODE_PRIVATE);
        Erabiltzailea e = new Erabiltzailea(datuak.getInt("idErabiltzailea", 0), datuak.getString("nick", ""));
        e.setEmail(datuak.getString("email", ""));
        e.setDirua(datuak.getInt("dirua", 0));
        e.setAdministratzailea(datuak.getBoolean("administratzailea", false));
        e.setHizkuntza(datuak.getString("hizkuntza", ""));
        e.setKoloreak(datuak.getInt("koloreak", 0));
        e.setOrduDiferentzia(datuak.getInt("orduDiferentzia", 0));
        e.setKomunitatea(new Komunitatea(datuak.getInt("idKomunitatea", 0)));

        erabiltzailea = e;
        aurretik_logeatua = e.getIdErabiltzailea() > 0;
    }

    // Stores the user (after a login) and makes it the session's user
    public static void ErabiltzaileaGorde(Context context, Erabiltzailea e) {
        context.getSharedPreferences(FITXATEGIA, Context.MODE_PRIVATE).edit()
                .putInt("idErabiltzailea", e.getIdErabiltzailea())
                .putString("nick", e.getNick())
                .putString("email", e.getEmail())
                .putInt("dirua", e.getDirua())
                .putBoolean("administratzailea", e.isAdministratzailea())
                .putString("hizkuntza", e.getHizkuntza())
                .putInt("koloreak", e.getKoloreak())
                .putInt("orduDiferentzia", e.getOrduDiferentzia())
                .putInt("idKomunitatea", e.getKomunitatea().getIdKomunitatea())
                .commit();

        erabiltzailea = e;
        aurretik_logeatua = e.getIdErabiltzailea() > 0;
    }

    // Log out: forgets the stored user and its community
    public static void ErabiltzaileaEzabatu(Context context) {
        context.getSharedPreferences(FITXATEGIA, Context.MODE_PRIVATE).edit().clear().commit();

        erabiltzailea = new Erabiltzailea();
        komunitatea = new Komunitatea();
        aurretik_logeatua = false;
    }
}
