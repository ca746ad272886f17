/*
 * Describes one market listing: the player offered, the selling owner and eventual winner, the
 * community, the starting price, the winning amount, the onartua and tramitatua flags and the
 * Eskaintza offers received. Object fields start as fresh empty instances and the offer list as an
 * empty ArrayList, so the getters return non-null values until a setter stores null. For SOAP the
 * listing reports one property, the market id, so a request built from it carries only that id and
 * none of the offers, prices or flags.
 */
package com.talrorel.nbasaresoziala.domain;

import com.talrorel.nbasaresoziala._propietateak.DatosToString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * A player put on a community's market by its owner (jabea). Only the market id travels as a
 * SOAP property.
 */
public class MerkatukoJokalaria implements Serializable, KvmSerializable {

    private int idMerkatukoJokalaria = 0;
    private Erabiltzailea erabiltzaileaByIdErabiltzaileaIrabazlea = new Erabiltzailea();  // Winner of the sale
    private Erabiltzailea erabiltzaileaByIdErabiltzaileaJabea = new Erabiltzailea();      // Owner who sells
    private Jokalaria jokalaria = new Jokalaria();
    private Komunitatea komunitatea = new Komunitatea();
    private int hasierakoPrezioa = 0;
    private int eskaintzaIrabazlea = 0;     // Amount of the winning offer
    private boolean onartua = false;        // The owner accepted an offer
    private boolean tramitatua = false;     // The sale has been processed
    /**
     * getEskaintzak hands out this same list, so callers add offers to it directly; there is no
     * setter for it.
     */
    private ArrayList<Eskaintza> eskaintzak = new ArrayList<Eskaintza>();   // Offers received

    public MerkatukoJokalaria() {
    }

    public MerkatukoJokalaria(int idMerkatukoJokalaria) {
        this.idMerkatukoJokalaria = idMerkatukoJokalaria;
    }

    /**
     * Both formatted getters pass the raw int to DatosToString.Salario, so the display format is
     * decided there.
     */
    public String hasierakoPrezioaFormatuarekin() {
        return DatosToString.Salario(hasierakoPrezioa);
    }

    public String eskaintzaIrabazleaFormatuarekin() {
        return DatosToString.Salario(eskaintzaIrabazlea);
    }

    @Override
    public Object getProperty(int index) {
        // Only index 0 exists; any other index yields null, which matches the count of 1 below.
        if (index == 0) return idMerkatukoJokalaria;
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void setProperty(int index, Object value) {
        // Parses the value's text, so non-numeric text throws NumberFormatException; other indices
        // are ignored.
        if (index == 0) idMerkatukoJokalaria = Integer.parseInt(value.toString());
    }

    /**
     * The name is the record key KastingFuntzioak.merkatukoJokalaria reads.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        if (index == 0) {
            info.name = "idMerkatuko_Jokalaria";
            info.type = PropertyInfo.INTEGER_CLASS;
        }
    }

    public int getIdMerkatukoJokalaria() {
        return idMerkatukoJokalaria;
    }

    public void setIdMerkatukoJokalaria(int idMerkatukoJokalaria) {
        this.idMerkatukoJokalaria = idMerkatukoJokalaria;
    }

    public Erabiltzailea getErabiltzaileaByIdErabiltzaileaIrabazlea() {
        return erabiltzaileaByIdErabiltzaileaIrabazlea;
    }

    public void setErabiltzaileaByIdErabiltzaileaIrabazlea(Erabiltzailea erabiltzailea) {
        this.erabiltzaileaByIdErabiltzaileaIrabazlea = erabiltzailea;
    }

    public Erabiltzailea getErabiltzaileaByIdErabiltzaileaJabea() {
        return erabiltzaileaByIdErabiltzaileaJabea;
    }

    public void setErabiltzaileaByIdErabiltzaileaJabea(Erabiltzailea erabiltzailea) {
        this.erabiltzaileaByIdErabiltzaileaJabea = erabiltzailea;
    }

    public Jokalaria getJokalaria() {
        return jokalaria;
    }

    public void setJokalaria(Jokalaria jokalaria) {
        this.jokalaria = jokalaria;
    }

    public void setKomunitatea(Komunitatea komunitatea) {
        this.komunitatea = komunitatea;
    }

    public void setHasierakoPrezioa(int hasierakoPrezioa) {
        this.hasierakoPrezioa = hasierakoPrezioa;
    }

    public int getEskaintzaIrabazlea() {
        return eskaintzaIrabazlea;
    }

    public void setEskaintzaIrabazlea(int eskaintzaIrabazlea) {
        this.eskaintzaIrabazlea = eskaintzaIrabazlea;
    }

    public boolean getOnartua() {
        return onartua;
    }

    public void setOnartua(boolean onartua) {
        this.onartua = onartua;
    }

    public boolean getTramitatua() {
        return tramitatua;
    }

    public void setTramitatua(boolean tramitatua) {
        this.tramitatua = tramitatua;
    }

    public ArrayList<Eskaintza> getEskaintzak() {
        return eskaintzak;
    }
}
