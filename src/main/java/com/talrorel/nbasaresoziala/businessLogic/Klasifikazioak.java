/*
 * Each method passes straight to DataAccessSoap; the two standings read Datuak.komunitatea at call
 * time, so they follow whichever community the session holds then.
 */
package com.talrorel.nbasaresoziala.businessLogic;

import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Jardunaldia;
import com.talrorel.nbasaresoziala.domain.PuntuazioaErabiltzaileaJardunaldia;

import java.util.ArrayList;

/**
 * Standings of the stored community (Datuak.komunitatea), in the order the server gives them.
 */
public class Klasifikazioak {

    public static ArrayList<PuntuazioaErabiltzaileaJardunaldia> KlasifikazioOrokorra() {
        return DataAccessSoap.KlasifikazioOrokorra(Datuak.komunitatea);
    }

    /**
     * Not tied to a community: the rounds played so far, which can be passed to
     * JornadakoKlasifikazioa.
     */
    public static ArrayList<Jardunaldia> OrainArtekoJardunaldiak() {
        return DataAccessSoap.OrainArtekoJardunaldiak();
    }

    public static ArrayList<PuntuazioaErabiltzaileaJardunaldia> JornadakoKlasifikazioa(Jardunaldia jardunaldia) {
        return DataAccessSoap.JornadakoKlasifikazioa(Datuak.komunitatea, jardunaldia);
    }
}
