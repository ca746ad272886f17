/*
 * Describes one round of play by its id and start date, and turns them into a display label. izena
 * counts a seven-day span from the start date and formats both ends through Egutegia with the
 * Activity's resources. Round 14 is treated as the live one and shown with a localized string
 * instead. Through KvmSerializable only the id and start date cross SOAP; the number field and
 * both sets do not.
 */
package com.talrorel.nbasaresoziala.domain;

import android.app.Activity;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Egutegia;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Jardunaldia implements Serializable, KvmSerializable {

    // Fields

    private int idJardunaldia = 0;
    /**
     * Defaults to the moment of construction, so izena always has a date to format even if none is
     * set.
     */
    private Date hasierakoEguna = new Date();
    /**
     * Kept apart from idJardunaldia and not part of the SOAP properties; izena reads the id, not
     * this value.
     */
    private Integer jardunaldia=0;
    private Set puntuazioaJokalariaJardunaldias = new HashSet(0);
    private Set puntuazioaErabiltzaileaJardunaldias = new HashSet(0);

    // Constructors

    /**
     * default constructor
     */
    public Jardunaldia() {
    }

    /**
     * minimal constructor
     */
    public Jardunaldia(int idJardunaldia) {
        this.idJardunaldia = idJardunaldia;
    }

    /**
     * full constructor
     */
    public Jardunaldia(Date hasierakoEguna, Set puntuazioaJokalariaJardunaldias, Set puntuazioaErabiltzaileaJardunaldias) {
        this.hasierakoEguna = hasierakoEguna;
        this.puntuazioaJokalariaJardunaldias = puntuazioaJokalariaJardunaldias;
        this.puntuazioaErabiltzaileaJardunaldias = puntuazioaErabiltzaileaJardunaldias;
    }

    // Property accessors

    public String izena(Activity erakusketa) {
        Calendar kalendarioa = Calendar.getInstance();
        kalendarioa.setTime(hasierakoEguna);
        int urteaHasiera = kalendarioa.get(Calendar.YEAR);
        // Calendar counts months from 0, so 1 is added to give the 1 to 12 number passed to
        // Egutegia.
        int hilabeteaHasiera = (kalendarioa.get(Calendar.MONTH) + 1);
        int egunaHasiera = kalendarioa.get(Calendar.DAY_OF_MONTH);

        Calendar kalendarioa2 = Calendar.getInstance();
        kalendarioa2.setTime(hasierakoEguna);
        // The end day is the start plus 6 days, giving a seven-day span; Calendar rolls over
        // months and years, so day 28 of a 31-day month ends on day 3 of the next.
        kalendarioa2.add(Calendar.DATE, 6);
        int urteaAmaiera = kalendarioa2.get(Calendar.YEAR);
        int hilabeteaAmaiera = (kalendarioa2.get(Calendar.MONTH) + 1);
        int egunaAmaiera = kalendarioa2.get(Calendar.DAY_OF_MONTH);

        String emaitza = "J";

        // A live round drops the "J" prefix and the dates entirely.
        if (live() == true) {
            emaitza = erakusketa.getString(R.string.tiempo_real);
        } else {
            // For id 3 the label reads "J3: " then the start text, " , ", then the end text.
            emaitza += idJardunaldia + ": "
                    + Egutegia.EgunekoDataLortu(erakusketa, egunaHasiera, hilabeteaHasiera, urteaHasiera)
                    + " , "
                    + Egutegia.EgunekoDataLortu(erakusketa, egunaAmaiera, hilabeteaAmaiera, urteaAmaiera);
        }

        return emaitza;
    }

    /**
     * Only id 14 counts as live; the start date plays no part.
     */
    public boolean live(){
        // Zuzeneko jardunaldia 14.a da
        if(idJardunaldia == 14)
            return true;
        else
            return false;
    }

    public int getIdJardunaldia() {
        return this.idJardunaldia;
    }

    public void setIdJardunaldia(Integer idJardunaldia) {
        this.idJardunaldia = idJardunaldia;
    }

    public Date getHasierakoEguna() {
        return this.hasierakoEguna;
    }

    public void setHasierakoEguna(Date hasierakoEguna) {
        this.hasierakoEguna = hasierakoEguna;
    }

    public Set getPuntuazioaJokalariaJardunaldias() {
        return this.puntuazioaJokalariaJardunaldias;
    }

    public void setPuntuazioaJokalariaJardunaldias(Set puntuazioaJokalariaJardunaldias) {
        this.puntuazioaJokalariaJardunaldias = puntuazioaJokalariaJardunaldias;
    }

    public Set getPuntuazioaErabiltzaileaJardunaldias() {
        return this.puntuazioaErabiltzaileaJardunaldias;
    }

    public void setPuntuazioaErabiltzaileaJardunaldias(Set puntuazioaErabiltzaileaJardunaldias) {
        this.puntuazioaErabiltzaileaJardunaldias = puntuazioaErabiltzaileaJardunaldias;
    }

    @Override
    public Object getProperty(int index) {
        switch(index){
            case 0:
                return idJardunaldia;
            case 1:
                return hasierakoEguna;
        }
        return null;
    }

    @Override
    public void setProperty(int index, Object value) {
        switch(index){
            case 0:
                idJardunaldia = Integer.parseInt(value.toString());
                break;
            case 1:
                // The cast needs a Date, so a value of any other type, such as a String, throws
                // ClassCastException.
                hasierakoEguna = (Date)value;
                break;
        }
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index){
            case 0:
                info.name = "idJardunaldia";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 1:
                info.name = "hasierakoEguna";
                // Date has no ready-made PropertyInfo constant, so the type is set from the class.
                info.setType(Date.class);
                break;
        }
    }

    public Integer getJardunaldia() {
        return jardunaldia;
    }

    public void setJardunaldia(Integer jardunaldia) {
        this.jardunaldia = jardunaldia;
    }

    @Override
    public int getPropertyCount() {
        // Only indexes 0 and 1 are exchanged.
        return 2;
    }
}
