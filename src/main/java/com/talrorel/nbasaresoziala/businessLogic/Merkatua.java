package com.talrorel.nbasaresoziala.businessLogic;

import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Eskaintza;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.MerkatukoJokalaria;

import java.util.ArrayList;

/**
 * Market actions of the stored user (Datuak.erabiltzailea) in the stored community. Each returns
 * the server's answer, false also when the call fails.
 */
public class Merkatua {

    // The open market of the stored community
    public static ArrayList<MerkatukoJokalaria> MerkatuaKontsultatu() {
        return DataAccessSoap.MerkatuaKontsultatu(Datuak.komunitatea);
    }

    public static ArrayList<Eskaintza> EgindakoEskaintzak() {
        return DataAccessSoap.EgindakoEskaintzak(Datuak.erabiltzailea);
    }

    /**
     * The user's market players that received offers, each once, with its offers in
     * getEskaintzak().
     */
    public static ArrayList<MerkatukoJokalaria> JasotakoEskaintzak() {
        ArrayList<MerkatukoJokalaria> jokalariak = new ArrayList<MerkatukoJokalaria>();
        for (Eskaintza eskaintza : DataAccessSoap.JasotakoEskaintzak(Datuak.erabiltzailea)) {
            MerkatukoJokalaria merkatukoJokalaria = null;
            for (MerkatukoJokalaria j : jokalariak) {
                if (j.getIdMerkatukoJokalaria() == eskaintza.getMerkatukoJokalaria().getIdMerkatukoJokalaria()) {
                    merkatukoJokalaria = j;
                }
            }
            if (merkatukoJokalaria == null) {
                merkatukoJokalaria = eskaintza.getMerkatukoJokalaria();
                jokalariak.add(merkatukoJokalaria);
            }
            merkatukoJokalaria.getEskaintzak().add(eskaintza);
        }
        return jokalariak;
    }

    public static boolean OfertaEgin(MerkatukoJokalaria merkatukoJokalaria, int prezioa) {
        return DataAccessSoap.OfertaEgin(merkatukoJokalaria, Datuak.erabiltzailea, prezioa);
    }

    public static boolean EskaintzaAldatu(Eskaintza eskaintza, int prezioa) {
        return DataAccessSoap.EskaintzaAldatu(eskaintza, prezioa, Datuak.erabiltzailea);
    }

    // Accepts the given offer (onartu) or rejects the offers on the player
    public static boolean EskaintzaErantzun(MerkatukoJokalaria merkatukoJokalaria, Eskaintza eskaintza, boolean onartu) {
        return DataAccessSoap.EskaintzaErantzun(merkatukoJokalaria, eskaintza, onartu, Datuak.erabiltzailea);
    }

    public static boolean JokalariaMerkatuanJarri(Jokalaria jokalaria, int prezioa) {
        return DataAccessSoap.MerkatuanJarri(Datuak.komunitatea, Datuak.erabiltzailea, jokalaria, prezioa);
    }

    public static boolean JokalariaMerkatutikKendu(MerkatukoJokalaria merkatukoJokalaria) {
        return DataAccessSoap.JokalariaMerkatutikKendu(merkatukoJokalaria, Datuak.erabiltzailea);
    }
}
