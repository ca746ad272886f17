/*
 * Tests the players screen JokalariakLogActivity with admin logged in. The filters live in static
 * fields, so setUp resets each one to the value its widget starts with before building the screen,
 * then waits for the full list. shows waits for a given count and returns the ids in list order,
 * player looks an id up in the full list, and tap narrows the list to one name and opens that
 * player's dialog. toast waits for a message, then clears the toast record so the next wait can't
 * match an old toast. The tests cover the filters, out-of-order searches, reused rows, the player
 * dialog and market offers.
 */
package com.talrorel.nbasaresoziala.gui.logeatua.jokalariak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapJokalariaJokalariak_Inf;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.businessLogic.Merkatua;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.MerkatukoJokalaria;
import com.talrorel.nbasaresoziala.domain.Taldea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The players screen's filters, the player dialog, and putting an own player on the market. */
@RunWith(RobolectricTestRunner.class)
public class JokalariakLogActivityTest {

    private JokalariakLogActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        StandIn.prepare();
        // Clearing the toast record keeps a toast left by an earlier test from satisfying a wait
        // in this one.
        ShadowToast.reset();
        JokalariakLogActivity.filtro_izena = "";
        JokalariakLogActivity.filtro_mejor = false;
        JokalariakLogActivity.filtro_posizioa = "";                        // as the spinners start, so no load sees old values
        JokalariakLogActivity.filtro_taldea = new Taldea();
        JokalariakLogActivity.filtro_min = 0;
        JokalariakLogActivity.filtro_max = 50000000;
        StandIn.logIn("admin", "admin123");
        screen = Robolectric.buildActivity(JokalariakLogActivity.class).setup().get();
        list = screen.findViewById(R.id.listview);
        // With no filter set yet, all 32 players are listed.
        shows(32);
    }

    /** Waits until the list holds n players and returns their ids in order. */
    private ArrayList<Integer> shows(int n) throws Exception {
        // Checking the count inside the wait, not after it, lets a list that is still loading
        // settle on n.
        StandIn.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) ids.add(((Jokalaria) list.getAdapter().getItem(i)).getIdJokalaria());
        assertEquals(n, ids.size());
        return ids;
    }

    private static Jokalaria player(int id) {
        // Returns null when no player has the given id.
        for (Jokalaria j : Jokalariak.JokalariGuztiakLortu()) if (j.getIdJokalaria() == id) return j;
        return null;
    }

    private void select(int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
    }

    private View tap(String name) throws Exception {
        ((EditText) screen.findViewById(R.id.input_jokalari_izena)).setText(name);
        // The wait needs a single row whose full name in lower case equals name, so callers pass
        // names in lower case.
        StandIn.until(() -> list.getAdapter().getCount() == 1
                && ((Jokalaria) list.getAdapter().getItem(0)).izenOsoa().toLowerCase().equals(name));
        // The fragment found under the tag before the click is kept, so the wait below can tell a
        // newly shown dialog from one left by an earlier tap.
        Object before = screen.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        StandIn.until(() -> screen.getSupportFragmentManager().findFragmentByTag("fragment_edit_name") != before);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_edit_name")).getView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void toast(int text) throws Exception {
        StandIn.until(() -> screen.getString(text).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(text), ShadowToast.getTextOfLatestToast());
        // Resetting after each match means the next call of toast can only be satisfied by a new
        // toast.
        ShadowToast.reset();
    }

    @Test
    public void eachFilterNarrowsTheList() throws Exception {
        // Best: by points over all rounds, Unai Etxeberri (438) and Jalen Orcutt (414) first, Theo Grange (133) last
        screen.findViewById(R.id.boton_estadistikak).performClick();
        // Waiting for Unai to come first shows that the best order has been applied, which a check
        // of the count alone couldn't tell, since it stays 32.
        StandIn.until(() -> ((Jokalaria) list.getAdapter().getItem(0)).getIdJokalaria() == 201023);
        ArrayList<Integer> best = shows(32);
        assertEquals(Arrays.asList(201023, 201003), best.subList(0, 2));
        assertEquals(201014, (int) best.get(31));

        select(R.id.posicion_spinner, 1);                                  // G: ids ending 1-3
        // 12 of the 32 players remain, and every id ends in 1 to 3.
        for (int id : shows(12)) assertTrue(id % 10 <= 3);
        // taldeak is checked first, so position 4 of the team spinner is known to mean the Lakers.
        assertEquals("Los Angeles Lakers", JokalariakLogActivity.taldeak.get(4).getIzenOsoa());
        select(R.id.equipo_spinner, 4);
        assertEquals(Arrays.asList(201031, 201032, 201033), shows(3));
        select(R.id.precio_spinner, 0);                                    // 1-10 M: Mateo Brisco earns 300,000
        assertEquals(Arrays.asList(201031, 201033), shows(2));
        ((EditText) screen.findViewById(R.id.input_jokalari_izena)).setText("TARR");
        // The name filter ignores case: "TARR" keeps only 201033.
        assertEquals(Arrays.asList(201033), shows(1));
    }

    @Test
    public void anEarlierSearchEndingLastDoesNotReplaceTheLatest() throws Exception {
        // "Best" reads every player's points and waits for Unai Etxeberri's; the name search after it ends first
        StandIn.endsLast(player(201023), () -> screen.findViewById(R.id.boton_estadistikak).performClick(), () -> {
            ((EditText) screen.findViewById(R.id.input_jokalari_izena)).setText("tarr");
            // shows(1) waits inside the block for the name search's single result; the check after
            // the block confirms that the slower best-order load didn't replace it.
            shows(1);
        });
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aReusedRowShowsItsLatestPlayersPointsAndSalaryChange() throws Exception {
        // Unai Etxeberri's total (438) comes after Theo Grange (133) has taken his row
        AdapJokalariaJokalariak_Inf adapter = new AdapJokalariaJokalariak_Inf(screen,
                new ArrayList<>(Arrays.asList(player(201023), player(201014))), screen.getSupportFragmentManager());
        // The row is first drawn for Theo at index 1; inside endsLast, index 0 starts Unai's point
        // load into the same view, and index 1 takes the view back before that load ends.
        View row = adapter.getView(1, null, list);
        StandIn.endsLast(player(201023), () -> adapter.getView(0, row, list), () -> {
            adapter.getView(1, row, list);
            StandIn.until(() -> row.findViewById(R.id.puntos).getVisibility() == View.VISIBLE);
        });
        // 133 is Theo's total, and Unai's 438, which arrives later, must not overwrite it.
        assertEquals("133", text(row, R.id.puntos));
        assertEquals("", text(row, R.id.soldata_dif));                 // no change in Theo's salary, none of Unai's
    }

    @Test
    public void playerDialogShowsSalaryAndPointsOfEachRound() throws Exception {
        View dialog = tap("mikel arana");
        assertEquals("Mikel Arana $300,000", text(dialog, R.id.izena) + " " + text(dialog, R.id.soldata));
        ListView rounds = dialog.findViewById(R.id.listview);
        StandIn.until(() -> rounds.getAdapter() != null);
        // There is one row for each round, J1 to J14, newest first, so index 13 is J1.
        assertEquals(14, rounds.getAdapter().getCount());
        View newest = rounds.getAdapter().getView(0, null, rounds), first = rounds.getAdapter().getView(13, null, rounds);
        assertEquals("J14 $300,000 40", text(newest, R.id.jornada) + " " + text(newest, R.id.sueldo) + " " + text(newest, R.id.puntuak));
        assertEquals("- $160,000", text(newest, R.id.sueldo_dif));  // a fall from $460,000: the sign once
        // The first round shows $900,000 and 10 points, against $300,000 and 40 points in the
        // newest.
        assertEquals("J1 $900,000 10", text(first, R.id.jornada) + " " + text(first, R.id.sueldo) + " " + text(first, R.id.puntuak));
    }

    @Test
    public void ownPlayerIsPutOnTheMarketFromItsDialog() throws Exception {
        // Marco Alden is in admin's lineup: refused before any price
        View dialog = tap("marco alden");
        ((EditText) dialog.findViewById(R.id.merkatuko_prezioa)).setText("4000000");
        dialog.findViewById(R.id.onartu).performClick();
        // The lineup refusal comes even with a plain numeric price.
        toast(R.string.merkatuan_jartzeko_alineaziotik_kendu);

        // Adrian Colter, admin's ninth player, is not
        dialog = tap("adrian colter");
        EditText price = dialog.findViewById(R.id.merkatuko_prezioa);
        // "5M" is not a plain number, so the offer is refused and the market keeps its 4 entries.
        price.setText("5M");
        dialog.findViewById(R.id.onartu).performClick();
        toast(R.string.ezin_duzu_horrelako_oferta_egin);
        assertEquals(4, Merkatua.MerkatuaKontsultatu().size());
        price.setText("5000000");
        // The numeric price is accepted, and the market grows to 5 entries with the new offer
        // last.
        dialog.findViewById(R.id.onartu).performClick();
        toast(R.string.jokalaria_merkatuan_jarri_da);

        ArrayList<MerkatukoJokalaria> market = Merkatua.MerkatuaKontsultatu();
        assertEquals(5, market.size());
        MerkatukoJokalaria added = market.get(4);
        assertEquals(201031, added.getJokalaria().getIdJokalaria());
        // admin is user 1, so the new offer is owned by him, and its starting price shows with
        // grouping and a dollar sign.
        assertEquals(1, added.getErabiltzaileaByIdErabiltzaileaJabea().getIdErabiltzailea());
        assertEquals("$5,000,000", added.hasierakoPrezioaFormatuarekin());
    }
}
