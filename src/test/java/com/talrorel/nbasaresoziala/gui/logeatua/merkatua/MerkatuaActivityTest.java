/*
 * Robolectric tests of MerkatuaActivity that log a user in, build the activity and drive its three
 * tabs the way a user would. Each test switches the static view pager to a tab, waits until that
 * tab's ListView has an adapter, and finds the row that shows a player by name. It then presses
 * the row's buttons or fills the offer dialog and waits for the expected toast. Results are
 * checked through DataAccessSoap, Jokalariak and Merkatua, so each test depends on the data that
 * StandIn.prepare loads before it. User ids 1, 2 and 3 are admin, ane and jon, as the money and
 * ownership checks show.
 */
package com.talrorel.nbasaresoziala.gui.logeatua.merkatua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.businessLogic.Merkatua;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.MerkatukoJokalaria;
import com.talrorel.nbasaresoziala.domain.Transakzioa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The market, the offers made and the offers received, driven through the adapters' rows and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MerkatuaActivityTest {

    /**
     * Positions in the view pager; each one is also the last part of its tab fragment's tag.
     */
    private static final int MARKET = 0, MADE = 1, RECEIVED = 2;

    @Before
    public void setUp() throws Exception {
        StandIn.prepare();
        // Clears earlier toasts so that toast() can only match a toast shown in this test.
        ShadowToast.reset();
    }

    private MerkatuaActivity open(String nick, String password) {
        StandIn.logIn(nick, password);
        return Robolectric.buildActivity(MerkatuaActivity.class).setup().get();
    }

    private static ListView list(MerkatuaActivity a, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<container id>:<position>". This
        // returns null until both the fragment and its view exist, which lets callers poll it.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + tab);
        return f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listview);
    }

    /** The tab's row that shows the named player once the tab has loaded, or null. */
    private static View row(MerkatuaActivity a, int tab, String name) throws Exception {
        // mViewPager is static, so it belongs to the activity built most recently; call open
        // first.
        MerkatuaActivity.mViewPager.setCurrentItem(tab);
        // The adapter is set only after the tab has loaded, so searching before then would see no
        // rows.
        StandIn.until(() -> list(a, tab) != null && list(a, tab).getAdapter() != null);
        ListView list = list(a, tab);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing no view to reuse makes the adapter build a new row with its own click
            // handlers. That lets a test press buttons on the returned view.
            View row = list.getAdapter().getView(i, null, list);
            TextView izena = row.findViewById(R.id.izena);
            if (izena != null && name.equals(izena.getText().toString())) return row;
        }
        return null;
    }

    private static View press(View row, int button) throws Exception {
        // Rows can show their buttons late, so wait for visibility before clicking.
        StandIn.until(() -> row.findViewById(button).getVisibility() == View.VISIBLE);
        row.findViewById(button).performClick();
        StandIn.until(() -> true);
        return row;
    }

    /** Types the price in the open offer dialog and presses its button. */
    private static void offer(MerkatuaActivity a, String price) {
        // Precondition: an offer dialog must be open, or findFragmentByTag returns null and this
        // throws.
        View dialog = a.getSupportFragmentManager().findFragmentByTag("fragment_edit_name").getView();
        ((EditText) dialog.findViewById(R.id.merkatuko_prezioa)).setText(price);
        dialog.findViewById(R.id.onartu).performClick();
    }

    private static void toast(MerkatuaActivity a, int text) throws Exception {
        // Waits for the text before asserting, then resets so that a later call with the same text
        // waits for a new toast.
        StandIn.until(() -> a.getString(text).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(a.getString(text), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int money(int user) {
        // Reads the balance from the server, not from the activity.
        return DataAccessSoap.ErabiltzaileaLortu(new Erabiltzailea(user)).getDirua();
    }

    private static boolean owns(int user, int player) {
        for (Jokalaria j : Jokalariak.ErabiltzailearenJokalariakLortu(new Erabiltzailea(user)))
            if (j.getIdJokalaria() == player) return true;
        return false;
    }

    @Test
    public void offerShowsForBidderAndOwnerAndAcceptingMovesPlayerAndMoney() throws Exception {
        // admin makes an offer on jon's player, then jon accepts it from among the two offers he
        // received.
        MerkatuaActivity admin = open("admin", "admin123");
        press(row(admin, MARKET, "Owen Tarrant"), R.id.hacer_oferta);            // jon's player
        View owen = admin.getSupportFragmentManager().findFragmentByTag("fragment_edit_name").getView();
        // The points are filled in after the dialog opens, so wait until the fifth field is set.
        StandIn.until(() -> !text(owen, R.id.puntos5).isEmpty());                // his last five rounds, 14 to 10
        assertEquals("30 10 2 16 10", String.join(" ", text(owen, R.id.puntos1), text(owen, R.id.puntos2),
                text(owen, R.id.puntos3), text(owen, R.id.puntos4), text(owen, R.id.puntos5)));
        offer(admin, "1700000");
        toast(admin, R.string.oferta_ondo_egin_da);
        // A successful offer starts a new MerkatuaActivity, which is opened here so the MADE tab
        // can be read fresh.
        MerkatuaActivity again = StandIn.open(StandIn.nextStarted(admin));
        assertEquals("$1,700,000", text(row(again, MADE, "Owen Tarrant"), R.id.eskaintza));

        MerkatuaActivity jon = open("jon", "jon123");
        View received = row(jon, RECEIVED, "Owen Tarrant");
        RadioGroup offers = received.findViewById(R.id.radiogroup);
        assertEquals(2, offers.getChildCount());
        // The offers are listed as "<amount>   <nick>", with ane's earlier offer first, so index 1
        // is admin's.
        assertEquals("$1,600,000   ane", ((RadioButton) offers.getChildAt(0)).getText().toString());
        assertEquals("$1,700,000   admin", ((RadioButton) offers.getChildAt(1)).getText().toString());
        offers.getChildAt(1).performClick();
        press(received, R.id.onartu);
        toast(jon, R.string.oferta_ondo_onartu_da);

        assertTrue(owns(1, 201033));
        assertFalse(owns(3, 201033));
        // admin pays 1,700,000 out of 20,000,000, leaving 18,300,000, and jon's 12,000,000 becomes
        // 13,700,000.
        assertEquals(20000000 - 1700000, money(1));
        assertEquals(12000000 + 1700000, money(3));
        // Element 0 is the newest transaction, the one written by this sale.
        Transakzioa bought = DataAccessSoap.ErabiltzailearenTransakzioak(new Erabiltzailea(1)).get(0);
        Transakzioa sold = DataAccessSoap.ErabiltzailearenTransakzioak(new Erabiltzailea(3)).get(0);
        assertEquals(-1700000, (int) bought.getKantitatea());
        // The buyer's transaction starts with "4_" and the seller's with "5_", followed by the
        // player's name.
        assertEquals("4_Owen Tarrant", bought.getMezua());
        assertEquals(1700000, (int) sold.getKantitatea());
        assertEquals("5_Owen Tarrant", sold.getMezua());
    }

    @Test
    public void acceptingAnOfferOfNothingClosesTheProgressDialog() throws Exception {
        MerkatuaActivity ane = open("ane", "ane123");
        // The first call only makes sure the RECEIVED tab has loaded its items.
        row(ane, RECEIVED, "Mateo Brisco");
        ListView received = list(ane, RECEIVED);
        for (int i = 0; i < received.getAdapter().getCount(); i++) {
            MerkatukoJokalaria m = (MerkatukoJokalaria) received.getAdapter().getItem(i);
            // Changes only the in-memory items: the first offer of each item with a positive id is
            // set to 0.
            if (m.getIdMerkatukoJokalaria() > 0) m.getEskaintzak().get(0).setEskaintza(0);
        }
        // The row is fetched again so that it is built from the changed item.
        View row = row(ane, RECEIVED, "Mateo Brisco");
        ((RadioGroup) row.findViewById(R.id.radiogroup)).getChildAt(0).performClick();
        press(row, R.id.onartu);
        StandIn.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After accepting the zero offer, ane still owns the player.
        assertTrue(owns(2, 201032));
    }

    @Test
    public void rejectingLeavesPlayerAndMoney() throws Exception {
        MerkatuaActivity ane = open("ane", "ane123");
        // Rejecting leaves the row with "-" as its offer amount.
        View received = press(row(ane, RECEIVED, "Mateo Brisco"), R.id.ezeztatu);
        toast(ane, R.string.oferta_ondo_ezeztatu_da);
        assertEquals("-", text(received, R.id.eskaintza));

        assertTrue(owns(2, 201032));
        assertEquals(15000000, money(2));
        assertEquals(12000000, money(3));
        // ane's transaction count stays at two and the market still holds three entries, so
        // rejecting wrote and removed nothing.
        assertEquals(2, DataAccessSoap.ErabiltzailearenTransakzioak(new Erabiltzailea(2)).size());
        assertEquals(3, Merkatua.MerkatuaKontsultatu().size());
    }

    @Test
    public void changingAnOfferShowsTheNewAmount() throws Exception {
        MerkatuaActivity admin = open("admin", "admin123");
        assertEquals("$2,200,000", text(row(admin, MADE, "Mateo Brisco"), R.id.eskaintza));
        // The market row knows admin's offer (egindako_eskaintza_guztiak) and opens it to change
        press(row(admin, MARKET, "Mateo Brisco"), R.id.editar_oferta);
        // Replaces admin's 2,200,000 offer with 2,600,000.
        offer(admin, "2600000");
        toast(admin, R.string.oferta_ondo_egin_da);
        MerkatuaActivity again = StandIn.open(StandIn.nextStarted(admin));
        assertEquals("$2,600,000", text(row(again, MADE, "Mateo Brisco"), R.id.eskaintza));
    }

    @Test
    public void takingOwnPlayerOffTheMarketRemovesIt() throws Exception {
        MerkatuaActivity ane = open("ane", "ane123");
        press(row(ane, MARKET, "Mateo Brisco"), R.id.quitar_jugador);
        // Removing a player asks for confirmation first, so the dialog's positive button must be
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast(ane, R.string.merkatutik_ondo_kendu_da);
        MerkatuaActivity again = StandIn.open(StandIn.nextStarted(ane));
        assertNull(row(again, MARKET, "Mateo Brisco"));
        // Three market rows remain, and the player stays with ane.
        assertEquals(3, list(again, MARKET).getAdapter().getCount());
        assertTrue(owns(2, 201032));
    }

    @Test
    public void badPriceOrRefusedOfferChangesNothing() throws Exception {
        MerkatuaActivity jon = open("jon", "jon123");
        press(row(jon, MARKET, "Dante Lowry"), R.id.hacer_oferta);
        // A price that is not a number is refused by the dialog with its own message.
        offer(jon, "lots");
        toast(jon, R.string.ezin_duzu_horrelako_oferta_egin);
        // One more than jon's money makes the server refuse the offer, which shows the error
        // toast.
        offer(jon, "12000001");                                               // jon has 12,000,000
        toast(jon, R.string.errorea_oferta_egitean);

        // A refused offer starts no activity.
        assertNull(shadowOf(jon).getNextStartedActivity());
        assertEquals(1, Merkatua.EgindakoEskaintzak().size());                 // only offer 1, on Mateo Brisco
        assertEquals(12000000, money(3));
    }
}
