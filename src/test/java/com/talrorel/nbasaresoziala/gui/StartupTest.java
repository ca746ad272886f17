package com.talrorel.nbasaresoziala.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessNBA;
import com.talrorel.nbasaresoziala.dataAccess.DataAccess_ComprobarVersion;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Komunitatea;
import com.talrorel.nbasaresoziala.gui.logeatu_gabea.generalak.PartiduenEmaitzakActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.PartiduenEmaitzakLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up reaches each of its four screens as the control endpoint and the session say. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() throws Exception {
        StandIn.prepare();
        // Every test starts with no stored user; the logged-in case stores one itself.
        Datuak.ErabiltzaileaEzabatu(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the loading screen, waits until it opens the next one, and requires the loading
     * screen to have finished itself.
     */
    private Intent start() throws Exception {
        Carga_MainActivity main = Robolectric.buildActivity(Carga_MainActivity.class).setup().get();
        Intent next = StandIn.nextStarted(main);
        assertTrue(main.isFinishing());
        return next;
    }

    @Test
    public void acceptedWithoutUserOpensResultsAndLoadsStandings() throws Exception {
        assertEquals(PartiduenEmaitzakActivity.class.getName(), start().getComponent().getClassName());
        assertFalse(DataAccessNBA.taldearenKlasifikazioak.isEmpty());
    }

    @Test
    public void acceptedWithStoredUserOpensLoggedInResults() throws Exception {
        Erabiltzailea ane = new Erabiltzailea(2, "ane");
        ane.setKomunitatea(new Komunitatea(1));
        // The stored user's community id 1 is fetched during start-up into Datuak.komunitatea.
        Datuak.ErabiltzaileaGorde(RuntimeEnvironment.getApplication(), ane);
        assertEquals(PartiduenEmaitzakLogActivity.class.getName(), start().getComponent().getClassName());
        assertEquals(1, Datuak.komunitatea.getIdKomunitatea());
    }

    @Test
    public void answerWithoutClosingTimeLeavesItAtZero() throws Exception {
        // The answer's fields are separated by '#', each a name, ';' and a value; with no
        // "hasta_cierre" field the closing days stay "0".
        StandIn.control("versiones;3,4#admob_desactivado;1#admob_mode;0");
        assertEquals(PartiduenEmaitzakActivity.class.getName(), start().getComponent().getClassName());
        assertEquals("0", DataAccess_ComprobarVersion.dias_cierre);
    }

    @Test
    public void versionNotInTheListOpensVersionScreen() throws Exception {
        // The same answer with a list of versions that lacks the app's version.
        StandIn.control("versiones;1,2#admob_desactivado;1#admob_mode;0#hasta_cierre;0_0_0");
        assertEquals(Carga_VersionIncorrecta_Activity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void noAnswerOpensErrorScreenWhoseButtonRetries() throws Exception {
        // An empty control line makes the endpoint give no answer.
        StandIn.control("");
        Intent error = start();
        assertEquals(Carga_ErrorInternet_Activity.class.getName(), error.getComponent().getClassName());

        Carga_ErrorInternet_Activity screen = StandIn.open(error);
        // The retry button starts the loading screen again and closes the error screen.
        screen.findViewById(R.id.intentarlo).performClick();
        assertEquals(Carga_MainActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
