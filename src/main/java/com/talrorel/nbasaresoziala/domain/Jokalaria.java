package com.talrorel.nbasaresoziala.domain;

import com.talrorel.nbasaresoziala._propietateak.DatosToString;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * NBA player. Only idJokalaria travels as a SOAP property; the server looks the rest up.
 */
public class Jokalaria implements Serializable, KvmSerializable {

    /**
     * The player's salary in one round.
     */
    public static class JokalariarenSoldata implements Serializable {
        public int jardunaldia = 0;
        public int soldata = 0;
    }

    private int idJokalaria = 0;
    private Taldea taldeaByIdTaldea = new Taldea();
    private Taldea taldeaByDraftIdTaldea = new Taldea();
    private String izena = "";
    private String abizena = "";
    private int dortsala = 0;
    private String posizioa = "";
    private float altuera = 0;
    private float pisua = 0;
    private Date jaiotzeData = new Date();
    private String nazionalitatea = "";
    private int draftUrtea = 0;
    private int draftPostua = 0;
    private String unibertsitatea = "";
    private int nbaDebutUrtea = 0;
    private int nbaUrteak = 0;
    public ArrayList<JokalariarenSoldata> soldatak = new ArrayList<JokalariarenSoldata>();
    private ArrayList<PuntuazioaJokalariaJardunaldia> puntuazioak = new ArrayList<PuntuazioaJokalariaJardunaldia>();

    public Jokalaria() {
    }

    public Jokalaria(int idJokalaria) {
        this.idJokalaria = idJokalaria;
    }

    public String getArgazkia() {
        return "https://media.fantasy.example/basket_fantasy/img/jokalariak/" + idJokalaria + ".png";
    }

    public String izenOsoa() {
        return izena + " " + abizena;
    }

    /**
     * Initial and surname, e.g. "L. James"; only the surname when there is no first name.
     */
    public String izenMotza() {
        if (izena.isEmpty()) return abizena;
        return izena.charAt(0) + ". " + abizena;
    }

    /**
     * Points per round. Fetched from the server on the first call (and again while the list is
     * empty); later calls return the same list. Synchronized because adapter rows and dialogs ask
     * for the same player from several threads.
     */
    public synchronized ArrayList<PuntuazioaJokalariaJardunaldia> puntuazioak() {
        if (puntuazioak.isEmpty()) {
            puntuazioak.addAll(DataAccessSoap.JokalariarenPuntuaketak(this));
        }
        return puntuazioak;
    }

    // One round's points from JokalariGuztienPuntuaketak, added without the fetch above
    public synchronized void puntuazioaGehitu(PuntuazioaJokalariaJardunaldia puntuazioa) {
        puntuazioak.add(puntuazioa);
    }

    /**
     * Total of the player's points over all rounds.
     */
    public int getPuntuGeneralak() {
        int guztira = 0;
        for (PuntuazioaJokalariaJardunaldia p : puntuazioak()) {
            guztira += p.getPuntuak();
        }
        return guztira;
    }

    /**
     * Points in the given round, 0 when the player has none there.
     */
    public int puntuak(Jardunaldia jardunaldia) {
        for (PuntuazioaJokalariaJardunaldia p : puntuazioak()) {
            if (p.getJardunaldia().getIdJardunaldia() == jardunaldia.getIdJardunaldia()) {
                return p.getPuntuak();
            }
        }
        return 0;
    }

    // Salary of the latest round (highest round number), 0 without salaries
    public int getSoldata() {
        JokalariarenSoldata azkena = null;
        for (JokalariarenSoldata s : soldatak) {
            if (azkena == null || s.jardunaldia > azkena.jardunaldia) azkena = s;
        }
        return azkena == null ? 0 : azkena.soldata;
    }

    // Latest salary minus the one of the round before it; 0 with fewer than two salaries
    public int getSoldataDif() {
        JokalariarenSoldata azkena = null;
        JokalariarenSoldata aurrekoa = null;
        for (JokalariarenSoldata s : soldatak) {
            if (azkena == null || s.jardunaldia > azkena.jardunaldia) {
                aurrekoa = azkena;
                azkena = s;
            } else if (aurrekoa == null || s.jardunaldia > aurrekoa.jardunaldia) {
                aurrekoa = s;
            }
        }
        if (aurrekoa == null) return 0;
        return azkena.soldata - aurrekoa.soldata;
    }

    public String soldatFormatuarekin() {
        return DatosToString.Salario(getSoldata());
    }

    @Override
    public Object getProperty(int index) {
        if (index == 0) return idJokalaria;
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void setProperty(int index, Object value) {
        if (index == 0) idJokalaria = Integer.parseInt(value.toString());
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        if (index == 0) {
            info.name = "idJokalaria";
            info.type = PropertyInfo.INTEGER_CLASS;
        }
    }

    public int getIdJokalaria() {
        return idJokalaria;
    }

    public void setIdJokalaria(int idJokalaria) {
        this.idJokalaria = idJokalaria;
    }

    public Taldea getTaldeaByIdTaldea() {
        return taldeaByIdTaldea;
    }

    public void setTaldeaByIdTaldea(Taldea taldeaByIdTaldea) {
        this.taldeaByIdTaldea = taldeaByIdTaldea;
    }

    public void setTaldeaByDraftIdTaldea(Taldea taldeaByDraftIdTaldea) {
        this.taldeaByDraftIdTaldea = taldeaByDraftIdTaldea;
    }

    public String getIzena() {
        return izena;
    }

    public void setIzena(String izena) {
        this.izena = izena;
    }

    public String getAbizena() {
        return abizena;
    }

    public void setAbizena(String abizena) {
        this.abizena = abizena;
    }

    public void setDortsala(int dortsala) {
        this.dortsala = dortsala;
    }

    public String getPosizioa() {
        return posizioa;
    }

    public void setPosizioa(String posizioa) {
        this.posizioa = posizioa;
    }

    public void setAltuera(float altuera) {
        this.altuera = altuera;
    }

    public void setPisua(float pisua) {
        this.pisua = pisua;
    }

    public void setJaiotzeData(Date jaiotzeData) {
        this.jaiotzeData = jaiotzeData;
    }

    public void setNazionalitatea(String nazionalitatea) {
        this.nazionalitatea = nazionalitatea;
    }

    public void setDraftUrtea(int draftUrtea) {
        this.draftUrtea = draftUrtea;
    }

    public void setDraftPostua(int draftPostua) {
        this.draftPostua = draftPostua;
    }

    public void setUnibertsitatea(String unibertsitatea) {
        this.unibertsitatea = unibertsitatea;
    }

    public void setNbaDebutUrtea(int nbaDebutUrtea) {
        this.nbaDebutUrtea = nbaDebutUrtea;
    }

    public void setNbaUrteak(int nbaUrteak) {
        this.nbaUrteak = nbaUrteak;
    }
}
