package com.talrorel.nbasaresoziala.domain;

import java.io.Serializable;

/**
 * A player's points in a round. Estadistikak also uses it to add up live games:
 * puntu_totalak over partidu_kopurua games, puntuak being their average.
 */
public class PuntuazioaJokalariaJardunaldia implements Serializable {

    private Jokalaria jokalaria = new Jokalaria();
    private Jardunaldia jardunaldia = new Jardunaldia();
    private Integer puntuak = 0;
    private int puntu_totalak = 0;
    private int partidu_kopurua = 0;

    public PuntuazioaJokalariaJardunaldia() {
    }

    public PuntuazioaJokalariaJardunaldia(Jokalaria jokalaria) {
        this.jokalaria = jokalaria;
    }

    // Average points per game (integer division)
    public void puntuak_ezarri() {
        puntuak = puntu_totalak / partidu_kopurua;
    }

    /**
     * Two entries are equal when they are about the same player (Estadistikak's contains).
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PuntuazioaJokalariaJardunaldia)) return false;
        return ((PuntuazioaJokalariaJardunaldia) o).jokalaria.getIdJokalaria() == jokalaria.getIdJokalaria();
    }

    @Override
    public int hashCode() {
        return jokalaria.getIdJokalaria();
    }

    public Jokalaria getJokalaria() {
        return jokalaria;
    }

    public void setJokalaria(Jokalaria jokalaria) {
        this.jokalaria = jokalaria;
    }

    public Jardunaldia getJardunaldia() {
        return jardunaldia;
    }

    public void setJardunaldia(Jardunaldia jardunaldia) {
        this.jardunaldia = jardunaldia;
    }

    public Integer getPuntuak() {
        return puntuak;
    }

    public void setPuntuak(int puntuak) {
        this.puntuak = puntuak;
    }

    public int getPuntu_totalak() {
        return puntu_totalak;
    }

    public void setPuntu_totalak(int puntu_totalak) {
        this.puntu_totalak = puntu_totalak;
    }

    public int getPartidu_kopurua() {
        return partidu_kopurua;
    }

    public void setPartidu_kopurua(int partidu_kopurua) {
        this.partidu_kopurua = partidu_kopurua;
    }
}
