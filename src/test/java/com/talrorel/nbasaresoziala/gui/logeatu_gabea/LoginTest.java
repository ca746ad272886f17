/*
 * Drives the log-in screen through its widgets under Robolectric: setUp clears any stored user and
 * builds a fresh screen, and logIn fills the nick and password fields and clicks the enter button.
 * The first test checks that an accepted log-in stores the user's id in the shared preferences,
 * finishes the screen and starts Carga_MainActivity. It then opens that start-up intent to check
 * that it reads the stored session and moves on to the logged-in results screen. The second test
 * checks that an empty password and a wrong one each give their toast, start nothing and keep the
 * screen open.
 */
package com.talrorel.nbasaresoziala.gui.logeatu_gabea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala.gui.Carga_MainActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.PartiduenEmaitzakLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The log-in screen stores a user the server accepts and runs start-up again; refusals stay. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity screen;

    @Before
    public void setUp() throws Exception {
        StandIn.prepare();
        // Removing the stored user first makes each test start logged out, so any id found in the
        // preferences later can only come from this test's log-in.
        Datuak.ErabiltzaileaEzabatu(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String nick, String password) {
        ((EditText) screen.findViewById(R.id.nick)).setText(nick);
        ((EditText) screen.findViewById(R.id.pasahitza)).setText(password);
        // The result of the click is read afterwards from a toast or from the next started intent,
        // not from a return value.
        screen.findViewById(R.id.sartu).performClick();
    }

    @Test
    public void goodLoginStoresUserAndStartUpOpensLoggedInResults() throws Exception {
        logIn("ane", "ane123");
        Intent next = StandIn.nextStarted(screen);
        assertEquals(Carga_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // 2 is the id expected for ane; getInt returns the default 0 when no id is stored.
        assertEquals(2, RuntimeEnvironment.getApplication()
                .getSharedPreferences(Datuak.FITXATEGIA, Context.MODE_PRIVATE).getInt("idErabiltzailea", 0));

        // start-up reads the stored session again and takes the logged-in branch
        Datuak.aurretik_logeatua = false;
        Carga_MainActivity main = StandIn.open(next);
        assertEquals(PartiduenEmaitzakLogActivity.class.getName(), StandIn.nextStarted(main).getComponent().getClassName());
        // Datuak.erabiltzailea and Datuak.komunitatea are static fields that start-up fills from
        // the session; ane belongs to community 1.
        assertEquals("ane", Datuak.erabiltzailea.getNick());
        assertEquals(1, Datuak.komunitatea.getIdKomunitatea());
    }

    @Test
    public void emptyFieldAndWrongPasswordShowTheirMessageAndStay() throws Exception {
        logIn("ane", "");
        // The empty-field toast is asserted at once with no wait, while the wrong-password toast
        // below is polled for with StandIn.until before it is asserted.
        assertEquals(screen.getString(R.string.login_eremuak_bete), ShadowToast.getTextOfLatestToast());

        logIn("ane", "ane124");
        String wrong = screen.getString(R.string.login_okerra);
        StandIn.until(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        // No started intent, a screen that isn't finishing and aurretik_logeatua still false
        // together show that the refused log-in left the user on this screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertFalse(Datuak.aurretik_logeatua);
    }
}
