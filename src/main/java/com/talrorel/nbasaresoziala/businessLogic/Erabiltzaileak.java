/*
 * Finds a user's rank and points in the overall ranking, and in the ranking of the first matchday
 * that Klasifikazioak.OrainArtekoJardunaldiak returns. It stores them in shared static fields that
 * callers read afterwards.
 */
package com.talrorel.nbasaresoziala.businessLogic;

import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.PuntuazioaErabiltzaileaJardunaldia;

import java.util.ArrayList;

public class Erabiltzaileak {
    public static int posicion, puntos;
    public static int ult_posicion, ult_puntos;

    public static void InformazioBasikoa(Erabiltzailea erabiltzailea){
        int i=0;
        ArrayList<PuntuazioaErabiltzaileaJardunaldia> puntuazioak;

        puntuazioak = Klasifikazioak.KlasifikazioOrokorra();
        for(PuntuazioaErabiltzaileaJardunaldia p: puntuazioak){
            // The counter is raised before the comparison, so positions start at 1: the third
            // entry gives posicion 3.
            i++;
            if(p.getErabiltzailea().getIdErabiltzailea()==erabiltzailea.getIdErabiltzailea()){
                puntos = p.getPuntuak();
                posicion = i;
                break;
            }
        }

        // If the user is absent from a ranking, the matching fields keep the values from an
        // earlier call.
        i=0;
        puntuazioak = Klasifikazioak.JornadakoKlasifikazioa(Klasifikazioak.OrainArtekoJardunaldiak().get(0));
        for(PuntuazioaErabiltzaileaJardunaldia p: puntuazioak){
            i++;
            if(p.getErabiltzailea().getIdErabiltzailea()==erabiltzailea.getIdErabiltzailea()){
                ult_puntos = p.getPuntuak();
                ult_posicion = i;
                break;
            }
        }


    }
}
