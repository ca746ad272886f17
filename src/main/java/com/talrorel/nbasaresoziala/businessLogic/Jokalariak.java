package com.talrorel.nbasaresoziala.businessLogic;

import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Alineazioa;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Jardunaldia;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.Taldea;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Jokalariak {

    public static ArrayList<Jokalaria> jokalariak = new ArrayList<Jokalaria>();

    public static ArrayList<Jokalaria> JokalariGuztiakLortu() {
        // An empty fetch result means the next call fetches again.
        if (jokalariak.isEmpty()) {
            jokalariak = DataAccessSoap.JokalariGuztiakLortu();
        }
        return jokalariak;
    }

    public static Jokalaria JokalariaLortu(int id) {
        for (Jokalaria jokalaria : jokalariak) {
            if (jokalaria.getIdJokalaria() == id) {
                return jokalaria;
            }
        }
        // Never null: a miss gives a new Jokalaria(id).
        return new Jokalaria(id);
    }

    /**
     * All players whose position contains posizioa, whose full name contains izena (both
     * lowercased), of the given team (id 0 = any team) and with a salary from min to max. With
     * mejor they are sorted by general points, best first.
     */
    public static ArrayList<Jokalaria> JokalariakLortu(String posizioa, String izena, Taldea taldea, int min, int max, boolean mejor) {
        ArrayList<Jokalaria> emaitza = new ArrayList<Jokalaria>();
        for (Jokalaria j : JokalariGuztiakLortu()) {
            if (!j.getPosizioa().contains(posizioa)) continue;
            if (!j.izenOsoa().toLowerCase().contains(izena.toLowerCase())) continue;
            if (taldea.getIdTaldea() != 0 && j.getTaldeaByIdTaldea().getIdTaldea() != taldea.getIdTaldea()) continue;
            if (j.getSoldata() < min || j.getSoldata() > max) continue;
            emaitza.add(j);
        }

        if (mejor) {
            // Points are read once per player, since reading them may ask the server.
            final HashMap<Jokalaria, Integer> puntuak = new HashMap<Jokalaria, Integer>();
            for (Jokalaria j : emaitza) {
                puntuak.put(j, j.getPuntuGeneralak());
            }
            Collections.sort(emaitza, new Comparator<Jokalaria>() {
                @Override
                public int compare(Jokalaria lhs, Jokalaria rhs) {
                    return puntuak.get(rhs).compareTo(puntuak.get(lhs));
                }
            });
        }
        return emaitza;
    }

    public static ArrayList<Jokalaria> ErabiltzailearenJokalariakLortu(Erabiltzailea erabiltzailea) {
        return DataAccessSoap.ErabiltzailearenJokalariakLortu(erabiltzailea);
    }

    // The lineup fixed for the live round
    public static Alineazioa AlineazioaLortu(Erabiltzailea erabiltzailea) {
        return DataAccessSoap.AlineazioaLortu(erabiltzailea);
    }

    // The lineup the user had in the given round
    public static Alineazioa AlineazioaLortu(Erabiltzailea erabiltzailea, Jardunaldia jardunaldia) {
        return DataAccessSoap.AlineazioaLortu(erabiltzailea, jardunaldia);
    }
}
