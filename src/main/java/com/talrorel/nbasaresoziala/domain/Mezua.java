/*
 * Holds one message posted to a community: its writer, community, date, the ezabagarria flag and
 * the text. Only idMezua and the text are exposed to ksoap2, at indices 0 and 1, so the writer,
 * community and date never leave with this object. The index mapping must stay aligned across the
 * four KvmSerializable methods.
 */
package com.talrorel.nbasaresoziala.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * A message written to a community. idMezua and the text travel as SOAP properties
 * (MezuaEzabatu sends the whole message).
 */
public class Mezua implements Serializable, KvmSerializable {

    private int idMezua = 0;
    private Erabiltzailea erabiltzailea = new Erabiltzailea();   // Writer
    private Komunitatea komunitatea = new Komunitatea();
    /**
     * Defaults to the moment the object is built, until setEguna replaces it.
     */
    private Date eguna = new Date();
    private boolean ezabagarria = false;    // Whether it may be deleted
    private String mezua = "";

    public Mezua() {
    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return idMezua;
            case 1:
                return mezua;
        }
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
                // Integer.parseInt on the value's text; other indices are ignored here and yield
                // null from getProperty.
                idMezua = Integer.parseInt(value.toString());
                break;
            case 1:
                mezua = value.toString();
                break;
        }
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {
            case 0:
                info.name = "idMezua";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 1:
                info.name = "mezua";
                info.type = PropertyInfo.STRING_CLASS;
                break;
        }
    }

    public void setIdMezua(int idMezua) {
        this.idMezua = idMezua;
    }

    public void setErabiltzailea(Erabiltzailea erabiltzailea) {
        this.erabiltzailea = erabiltzailea;
    }

    public void setKomunitatea(Komunitatea komunitatea) {
        this.komunitatea = komunitatea;
    }

    public void setEguna(Date eguna) {
        this.eguna = eguna;
    }

    public void setEzabagarria(boolean ezabagarria) {
        this.ezabagarria = ezabagarria;
    }

    public void setMezua(String mezua) {
        this.mezua = mezua;
    }
}
