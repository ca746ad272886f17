package com.talrorel.nbasaresoziala.businessLogic;

import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Komunitatea;

import java.util.ArrayList;

public class Komunitateak {

    /**
     * Users of the community erabiltzaileenKomunitatea, fetched on first need.
     */
    public static ArrayList<Erabiltzailea> erabiltzaileak = new ArrayList<Erabiltzailea>();
    private static int erabiltzaileenKomunitatea = 0;

    // The community of the stored user
    public static Komunitatea KomunitateaLortu() {
        return DataAccessSoap.KomunitateaLortu(Datuak.erabiltzailea.getKomunitatea().getIdKomunitatea());
    }

    /**
     * The full user (nick and the rest) of Datuak.komunitatea with the given user's id. A user not
     * found there is returned as given.
     */
    public static Erabiltzailea erabiltzaileaLortu(Erabiltzailea erabiltzailea) {
        // Fetched again when empty or when the stored community has changed (another login).
        if (erabiltzaileak.isEmpty() || erabiltzaileenKomunitatea != Datuak.komunitatea.getIdKomunitatea()) {
            erabiltzaileenKomunitatea = Datuak.komunitatea.getIdKomunitatea();
            erabiltzaileak = DataAccessSoap.ErabiltzaileakLortu(Datuak.komunitatea);
        }
        for (Erabiltzailea e : erabiltzaileak) {
            if (e.getIdErabiltzailea() == erabiltzailea.getIdErabiltzailea()) {
                return e;
            }
        }
        return erabiltzailea;
    }
}
