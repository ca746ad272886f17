/*
 * Returns the transactions that the SOAP data layer gives for the user stored in
 * Datuak.erabiltzailea.
 */
package com.talrorel.nbasaresoziala.businessLogic;

import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Transakzioa;

import java.util.ArrayList;

public class Finantzak {

    public static ArrayList<Transakzioa> ErabiltzailearenTransakzioak(){
        return DataAccessSoap.ErabiltzailearenTransakzioak(Datuak.erabiltzailea);
    }
}
