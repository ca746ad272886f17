package com.talrorel.nbasaresoziala.gui.logeatua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.dataAccess.DataAccess_ComprobarVersion;
import com.talrorel.nbasaresoziala.gui.logeatua.merkatua.MerkatuaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ane's money movements; banners and the interstitial counter follow the control endpoint. */
@RunWith(RobolectricTestRunner.class)
public class TransakzioakTest {

    @Before
    public void setUp() throws Exception {
        StandIn.prepare();
        StandIn.logIn("ane", "ane123");
    }

    private ListView list;

    private ListAdapter open() throws Exception {
        list = Robolectric.buildActivity(TransakzioakActivity.class).setup().get().findViewById(R.id.listview);
        StandIn.until(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    private String text(ListAdapter a, int row, int id) {
        return ((TextView) a.getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** How many of 20 draws of the list's banner row show it, with the control endpoint's line. */
    private int bannersShown(ListAdapter a, String control) throws Exception {
        StandIn.control(control);
        DataAccess_ComprobarVersion.ComprobarVersion();
        int shown = 0;
        for (int i = 0; i < 20; i++) {
            View banner = a.getView(0, null, list).findViewById(R.id.banner);
            if (banner.getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    @Test
    public void rowsShowTransactionsNewestFirstWithTranslatedMessages() throws Exception {
        ListAdapter a = open();
        assertEquals(3, a.getCount());  // banner row, then ane's two movements
        assertEquals("Player sold: Jalen Orcutt", text(a, 1, R.id.mezua));
        assertEquals("$1,800,000", text(a, 1, R.id.kantitatea));
        assertEquals("Welcome bonus", text(a, 2, R.id.mezua));
        assertEquals("$10,000,000", text(a, 2, R.id.kantitatea));
        // a movement drawn in the banner's recycled view
        View reused = a.getView(1, a.getView(0, null, list), list);
        assertEquals("$1,800,000", ((TextView) reused.findViewById(R.id.kantitatea)).getText().toString());
    }

    @Test
    public void bannerHiddenWhenAdsOffOrModeZero() throws Exception {
        ListAdapter a = open();
        assertEquals(0, bannersShown(a, "versiones;4#admob_desactivado;0#admob_mode;2#hasta_cierre;0_0_0"));
        assertEquals(0, bannersShown(a, "versiones;4#admob_desactivado;1#admob_mode;0#hasta_cierre;0_0_0"));
        // ads on in mode 2 show a banner 7 times in 10
        assertTrue(bannersShown(a, "versiones;4#admob_desactivado;1#admob_mode;2#hasta_cierre;0_0_0") > 0);
    }

    @Test
    public void counterGrowsPerScreenAndResetsWithAdsOff() throws Exception {
        DataAccess_ComprobarVersion.ComprobarVersion();  // stand-in default: ads on, mode 0
        open();
        assertEquals(5, Premium.cantidad);
        open();
        assertEquals(10, Premium.cantidad);
        // a screen with tabs adds 3 for each tab made: the shown one and the one the pager makes ahead
        Robolectric.buildActivity(MerkatuaActivity.class).setup();
        assertEquals(10 + 5 + 2 * 3, Premium.cantidad);

        StandIn.control("versiones;4#admob_desactivado;0#admob_mode;0#hasta_cierre;0_0_0");
        DataAccess_ComprobarVersion.ComprobarVersion();
        open();
        assertEquals(0, Premium.cantidad);
    }
}
