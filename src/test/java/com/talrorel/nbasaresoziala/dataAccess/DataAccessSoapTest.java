package com.talrorel.nbasaresoziala.dataAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala._propietateak.Egutegia;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.domain.Alineazioa;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Jardunaldia;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.Komunitatea;
import com.talrorel.nbasaresoziala.domain.Mezua;
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;
import com.talrorel.nbasaresoziala.domain.Transakzioa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The calls with no screen, one test per group, against the stand-in's data (stubs/data/game.txt). */
@RunWith(RobolectricTestRunner.class)
public class DataAccessSoapTest {

    /**
     * Community 1, which later logs in with password "liga123" and has three users at the start.
     */
    private final Komunitatea liga = new Komunitatea(1);

    @Before
    public void setUp() throws Exception {
        // Without this reset, a community or user registered by one test would shift the ids the
        // others expect, such as the 2 of "kopa" and the 4 of "miren".
        StandIn.prepare();
    }

    @Test
    public void registeredCommunityAndUserAreFoundByLogin() {
        // "LIGA" is taken and "kopa" is free; registering "kopa" then gives it id 2.
        assertFalse(DataAccessSoap.KomunitateaLibre("LIGA"));
        assertTrue(DataAccessSoap.KomunitateaLibre("kopa"));
        Komunitatea kopa = DataAccessSoap.KomunitateaErregistratu("kopa", "kopa123", "");
        assertEquals(2, kopa.getIdKomunitatea());
        assertEquals(2, DataAccessSoap.KomunitateaAukeratu("kopa", "kopa123").getIdKomunitatea());
        // The right name with another community's password finds nothing, reported as id 0.
        assertEquals(0, DataAccessSoap.KomunitateaAukeratu("kopa", "liga123").getIdKomunitatea());

        assertFalse(DataAccessSoap.ErabiltzaileNickLibre("Ane"));
        assertTrue(DataAccessSoap.ErabiltzaileNickLibre("miren"));
        assertFalse(DataAccessSoap.ErabiltzaileEmailLibre("ANE@liga.example"));
        assertTrue(DataAccessSoap.ErabiltzaileEmailLibre("miren@kopa.example"));
        // A three-character password is refused and a four-character one is accepted.
        assertFalse(DataAccessSoap.PasahitzaOnargarria("abc"));
        assertTrue(DataAccessSoap.PasahitzaOnargarria("abcd"));

        // "ANE" only differs in case from a taken nick, so the registration fails and logging in
        // as "ANE" later gives id 0.
        assertFalse(DataAccessSoap.ErabiltzaileaErregistratu(kopa, "ANE", "ane@kopa.example", "ane456", false));
        assertTrue(DataAccessSoap.ErabiltzaileaErregistratu(kopa, "miren", "miren@kopa.example", "miren123", false));
        Erabiltzailea miren = DataAccessSoap.ErabiltzaileaLogeatu("miren", "miren123");
        assertEquals(4, miren.getIdErabiltzailea());
        assertEquals(2, miren.getKomunitatea().getIdKomunitatea());
        // The first user of a new community is expected to start with 10,000,000 and to come back
        // as its administrator.
        assertEquals(10000000, miren.getDirua());
        assertTrue(miren.isAdministratzailea());
        assertEquals(0, DataAccessSoap.ErabiltzaileaLogeatu("ANE", "ane456").getIdErabiltzailea());
    }

    @Test
    public void messageIsWrittenListedAndDeleted() {
        // The message is sent by user 3 into community 1, which then lists three messages, newest
        // first.
        assertTrue(DataAccessSoap.MezuaBidali("Kaixo denoi", liga, new Erabiltzailea(3)));
        ArrayList<Mezua> mezuak = DataAccessSoap.KomunitatekoMezuak(liga);
        assertEquals(3, mezuak.size());
        assertEquals(3, mezuak.get(0).getProperty(0));                // idMezua, as the message travels
        assertEquals("Kaixo denoi", mezuak.get(0).getProperty(1));
        // The parser splits each "key:value" field on its first colon only, so a text with a colon
        // such as "Gaur: 20.00etan" stays whole.
        assertEquals("Gaur: 20.00etan", KastingFuntzioak.mezua("idMezua:4#mezua:Gaur: 20.00etan").getProperty(1));

        // Deleting the newest message (id 3) leaves two, and the head of the list is id 2.
        assertTrue(DataAccessSoap.MezuaEzabatu(mezuak.get(0)));
        mezuak = DataAccessSoap.KomunitatekoMezuak(liga);
        assertEquals(2, mezuak.size());
        assertEquals(2, mezuak.get(0).getProperty(0));
    }

    @Test
    public void moneyTransactionsAndSavedUsersAndCommunity() {
        Erabiltzailea jon = DataAccessSoap.ErabiltzaileaLortu(new Erabiltzailea(3));
        // A gift of 500,000 with text "2_", then a recorded transaction of -300,000 with text
        // "3_".
        assertTrue(DataAccessSoap.ErabiltzaileariDiruaEman(jon, "2_", 500000, liga));
        assertTrue(DataAccessSoap.TransakzioaBidali(jon, -300000, "3_"));
        jon = DataAccessSoap.ErabiltzaileaLortu(jon);
        // 12,000,000 + 500,000 = 12,500,000: only the gift changes the balance; the -300,000
        // transaction is listed but not subtracted.
        assertEquals(12000000 + 500000, jon.getDirua());
        ArrayList<Transakzioa> t = DataAccessSoap.ErabiltzailearenTransakzioak(jon);
        // Four transactions, newest first: id 8 is the -300,000 one, the gift follows, and two
        // were there before.
        assertEquals(4, t.size());
        assertEquals(8, t.get(0).getIdTransakzioa());
        assertEquals(-300000, (int) t.get(0).getKantitatea());
        assertEquals("3_", t.get(0).getMezua());
        assertEquals(500000, (int) t.get(1).getKantitatea());
        assertEquals("2_", t.get(1).getMezua());

        jon.setHizkuntza("eu");
        assertTrue(DataAccessSoap.ErabiltzaileaaGorde(jon));
        // User 3 is the third entry of community 1's list; the saved language and the balance both
        // come back.
        Erabiltzailea saved = DataAccessSoap.ErabiltzaileakLortu(liga).get(2);
        assertEquals("eu", saved.getHizkuntza());
        assertEquals(12500000, saved.getDirua());

        // Only the id and the new nick are set, yet the community still logs in with its old
        // password "liga123" under the new name.
        Komunitatea renamed = new Komunitatea(1);
        renamed.setNick("liga2");
        assertTrue(DataAccessSoap.KomunitateaGorde(renamed));
        assertEquals(1, DataAccessSoap.KomunitateaAukeratu("liga2", "liga123").getIdKomunitatea());
        assertEquals(1, DataAccessSoap.KomunitateaLortu(1).getIdKomunitatea());

        // After the delete community 1 has two users and fetching user 3 gives id 0.
        assertTrue(DataAccessSoap.ErabiltzaileaEzabatu(jon));
        assertEquals(2, DataAccessSoap.ErabiltzaileakLortu(liga).size());
        assertEquals(0, DataAccessSoap.ErabiltzaileaLortu(jon).getIdErabiltzailea());
    }

    @Test
    public void pointsOverTheRoundsAndTheCurrentRound() {
        int[] mikel = {40, 9, 22, 22, 9, 16, 20, 9, 19, 23, 9, 5, 9, 10};      // newest first, as salaries come
        // Player 201013's points come one per round, from round 14 down to 1.
        ArrayList<PuntuazioaJokalariaJardunaldia> p = DataAccessSoap.JokalariarenPuntuaketak(new Jokalaria(201013));
        assertEquals(14, p.size());
        for (int i = 0; i < 14; i++) {
            assertEquals(14 - i, p.get(i).getJardunaldia().getIdJardunaldia());
            assertEquals(mikel[i], (int) p.get(i).getPuntuak());
        }

        // The current round is 14, the same round the first entry above belongs to.
        Jardunaldia uneko = DataAccessSoap.UnekoJardunaldia();
        assertEquals(14, uneko.getIdJardunaldia());
        assertEquals("2019-01-14 00.00.00", Egutegia.DateToString(uneko.getHasierakoEguna()));

        // Every one of the 32 entries belongs to round 14, and 201013's 40 there matches the first
        // value of the array.
        ArrayList<PuntuazioaJokalariaJardunaldia> round = DataAccessSoap.JokalarienPuntuaketak();
        assertEquals(32, round.size());
        int found = -1;
        for (PuntuazioaJokalariaJardunaldia r : round) {
            assertEquals(14, r.getJardunaldia().getIdJardunaldia());
            if (r.getJokalaria().getIdJokalaria() == 201013) found = r.getPuntuak();
        }
        assertEquals(40, found);

        // Every player's rounds go into the cached players; no later call may fetch them again.
        Jokalariak.JokalariGuztiakLortu();
        DataAccessSoap.JokalariGuztienPuntuaketak();
        // "none" is not a URL, so any call from here on fails; the two reads below must come from
        // the cache filled just before.
        DataAccessSoap.URL = "none";
        Jokalaria j = Jokalariak.JokalariaLortu(201013);
        // 222 is the sum of the array: 40+9+22+22+9+16+20+9+19+23+9+5+9+10.
        assertEquals(222, j.getPuntuGeneralak());
        assertEquals(40, j.puntuak(uneko));
        DataAccessSoap.URL = "http://127.0.0.1";

        // Three public lineups; the second one's players in slots 1 and 8 are 201002 and 201027.
        ArrayList<Alineazioa> lineups = DataAccessSoap.AlineazioPublikoakLortu();
        assertEquals(3, lineups.size());
        assertEquals(201002, lineups.get(1).getJokalariaByIdJokalaria1().getIdJokalaria());
        assertEquals(201027, lineups.get(1).getJokalariaByIdJokalaria8().getIdJokalaria());
    }
}
