/*
 * An offer that ksoap2 sees as two properties: index 0 is the id, index 1 the amount.
 * getPropertyCount, getProperty, setProperty and getPropertyInfo must agree on these indexes,
 * because ksoap2 reads properties by index up to getPropertyCount. The player on offer and the
 * bidding user start as blank objects and are filled only through their setters.
 */
package com.talrorel.nbasaresoziala.domain;

import com.talrorel.nbasaresoziala._propietateak.DatosToString;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * An offer a user (erabiltzailea) makes for a player on the market. idEskaintza and the amount
 * travel as SOAP properties.
 */
public class Eskaintza implements Serializable, KvmSerializable {

    /**
     * Boxed Integer, so setIdEskaintza can store null, which getProperty then hands to the
     * serializer as it is.
     */
    private Integer idEskaintza = 0;
    private MerkatukoJokalaria merkatukoJokalaria = new MerkatukoJokalaria();
    private int eskaintza = 0;     // Amount offered
    private Erabiltzailea erabiltzailea = new Erabiltzailea();

    public Eskaintza() {
    }

    public Eskaintza(int idEskaintza) {
        this.idEskaintza = idEskaintza;
    }

    public String eskaintzaFormatuarekin() {
        return DatosToString.Salario(eskaintza);
    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return idEskaintza;
            case 1:
                return eskaintza;
        }
        // Any other index gives null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                // Parsing value.toString() accepts any object whose text is an integer, e.g.
                // "250000" becomes 250000; other text throws NumberFormatException, and a null
                // value throws NullPointerException.
                idEskaintza = Integer.parseInt(value.toString());
                break;
            case 1:
                eskaintza = Integer.parseInt(value.toString());
                break;
        }
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Other indexes leave info as it was passed in.
        switch (index) {
            case 0:
                info.name = "idEskaintza";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 1:
                info.name = "eskaintza";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
        }
    }

    public Integer getIdEskaintza() {
        return idEskaintza;
    }

    public void setIdEskaintza(Integer idEskaintza) {
        this.idEskaintza = idEskaintza;
    }

    public MerkatukoJokalaria getMerkatukoJokalaria() {
        return merkatukoJokalaria;
    }

    public void setMerkatukoJokalaria(MerkatukoJokalaria merkatukoJokalaria) {
        this.merkatukoJokalaria = merkatukoJokalaria;
    }

    public int getEskaintza() {
        return eskaintza;
    }

    public void setEskaintza(int eskaintza) {
        this.eskaintza = eskaintza;
    }

    public Erabiltzailea getErabiltzailea() {
        return erabiltzailea;
    }

    public void setErabiltzailea(Erabiltzailea erabiltzailea) {
        this.erabiltzailea = erabiltzailea;
    }
}
