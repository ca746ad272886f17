/*
 * Holds one account transaction: the user it belongs to, the amount, a message and the date. Every
 * field starts with a non-null default, so a transaction built with the empty or id-only
 * constructor can be read straight away. It implements Serializable so the object can be
 * serialized with its fields. getMezua(Activity) turns a coded message of the form
 * "<number>_<text>" into a string from the app's resources, in the current language.
 */
package com.talrorel.nbasaresoziala.domain;

import android.app.Activity;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.DatosToString;

import java.io.Serializable;
import java.util.Date;

/**
 * Kontu batean egindako transakzioa
 */

public class Transakzioa implements Serializable {

    private int idTransakzioa = 0;                              // Transakzioaren IDa
    private Erabiltzailea erabiltzailea = new Erabiltzailea();  // Zein erabiltzaileri kontuan eginda dagoen transakzioa
    private Integer kantitatea = 0;                             // Transakzioa zenbat $-ekoa den
    private String mezua = "";                                  // Zein motatako transakzioa den esaten duen mezua
    private Date eguna = new Date();                            // Zein egunetan egin den transakzioa


    public Transakzioa() {
    }
    public Transakzioa(int id) {
        idTransakzioa = id;
    }
    public Transakzioa(Erabiltzailea user, Integer kantidad, String texto, Date dia) {
        erabiltzailea = user;
        kantitatea = kantidad;
        mezua = texto;
        eguna = dia;
    }

    public int getIdTransakzioa() {
        return idTransakzioa;
    }
    /**
     * The Integer argument is unboxed into the int field, so it must not be null.
     */
    public void setIdTransakzioa(Integer idTransakzioa) {
        this.idTransakzioa = idTransakzioa;
    }

    public Erabiltzailea getErabiltzailea() {
        return erabiltzailea;
    }
    public void setErabiltzailea(Erabiltzailea erabiltzailea) {
        this.erabiltzailea = erabiltzailea;
    }

    public Integer getKantitatea() {
        return kantitatea;
    }
    public void setKantitatea(Integer kantidad) {
        this.kantitatea = kantidad;
    }

    public String getMezua() {
        return mezua;
    }
    public void setMezua(String texto) {
        this.mezua = texto;
    }

    public Date getEguna() {
        return eguna;
    }
    public void setEguna(Date eguna) {
        this.eguna = eguna;
    }

    public String kantitateaFormatuarekin() {
        return DatosToString.Salario(kantitatea);
    }

    // Transakzioaren mezua erakutsi ahal izateko hizkuntza egokira aldatuta
    public String getMezua(Activity act) {
        try {
            // The code is the part before the first underscore. For "4_Name" the code is 4, and
            // "Name" is appended to the resource text. Codes 0 to 3 need no second part. Any other
            // number, such as "7_x", returns the message as stored.
            int idMezua = Integer.parseInt(mezua.split("_")[0]);

            if(idMezua == 0) return act.getString(R.string.ongietorri_bonusa);
            else if(idMezua == 1) return act.getString(R.string.jornadako_saria1);
            else if(idMezua == 2) return act.getString(R.string.jornadako_saria2);
            else if(idMezua == 3) return act.getString(R.string.jornadako_saria3);
            else if(idMezua == 4) return act.getString(R.string.jokalaria_erosi) + ": " + mezua.split("_")[1];
            else if(idMezua == 5) return act.getString(R.string.jokalaria_saldu) + ": " + mezua.split("_")[1];

            else return mezua;
        }catch (Exception e) {
            // A message without a numeric prefix (NumberFormatException), code 4 or 5 with no "_"
            // part (ArrayIndexOutOfBoundsException) or a null message all end here, and the stored
            // message is shown as it is.
            e.printStackTrace();
            return mezua;
        }

    }
}
