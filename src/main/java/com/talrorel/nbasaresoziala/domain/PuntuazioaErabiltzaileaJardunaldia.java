/*
 * Pairs a user with a point total as a plain mutable holder; the user defaults to a fresh empty
 * Erabiltzailea and the points to zero.
 */
package com.talrorel.nbasaresoziala.domain;

import java.io.Serializable;

/**
 * A user's points in a community standing (overall or of one round).
 */
public class PuntuazioaErabiltzaileaJardunaldia implements Serializable {

    private Erabiltzailea erabiltzailea = new Erabiltzailea();
    private int puntuak = 0;

    public PuntuazioaErabiltzaileaJardunaldia() {
    }

    public Erabiltzailea getErabiltzailea() {
        return erabiltzailea;
    }

    public void setErabiltzailea(Erabiltzailea erabiltzailea) {
        this.erabiltzailea = erabiltzailea;
    }

    public int getPuntuak() {
        return puntuak;
    }

    public void setPuntuak(int puntuak) {
        this.puntuak = puntuak;
    }
}
