/*
 * Holds one user's account data and carries it both through Java serialization and through
 * ksoap2's KvmSerializable interface. Only nine scalar fields cross SOAP, under fixed indexes 0 to
 * 8, and getPropertyCount caps that range. getProperty, setProperty and getPropertyInfo must keep
 * the same index-to-field order, or values land in the wrong fields. The community and the seven
 * sets are left out of the ksoap2 exchange. Two helpers build display values: the picture address
 * from the id, and the signed money text.
 */
package com.talrorel.nbasaresoziala.domain;

import com.talrorel.nbasaresoziala._propietateak.DatosToString;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Erabiltzailea implements Serializable, KvmSerializable {

    // Fields

     private int idErabiltzailea = 0;
     /**
      * Starts as an empty Komunitatea, so it is non-null unless setKomunitatea or the full
      * constructor passes null.
      */
     private Komunitatea komunitatea = new Komunitatea();
     private String nick = "";
     private String email = "";
     private String pasahitza = "";
     private int dirua = 0;
     private boolean administratzailea = false;
     private String hizkuntza = "";
     private int koloreak = 0;
     private int orduDiferentzia = 0;
     /**
      * The seven raw sets start empty; the full constructor and the setters store the given
      * reference as is, including null.
      */
     private Set jokalarias =  new HashSet(0);
     private Set puntuazioaErabiltzaileaJardunaldias =  new HashSet(0);
     private Set merkatukoJokalariasForIdErabiltzaileaEskaintzaHandiena =  new HashSet(0);
     private Set merkatukoJokalariasForIdErabiltzaileaJabea =  new HashSet(0);
     private Set mezuas =  new HashSet(0);
     private Set transakzioas =  new HashSet(0);
     private Set alineazioas =  new HashSet(0);


    // Constructors

    /** default constructor */
    public Erabiltzailea() {
    }

    /** minimal constructor */
    public Erabiltzailea(int idErabiltzailea) {
        this.idErabiltzailea = idErabiltzailea;
    }

    /**
     * Leaves every other field at its declared default, so the community and the sets are empty,
     * not null.
     */
    public Erabiltzailea(int idErabiltzailea, String nick) {
        this.idErabiltzailea = idErabiltzailea;
        this.nick = nick;
    }

    /** full constructor */
    public Erabiltzailea(Komunitatea komunitatea, String nick, String email, String pasahitza, int dirua, boolean administratzailea, String hizkuntza, int koloreak, int orduDiferentzia, Set jokalarias, Set puntuazioaErabiltzaileaJardunaldias, Set merkatukoJokalariasForIdErabiltzaileaEskaintzaHandiena, Set merkatukoJokalariasForIdErabiltzaileaJabea, Set mezuas, Set transakzioas, Set alineazioas) {
        // The id is not taken here and stays 0, so argazkia gives the admin picture for such an
        // object until setIdErabiltzailea runs.
        this.komunitatea = komunitatea;
        this.nick = nick;
        this.email = email;
        this.pasahitza = pasahitza;
        this.dirua = dirua;
        this.administratzailea = administratzailea;
        this.hizkuntza = hizkuntza;
        this.koloreak = koloreak;
        this.orduDiferentzia = orduDiferentzia;
        this.jokalarias = jokalarias;
        this.puntuazioaErabiltzaileaJardunaldias = puntuazioaErabiltzaileaJardunaldias;
        this.merkatukoJokalariasForIdErabiltzaileaEskaintzaHandiena = merkatukoJokalariasForIdErabiltzaileaEskaintzaHandiena;
        this.merkatukoJokalariasForIdErabiltzaileaJabea = merkatukoJokalariasForIdErabiltzaileaJabea;
        this.mezuas = mezuas;
        this.transakzioas = transakzioas;
        this.alineazioas = alineazioas;
    }

    /**
     * Sets only the eight scalar fields; the id stays 0, and the community and sets keep their
     * empty defaults.
     */
    public Erabiltzailea(String nick, String email, String pasahitza, int dirua, boolean administratzailea,
                         String hizkuntza, int koloreak, int orduDiferentzia) {
        this.nick = nick;
        this.email = email;
        this.pasahitza = pasahitza;
        this.dirua = dirua;
        this.administratzailea = administratzailea;
        this.hizkuntza = hizkuntza;
        this.koloreak = koloreak;
        this.orduDiferentzia = orduDiferentzia;
    }

    // Property accessors

    @Override
    public Object getProperty(int index) {
        // Index order is 0 id, 1 nick, 2 email, 3 pasahitza, 4 dirua, 5 administratzailea, 6
        // hizkuntza, 7 koloreak, 8 orduDiferentzia, matching setProperty and getPropertyInfo.
        switch(index){
            case 0:
                return idErabiltzailea;
            case 1:
                return nick;
            case 2:
                return email;
            case 3:
                return pasahitza;
            case 4:
                return dirua;
            case 5:
                return administratzailea;
            case 6:
                return hizkuntza;
            case 7:
                return koloreak;
            case 8:
                return orduDiferentzia;
        }
        // Any index outside 0 to 8 returns null.
        return null;
    }

    /**
     * Chooses the picture by id alone; the admin flag is not read.
     */
    public String argazkia(){
        String argazkiarenURLa ="https://media.fantasy.example/basket_fantasy/img/usuario0.png";
        // Any id of 1 or less takes the admin picture, which includes the default 0 and negatives;
        // id 2 keeps the first address.
        if(idErabiltzailea <= 1)
            argazkiarenURLa = "https://media.fantasy.example/basket_fantasy/img/admin_circulo.png";



        return argazkiarenURLa;
    }

    @Override
    public void setProperty(int index, Object value) {
        switch(index){
            case 0:
                // Parsing value.toString() accepts both a String and a boxed number from the SOAP
                // layer, so "42" and Integer 42 both store 42. Non-numeric text throws
                // NumberFormatException, and a null value throws NullPointerException.
                idErabiltzailea = Integer.parseInt(value.toString());
                break;
            case 1:
                nick = value.toString();
                break;
            case 2:
                email = value.toString();
                break;
            case 3:
                pasahitza = value.toString();
                break;
            case 4:
                dirua = Integer.parseInt(value.toString());
                break;
            case 5:
                // Boolean.parseBoolean returns true only for "true" in any letter case, so "1" or
                // "yes" store false.
                administratzailea = Boolean.parseBoolean((value.toString()));
                break;
            case 6:
                hizkuntza = value.toString();
                break;
            case 7:
                koloreak = Integer.parseInt(value.toString());
                break;
            case 8:
                orduDiferentzia = Integer.parseInt(value.toString());
                break;
        }
    }

    /**
     * The names and types written here tell ksoap2 how to name and type each element; a renamed
     * entry no longer matches the other side's element. Indexes outside 0 to 8 leave info
     * untouched.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index){
            case 0:
                info.name = "idErabiltzailea";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 1:
                info.name = "nick";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.name = "email";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                info.name = "pasahitza";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                info.name = "dirua";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 5:
                info.name = "administratzailea";
                info.type = PropertyInfo.BOOLEAN_CLASS;
                break;
            case 6:
                info.name = "hizkuntza";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 7:
                info.name = "koloreak";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 8:
                info.name = "orduDiferentzia";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
        }
    }

    /**
     * Formatting is left to DatosToString.Salario, which drops the sign, so money below zero gets
     * its minus here; the stored amount is not changed.
     */
    public String diruaFormatuarekin(){
        // With dirua -1500, the text is "-" followed by the unsigned text for 1500; for 0 and
        // above no prefix is added.
        String diruakStringra = (dirua < 0 ? "-" : "") + DatosToString.Salario(dirua);
        return diruakStringra;
    }

    public int getIdErabiltzailea() {
        return this.idErabiltzailea;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setIdErabiltzailea(Integer idErabiltzailea) {
        this.idErabiltzailea = idErabiltzailea;
    }

    public Komunitatea getKomunitatea() {
        return this.komunitatea;
    }

    public void setKomunitatea(Komunitatea komunitatea) {
        this.komunitatea = komunitatea;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPasahitza() {
        return this.pasahitza;
    }

    public void setPasahitza(String pasahitza) {
        this.pasahitza = pasahitza;
    }

    public int getDirua() {
        return this.dirua;
    }

    public void setDirua(int dirua) {
        this.dirua = dirua;
    }

    public boolean isAdministratzailea() {
        return this.administratzailea;
    }

    public void setAdministratzailea(boolean administratzailea) {
        this.administratzailea = administratzailea;
    }

    public String getHizkuntza() {
        return this.hizkuntza;
    }

    public void setHizkuntza(String hizkuntza) {
        this.hizkuntza = hizkuntza;
    }

    public int getKoloreak() {
        return this.koloreak;
    }

    public void setKoloreak(int koloreak) {
        this.koloreak = koloreak;
    }

    public int getOrduDiferentzia() {
        return this.orduDiferentzia;
    }

    public void setOrduDiferentzia(int orduDiferentzia) {
        this.orduDiferentzia = orduDiferentzia;
    }

    /**
     * Returns the stored set itself, so changes made through it change this user.
     */
    public Set getJokalarias() {
        return this.jokalarias;
    }

    public void setJokalarias(Set jokalarias) {
        this.jokalarias = jokalarias;
    }

    public Set getPuntuazioaErabiltzaileaJardunaldias() {
        return this.puntuazioaErabiltzaileaJardunaldias;
    }

    public void setPuntuazioaErabiltzaileaJardunaldias(Set puntuazioaErabiltzaileaJardunaldias) {
        this.puntuazioaErabiltzaileaJardunaldias = puntuazioaErabiltzaileaJardunaldias;
    }

    public Set getMerkatukoJokalariasForIdErabiltzaileaEskaintzaHandiena() {
        return this.merkatukoJokalariasForIdErabiltzaileaEskaintzaHandiena;
    }

    public void setMerkatukoJokalariasForIdErabiltzaileaEskaintzaHandiena(Set merkatukoJokalariasForIdErabiltzaileaEskaintzaHandiena) {
        this.merkatukoJokalariasForIdErabiltzaileaEskaintzaHandiena = merkatukoJokalariasForIdErabiltzaileaEskaintzaHandiena;
    }

    public Set getMerkatukoJokalariasForIdErabiltzaileaJabea() {
        return this.merkatukoJokalariasForIdErabiltzaileaJabea;
    }

    public void setMerkatukoJokalariasForIdErabiltzaileaJabea(Set merkatukoJokalariasForIdErabiltzaileaJabea) {
        this.merkatukoJokalariasForIdErabiltzaileaJabea = merkatukoJokalariasForIdErabiltzaileaJabea;
    }

    public Set getMezuas() {
        return this.mezuas;
    }

    public void setMezuas(Set mezuas) {
        this.mezuas = mezuas;
    }

    public Set getTransakzioas() {
        return this.transakzioas;
    }

    public void setTransakzioas(Set transakzioas) {
        this.transakzioas = transakzioas;
    }

    public Set getAlineazioas() {
        return this.alineazioas;
    }

    public void setAlineazioas(Set alineazioas) {
        this.alineazioas = alineazioas;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of indexes handled in the three switches above; ksoap2 walks 0 to
        // this count minus one.
        return 9;
    }

}
