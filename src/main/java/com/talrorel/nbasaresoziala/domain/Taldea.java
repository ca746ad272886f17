/*
 * Holds an NBA team's id, full name, urlIzena and tricode, and derives the logo image address from
 * urlIzena. The nested TaldearenKlasifikazioa is a separate holder for one standings row, pointing
 * to its team and carrying the rank, wins, losses, season and conference flag.
 */
package com.talrorel.nbasaresoziala.domain;

import java.io.Serializable;

/**
 * NBA team. Only read from records and the NBA feed, never sent over SOAP.
 */
public class Taldea implements Serializable {

    private int idTaldea = 0;
    private String izenOsoa = "";
    private String urlIzena = "";   // Short name, also the file name of the team logo
    private String tricode = "";

    public Taldea() {
    }

    /**
     * Sets only the id; the names stay empty until their setters run, so getArgazkia is only
     * meaningful after setUrlIzena.
     */
    public Taldea(int idTaldea) {
        this.idTaldea = idTaldea;
    }

    public String getArgazkia() {
        // Built on each call by appending urlIzena and the .png suffix to a fixed base. The name
        // is not escaped, so urlIzena must already be valid as a path segment.
        return "https://media.fantasy.example/basket_fantasy/img/taldeak/" + urlIzena + ".png";
    }

    public int getIdTaldea() {
        return idTaldea;
    }

    public void setIdTaldea(int idTaldea) {
        this.idTaldea = idTaldea;
    }

    public String getIzenOsoa() {
        return izenOsoa;
    }

    public void setIzenOsoa(String izenOsoa) {
        this.izenOsoa = izenOsoa;
    }

    public String getUrlIzena() {
        return urlIzena;
    }

    public void setUrlIzena(String urlIzena) {
        this.urlIzena = urlIzena;
    }

    public String getTricode() {
        return tricode;
    }

    public void setTricode(String tricode) {
        this.tricode = tricode;
    }

    /**
     * A team's line in the league standings (DataAccessNBA.taldearenKlasifikazioak).
     */
    public static class TaldearenKlasifikazioa {
        /**
         * A fresh empty Taldea by default, so getTaldea returns non-null until a setter stores
         * null.
         */
        private Taldea taldea = new Taldea();
        private int posizioa = 0;       // Rank inside its conference, from 1
        private int irabaziak = 0;
        private int galdutakoak = 0;
        private int tenporada = 0;
        private boolean este = false;   // true for the East conference, false for the West

        public Taldea getTaldea() {
            return taldea;
        }

        public void setTaldea(Taldea taldea) {
            this.taldea = taldea;
        }

        public int getPosizioa() {
            return posizioa;
        }

        public void setPosizioa(int posizioa) {
            this.posizioa = posizioa;
        }

        public int getIrabaziak() {
            return irabaziak;
        }

        public void setIrabaziak(int irabaziak) {
            this.irabaziak = irabaziak;
        }

        public int getGaldutakoak() {
            return galdutakoak;
        }

        public void setGaldutakoak(int galdutakoak) {
            this.galdutakoak = galdutakoak;
        }

        public void setTenporada(int tenporada) {
            this.tenporada = tenporada;
        }

        public boolean isEste() {
            return este;
        }

        public void setEste(boolean este) {
            this.este = este;
        }
    }
}
