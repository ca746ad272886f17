package com.talrorel.nbasaresoziala.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala.businessLogic.Taldeak;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Komunitatea;
import com.talrorel.nbasaresoziala.gui.logeatu_gabea.LoginActivity;
import com.talrorel.nbasaresoziala.gui.logeatu_gabea.generalak.PartiduenEmaitzakActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.PartiduenEmaitzakLogActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.alineazioa.AlineazioaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.jokalariak.JokalariakLogActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.komunitatea.KomunitateaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.merkatua.MerkatuaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The results of a day (games, another day, standings) in both results screens. */
@RunWith(RobolectricTestRunner.class)
public class PartiduenEmaitzakTest {

    @Before
    public void setUp() throws Exception {
        StandIn.prepare();
        // With no stored user, start-up opens the logged-out results screen.
        Datuak.ErabiltzaileaEzabatu(RuntimeEnvironment.getApplication());
        // The screens start from this static day, so each test begins on today.
        PartiduenEmaitzakActivity.data = eguna(0);
    }

    /** The day that many days from today; the feed stand-in has games today, two days ago and two days ahead. */
    public static Date eguna(int egunak) {
        // Calendar.add rolls over month and year ends; a negative count goes back.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, egunak);
        return cal.getTime();
    }

    /** The texts a view shows, in order, joined by spaces. */
    static String testua(View v) {
        // A text view gives its trimmed text; other views recurse into their children, skipping
        // empty texts, and a leaf that is not a text view gives "".
        if (v instanceof TextView) return ((TextView) v).getText().toString().trim();
        List<String> zatiak = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = testua(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) zatiak.add(t);
        }
        return String.join(" ", zatiak);
    }

    /** Waits for a list other than the one before, and gives its rows' texts. */
    static List<String> errenkadak(ListView list, ListAdapter aurrekoa) throws InterruptedException {
        // Each load sets a new adapter, so waiting for one other than the previous skips the old
        // day; null as the previous accepts the first adapter.
        StandIn.until(() -> list.getAdapter() != null && list.getAdapter() != aurrekoa);
        List<String> errenkadak = new ArrayList<>();
        // With no view to reuse, getView builds each row fresh.
        for (int i = 0; i < list.getAdapter().getCount(); i++) errenkadak.add(testua(list.getAdapter().getView(i, null, list)));
        return errenkadak;
    }

    @Test
    public void startUpShowsTheDaysGamesTheStandingsAndLeadsToLogInAndServerAddress() throws Exception {
        Carga_MainActivity main = Robolectric.buildActivity(Carga_MainActivity.class).setup().get();
        // The loading screen starts the results screen from its threads; nextStarted runs the
        // looper until that happens.
        PartiduenEmaitzakActivity screen = StandIn.open(StandIn.nextStarted(main));

        assertEquals(Arrays.asList("ATL 104 Final 112 BOS", "LAL 121 Final 125 GSW"),
                errenkadak(screen.findViewById(R.id.listview), null));
        // Each standings line is rank, team name and wins-losses.
        assertEquals("1º Boston Celtics 25-17 2º Atlanta Hawks 12-31", testua(screen.findViewById(R.id.ekialdea)));
        assertEquals("1º Golden State Warriors 30-13 2º Los Angeles Lakers 23-20", testua(screen.findViewById(R.id.mendebaldea)));

        shadowOf(screen).clickMenuItem(R.id.action_login);
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // settings screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.action_ajustes);
        assertEquals(Ajustes.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextDaysShowNoGamesThenAGameNotStartedWithItsTime() throws Exception {
        // The screen is opened directly, so the teams that start-up would load are loaded here.
        Taldeak.TaldeakLortu();
        PartiduenEmaitzakActivity screen = Robolectric.buildActivity(PartiduenEmaitzakActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Today's list must be in place first, so the clicks below can wait for a different
        // adapter.
        errenkadak(list, null);

        // One day ahead there are no games: the list is empty and the "empty" view shows.
        screen.findViewById(R.id.hurrengoa).performClick();
        assertEquals(Arrays.asList(), errenkadak(list, list.getAdapter()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hutsik).getVisibility());

        // Two days ahead the game has not started, so its time takes the place of the scores.
        screen.findViewById(R.id.hurrengoa).performClick();
        assertEquals(Arrays.asList("BOS 22:30 ET LAL"), errenkadak(list, list.getAdapter()));
        // Before its start a game has no box score: tapping it opens nothing
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void loggedInBottomNavigationOpensItsScreens() throws Exception {
        // A stored user with community 1 makes start-up open the logged-in results screen.
        Erabiltzailea ane = new Erabiltzailea(2, "ane");
        ane.setKomunitatea(new Komunitatea(1));
        Datuak.ErabiltzaileaGorde(RuntimeEnvironment.getApplication(), ane);
        Carga_MainActivity main = Robolectric.buildActivity(Carga_MainActivity.class).setup().get();
        PartiduenEmaitzakLogActivity screen = StandIn.open(StandIn.nextStarted(main));
        BottomNavigationView navigation = screen.findViewById(R.id.bottom_navigation_view);

        int[] items = {R.id.action_jugadores, R.id.action_mercado_fichajes, R.id.action_alineacion, R.id.action_comunidad};
        Class<?>[] screens = {JokalariakLogActivity.class, MerkatuaActivity.class, AlineazioaActivity.class, KomunitateaActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Each item starts its screen, yet the selection goes back to the results item.
            navigation.setSelectedItemId(items[i]);
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals(R.id.action_partidos, navigation.getSelectedItemId());
        }
    }
}
