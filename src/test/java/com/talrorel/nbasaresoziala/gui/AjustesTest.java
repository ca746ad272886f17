package com.talrorel.nbasaresoziala.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address typed in Ajustes is where the next SOAP call goes. */
@RunWith(RobolectricTestRunner.class)
public class AjustesTest {

    @Before
    public void setUp() throws Exception {
        StandIn.prepare();
        // No address yet: "none:9999/..." is not a URL, so nothing connects anywhere.
        DataAccessSoap.URL = "none";
    }

    @Test
    public void typedAddressTakesEffectOnTheNextCall() {
        // Under "none" the log-in does not throw; it returns a user with id 0.
        assertEquals(0, DataAccessSoap.ErabiltzaileaLogeatu("ane", "ane123").getIdErabiltzailea());

        Ajustes screen = Robolectric.buildActivity(Ajustes.class).setup().get();
        EditText input = screen.findViewById(R.id.input);
        // The field starts out with the address in use.
        assertEquals("none", input.getText().toString());
        input.setText("http://127.0.0.1");
        screen.findViewById(R.id.ok).performClick();
        // Pressing OK saves the address and closes the screen.
        assertTrue(screen.isFinishing());

        Erabiltzailea ane = DataAccessSoap.ErabiltzaileaLogeatu("ane", "ane123");
        assertEquals(2, ane.getIdErabiltzailea());
        assertEquals("ane", ane.getNick());
        assertEquals(15000000, ane.getDirua());
    }
}
