/*
 * Carries a community's id, the nick, pasahitza and ongietorriMezua strings and the three saria
 * integers, and exposes them to ksoap2 through the KvmSerializable index protocol.
 * getPropertyCount says how many indices exist and getPropertyInfo names and types each one.
 * getProperty reads a field when the object is written out, and setProperty writes one when a
 * response is read back. All three switches must keep the same index-to-field mapping, so a new
 * field needs a case in each and a larger count.
 */
package com.talrorel.nbasaresoziala.domain;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Community exchanged over SOAP. All seven scalar fields travel as properties, so
 * KomunitateaGorde can save a whole community.
 */
public class Komunitatea implements Serializable, KvmSerializable {

    /**
     * Zero until set. The int constructor fills only this field, leaving the strings empty and the
     * rewards at zero.
     */
    private int idKomunitatea = 0;
    private String nick = "";
    private String pasahitza = "";
    private String ongietorriMezua = "";
    private int saria1 = 0;
    private int saria2 = 0;
    private int saria3 = 0;

    public Komunitatea() {
    }

    public Komunitatea(int idKomunitatea) {
        this.idKomunitatea = idKomunitatea;
    }

    @Override
    public Object getProperty(int index) {
        // Indices 0-6 follow the field order, and the int fields come back boxed as Integer. Any
        // other index returns null.
        switch (index) {
            case 0:
                return idKomunitatea;
            case 1:
                return nick;
            case 2:
                return pasahitza;
            case 3:
                return ongietorriMezua;
            case 4:
                return saria1;
            case 5:
                return saria2;
            case 6:
                return saria3;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in the three switches; the serializer walks indices from
        // 0 up to this count minus one.
        return 7;
    }

    @Override
    public void setProperty(int index, Object value) {
        // Every value is turned to text first, so any object the parser supplies works if its text
        // is right. The numeric fields go through Integer.parseInt, which throws
        // NumberFormatException on non-numeric text, and a null value throws at toString. Unknown
        // indices are ignored.
        switch (index) {
            case 0:
                idKomunitatea = Integer.parseInt(value.toString());
                break;
            case 1:
                nick = value.toString();
                break;
            case 2:
                pasahitza = value.toString();
                break;
            case 3:
                ongietorriMezua = value.toString();
                break;
            case 4:
                saria1 = Integer.parseInt(value.toString());
                break;
            case 5:
                saria2 = Integer.parseInt(value.toString());
                break;
            case 6:
                saria3 = Integer.parseInt(value.toString());
                break;
        }
    }

    /**
     * Names are the record keys KastingFuntzioak.komunitatea reads.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The declared types must agree with what getProperty returns: INTEGER_CLASS for the four
        // int fields and STRING_CLASS for the three strings. An unknown index leaves info
        // untouched.
        switch (index) {
            case 0:
                info.name = "idKomunitatea";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 1:
                info.name = "nick";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.name = "pasahitza";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                info.name = "ongietorriMezua";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                info.name = "saria1";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 5:
                info.name = "saria2";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 6:
                info.name = "saria3";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
        }
    }

    public int getIdKomunitatea() {
        return idKomunitatea;
    }

    public void setIdKomunitatea(int idKomunitatea) {
        this.idKomunitatea = idKomunitatea;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPasahitza(String pasahitza) {
        this.pasahitza = pasahitza;
    }

    public void setOngietorriMezua(String ongietorriMezua) {
        this.ongietorriMezua = ongietorriMezua;
    }

    public void setSaria1(int saria1) {
        this.saria1 = saria1;
    }

    public void setSaria2(int saria2) {
        this.saria2 = saria2;
    }

    public void setSaria3(int saria3) {
        this.saria3 = saria3;
    }
}
