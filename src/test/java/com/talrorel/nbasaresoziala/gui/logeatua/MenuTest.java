/*
 * Checks the navigation drawer shared by logged-in screens, using TransakzioakActivity as its host
 * with ane logged in. header reads a text view from the drawer's first header view, and select
 * fires a menu item and returns the class name of the activity it started. The tests cover the
 * header's nick, money and standings, and the plain items. They also cover log-out, which must
 * clear the stored session so that a logged-in screen opened afterwards sends the user back to
 * start-up.
 */
package com.talrorel.nbasaresoziala.gui.logeatua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.gui.Ajustes;
import com.talrorel.nbasaresoziala.gui.Carga_MainActivity;
import com.talrorel.nbasaresoziala.gui.NolaJokatuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3 and 11: the drawer of a logged-in screen (header, items, log out) and the session check. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private TransakzioakActivity screen;

    @Before
    public void setUp() throws Exception {
        StandIn.prepare();
        // Each test starts with ane's session, so the header shows her nick, money and standings.
        StandIn.logIn("ane", "ane123");
        screen = Robolectric.buildActivity(TransakzioakActivity.class).setup().get();
    }

    private String header(int id) {
        View h = ((NavigationView) screen.findViewById(R.id.nav_view)).getHeaderView(0);
        return ((TextView) h.findViewById(id)).getText().toString();
    }

    private String select(int item) {
        // performIdentifierAction returns true only when the item was handled, so an unknown id
        // fails here rather than at the intent lookup.
        assertTrue(((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0));
        // getNextStartedActivity takes the intent off the queue, so each call of select sees only
        // the activity its own item started.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsNickMoneyAndStandings() throws Exception {
        // The test waits until the points text has arrived, then reads the other header fields
        // without waiting again.
        StandIn.until(() -> header(R.id.header_puntuak).equals("1999"));
        assertEquals("ane", header(R.id.nick_user));
        assertEquals("$15,000,000", header(R.id.dirua));
        // The position fields carry the ordinal sign; the ult fields are the last round, where ane
        // is 1º with 160 points.
        assertEquals("1º", header(R.id.header_posizioa));
        assertEquals("1999", header(R.id.header_puntuak));
        assertEquals("1º", header(R.id.header_ult_posizioa));
        assertEquals("160", header(R.id.header_ult_puntuak));

        // Money below zero keeps its minus sign
        DataAccessSoap.ErabiltzaileariDiruaEman(Datuak.erabiltzailea, "2_", -16000000, Datuak.komunitatea);
        // Taking 16,000,000 from the 15,000,000 shown above leaves -1,000,000, which is displayed
        // as -$1,000,000 on a newly built screen that loads the changed money.
        screen = Robolectric.buildActivity(TransakzioakActivity.class).setup().get();
        StandIn.until(() -> header(R.id.dirua).equals("-$1,000,000"));
        assertEquals("-$1,000,000", header(R.id.dirua));
    }

    @Test
    public void itemsOpenTheirScreens() throws Exception {
        assertEquals(NolaJokatuActivity.class.getName(), select(R.id.nav_nola_jokatu));
        assertEquals(TransakzioakActivity.class.getName(), select(R.id.nav_transakzioak));
        assertEquals(Ajustes.class.getName(), select(R.id.nav_ajustes));
        // The plain items start their screen without finishing the current one, unlike log-out
        // below.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logOutClearsSessionAndLoggedInScreensGoToStartUp() throws Exception {
        assertEquals(Carga_MainActivity.class.getName(), select(R.id.nav_logout));
        // Log-out finishes the screen, clears aurretik_logeatua and removes the stored id, so
        // getInt falls back to 0.
        assertTrue(screen.isFinishing());
        assertFalse(Datuak.aurretik_logeatua);
        assertEquals(0, RuntimeEnvironment.getApplication()
                .getSharedPreferences(Datuak.FITXATEGIA, Context.MODE_PRIVATE).getInt("idErabiltzailea", 0));

        // Menu.SesioaKonprobatu in onResume with no user stored
        TransakzioakActivity other = Robolectric.buildActivity(TransakzioakActivity.class).setup().get();
        // With no stored session the new screen has already started Carga_MainActivity and is
        // finishing by the time setup returns, so no wait is needed.
        assertEquals(Carga_MainActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
