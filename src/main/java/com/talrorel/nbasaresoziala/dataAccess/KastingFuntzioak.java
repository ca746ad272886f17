/*
 * Turns text records shaped as "key:value#key:value" into domain objects, with one static factory
 * per entity. Each factory creates an empty object and fills each field in its own try block
 * through Parametroa, so a missing or malformed field leaves only that field unset while the
 * others still load. Some factories nest: eskaintza passes its whole record to merkatukoJokalaria,
 * which passes it on to jokalaria, so one flat record fills all three objects. Several player
 * fields are fetched by id through Jokalariak.JokalariaLortu instead of being read from the
 * record. erabiltzailea also writes the parsed community into the static Kontua.komunitatea, and
 * JokalariarenPuntuazioa adds a score to a looked-up player instead of returning an object.
 */
package com.talrorel.nbasaresoziala.dataAccess;

import com.talrorel.nbasaresoziala._propietateak.Egutegia;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.businessLogic.Kontua;
import com.talrorel.nbasaresoziala.domain.Alineazioa;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Eskaintza;
import com.talrorel.nbasaresoziala.domain.Jardunaldia;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.Komunitatea;
import com.talrorel.nbasaresoziala.domain.MerkatukoJokalaria;
import com.talrorel.nbasaresoziala.domain.Mezua;
import com.talrorel.nbasaresoziala.domain.PuntuazioaErabiltzaileaJardunaldia;
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;
import com.talrorel.nbasaresoziala.domain.Taldea;
import com.talrorel.nbasaresoziala.domain.Transakzioa;

/**
 * Holds no state of its own; every member is a static method taking the raw record string.
 */
public class KastingFuntzioak {

    // Reads the value of a key from data shaped as "key:value#key:value"; "" when the key is absent
    public static String Parametroa(String datuak, String gakoa) {
        // Splitting on # first means no value can contain #: "mezua:a#b" gives "a" for mezua, and
        // "b" becomes a separate segment with no key. A null datuak throws NullPointerException
        // here, which the callers' try blocks catch.
        String[] datuKopurua = datuak.split("#");
        for (String parametroa : datuKopurua) {
            // The first segment whose key matches wins, so later duplicates are ignored. All the
            // text after the first colon is returned: "mezua:a:b" yields "a:b". A key without a
            // colon makes index 1 throw ArrayIndexOutOfBoundsException, which every caller's try
            // absorbs.
            if (parametroa.split(":")[0].equals(gakoa)) return parametroa.split(":", 2)[1];
        }
        // Numeric fields then fail in Integer.parseInt or Float.parseFloat and keep their default,
        // while string setters receive "" rather than null.
        return "";
    }

    /**
     * Failures in this factory print a stack trace and parsing moves on to the next field, so a
     * partly filled user is still returned.
     */
    public static Erabiltzailea erabiltzailea(String param) {
        Erabiltzailea erabiltzailea = new Erabiltzailea();
        try { erabiltzailea.setIdErabiltzailea(Integer.parseInt(Parametroa(param, "idErabiltzailea")));
        } catch (Exception e) {e.printStackTrace();}
        try { erabiltzailea.setNick(Parametroa(param, "nick"));
        } catch (Exception e) {e.printStackTrace();}
        try { erabiltzailea.setEmail(Parametroa(param, "email"));
        } catch (Exception e) {e.printStackTrace();}
        try { erabiltzailea.setDirua(Integer.parseInt(Parametroa(param, "dirua")));
        } catch (Exception e) {e.printStackTrace();}
        try { erabiltzailea.setAdministratzailea(DataAccess_ComprobarVersion.StringToBoolean(Parametroa(param, "administratzailea")));
        } catch (Exception e) {e.printStackTrace();}
        try { erabiltzailea.setHizkuntza(Parametroa(param, "hizkuntza"));
        } catch (Exception e) {e.printStackTrace();}
        try { erabiltzailea.setKoloreak(Integer.parseInt(Parametroa(param, "koloreak")));
        } catch (Exception e) {e.printStackTrace();}
        try { erabiltzailea.setOrduDiferentzia(Integer.parseInt(Parametroa(param, "orduDiferentzia")));
        } catch (Exception e) {e.printStackTrace();}
        // The Komunitatea carries only its id. The same instance goes to the user and to the
        // static Kontua.komunitatea, so parsing any user record replaces that shared community. If
        // the id does not parse, neither is changed.
        try { Komunitatea k = new Komunitatea(Integer.parseInt(Parametroa(param, "idKomunitatea")));
            erabiltzailea.setKomunitatea(k);
            Kontua.komunitatea = k;
        } catch (Exception e) {e.printStackTrace();}
        return erabiltzailea;
    }

    public static Komunitatea komunitatea(String param) {
        Komunitatea komunitatea = new Komunitatea();
        try { komunitatea.setIdKomunitatea(Integer.parseInt(Parametroa(param, "idKomunitatea")));
        } catch (Exception e) {e.printStackTrace();}
        try { komunitatea.setNick(Parametroa(param, "nick"));
        } catch (Exception e) {e.printStackTrace();}
        try { komunitatea.setPasahitza(Parametroa(param, "pasahitza"));
        } catch (Exception e) {e.printStackTrace();}
        try { komunitatea.setOngietorriMezua(Parametroa(param, "ongietorriMezua"));
        } catch (Exception e) {e.printStackTrace();}
        try { komunitatea.setSaria1(Integer.parseInt(Parametroa(param, "saria1")));
        } catch (Exception e) {e.printStackTrace();}
        try { komunitatea.setSaria2(Integer.parseInt(Parametroa(param, "saria2")));
        } catch (Exception e) {e.printStackTrace();}
        try { komunitatea.setSaria3(Integer.parseInt(Parametroa(param, "saria3")));
        } catch (Exception e) {e.printStackTrace();}
        return komunitatea;
    }

    /**
     * Unlike erabiltzailea, this factory drops parse failures silently, so a bad field shows up
     * only as an unset value.
     */
    public static Jokalaria jokalaria(String param) {
        Jokalaria jokalaria = new Jokalaria();
        try { jokalaria.setIdJokalaria(Integer.parseInt(Parametroa(param, "idJokalaria")));
        } catch (Exception ignored) {}
        // Both team links are Taldea objects built from an id alone; no other team fields are
        // filled from this record.
        try { jokalaria.setTaldeaByIdTaldea(new Taldea(Integer.parseInt(Parametroa(param, "idTaldea"))));
        } catch (Exception ignored) {}
        try { jokalaria.setTaldeaByDraftIdTaldea(new Taldea(Integer.parseInt(Parametroa(param, "draft_id_taldea"))));
        } catch (Exception ignored) {}
        try { jokalaria.setIzena(Parametroa(param, "izena"));
        } catch (Exception ignored) {}
        try { jokalaria.setAbizena(Parametroa(param, "abizena"));
        } catch (Exception ignored) {}
        try { jokalaria.setDortsala(Integer.parseInt(Parametroa(param, "dortsala")));
        } catch (Exception ignored) {}
        try { jokalaria.setPosizioa(Parametroa(param, "posizioa"));
        } catch (Exception ignored) {}
        try { jokalaria.setAltuera(Float.parseFloat(Parametroa(param, "altuera")));
        } catch (Exception ignored) {}
        try { jokalaria.setPisua(Float.parseFloat(Parametroa(param, "pisua")));
        } catch (Exception ignored) {}
        // The date text is converted by Egutegia.StringToDate, and any exception it throws leaves
        // the birth date unset.
        try { jokalaria.setJaiotzeData(Egutegia.StringToDate(Parametroa(param, "jaiotze_data")));
        } catch (Exception ignored) {}
        try { jokalaria.setNazionalitatea(Parametroa(param, "nazionalitatea"));
        } catch (Exception ignored) {}
        try { jokalaria.setDraftUrtea(Integer.parseInt(Parametroa(param, "draftUrtea")));
        } catch (Exception ignored) {}
        try { jokalaria.setDraftPostua(Integer.parseInt(Parametroa(param, "draftPostua")));
        } catch (Exception ignored) {}
        try { jokalaria.setUnibertsitatea(Parametroa(param, "unibertsitatea"));
        } catch (Exception ignored) {}
        try { jokalaria.setNbaDebutUrtea(Integer.parseInt(Parametroa(param, "nbaDebutUrtea")));
        } catch (Exception ignored) {}
        try { jokalaria.setNbaUrteak(Integer.parseInt(Parametroa(param, "nbaUrteak")));
        } catch (Exception ignored) {}
        // soldata is a comma list of jardunaldia_soldata pairs: "3_1500,4_1800" adds (3,1500) then
        // (4,1800). One try wraps the whole loop, so "3_1500,x,4_1800" keeps only the first entry.
        // An absent key gives [""], which fails at once and adds nothing.
        try { for(String i : Parametroa(param, "soldata").split(",")) {
            Jokalaria.JokalariarenSoldata soldata = new Jokalaria.JokalariarenSoldata();
            soldata.jardunaldia = Integer.parseInt(i.split("_")[0]);
            soldata.soldata = Integer.parseInt(i.split("_")[1]);
            jokalaria.soldatak.add(soldata);
        }} catch (Exception ignored) {}
        return jokalaria;
    }

    /**
     * Reads only idJokalaria and returns the player that Jokalariak.JokalariaLortu gives for it.
     * If the id does not parse or the lookup throws, the empty Jokalaria created above is
     * returned.
     */
    public static Jokalaria jokalaria2(String param) {
        Jokalaria jokalaria = new Jokalaria();
        try { jokalaria = Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria")));
        } catch (Exception ignored) {}
        return jokalaria;
    }

    public static Taldea taldea(String param) {
        Taldea taldea = new Taldea();
        try { taldea.setIdTaldea(Integer.parseInt(Parametroa(param, "idTaldea")));
        } catch (Exception e) {e.printStackTrace();}
        try { taldea.setIzenOsoa(Parametroa(param, "izenOsoa"));
        } catch (Exception ignored) {}
        // Only the first letter is upper-cased: "lakers" becomes "Lakers". An empty value makes
        // substring(0, 1) throw, so urlIzena stays unset.
        try { String urlIzena = Parametroa(param, "url_izena");
            taldea.setUrlIzena(urlIzena.substring(0, 1).toUpperCase() + urlIzena.substring(1));
        } catch (Exception ignored) {}
        try { taldea.setTricode(Parametroa(param, "tricode"));
        } catch (Exception ignored) {}
        return taldea;
    }

    /**
     * The owner and the winner are separate keys (idErabiltzailea_Jabea,
     * idErabiltzailea_Irabazlea), and each gives an Erabiltzailea holding only an id.
     */
    public static MerkatukoJokalaria merkatukoJokalaria(String param) {
        MerkatukoJokalaria jokalaria = new MerkatukoJokalaria();
        try { jokalaria.setIdMerkatukoJokalaria(Integer.parseInt(Parametroa(param, "idMerkatuko_Jokalaria")));
        } catch (Exception e) {e.printStackTrace();}
        try { jokalaria.setErabiltzaileaByIdErabiltzaileaIrabazlea(new Erabiltzailea(Integer.parseInt(Parametroa(param, "idErabiltzailea_Irabazlea"))));
        } catch (Exception ignored) {}
        try { jokalaria.setErabiltzaileaByIdErabiltzaileaJabea(new Erabiltzailea(Integer.parseInt(Parametroa(param, "idErabiltzailea_Jabea"))));
        } catch (Exception ignored) {}
        // The player is parsed from this same record, so player keys such as idJokalaria, izena or
        // soldata must sit beside the market keys in one flat string.
        try { jokalaria.setJokalaria(jokalaria(param));
        } catch (Exception ignored) {}
        try { jokalaria.setKomunitatea(new Komunitatea(Integer.parseInt(Parametroa(param, "idKomunitatea"))));
        } catch (Exception ignored) {}
        try { jokalaria.setHasierakoPrezioa(Integer.parseInt(Parametroa(param, "hasierako_prezioa")));
        } catch (Exception ignored) {}
        try { jokalaria.setEskaintzaIrabazlea(Integer.parseInt(Parametroa(param, "eskaintza_irabazlea")));
        } catch (Exception ignored) {}
        try { jokalaria.setOnartua(DataAccess_ComprobarVersion.StringToBoolean(Parametroa(param, "onartua")));
        } catch (Exception ignored) {}
        try { jokalaria.setTramitatua(DataAccess_ComprobarVersion.StringToBoolean(Parametroa(param, "tramitatua")));
        } catch (Exception ignored) {}
        return jokalaria;
    }

    /**
     * One record supplies the offer, its market entry and that entry's player, because the full
     * string is passed down to merkatukoJokalaria.
     */
    public static Eskaintza eskaintza(String param) {
        Eskaintza eskaintza = new Eskaintza();
        try { eskaintza.setIdEskaintza(Integer.parseInt(Parametroa(param, "idEskaintza")));
        } catch (Exception e) {e.printStackTrace();}
        try { eskaintza.setMerkatukoJokalaria(merkatukoJokalaria(param));
        } catch (Exception e) {e.printStackTrace();}
        try { eskaintza.setEskaintza(Integer.parseInt(Parametroa(param, "eskaintza")));
        } catch (Exception e) {e.printStackTrace();}
        // The plain idErabiltzailea key is read only at this level. The nested market entry uses
        // the _Irabazlea and _Jabea keys instead.
        try { eskaintza.setErabiltzailea(new Erabiltzailea(Integer.parseInt(Parametroa(param, "idErabiltzailea"))));
        } catch (Exception e) {e.printStackTrace();}
        return eskaintza;
    }

    /**
     * Each of the eight slots is resolved by id through Jokalariak.JokalariaLortu in its own try,
     * so a missing idJokalaria3 leaves slot 3 unset and slots 4 to 8 are still filled.
     */
    public static Alineazioa alineazioa(String param) {
        Alineazioa alineazioa = new Alineazioa();
        try { alineazioa.setErabiltzailea(new Erabiltzailea(Integer.parseInt(Parametroa(param, "idErabiltzailea"))));
        } catch (Exception ignored) {}
        try { alineazioa.setJokalariaByIdJokalaria1(Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria1"))));
        } catch (Exception ignored) {}
        try { alineazioa.setJokalariaByIdJokalaria2(Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria2"))));
        } catch (Exception ignored) {}
        try { alineazioa.setJokalariaByIdJokalaria3(Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria3"))));
        } catch (Exception ignored) {}
        try { alineazioa.setJokalariaByIdJokalaria4(Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria4"))));
        } catch (Exception ignored) {}
        try { alineazioa.setJokalariaByIdJokalaria5(Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria5"))));
        } catch (Exception ignored) {}
        try { alineazioa.setJokalariaByIdJokalaria6(Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria6"))));
        } catch (Exception ignored) {}
        try { alineazioa.setJokalariaByIdJokalaria7(Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria7"))));
        } catch (Exception ignored) {}
        try { alineazioa.setJokalariaByIdJokalaria8(Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria8"))));
        } catch (Exception ignored) {}
        return alineazioa;
    }

    public static Mezua mezua(String param) {
        Mezua mezua = new Mezua();
        try { mezua.setIdMezua(Integer.parseInt(Parametroa(param, "idMezua")));
        } catch (Exception ignored) {}
        try { mezua.setErabiltzailea(new Erabiltzailea(Integer.parseInt(Parametroa(param, "idErabiltzailea"))));
        } catch (Exception ignored) {}
        // This factory reads the community id from the key "komunitatea", not "idKomunitatea" as
        // the other factories do.
        try { mezua.setKomunitatea(new Komunitatea(Integer.parseInt(Parametroa(param, "komunitatea"))));
        } catch (Exception ignored) {}
        try { mezua.setEguna(Egutegia.StringToDate(Parametroa(param, "eguna")));
        } catch (Exception ignored) {}
        try { mezua.setEzabagarria(DataAccess_ComprobarVersion.StringToBoolean(Parametroa(param, "ezabagarria")));
        } catch (Exception ignored) {}
        // The message text keeps any colons but is cut at the first #, because Parametroa splits
        // segments on #.
        try { mezua.setMezua(Parametroa(param, "mezua"));
        } catch (Exception ignored) {}
        return mezua;
    }

    public static PuntuazioaErabiltzaileaJardunaldia puntuazioaErabiltzaileaJardunaldia(String param) {
        PuntuazioaErabiltzaileaJardunaldia jardunaldia = new PuntuazioaErabiltzaileaJardunaldia();
        // Id and nick share one try, so if the id fails to parse the nick is skipped too and no
        // user is attached at all.
        try {
            Erabiltzailea e = new Erabiltzailea();
            e.setIdErabiltzailea(Integer.parseInt(Parametroa(param, "idErabiltzailea")));
            e.setNick(Parametroa(param, "nick"));
            jardunaldia.setErabiltzailea(e);
        } catch (Exception ignored) {}
        try { jardunaldia.setPuntuak(Integer.parseInt(Parametroa(param, "puntuak")));
        } catch (Exception ignored) {}
        return jardunaldia;
    }

    public static PuntuazioaJokalariaJardunaldia puntuazioaJokalariaJardunaldia(String param) {
        PuntuazioaJokalariaJardunaldia jardunaldia = new PuntuazioaJokalariaJardunaldia();
        // The player is looked up by id, not parsed from the record, so any player fields in the
        // record are not used here.
        try { jardunaldia.setJokalaria(Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria"))));
        } catch (Exception ignored) {}
        try { jardunaldia.setJardunaldia(new Jardunaldia(Integer.parseInt(Parametroa(param, "idJardunaldia"))));
        } catch (Exception ignored) {}
        try { jardunaldia.setPuntuak(Integer.parseInt(Parametroa(param, "puntuak")));
        } catch (Exception ignored) {}
        return jardunaldia;
    }

    /**
     * The whole body is one try: if any of the three keys fails, nothing is added and only a stack
     * trace is printed.
     */
    public static void JokalariarenPuntuazioa(String param) {
        try {
            Jokalaria j = Jokalariak.JokalariaLortu(Integer.parseInt(Parametroa(param, "idJokalaria")));
            PuntuazioaJokalariaJardunaldia pjj = new PuntuazioaJokalariaJardunaldia();
            // The score's player is built from this record by jokalaria(param), not taken from the
            // looked-up j, even though the score is added to j.
            pjj.setJokalaria(jokalaria(param));
            pjj.setJardunaldia(new Jardunaldia(Integer.parseInt(Parametroa(param, "idJardunaldia"))));
            pjj.setPuntuak(Integer.parseInt(Parametroa(param, "puntuak")));
            j.puntuazioaGehitu(pjj);
        } catch (Exception e) {e.printStackTrace();}
    }

    public static Transakzioa transakzioa(String param) {
        Transakzioa transakzioa = new Transakzioa();
        try { transakzioa.setErabiltzailea(new Erabiltzailea(Integer.parseInt(Parametroa(param, "idErabiltzailea"))));
        } catch (Exception ignored) {}
        try { transakzioa.setKantitatea(Integer.parseInt(Parametroa(param, "kantitatea")));
        } catch (Exception ignored) {}
        try { transakzioa.setIdTransakzioa(Integer.parseInt(Parametroa(param, "idTransakzioa")));
        } catch (Exception ignored) {}
        // Only this field prints a stack trace on failure. Like every value, the message is cut at
        // the first #.
        try { transakzioa.setMezua(Parametroa(param, "mezua"));
        } catch (Exception e) {e.printStackTrace();}
        try { transakzioa.setEguna(Egutegia.StringToDate(Parametroa(param, "eguna")));
        } catch (Exception ignored) {}
        return transakzioa;
    }

    public static Jardunaldia jardunaldia(String param) {
        Jardunaldia jardunaldia = new Jardunaldia();
        try { jardunaldia.setIdJardunaldia(Integer.parseInt(Parametroa(param, "idJardunaldia")));
        } catch (Exception e) {e.printStackTrace();}
        // The start date depends on the text format that Egutegia.StringToDate accepts; if it
        // fails, only this field stays unset.
        try { jardunaldia.setHasierakoEguna(Egutegia.StringToDate(Parametroa(param, "hasierako_eguna")));
        } catch (Exception e) {e.printStackTrace();}
        return jardunaldia;
    }
}
