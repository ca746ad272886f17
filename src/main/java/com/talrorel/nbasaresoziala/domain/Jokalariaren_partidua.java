/*
 * Holds one player's counting stats for a single game as plain mutable fields, each starting at
 * zero, with the player reference defaulting to a fresh Jokalaria so a row built empty still
 * answers every getter. Partidua collects these rows per side, sorts them into starters and bench
 * by titularra, and picks leaders through the points, assists and rebounds getters.
 * jokalariaren_balorazioa folds six of the counts into one score. The setters store whatever they
 * are given, with no range checks.
 */
package com.talrorel.nbasaresoziala.domain;

import java.io.Serializable;

/**
 * A player's box-score line in one game, as the NBA feed gives it.
 */
public class Jokalariaren_partidua implements Serializable {

    /**
     * Non-null unless setJokalaria is given null; the placeholder rows that Partidua inserts into
     * its list keep this default player.
     */
    private Jokalaria jokalaria = new Jokalaria();
    private int puntuak = 0;
    private int reboteak = 0;
    private int asistentziak = 0;
    private int lapurretak = 0;
    private int tapoiak = 0;
    private int galdutakoak = 0;
    private int falta_pertsonalak = 0;
    private int plus_minus = 0;
    private int sartutako_tiroak = 0;
    private int sartutako_tiro_libreak = 0;
    private int sartutako_tripleak = 0;
    private int saiatutako_tiroak = 0;
    private int saiatutako_tiro_libreak = 0;
    private int saiatutako_tripleak = 0;
    /**
     * Playing time is split over minutuak and segunduak; the class never carries seconds over into
     * minutes or merges the pair into one count.
     */
    private int minutuak = 0;
    private int segunduak = 0;
    /**
     * Decides whether Partidua places the row before or after the two placeholder rows in its
     * adapter list.
     */
    private boolean titularra = false;   // In the starting five

    public Jokalariaren_partidua() {
    }

    /**
     * Fantasy points of the game, as the game server counts a round's points: points + rebounds +
     * assists + steals + blocks - turnovers.
     */
    public int jokalariaren_balorazioa() {
        // Personal fouls, plus-minus, shot counts and playing time do not enter the sum. Example:
        // 20 points, 5 rebounds, 7 assists, 2 steals, 1 block and 3 turnovers give 20+5+7+2+1-3 =
        // 32. A row with many turnovers and little else can come out negative.
        return puntuak + reboteak + asistentziak + lapurretak + tapoiak - galdutakoak;
    }

    public Jokalaria getJokalaria() {
        return jokalaria;
    }

    public void setJokalaria(Jokalaria jokalaria) {
        this.jokalaria = jokalaria;
    }

    public int getPuntuak() {
        return puntuak;
    }

    public void setPuntuak(int puntuak) {
        this.puntuak = puntuak;
    }

    public int getReboteak() {
        return reboteak;
    }

    public void setReboteak(int reboteak) {
        this.reboteak = reboteak;
    }

    public int getAsistentziak() {
        return asistentziak;
    }

    public void setAsistentziak(int asistentziak) {
        this.asistentziak = asistentziak;
    }

    public int getLapurretak() {
        return lapurretak;
    }

    public void setLapurretak(int lapurretak) {
        this.lapurretak = lapurretak;
    }

    public int getTapoiak() {
        return tapoiak;
    }

    public void setTapoiak(int tapoiak) {
        this.tapoiak = tapoiak;
    }

    public int getGaldutakoak() {
        return galdutakoak;
    }

    public void setGaldutakoak(int galdutakoak) {
        this.galdutakoak = galdutakoak;
    }

    public int getFalta_pertsonalak() {
        return falta_pertsonalak;
    }

    public void setFalta_pertsonalak(int falta_pertsonalak) {
        this.falta_pertsonalak = falta_pertsonalak;
    }

    public int getPlus_minus() {
        return plus_minus;
    }

    public void setPlus_minus(int plus_minus) {
        this.plus_minus = plus_minus;
    }

    public int getSartutako_tiroak() {
        return sartutako_tiroak;
    }

    public void setSartutako_tiroak(int sartutako_tiroak) {
        this.sartutako_tiroak = sartutako_tiroak;
    }

    public int getSartutako_tiro_libreak() {
        return sartutako_tiro_libreak;
    }

    public void setSartutako_tiro_libreak(int sartutako_tiro_libreak) {
        this.sartutako_tiro_libreak = sartutako_tiro_libreak;
    }

    public int getSartutako_tripleak() {
        return sartutako_tripleak;
    }

    public void setSartutako_tripleak(int sartutako_tripleak) {
        this.sartutako_tripleak = sartutako_tripleak;
    }

    public int getSaiatutako_tiroak() {
        return saiatutako_tiroak;
    }

    public void setSaiatutako_tiroak(int saiatutako_tiroak) {
        this.saiatutako_tiroak = saiatutako_tiroak;
    }

    public int getSaiatutako_tiro_libreak() {
        return saiatutako_tiro_libreak;
    }

    public void setSaiatutako_tiro_libreak(int saiatutako_tiro_libreak) {
        this.saiatutako_tiro_libreak = saiatutako_tiro_libreak;
    }

    public int getSaiatutako_tripleak() {
        return saiatutako_tripleak;
    }

    public void setSaiatutako_tripleak(int saiatutako_tripleak) {
        this.saiatutako_tripleak = saiatutako_tripleak;
    }

    public int getMinutuak() {
        return minutuak;
    }

    public void setMinutuak(int minutuak) {
        this.minutuak = minutuak;
    }

    public int getSegunduak() {
        return segunduak;
    }

    public void setSegunduak(int segunduak) {
        this.segunduak = segunduak;
    }

    public boolean isTitularra() {
        return titularra;
    }

    public void setTitularra(boolean titularra) {
        this.titularra = titularra;
    }
}
