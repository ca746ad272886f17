/*
 * Tests the lineup screen AlineazioaActivity, which exposes its layout through the static rootView
 * and keeps the saved lineup in the static alineazioaGordetakoa. open builds the screen and waits
 * until its main view is visible. place reads the short name shown at one of the eight places,
 * sell draws a row of the owned-players list and returns its sell button, and toast waits for a
 * given text. The tests cover placing, swapping and saving a lineup, refusing to sell lineup and
 * market players, and a reused list row whose point loads finish out of order.
 */
package com.talrorel.nbasaresoziala.gui.logeatua.alineazioa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapJokalariaAlineazioa_InfMerk;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Alineazioa;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.Komunitatea;
import com.talrorel.nbasaresoziala.domain.MerkatukoJokalaria;
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The lineup screen places, saves and reloads the lineup; lineup and market players can't be sold. */
@RunWith(RobolectricTestRunner.class)
public class AlineazioaActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.prepare();
        // alineazioaGordetakoa is static, so without this reset a lineup saved in one test would
        // still be there in the next.
        AlineazioaActivity.alineazioaGordetakoa = new Alineazioa();
    }

    private static AlineazioaActivity open() throws InterruptedException {
        AlineazioaActivity a = Robolectric.buildActivity(AlineazioaActivity.class).setup().get();
        // The places and the list are read as soon as open returns, so it waits for the main view
        // to become visible.
        StandIn.until(() -> AlineazioaActivity.rootView.findViewById(R.id.principal).getVisibility() == View.VISIBLE);
        return a;
    }

    private static String place(int n) {
        int[] ids = {R.id.kokapena1, R.id.kokapena2, R.id.kokapena3, R.id.kokapena4, R.id.kokapena5, R.id.kokapena6,
                R.id.kokapena7, R.id.kokapena8};
        // Places are numbered from 1, so place(n) reads ids[n - 1]; for example, place(8) reads
        // kokapena8.
        return ((TextView) AlineazioaActivity.rootView.findViewById(ids[n - 1]).findViewById(R.id.izena)).getText().toString();
    }

    /** The sell button of the user's i-th player (in the order the server lists them). */
    private static View sell(int i) {
        ListView list = AlineazioaActivity.rootView.findViewById(R.id.listview);
        // Passing a null convert view makes a new row on each call, so the button shows the
        // adapter's state at the moment of drawing.
        return list.getAdapter().getView(i, null, list).findViewById(R.id.vender_jugador);
    }

    private static String toast(String text) throws InterruptedException {
        StandIn.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void placedPlayerIsSavedComesBackAndCannotBeSold() throws Exception {
        StandIn.logIn("admin", "admin123");
        AlineazioaActivity a = open();
        assertEquals("M. Alden", place(1));
        assertEquals("R. Olmedo", place(8));

        // Place 8 gets admin's ninth player, Adrian Colter (201031); choosing a placed one swaps the two
        AlineazioaActivity.rootView.findViewById(R.id.kokapena8).performClick();
        // clickOnItem is zero-based, so 8 picks the ninth entry of the dialog's player list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
        assertEquals("A. Colter", place(8));
        AlineazioaActivity.rootView.findViewById(R.id.kokapena1).performClick();
        // Index 1 is D. Faulk, who stood at place 2; after the swap, place 1 shows him and place 2
        // shows M. Alden.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("D. Faulk", place(1));
        assertEquals("M. Alden", place(2));
        AlineazioaActivity.rootView.findViewById(R.id.gorde).performClick();
        String saved = a.getString(R.string.alineazioa_gorde_da);
        // The toast confirms that the save went through before the sell attempt below.
        assertEquals(saved, toast(saved));

        // His sell button dates from the opening; the adapter checks the saved lineup and refuses
        View button = sell(8);
        assertTrue(button.isEnabled());
        button.performClick();
        // Idling the main looper runs the pending fragment transaction, so the dialog fragment's
        // view exists when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = AdapJokalariaAlineazioa_InfMerk.jugadorMercadoDialogFragment.getView();
        ((EditText) dialog.findViewById(R.id.merkatuko_prezioa)).setText("1000000");
        // A plain numeric price is entered, so the refusal that follows can't come from a badly
        // written price.
        dialog.findViewById(R.id.onartu).performClick();
        String refused = a.getString(R.string.merkatuan_jartzeko_alineaziotik_kendu);
        assertEquals(refused, toast(refused));
        // Reading the market of community 1 confirms that no offer for 201031 was made despite the
        // click.
        for (MerkatukoJokalaria m : DataAccessSoap.MerkatuaKontsultatu(new Komunitatea(1)))
            assertTrue(m.getJokalaria().getIdJokalaria() != 201031);

        open();
        // Reopening reloads the saved lineup: 201031 is its eighth player, and the swapped places
        // come back as they were saved.
        assertEquals(201031, AlineazioaActivity.alineazioaGordetakoa.getJokalariaByIdJokalaria8().getIdJokalaria());
        assertEquals("D. Faulk", place(1));
        assertEquals("M. Alden", place(2));
        assertEquals("A. Colter", place(8));
        // On rows drawn after the reload, A. Colter's button is disabled and index 7 is enabled
        // again.
        assertFalse(sell(8).isEnabled());
        assertTrue(sell(7).isEnabled());   // Rafa Olmedo left the lineup
    }

    @Test
    public void playersInTheLineupOrOnTheMarketCannotBeSold() throws Exception {
        // ane's first eight players are her lineup, her ninth (201032) is on the market
        StandIn.logIn("ane", "ane123");
        open();
        // All nine rows are disabled: indexes 0 to 7 for the lineup and 8 for the player on the
        // market.
        for (int i = 0; i < 9; i++) assertFalse("player " + i, sell(i).isEnabled());
    }

    @Test
    public void aReusedRowShowsOnlyItsLatestPlayersPoints() throws Exception {
        StandIn.logIn("ane", "ane123");
        AlineazioaActivity a = open();
        Jokalaria unai = null, newcomer = new Jokalaria(201099);       // 12 points in his only round
        // Unai is taken from the full player list so that his points come from the normal lookup,
        // while the newcomer exists only in this test, with the single round set below.
        for (Jokalaria j : Jokalariak.JokalariGuztiakLortu()) if (j.getIdJokalaria() == 201023) unai = j;
        PuntuazioaJokalariaJardunaldia round = new PuntuazioaJokalariaJardunaldia(newcomer);
        round.setPuntuak(12);
        newcomer.puntuazioaGehitu(round);
        // Index 0 of the adapter is Unai and index 1 is the newcomer; the same row view is passed
        // between them below.
        AdapJokalariaAlineazioa_InfMerk adapter = new AdapJokalariaAlineazioa_InfMerk(a, new ArrayList<>(Arrays.asList(unai, newcomer)), false);
        View row = adapter.getView(0, null, null);                      // Unai's five last rounds
        StandIn.until(() -> row.findViewById(R.id.puntos).getVisibility() == View.VISIBLE);

        // Unai's points come again, after the newcomer has taken the row
        StandIn.endsLast(unai, () -> adapter.getView(0, row, null), () -> {
            // Inside the block the row is redrawn for the newcomer and the test waits until his
            // points show; the load of Unai's points, started first, ends after this.
            adapter.getView(1, row, null);
            StandIn.until(() -> row.findViewById(R.id.puntos).getVisibility() == View.VISIBLE);
        });
        // The newcomer has one round, so puntos shows 12, puntos1 repeats it and puntos2 stays
        // empty; a late write of Unai's rounds would put his values here instead.
        String shown = "";
        for (int id : new int[] {R.id.puntos, R.id.puntos1, R.id.puntos2}) shown += ((TextView) row.findViewById(id)).getText() + "|";
        assertEquals("12|12||", shown);
    }
}
