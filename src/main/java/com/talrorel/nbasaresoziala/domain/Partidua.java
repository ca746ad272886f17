/*
 * Models one game as the feed fills it: id, date and start time, clock and period, a status
 * number, both teams with their totals, per-period scores and each side's player rows. The period
 * and player lists only grow through the four add methods, in the order the caller feeds them.
 * Reading works two ways. The adapter getters rebuild a fresh row list with placeholder rows for
 * the box-score list, and the leader methods scan one side's rows for its top scorer, passer or
 * rebounder.
 */
package com.talrorel.nbasaresoziala.domain;

import java.io.Serializable;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;

/**
 * An NBA game of one day, filled from the NBA feed by DataAccessNBA: the scoreboard first, then
 * the box score (score per period and the players of each side).
 */
public class Partidua implements Serializable {

    private int idPartidua = 0;
    private Date data = new Date();
    private Time ordua = new Time(0);           // Start time
    private String orduaString = "";
    private Time erlojua = new Time(0);         // Game clock
    private int zatia = 0;                      // Current period
    private int partiduaren_egoera = 0;         // Feed statusNum: 1 not started, 2 live, 3 final
    private Taldea etxeko_taldea = new Taldea();
    private Taldea kanpoko_taldea = new Taldea();
    private int etxeko_puntuak = 0;
    private int kanpoko_puntuak = 0;
    /**
     * Each call to etxeko_puntuaketak_gehitu appends one period, so index i holds the i-th value
     * given, starting at the first period.
     */
    private ArrayList<Integer> etxeko_puntuaketak = new ArrayList<Integer>();   // Points per period
    private ArrayList<Integer> kanpoko_puntuaketak = new ArrayList<Integer>();
    private ArrayList<Jokalariaren_partidua> etxeko_jokalariak = new ArrayList<Jokalariaren_partidua>();
    private ArrayList<Jokalariaren_partidua> kanpoko_jokalariak = new ArrayList<Jokalariaren_partidua>();

    public Partidua() {
    }

    public void etxeko_jokalaria_gehitu(Jokalariaren_partidua jokalaria) {
        // Appends with no duplicate check, so feeding the same box score twice lists each player
        // twice.
        etxeko_jokalariak.add(jokalaria);
    }

    public void kanpoko_jokalaria_gehitu(Jokalariaren_partidua jokalaria) {
        kanpoko_jokalariak.add(jokalaria);
    }

    public void etxeko_puntuaketak_gehitu(int puntuak) {
        etxeko_puntuaketak.add(puntuak);
    }

    public void kanpoko_puntuaketak_gehitu(int puntuak) {
        kanpoko_puntuaketak.add(puntuak);
    }

    /**
     * Builds a new list on every call, so changing it leaves etxeko_jokalariak alone, though the
     * row objects themselves are shared.
     */
    public ArrayList<Jokalariaren_partidua> getEtxeko_jokalariakAdapter() {
        return jokalariakAdapter(etxeko_jokalariak);
    }

    public ArrayList<Jokalariaren_partidua> getKanpoko_jokalariakAdapter() {
        return jokalariakAdapter(kanpoko_jokalariak);
    }

    /**
     * Rows for AdapterPartidukoJokalariak with headers: row 0 is the starters' header, then the
     * starters, then two rows the adapter draws itself (the banner at 6 and the bench header at
     * 7), then the bench. Those three extra rows are empty objects.
     */
    private static ArrayList<Jokalariaren_partidua> jokalariakAdapter(ArrayList<Jokalariaren_partidua> jokalariak) {
        ArrayList<Jokalariaren_partidua> errenkadak = new ArrayList<Jokalariaren_partidua>();
        // First placeholder, standing for the starters' header.
        errenkadak.add(new Jokalariaren_partidua());
        for (Jokalariaren_partidua j : jokalariak) {
            if (j.isTitularra()) errenkadak.add(j);
        }
        // The two placeholders follow the last starter, so their positions depend on the starter
        // count. Example: 5 starters and 8 bench players give 16 rows: 0 header, 1-5 starters, 6
        // and 7 placeholders, 8-15 bench. With 4 starters the placeholders sit at 5 and 6.
        errenkadak.add(new Jokalariaren_partidua());
        errenkadak.add(new Jokalariaren_partidua());
        // Second pass over the same list, keeping the feed order within the bench just as the
        // first pass did for the starters.
        for (Jokalariaren_partidua j : jokalariak) {
            if (!j.isTitularra()) errenkadak.add(j);
        }
        return errenkadak;
    }

    // Leaders of each side; an empty Jokalariaren_partidua when the side has no players

    public Jokalariaren_partidua puntos_jugador_local() {
        return liderra(etxeko_jokalariak, 0);
    }

    public Jokalariaren_partidua asistencias_jugador_local() {
        return liderra(etxeko_jokalariak, 1);
    }

    public Jokalariaren_partidua rebotes_jugador_local() {
        return liderra(etxeko_jokalariak, 2);
    }

    public Jokalariaren_partidua puntos_jugador_visitante() {
        return liderra(kanpoko_jokalariak, 0);
    }

    public Jokalariaren_partidua asistencias_jugador_visitante() {
        return liderra(kanpoko_jokalariak, 1);
    }

    public Jokalariaren_partidua rebotes_jugador_visitante() {
        return liderra(kanpoko_jokalariak, 2);
    }

    /**
     * The player with most points (mota 0), assists (1) or rebounds (2); the first one on a tie.
     */
    private static Jokalariaren_partidua liderra(ArrayList<Jokalariaren_partidua> jokalariak, int mota) {
        // Starting at -1 lets a player with zero of the stat still win, so a side with players
        // always yields one of its own rows. An empty side yields this fresh row.
        Jokalariaren_partidua liderra = new Jokalariaren_partidua();
        int gehiena = -1;
        for (Jokalariaren_partidua j : jokalariak) {
            int balioa = mota == 0 ? j.getPuntuak() : mota == 1 ? j.getAsistentziak() : j.getReboteak();
            // Strictly greater keeps the earlier row on a tie. Example: points 20, 25, 25 return
            // the second player. Any mota other than 0 or 1 ranks by rebounds.
            if (balioa > gehiena) {
                gehiena = balioa;
                liderra = j;
            }
        }
        return liderra;
    }

    public int getIdPartidua() {
        return idPartidua;
    }

    public void setIdPartidua(int idPartidua) {
        this.idPartidua = idPartidua;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Time getOrdua() {
        return ordua;
    }

    public void setOrdua(Time ordua) {
        this.ordua = ordua;
    }

    public void setOrduaString(String orduaString) {
        this.orduaString = orduaString;
    }

    public void setErlojua(Time erlojua) {
        this.erlojua = erlojua;
    }

    public void setZatia(int zatia) {
        this.zatia = zatia;
    }

    public int getPartiduaren_egoera() {
        return partiduaren_egoera;
    }

    public void setPartiduaren_egoera(int partiduaren_egoera) {
        this.partiduaren_egoera = partiduaren_egoera;
    }

    public Taldea getEtxeko_taldea() {
        return etxeko_taldea;
    }

    public void setEtxeko_taldea(Taldea etxeko_taldea) {
        this.etxeko_taldea = etxeko_taldea;
    }

    public Taldea getKanpoko_taldea() {
        return kanpoko_taldea;
    }

    public void setKanpoko_taldea(Taldea kanpoko_taldea) {
        this.kanpoko_taldea = kanpoko_taldea;
    }

    public int getEtxeko_puntuak() {
        return etxeko_puntuak;
    }

    public void setEtxeko_puntuak(int etxeko_puntuak) {
        this.etxeko_puntuak = etxeko_puntuak;
    }

    public int getKanpoko_puntuak() {
        return kanpoko_puntuak;
    }

    public void setKanpoko_puntuak(int kanpoko_puntuak) {
        this.kanpoko_puntuak = kanpoko_puntuak;
    }

    public ArrayList<Integer> getEtxeko_puntuaketak() {
        return etxeko_puntuaketak;
    }

    public ArrayList<Integer> getKanpoko_puntuaketak() {
        return kanpoko_puntuaketak;
    }

    public ArrayList<Jokalariaren_partidua> getEtxeko_jokalariak() {
        return etxeko_jokalariak;
    }

    public ArrayList<Jokalariaren_partidua> getKanpoko_jokalariak() {
        return kanpoko_jokalariak;
    }
}
