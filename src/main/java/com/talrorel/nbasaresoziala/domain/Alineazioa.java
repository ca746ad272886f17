/*
 * Eight Jokalaria fields, each a fresh id-0 Jokalaria from construction, so every getter returns a
 * non-null player until a setter stores something else. JokalariaDago is the only logic and
 * compares ids alone, not object identity. The owning user starts as a blank Erabiltzailea and is
 * set through setErabiltzailea.
 */
package com.talrorel.nbasaresoziala.domain;

import java.io.Serializable;

/**
 * A user's lineup: places 1 to 5 are the starters, 6 to 8 the bench. An empty place holds a
 * Jokalaria with id 0.
 */
public class Alineazioa implements Serializable {

    private Erabiltzailea erabiltzailea = new Erabiltzailea();
    private Jokalaria jokalariaByIdJokalaria1 = new Jokalaria();
    private Jokalaria jokalariaByIdJokalaria2 = new Jokalaria();
    private Jokalaria jokalariaByIdJokalaria3 = new Jokalaria();
    private Jokalaria jokalariaByIdJokalaria4 = new Jokalaria();
    private Jokalaria jokalariaByIdJokalaria5 = new Jokalaria();
    private Jokalaria jokalariaByIdJokalaria6 = new Jokalaria();
    private Jokalaria jokalariaByIdJokalaria7 = new Jokalaria();
    private Jokalaria jokalariaByIdJokalaria8 = new Jokalaria();

    public Alineazioa() {
    }

    // Whether the player (matched by id) holds any of the eight places
    public boolean JokalariaDago(Jokalaria jokalaria) {
        // Ids are compared, so a Jokalaria fetched separately from the stored one still matches.
        // Because empty places hold id 0, asking about a Jokalaria with id 0 gives true whenever
        // any place is empty; e.g. with only places 1 to 5 filled, a query for new Jokalaria() is
        // true through place 6.
        int id = jokalaria.getIdJokalaria();
        // A null place or a null argument throws NullPointerException, since each is dereferenced
        // here; the setters store null without a check.
        return jokalariaByIdJokalaria1.getIdJokalaria() == id
                || jokalariaByIdJokalaria2.getIdJokalaria() == id
                || jokalariaByIdJokalaria3.getIdJokalaria() == id
                || jokalariaByIdJokalaria4.getIdJokalaria() == id
                || jokalariaByIdJokalaria5.getIdJokalaria() == id
                || jokalariaByIdJokalaria6.getIdJokalaria() == id
                || jokalariaByIdJokalaria7.getIdJokalaria() == id
                || jokalariaByIdJokalaria8.getIdJokalaria() == id;
    }

    public void setErabiltzailea(Erabiltzailea erabiltzailea) {
        this.erabiltzailea = erabiltzailea;
    }

    public Jokalaria getJokalariaByIdJokalaria1() {
        return jokalariaByIdJokalaria1;
    }

    /**
     * Setters store the reference given, so later changes to that Jokalaria show in the lineup;
     * the same holds for places 2 to 8.
     */
    public void setJokalariaByIdJokalaria1(Jokalaria jokalaria) {
        this.jokalariaByIdJokalaria1 = jokalaria;
    }

    public Jokalaria getJokalariaByIdJokalaria2() {
        return jokalariaByIdJokalaria2;
    }

    public void setJokalariaByIdJokalaria2(Jokalaria jokalaria) {
        this.jokalariaByIdJokalaria2 = jokalaria;
    }

    public Jokalaria getJokalariaByIdJokalaria3() {
        return jokalariaByIdJokalaria3;
    }

    public void setJokalariaByIdJokalaria3(Jokalaria jokalaria) {
        this.jokalariaByIdJokalaria3 = jokalaria;
    }

    public Jokalaria getJokalariaByIdJokalaria4() {
        return jokalariaByIdJokalaria4;
    }

    public void setJokalariaByIdJokalaria4(Jokalaria jokalaria) {
        this.jokalariaByIdJokalaria4 = jokalaria;
    }

    public Jokalaria getJokalariaByIdJokalaria5() {
        return jokalariaByIdJokalaria5;
    }

    public void setJokalariaByIdJokalaria5(Jokalaria jokalaria) {
        this.jokalariaByIdJokalaria5 = jokalaria;
    }

    public Jokalaria getJokalariaByIdJokalaria6() {
        return jokalariaByIdJokalaria6;
    }

    public void setJokalariaByIdJokalaria6(Jokalaria jokalaria) {
        this.jokalariaByIdJokalaria6 = jokalaria;
    }

    public Jokalaria getJokalariaByIdJokalaria7() {
        return jokalariaByIdJokalaria7;
    }

    public void setJokalariaByIdJokalaria7(Jokalaria jokalaria) {
        this.jokalariaByIdJokalaria7 = jokalaria;
    }

    public Jokalaria getJokalariaByIdJokalaria8() {
        return jokalariaByIdJokalaria8;
    }

    public void setJokalariaByIdJokalaria8(Jokalaria jokalaria) {
        this.jokalariaByIdJokalaria8 = jokalaria;
    }
}
