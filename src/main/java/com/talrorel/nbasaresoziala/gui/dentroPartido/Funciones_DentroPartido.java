/*
 * Shows a finished match from one shared static Partidua. HasieratuPartidua_MartxanBukatuta passes
 * partidua to Partiduak.PartiduarenInformazioa and then picks six leaders into j1 to j6, so it
 * must run before the other methods, which only read these statics. CargarPaginaPartido writes
 * names, scores, a per-period table and the leaders into a view. EstadisticasGenerales wires a
 * two-tab pager whose fragments list home and away players, and PuntosFantasy fills a list with
 * fantasy points. Slow work runs on plain threads, and results are posted back through
 * Activity.runOnUiThread before any view is touched.
 */
package com.talrorel.nbasaresoziala.gui.dentroPartido;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala.adapter.jokalaria.AdapJokalariarenPuntuak;
import com.talrorel.nbasaresoziala.adapter.partidua.AdapterPartidukoJokalariak;
import com.talrorel.nbasaresoziala.businessLogic.Estadistikak;
import com.talrorel.nbasaresoziala.businessLogic.Partiduak;
import com.talrorel.nbasaresoziala.domain.Jokalariaren_partidua;
import com.talrorel.nbasaresoziala.domain.Partidua;
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Clase en la que se almacenan las funciones de la clase DentroDelPartido.
 */
public class Funciones_DentroPartido {
    /** Partiduaren informazioa */
    public static Partidua partidua =new Partidua();
    /** Jokalari lokaleko goleatzaile nagusia */
    public static Jokalariaren_partidua j1=new Jokalariaren_partidua();
    /** Jokalari lokaleko asistenteen liderra */
    public static Jokalariaren_partidua j2=new Jokalariaren_partidua();
    /** Jokalari lokaleko errebote liderra */
    public static Jokalariaren_partidua j3=new Jokalariaren_partidua();
    /** Jokalari kanpoko goleatzaile nagusia */
    public static Jokalariaren_partidua j4=new Jokalariaren_partidua();
    /** Jokalari kanpoko asistenteen liderra */
    public static Jokalariaren_partidua j5=new Jokalariaren_partidua();
    /** Jokalari kanpoko errebote liderra */
    public static Jokalariaren_partidua j6=new Jokalariaren_partidua();

    /**
     * Adapter of the general-stats pager; the refresh listener in EstadisticasGenerales overwrites
     * it with a fresh instance on every pull.
     */
    private static SectionsPagerAdapterEstadisticasGenerales mSectionsPagerAdapterEstadisticasGenerales;
    /**
     * Pager found by the latest EstadisticasGenerales call. It is static and shared with its
     * refresh listener, so a later call with another view redirects earlier listeners to the new
     * pager.
     */
    private static ViewPager mViewPager2;
    public static SectionsPagerAdapterCarga mSectionsPagerCarga;


    /**
     * Jokalari nagusiak hasieraztea, partidua amaituta
     */
    public static void HasieratuPartidua_MartxanBukatuta(){
        // The leader lookups below read partidua right after this call, so they see whatever state
        // it leaves there.
        Partiduak.PartiduarenInformazioa(partidua);

        // The fields get new references instead of being updated in place, so any object read from
        // j1 to j6 before this call keeps its old values.
        j1 =partidua.puntos_jugador_local();
        j2=partidua.asistencias_jugador_local();
        j3=partidua.rebotes_jugador_local();

        j4=partidua.puntos_jugador_visitante();
        j5=partidua.asistencias_jugador_visitante();
        j6=partidua.rebotes_jugador_visitante();
    }


    /**
     * Maps a table slot from 1 to 9 to the header cell q1 to q9. Any other value, 0 included,
     * falls through the switch and returns null.
     */
    public static TextView conseguirText (int cuarto,View rootView){
        TextView cuarto_text=null;
        switch (cuarto){
            case 1:
                cuarto_text = (TextView) rootView.findViewById(R.id.q1);
                break;
            case 2:
                cuarto_text = (TextView) rootView.findViewById(R.id.q2);
                break;
            case 3:
                cuarto_text = (TextView) rootView.findViewById(R.id.q3);
                break;
            case 4:
                cuarto_text = (TextView) rootView.findViewById(R.id.q4);
                break;
            case 5:
                cuarto_text = (TextView) rootView.findViewById(R.id.q5);
                break;
            case 6:
                cuarto_text = (TextView) rootView.findViewById(R.id.q6);
                break;
            case 7:
                cuarto_text = (TextView) rootView.findViewById(R.id.q7);
                break;
            case 8:
                cuarto_text = (TextView) rootView.findViewById(R.id.q8);
                break;
            case 9:
                cuarto_text = (TextView) rootView.findViewById(R.id.q9);
                break;
        }
        return cuarto_text;
    }

    /**
     * Same slot mapping as conseguirText, but for the home-team score cells q1_local to q9_local;
     * unmatched slots give null.
     */
    public static TextView conseguirTextLocal (int cuarto,View rootView){
        TextView cuarto_text=null;
        switch (cuarto){
            case 1:
                cuarto_text = (TextView) rootView.findViewById(R.id.q1_local);
                break;
            case 2:
                cuarto_text = (TextView) rootView.findViewById(R.id.q2_local);
                break;
            case 3:
                cuarto_text = (TextView) rootView.findViewById(R.id.q3_local);
                break;
            case 4:
                cuarto_text = (TextView) rootView.findViewById(R.id.q4_local);
                break;
            case 5:
                cuarto_text = (TextView) rootView.findViewById(R.id.q5_local);
                break;
            case 6:
                cuarto_text = (TextView) rootView.findViewById(R.id.q6_local);
                break;
            case 7:
                cuarto_text = (TextView) rootView.findViewById(R.id.q7_local);
                break;
            case 8:
                cuarto_text = (TextView) rootView.findViewById(R.id.q8_local);
                break;
            case 9:
                cuarto_text = (TextView) rootView.findViewById(R.id.q9_local);
                break;
        }
        return cuarto_text;
    }

    /**
     * Same slot mapping for the visiting-team cells q1_visitante to q9_visitante; unmatched slots
     * give null.
     */
    public static TextView conseguirTextVisitante (int cuarto,View rootView){
        TextView cuarto_text=null;
        switch (cuarto){
            case 1:
                cuarto_text = (TextView) rootView.findViewById(R.id.q1_visitante);
                break;
            case 2:
                cuarto_text = (TextView) rootView.findViewById(R.id.q2_visitante);
                break;
            case 3:
                cuarto_text = (TextView) rootView.findViewById(R.id.q3_visitante);
                break;
            case 4:
                cuarto_text = (TextView) rootView.findViewById(R.id.q4_visitante);
                break;
            case 5:
                cuarto_text = (TextView) rootView.findViewById(R.id.q5_visitante);
                break;
            case 6:
                cuarto_text = (TextView) rootView.findViewById(R.id.q6_visitante);
                break;
            case 7:
                cuarto_text = (TextView) rootView.findViewById(R.id.q7_visitante);
                break;
            case 8:
                cuarto_text = (TextView) rootView.findViewById(R.id.q8_visitante);
                break;
            case 9:
                cuarto_text = (TextView) rootView.findViewById(R.id.q9_visitante);
                break;
        }
        return cuarto_text;
    }

    /**
     * Turns a zero-based period index into its label. Indexes 0 to 3 give "1" to "4". From 4 on,
     * the label is "O" plus the count past the fourth: index 4 gives "O1" and 5 gives "O2".
     */
    public static String nombreCuarto(int i){
        if(i<4){
            return i+1+"";
        }
        return "O"+(i-3);
    }


    /**
     * Fills the match view from partidua and j1 to j6, so HasieratuPartidua_MartxanBukatuta has to
     * run first. Every block sits in its own try, so a missing view or null data only skips that
     * block and the rest still render.
     */
    public static void CargarPaginaPartido(View rootView, final Activity activity) {
        try{
            // The home team's getUrlIzena text goes into three separate views (nombreLocal,
            // apodoLocal3, nombreLocal2), all in the nba font.
            TextView nombreLocal = (TextView) rootView.findViewById(R.id.nombreLocal);
            nombreLocal.setText(partidua.getEtxeko_taldea().getUrlIzena());
            nombreLocal.setTypeface(Fuentes.nba_font);
        }catch (Exception e){e.printStackTrace();}
        try{
            TextView nombreLocal = (TextView) rootView.findViewById(R.id.apodoLocal3);
            nombreLocal.setText(partidua.getEtxeko_taldea().getUrlIzena());
            nombreLocal.setTypeface(Fuentes.nba_font);
        }catch (Exception e){e.printStackTrace();}
        try{
            TextView nombreLocal = (TextView) rootView.findViewById(R.id.nombreLocal2);
            nombreLocal.setText(partidua.getEtxeko_taldea().getUrlIzena());
            nombreLocal.setTypeface(Fuentes.nba_font);
        }catch (Exception e){e.printStackTrace();}
        try{
            // The visitor name is mirrored the same way into nombreVisitante, nombreVisitante2 and
            // apodoVisitante3.
            TextView nombreVisitante = (TextView) rootView.findViewById(R.id.nombreVisitante);
            nombreVisitante.setText(partidua.getKanpoko_taldea().getUrlIzena());
            nombreVisitante.setTypeface(Fuentes.nba_font);
        }catch (Exception e){e.printStackTrace();}
        try{
            TextView nombreVisitante = (TextView) rootView.findViewById(R.id.nombreVisitante2);
            nombreVisitante.setText(partidua.getKanpoko_taldea().getUrlIzena());
            nombreVisitante.setTypeface(Fuentes.nba_font);
        }catch (Exception e){e.printStackTrace();}
        try{
            TextView nombreVisitante = (TextView) rootView.findViewById(R.id.apodoVisitante3);
            nombreVisitante.setText(partidua.getKanpoko_taldea().getUrlIzena());
            nombreVisitante.setTypeface(Fuentes.nba_font);
        }catch (Exception e){e.printStackTrace();}
        try{
            ((TextView) rootView.findViewById(R.id.situacion)).setText("Final");
            ((TextView) rootView.findViewById(R.id.situacion)).setTypeface(Fuentes.michelangelo);
        }catch (Exception e){e.printStackTrace();}
        // Failures in the two team-logo loads are swallowed without a stack trace, unlike the
        // other blocks.
        try{
            Picasso.with(activity).load(partidua.getEtxeko_taldea().getArgazkia()).into(((CircleImageView) (rootView.findViewById(R.id.fotoLocal))));
        }catch (Exception e){}
        try{
            Picasso.with(activity).load(partidua.getKanpoko_taldea().getArgazkia()).into((CircleImageView) (rootView.findViewById(R.id.fotoVisitante)));
        }catch (Exception e){}
        // Each team's total is written twice: once in the header (puntosLocal / puntosVisitante)
        // and once in the total column of the period table.
        try{
            TextView puntosLocal = (TextView) rootView.findViewById(R.id.puntosLocal);
            puntosLocal.setText(partidua.getEtxeko_puntuak()+"");
            puntosLocal.setTypeface(Fuentes.hardcore_poster);
        }catch (Exception e){e.printStackTrace();}
        try{
            TextView puntosLocal = (TextView) rootView.findViewById(R.id.total_local);
            puntosLocal.setText(partidua.getEtxeko_puntuak()+"");
            puntosLocal.setTypeface(Fuentes.hardcore_poster);
        }catch (Exception e){e.printStackTrace();}
        try{
            TextView puntosVisitante = (TextView) rootView.findViewById(R.id.puntosVisitante);
            puntosVisitante.setText(partidua.getKanpoko_puntuak()+"");
            puntosVisitante.setTypeface(Fuentes.hardcore_poster);
        }catch (Exception e){e.printStackTrace();}
        try{
            TextView puntosVisitante = (TextView) rootView.findViewById(R.id.total_visitante);
            puntosVisitante.setText(partidua.getKanpoko_puntuak()+"");
            puntosVisitante.setTypeface(Fuentes.hardcore_poster);
        }catch (Exception e){e.printStackTrace();}
        // Leader labels read "short name: value". A j1 whose getPuntuak is 30 shows its izenMotza
        // followed by ": 30". The photo for the same player loads into the matching jugadorN
        // image.
        try{
            ((TextView) rootView.findViewById(R.id.puntosLocalJugador)).setText(j1.getJokalaria().izenMotza()+": "+j1.getPuntuak());
        }catch (Exception e){e.printStackTrace();}
        try{
            Picasso.with(activity).load(j1.getJokalaria().getArgazkia()).into((CircleImageView) (rootView.findViewById(R.id.jugador1)));
        }catch (Exception e){e.printStackTrace();}
        // j2 and j5 show getAsistentziak, j3 and j6 show getReboteak, and j1 and j4 show
        // getPuntuak, matching the view ids they are written to.
        try{
            ((TextView) rootView.findViewById(R.id.asistenciasLocalJugador)).setText(j2.getJokalaria().izenMotza()+": "+j2.getAsistentziak());
        }catch (Exception e){e.printStackTrace();}
        try{
            Picasso.with(activity).load(j2.getJokalaria().getArgazkia()).into((CircleImageView) (rootView.findViewById(R.id.jugador2)));
        }catch (Exception e){e.printStackTrace();}
        try{
            ((TextView) rootView.findViewById(R.id.rebotesLocalJugador)).setText(j3.getJokalaria().izenMotza()+": "+j3.getReboteak());
        }catch (Exception e){e.printStackTrace();}
        try{
            Picasso.with(activity).load(j3.getJokalaria().getArgazkia()).into((CircleImageView) (rootView.findViewById(R.id.jugador3)));
        }catch (Exception e){e.printStackTrace();}
        try{
            ((TextView) rootView.findViewById(R.id.puntosVisitanteJugador)).setText(j4.getJokalaria().izenMotza()+": "+j4.getPuntuak());
        }catch (Exception e){e.printStackTrace();}
        try{
            Picasso.with(activity).load(j4.getJokalaria().getArgazkia()).into((CircleImageView) (rootView.findViewById(R.id.jugador4)));
        }catch (Exception e){e.printStackTrace();}
        try{
            ((TextView) rootView.findViewById(R.id.asistenciasVisitanteJugador)).setText(j5.getJokalaria().izenMotza()+": "+j5.getAsistentziak());
        }catch (Exception e){e.printStackTrace();}
        try{
            Picasso.with(activity).load(j5.getJokalaria().getArgazkia()).into((CircleImageView) (rootView.findViewById(R.id.jugador5)));
        }catch (Exception e){e.printStackTrace();}
        try{
            ((TextView) rootView.findViewById(R.id.rebotesVisitanteJugador)).setText(j6.getJokalaria().izenMotza()+": "+j6.getReboteak());
        }catch (Exception e){e.printStackTrace();}
        try{
            Picasso.with(activity).load(j6.getJokalaria().getArgazkia()).into((CircleImageView) (rootView.findViewById(R.id.jugador6)));
        }catch (Exception e){e.printStackTrace();}
        // All six leader fonts are set in one try, so if one view is missing, the ones after it
        // keep their default font.
        try{
            ((TextView) rootView.findViewById(R.id.puntosLocalJugador)).setTypeface(Fuentes.nba_font);
            ((TextView) rootView.findViewById(R.id.asistenciasLocalJugador)).setTypeface(Fuentes.nba_font);
            ((TextView) rootView.findViewById(R.id.rebotesLocalJugador)).setTypeface(Fuentes.nba_font);
            ((TextView) rootView.findViewById(R.id.puntosVisitanteJugador)).setTypeface(Fuentes.nba_font);
            ((TextView) rootView.findViewById(R.id.asistenciasVisitanteJugador)).setTypeface(Fuentes.nba_font);
            ((TextView) rootView.findViewById(R.id.rebotesVisitanteJugador)).setTypeface(Fuentes.nba_font);
        }catch (Exception e){e.printStackTrace();}
        try{
            TextView cuarto_text=null;
            // Quarters fill the slots from the last one (9) downwards; the remaining slots are hidden
            int cuarto = 9;
            ((TextView) rootView.findViewById(R.id.total)).setTypeface(Fuentes.hardcore_poster);
            // Walks the home period list backwards from the last period. With four periods, index
            // 3 lands in slot 9 labelled "4" and index 0 lands in slot 6 labelled "1", leaving
            // cuarto at 5. The away list is read with the same index, so it needs at least as many
            // entries as the home list.
            for (int i = partidua.getEtxeko_puntuaketak().size()-1; i>=0 ; i--) {
                cuarto_text = conseguirText(cuarto, rootView);
                cuarto_text.setTypeface(Fuentes.hardcore_poster);
                TextView cuarto_localText = conseguirTextLocal(cuarto, rootView);
                cuarto_localText.setTypeface(Fuentes.numeros);
                TextView cuarto_visitanteText = conseguirTextVisitante(cuarto, rootView);
                cuarto_visitanteText.setTypeface(Fuentes.numeros);
                // The label comes from the list index, not from the slot, so the first period is
                // always called "1" wherever it lands.
                cuarto_text.setText(nombreCuarto(i));
                cuarto_localText.setText("" + String.valueOf(partidua.getEtxeko_puntuaketak().get(i)));
                cuarto_visitanteText.setText("" + String.valueOf(partidua.getKanpoko_puntuaketak().get(i)));
                cuarto--;
            }
            // Continues from the first unused slot downwards and hides the header, home and away
            // cells of each such slot. With four periods, slots 5 to 1 disappear.
            for (; cuarto>=0 ; cuarto--) {
                cuarto_text = conseguirText(cuarto,rootView);
                cuarto_text.setVisibility(View.GONE);
                cuarto_text = conseguirTextLocal(cuarto,rootView);
                cuarto_text.setVisibility(View.GONE);
                cuarto_text = conseguirTextVisitante(cuarto,rootView);
                cuarto_text.setVisibility(View.GONE);
            }
        }catch (Exception e){e.printStackTrace();}
        try{
            ((TextView) rootView.findViewById(R.id.lideres)).setTypeface(Fuentes.michelangelo);
            ((TextView) rootView.findViewById(R.id.puntos)).setTypeface(Fuentes.michelangelo);
            ((TextView) rootView.findViewById(R.id.asistencias)).setTypeface(Fuentes.michelangelo);
            ((TextView) rootView.findViewById(R.id.rebotes)).setTypeface(Fuentes.michelangelo);
        }catch (Exception e){e.printStackTrace();}
        try{
            // This refresh handler reloads nothing. Its thread only posts back to the UI thread to
            // stop the spinner, so the page keeps the data it had when it was drawn.
            final SwipeRefreshLayout mSwipeRefreshLayout=(SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    new Thread() {
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            });
                        }

                    }.start();

                }

            });
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * Builds a two-tab pager from the given FragmentManager, with the home list on tab 0 and the
     * visitor list on tab 1. The tab layout and pager are looked up before the try, and the
     * adapter is kept in the static fields so the refresh handler can replace it.
     */
    public static void EstadisticasGenerales(View rootView,final Activity activity, final FragmentManager fragmentManager) {
        final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mViewPager2 = (ViewPager) rootView.findViewById(R.id.container);
        try{
            mSectionsPagerAdapterEstadisticasGenerales = new SectionsPagerAdapterEstadisticasGenerales(fragmentManager,activity);
            mViewPager2.setAdapter(mSectionsPagerAdapterEstadisticasGenerales);
            tabLayout.setupWithViewPager(mViewPager2);
            final SwipeRefreshLayout mSwipeRefreshLayout=(SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    new Thread() {
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // On refresh, a new adapter is set and the tabs are
                                    // reattached, which rebuilds the tab titles from getPageTitle.
                                    // This has to run on the UI thread, hence the post through
                                    // runOnUiThread.
                                    mSectionsPagerAdapterEstadisticasGenerales = new SectionsPagerAdapterEstadisticasGenerales(fragmentManager,activity);
                                    mViewPager2.setAdapter(mSectionsPagerAdapterEstadisticasGenerales);
                                    tabLayout.setupWithViewPager(mViewPager2);

                                    // The spinner is stopped only after the new adapter is in
                                    // place.
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                            });
                        }

                    }.start();

                }

            });
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Fills R.id.listview with live fantasy points for the current match. The scores are computed
     * on a new thread, and only hiding the loading view and setting the adapter are posted to the
     * UI thread.
     */
    public static void PuntosFantasy(final View rootView, final Activity activity) {
        final ListView listView = (ListView) rootView.findViewById(R.id.listview);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Estadistikak.PartiduenPuntuazioakLive takes a list of matches, so the single
                // shared partidua is wrapped in a one-element list.
                ArrayList<Partidua> partiduak = new ArrayList<>();
                partiduak.add(partidua);
                final ArrayList<PuntuazioaJokalariaJardunaldia> puntuazioaJokalariaJardunaldias = Estadistikak.PartiduenPuntuazioakLive(partiduak);
                // The adapter is built off the UI thread from the finished result list, then only
                // attached once back on the UI thread.
                final AdapJokalariarenPuntuak adapter = new AdapJokalariarenPuntuak(activity, puntuazioaJokalariaJardunaldias);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading view stays visible until the scores arrive, unlike in
                        // PlaceholderEstadisticasGenerales, which hides it at once.
                        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                        listView.setAdapter(adapter);
                        // Item clicks are accepted but do nothing.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            }
                        });
                    }
                });

            }
        }).start();
    }


    /**
     * PagerAdapter es una clase Adaptadora usada para recoger las páginas que mostrará el TabLayour.
     *
     */
    public  static class SectionsPagerAdapterCarga extends FragmentPagerAdapter {

        /**
         * Pager adapter for a single page, whose title is always empty (getPageTitle returns ""
         * for every position).
         */
        public SectionsPagerAdapterCarga(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions are passed through to the fragment's arguments, but with getCount at 1, only
         * position 0 is ever requested by a ViewPager.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem devolverá un fragmento del tipo PlacerHolderFragment, con una posición segun sea la tab (pestaña) seleccionada
            return PlacerHolderFragmentCarga.newInstance(position);
        }

        @Override
        public int getCount() {
            // Devolverá la cantidad de páginas (Tabs o pestañas) a mostrar
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Por cada tab o pestaña devolverá el nombre asociado a cada fragmento
            switch (position) {
                case 0:
                    return "";
                case 1:
                    return "";
            }
            return "";
        }
    }

    /**
     * PlaceholderFragment es el fragmento base por cada página agregada al PagerAdapter. En este caso, mostrará una "vista
     * placeholder simple.
     */
    public static class PlacerHolderFragmentCarga extends Fragment {
        /**
         * El argumento (numero de seccion) sera usado para indicar la tab (pestaña) seleccionada.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Devolverá una nueva intancia de este fragmento para la sección dada.
         */
        public static PlacerHolderFragmentCarga newInstance(int sectionNumber) {
            // The section number goes into the arguments Bundle because Android keeps fragment
            // arguments when it recreates the fragment, while constructor values would be lost.
            PlacerHolderFragmentCarga fragment = new PlacerHolderFragmentCarga();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Android recreates fragments through a public no-argument constructor, so this must stay
         * even though it is empty.
         */
        public PlacerHolderFragmentCarga() {
        }

        /**
         * Only inflates fragment_listview and returns it unchanged: nothing reads the section
         * argument, and the list and loading view are left as the layout defines them.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            return rootView;
        }
    }

    /**
     * PagerAdapter es una clase Adaptadora usada para recoger las páginas que mostrará el TabLayour.
     *
     */
    public  static class SectionsPagerAdapterEstadisticasGenerales extends FragmentPagerAdapter {
        /**
         * Kept only so getPageTitle can read localized tab titles through getString.
         */
        Activity activity;
        /**
         * The FragmentManager is handed to FragmentPagerAdapter, which uses it to add and reuse
         * the page fragments.
         */
        public SectionsPagerAdapterEstadisticasGenerales(FragmentManager fm,Activity activity) {
            super(fm);
            this.activity=activity;
        }

        /**
         * Position 0 gives the home-player fragment and position 1 the visitor fragment. The
         * choice is made later, in onCreateView, from the stored section number.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem devolverá un fragmento del tipo PlacerHolderFragment, con una posición segun sea la tab (pestaña) seleccionada
            return PlaceholderEstadisticasGenerales.newInstance(position);
        }

        /**
         * Two pages, matching the two cases in getPageTitle and the two branches in
         * PlaceholderEstadisticasGenerales.onCreateView.
         */
        @Override
        public int getCount() {
            // Devolverá la cantidad de páginas (Tabs o pestañas) a mostrar
            return 2;
        }

        /**
         * Titles come from string resources, so they follow the device language. Any position
         * other than 0 or 1 gets an empty title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Por cada tab o pestaña devolverá el nombre asociado a cada fragmento
            switch (position) {
                case 0:
                    return activity.getString(R.string.local);
                case 1:
                    return activity.getString(R.string.visitante);
            }
            return "";
        }
    }

    /**
     * PlaceholderFragment es el fragmento base por cada página agregada al PagerAdapter. En este caso, mostrará una "vista
     * placeholder simple.
     */
    public static class PlaceholderEstadisticasGenerales extends Fragment {
        /**
         * El argumento (numero de seccion) sera usado para indicar la tab (pestaña) seleccionada.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Devolverá una nueva intancia de este fragmento para la sección dada.
         */
        public static PlaceholderEstadisticasGenerales newInstance(int sectionNumber) {
            // Same argument pattern as PlacerHolderFragmentCarga.newInstance: the tab index
            // survives recreation and is read back in onCreateView.
            PlaceholderEstadisticasGenerales fragment = new PlaceholderEstadisticasGenerales();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Required public no-argument constructor for fragment recreation.
         */
        public PlaceholderEstadisticasGenerales() {
        }

        /**
         * Returns the inflated view at once, with the list empty. The player list is copied on a
         * new thread and attached to the ListView on the UI thread afterwards.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_listview, container, false);
            try{
                // The loading view is hidden before any data arrives, so the list simply stays
                // empty until the adapter is set.
                rootView.findViewById(R.id.loading).setVisibility(View.GONE);
                final ListView listView = (ListView) rootView.findViewById(R.id.listview);
                // Filled by the background thread and only read inside the runnable it posts.
                // runOnUiThread queues that runnable after addAll has finished, so the UI side
                // sees the complete list.
                final ArrayList<Jokalariaren_partidua> jokalariarenPartiduak=new ArrayList<Jokalariaren_partidua>();
                // Taken while attached: the fragment may be detached before the thread posts.
                final Activity activity = getActivity();
                new Thread(){
                    @Override
                    public void run() {
                        // Section 0 shows the home team's players; any other section number shows
                        // the visitors.
                        if(getArguments().getInt(ARG_SECTION_NUMBER)==0) {
                            jokalariarenPartiduak.addAll(partidua.getEtxeko_jokalariakAdapter());
                        }else{
                            jokalariarenPartiduak.addAll(partidua.getKanpoko_jokalariakAdapter());
                        }
                        // Uses the activity captured above rather than calling getActivity inside
                        // the thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter is created on the UI thread from the list filled
                                // above, and the ListView is touched only here.
                                AdapterPartidukoJokalariak adapterPartidukoJokalariak=new AdapterPartidukoJokalariak(activity,jokalariarenPartiduak,0,true);
                                listView.setAdapter(adapterPartidukoJokalariak);
                                // Item clicks are accepted but do nothing.
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                    }
                                });
                            }
                        });

                    }
                }.start();


            }catch (Exception e){e.printStackTrace();}
            // A failure inside the try, such as a missing loading view, is only printed, and the
            // inflated view is still returned, so the page appears without the list.
            return rootView;
        }
    }
}
