/*
 * Tests the community standings screen KomunitateaActivity with ane logged in. open builds the
 * screen and waits until its list has an adapter and is shown, and rows joins each row's position,
 * nick and points into one string, so a whole table is compared at once. One test compares the
 * overall table with the table for the newest round, chosen in the round spinner. The other saves
 * a lineup for admin without an eighth player, then taps his row to open his lineup with its
 * points and, after that, his owned players.
 */
package com.talrorel.nbasaresoziala.gui.logeatua.komunitatea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.gui.logeatua.komunitatea.alineazioak.AlineazioaPuntuazioaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.komunitatea.alineazioak.LagunarenJokalariakActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The community's standings, overall and of a round; a tapped user's lineup with points and players. */
@RunWith(RobolectricTestRunner.class)
public class KomunitateaActivityTest {

    private KomunitateaActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        StandIn.prepare();
        StandIn.logIn("ane", "ane123");
    }

    private void open() throws InterruptedException {
        screen = Robolectric.buildActivity(KomunitateaActivity.class).setup().get();
        list = screen.findViewById(R.id.listview);
        // rows reads the adapter right after open returns, so both the adapter and the list's
        // visibility are waited for.
        StandIn.until(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String rows() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The ", " separator is left off after the last row, which gives "1 ane 1999, 2 admin
            // 1855, 3 jon 1831".
            s.append(text(row, R.id.posizioa)).append(' ').append(text(row, R.id.nick)).append(' ')
                    .append(text(row, R.id.puntuak)).append(i < list.getAdapter().getCount() - 1 ? ", " : "");
        }
        return s.toString();
    }

    @Test
    public void overallAndRoundStandingsRankUsersByTheirLineupsPoints() throws Exception {
        open();
        assertEquals("1 ane 1999, 2 admin 1855, 3 jon 1831", rows());

        Spinner rounds = screen.findViewById(R.id.jardunaldia_spinner);
        assertEquals(15, rounds.getCount());   // overall, then rounds 14 to 1
        // Position 1, the newest round, is labelled Live rather than with its number.
        assertEquals("Live", text(rounds.getAdapter().getView(1, null, rounds), R.id.textview));
        // The overall adapter is kept, so the wait below can tell when selecting a round has put
        // in a new one.
        Adapter overall = list.getAdapter();
        rounds.setSelection(1);
        StandIn.until(() -> list.getAdapter() != overall && list.getVisibility() == View.VISIBLE);
        // In the newest round admin and jon both have 137 points, and admin is listed before jon.
        assertEquals("1 ane 160, 2 admin 137, 3 jon 137", rows());
    }

    @Test
    public void tappedUserShowsLineupPointsOfTheNewestRoundAndPlayers() throws Exception {
        // admin's round-14 lineup without its eighth place (Rafa Olmedo, 24 points, 12 on the bench)
        Jokalaria[] p = {new Jokalaria(201001), new Jokalaria(201004), new Jokalaria(201007), new Jokalaria(201012),
                new Jokalaria(201015), new Jokalaria(201018), new Jokalaria(201023), new Jokalaria()};
        // admin is user 1, and the empty Jokalaria leaves place 8 unset; AlineazioaGorde must
        // return true before the screen is opened.
        assertTrue(DataAccessSoap.AlineazioaGorde(new Erabiltzailea(1), p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], false));
        open();
        // admin falls from 1855 to 1843, which is 12 points less for the missing eighth place.
        assertEquals("1 ane 1999, 2 admin 1843, 3 jon 1831", rows());

        // Position 1 is admin, the second row; the click opens a dialog in which item 0 leads to
        // his lineup and item 1 to his players.
        list.performItemClick(null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent lineup = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlineazioaPuntuazioaActivity.class.getName(), lineup.getComponent().getClassName());
        StandIn.open(lineup);
        View r = AlineazioaPuntuazioaActivity.rootView;
        StandIn.until(() -> r.findViewById(R.id.principal).getVisibility() == View.VISIBLE);
        assertEquals("admin", text(r, R.id.erabiltzailea));
        assertEquals("Live", text(r, R.id.puntuak_idatzita));
        // The seven placed players give 17 + 26 + 25 + 24 + 23 + 0 + 10 = 125, which is 12 below
        // the 137 admin had in this round.
        assertEquals("125", text(r, R.id.puntuak));
        int[] names = {R.id.jokalaria1_izena, R.id.jokalaria2_izena, R.id.jokalaria3_izena, R.id.jokalaria4_izena,
                R.id.jokalaria5_izena, R.id.jokalaria6_izena, R.id.jokalaria7_izena};
        int[] points = {R.id.puntos1, R.id.puntos2, R.id.puntos3, R.id.puntos4, R.id.puntos5, R.id.puntos6, R.id.puntos7};
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 7; i++) shown.append(text(r, names[i])).append(' ').append(text(r, points[i])).append(i < 6 ? ", " : "");
        assertEquals("M. Alden 17, D. Faulk 26, O. Penn 25, A. Blaise 24, J. Weller 23, H. Sallis 0, U. Etxeberri 10", shown.toString());
        // The eighth name and its points are hidden but keep their space, because the lineup has
        // no eighth player.
        assertEquals(View.INVISIBLE, r.findViewById(R.id.jokalaria8_izena).getVisibility());
        assertEquals(View.INVISIBLE, r.findViewById(R.id.puntos8).getVisibility());

        list.performItemClick(null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent players = shadowOf(screen).getNextStartedActivity();
        assertEquals(LagunarenJokalariakActivity.class.getName(), players.getComponent().getClassName());
        StandIn.open(players);
        StandIn.until(() -> LagunarenJokalariakActivity.listView.getAdapter() != null);
        Adapter owned = LagunarenJokalariakActivity.listView.getAdapter();
        // admin owns nine players, listed from 201001 to 201031.
        assertEquals(9, owned.getCount());
        assertEquals(201001, ((Jokalaria) owned.getItem(0)).getIdJokalaria());
        assertEquals(201031, ((Jokalaria) owned.getItem(8)).getIdJokalaria());
    }
}
