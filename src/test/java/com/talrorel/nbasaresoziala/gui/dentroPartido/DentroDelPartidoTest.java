/*
 * Checks the match screen of a game from the feed's box score: the score, the quarter slots, the
 * leaders of each side, the two box score lists and the fantasy points. The first test reaches it
 * by tapping today's first game in the results screen; the second sets the static game directly
 * and opens the screen. Both wait with StandIn.until, first for the screen's content and then for
 * each page's list, because the data is loaded on other threads and pages are created lazily.
 */
package com.talrorel.nbasaresoziala.gui.dentroPartido;

import static com.talrorel.nbasaresoziala.gui.PartiduenEmaitzakTest.eguna;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala.StandIn;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.businessLogic.Partiduak;
import com.talrorel.nbasaresoziala.businessLogic.Taldeak;
import com.talrorel.nbasaresoziala.domain.Jokalariaren_partidua;
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;
import com.talrorel.nbasaresoziala.gui.logeatu_gabea.generalak.PartiduenEmaitzakActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The match screen of a game, from the feed's box score. */
@RunWith(RobolectricTestRunner.class)
public class DentroDelPartidoTest {

    @Before
    public void setUp() throws Exception {
        // Teams, players and today's date are set up as start-up would, since these tests never
        // run the loading screen.
        StandIn.prepare();
        // What start-up loads
        Taldeak.TaldeakLortu();
        Jokalariak.JokalariGuztiakLortu();
        PartiduenEmaitzakActivity.data = eguna(0);
    }

    private static DentroDelPartido shown(DentroDelPartido match) throws InterruptedException {
        // The score views only exist once the screen has put its content in place after loading.
        StandIn.until(() -> match.findViewById(R.id.puntosLocal) != null);
        return match;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list of the page of that class and section, once it is filled. */
    private static ListAdapter list(DentroDelPartido match, Class<?> page, int section) throws InterruptedException {
        // A one-element array lets the lambda hand the found list out.
        ListView[] list = new ListView[1];
        StandIn.until(() -> {
            List<Fragment> all = new ArrayList<>(match.getSupportFragmentManager().getFragments());
            // Pages can sit inside other fragments, so child fragments are searched as well.
            for (Fragment f : match.getSupportFragmentManager().getFragments()) all.addAll(f.getChildFragmentManager().getFragments());
            for (Fragment f : all)
                if (page.isInstance(f) && f.getArguments().getInt("section_number") == section && f.getView() != null)
                    list[0] = f.getView().findViewById(R.id.listview);
            // The page is ready only when its view exists and its list has an adapter.
            return list[0] != null && list[0].getAdapter() != null;
        });
        return list[0].getAdapter();
    }

    private static List<Integer> players(ListAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            int id = ((Jokalariaren_partidua) adapter.getItem(i)).getJokalaria().getIdJokalaria();
            if (id != 0) ids.add(id);   // rows 0, 6 and 7 are the headers and the banner
        }
        return ids;
    }

    @Test
    public void tappingAFinishedGameShowsScoreQuartersLeadersBoxScoreAndFantasyPoints() throws Exception {
        PartiduenEmaitzakActivity results = Robolectric.buildActivity(PartiduenEmaitzakActivity.class).setup().get();
        ListView games = results.findViewById(R.id.listview);
        StandIn.until(() -> games.getAdapter() != null);
        // The first row of today is ATL at BOS.
        games.performItemClick(null, 0, 0);
        DentroDelPartido match = shown(StandIn.open(shadowOf(results).getNextStartedActivity()));

        // ATL 104 at BOS 112, four quarters in slots 6 to 9
        assertEquals("112", text(match, R.id.puntosLocal));
        assertEquals("104", text(match, R.id.puntosVisitante));
        // Each slot's label is the quarter number; the home quarters add up to 28+28+24+32 = 112
        // and the visitors' to 22+26+27+29 = 104.
        int[] slot = {R.id.q6, R.id.q7, R.id.q8, R.id.q9}, local = {R.id.q6_local, R.id.q7_local, R.id.q8_local, R.id.q9_local},
                away = {R.id.q6_visitante, R.id.q7_visitante, R.id.q8_visitante, R.id.q9_visitante};
        String[] home = {"28", "28", "24", "32"}, visitors = {"22", "26", "27", "29"};
        for (int i = 0; i < 4; i++) {
            assertEquals("" + (i + 1), text(match, slot[i]));
            assertEquals(home[i], text(match, local[i]));
            assertEquals(visitors[i], text(match, away[i]));
        }
        // With no overtime the fifth slot stays hidden.
        assertEquals(View.GONE, match.findViewById(R.id.q5).getVisibility());
        // Each leader is shown as initial, surname and value.
        assertEquals("M. Arana: 23", text(match, R.id.puntosLocalJugador));
        assertEquals("I. Lasa: 18", text(match, R.id.puntosVisitanteJugador));

        // Box score tabs: the players who played (the centres 201018 and 201008 did not)
        assertEquals(Arrays.asList(201011, 201012, 201013, 201014, 201015, 201016, 201017),
                players(list(match, Funciones_DentroPartido.PlaceholderEstadisticasGenerales.class, 0)));
        assertEquals(Arrays.asList(201001, 201002, 201003, 201004, 201005, 201006, 201007),
                players(list(match, Funciones_DentroPartido.PlaceholderEstadisticasGenerales.class, 1)));
        // Row 7 of the list is the "Bench" header.
        assertEquals("Bench", ((TextView) list(match, Funciones_DentroPartido.PlaceholderEstadisticasGenerales.class, 0)
                .getView(7, null, null)).getText().toString());

        // Fantasy points: pts+reb+ast+stl+blk-tov, best first, as the round's points count them
        DentroDelPartido.mViewPager.setCurrentItem(2);
        ListAdapter fantasy = list(match, DentroDelPartido.PlaceholderFragment.class, 2);
        // 14 entries: the seven players of each side.
        assertEquals(14, fantasy.getCount());
        // 201004 and 201006 tie on 26 and keep that order.
        int[][] top = {{201013, 40}, {201016, 31}, {201004, 26}, {201006, 26}};
        for (int i = 0; i < top.length; i++) {
            PuntuazioaJokalariaJardunaldia p = (PuntuazioaJokalariaJardunaldia) fantasy.getItem(i);
            assertEquals(top[i][0], p.getJokalaria().getIdJokalaria());
            assertEquals(top[i][1], p.getPuntuak().intValue());
        }
        // The last entry, the lowest, has 17 points.
        assertEquals(17, ((PuntuazioaJokalariaJardunaldia) fantasy.getItem(13)).getPuntuak().intValue());
    }

    @Test
    public void overtimeFillsSlotsFromTheLastOneAndLeadersComeFromTheBoxScore() throws Exception {
        // LAL 121 at GSW 125 after one overtime (112-112 after four)
        Funciones_DentroPartido.partidua = Partiduak.PartiduakLortu(eguna(0)).get(1);
        DentroDelPartido match = shown(Robolectric.buildActivity(DentroDelPartido.class).setup().get());

        // The overtime goes in the last slot, with 112 + 13 = 125 for GSW and 112 + 9 = 121 for
        // LAL; the four quarters move back one slot, so the first quarter (30-28) is in slot 5 and
        // slot 4 is hidden.
        assertEquals("O1", text(match, R.id.q9));
        assertEquals("13", text(match, R.id.q9_local));
        assertEquals("9", text(match, R.id.q9_visitante));
        assertEquals("1", text(match, R.id.q5));
        assertEquals("30", text(match, R.id.q5_local));
        assertEquals("28", text(match, R.id.q5_visitante));
        assertEquals(View.GONE, match.findViewById(R.id.q4).getVisibility());
        assertEquals(View.GONE, match.findViewById(R.id.q4_local).getVisibility());

        // Most points, assists and rebounds of each side; on a tie the first of the box score
        assertEquals("E. Varga: 27", text(match, R.id.puntosLocalJugador));
        assertEquals("U. Etxeberri: 6", text(match, R.id.asistenciasLocalJugador));
        assertEquals("S. Ketter: 12", text(match, R.id.rebotesLocalJugador));
        assertEquals("D. Lowry: 23", text(match, R.id.puntosVisitanteJugador));
        assertEquals("M. Brisco: 9", text(match, R.id.asistenciasVisitanteJugador));
        assertEquals("D. Lowry: 12", text(match, R.id.rebotesVisitanteJugador));
    }
}
