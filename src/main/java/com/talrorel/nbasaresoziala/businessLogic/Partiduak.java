package com.talrorel.nbasaresoziala.businessLogic;

import com.talrorel.nbasaresoziala.dataAccess.DataAccessNBA;
import com.talrorel.nbasaresoziala.domain.Partidua;

import java.util.ArrayList;
import java.util.Date;

public class Partiduak {

    public static ArrayList<Partidua> PartiduakLortu(Date data) {
        return DataAccessNBA.PartiduakLortu(data);
    }

    /**
     * Fills the game with its box score. DataAccessNBA only adds to the period scores and player
     * lists, so they are emptied first and a second call doesn't double them.
     */
    public static void PartiduarenInformazioa(Partidua partidua) {
        partidua.getEtxeko_puntuaketak().clear();
        partidua.getKanpoko_puntuaketak().clear();
        partidua.getEtxeko_jokalariak().clear();
        partidua.getKanpoko_jokalariak().clear();
        DataAccessNBA.partiduarenInformazioa(partidua);
    }
}
