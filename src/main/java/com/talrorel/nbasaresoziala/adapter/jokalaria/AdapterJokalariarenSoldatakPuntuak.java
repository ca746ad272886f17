/*
 * Shows a player's salary history as a list, one row per salary entry, with its round, the salary,
 * the change against the next entry and the points scored in that round. AbrirInfoJugador stores
 * the player in the shared static field and opens InformacionJugadorDialogFragment, whose
 * newInstance stores the activity statically. The dialog fills its header, then fetches the
 * player's scores on a background thread, builds this adapter from the player's salaries and those
 * scores, and attaches it to the list on the UI thread. Both statics are read after the dialog
 * opens, so they must be set before show.
 */
package com.talrorel.nbasaresoziala.adapter.jokalaria;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.DatosToString;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala.businessLogic.Estadistikak;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;

import java.util.ArrayList;

public class AdapterJokalariarenSoldatakPuntuak extends BaseAdapter {

    /**
     * Shared by every dialog. AbrirInfoJugador sets it before the dialog is shown, and
     * onViewCreated and its background thread read it later, so that order must hold.
     */
    public static Jokalaria jokalaria = new Jokalaria();

    public static class InformacionJugadorDialogFragment extends DialogFragment {
        /**
         * Set by newInstance rather than carried in the arguments; the background thread reads it
         * to build the adapter and checks it for null before posting UI work, dropping the result
         * if it is null.
         */
        public static Activity activity;

        public InformacionJugadorDialogFragment() {
            // Empty constructor is required for DialogFragment
            // Make sure not to add arguments to the constructor
            // Use `newInstance` instead as shown below
        }

        /**
         * The title goes into the fragment arguments so getArguments can read it in onViewCreated,
         * while the activity is kept only in the static field.
         */
        public static InformacionJugadorDialogFragment newInstance(String title, Activity ac) {
            InformacionJugadorDialogFragment frag = new InformacionJugadorDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            activity = ac;
            return frag;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_jokalariaren_soldatak_puntuak, container);
            return view;
        }

        @Override
        public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The "Enter Name" default applies only when no title argument exists; newInstance
            // always sets one, so dialogs opened through AbrirInfoJugador show "Some Title".
            String title = getArguments().getString("title", "Enter Name");
            getDialog().setTitle(title);

            // Letra ----------------------------------------------
            try {
                TextView jokalariaTxt = (TextView) view.findViewById(R.id.jokalariak);
                jokalariaTxt.setTypeface(Fuentes.michelangelo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Letra ----------------------------------------------

            try {
                // Fills the dialog's header views from the shared player; any failure is only
                // logged, so the score list below still loads.
                AdapJokalariaAlineazioa_InfMerk.Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(view, jokalaria, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Captured as final so the UI-thread runnable can set its adapter once the scores
                // arrive.
                final ListView listView = (ListView) view.findViewById(R.id.listview);
                // Creamos un subproceso para todo lo que necesite conexion y asi no congelar la aplicacion
                Thread thr = new Thread(new Runnable() {
                    public void run() {
                        // The score query and the adapter construction, which copies the player's
                        // salary list, both run off the UI thread so the dialog stays responsive
                        // while they finish.
                        final ArrayList<PuntuazioaJokalariaJardunaldia> puntuaketakJokalari = Estadistikak.JokalariarenPuntuaketak(jokalaria);
                        final AdapterJokalariarenSoldatakPuntuak adapterPuntuak = new
                                AdapterJokalariarenSoldatakPuntuak(InformacionJugadorDialogFragment.activity, jokalaria, puntuaketakJokalari);

                        // Comprobamos si todavia existe la activity para poder terminar el proceso
                        if (InformacionJugadorDialogFragment.activity == null) return;
                        // En el hilo UI cargamos los componentes
                        InformacionJugadorDialogFragment.activity.runOnUiThread(new Runnable() {
                            // View changes must happen on the UI thread; hiding the loading
                            // indicator and setting the adapter here make the list appear only
                            // once its data is ready.
                            public void run() {
                                // Ocultamos progress bar
                                view.findViewById(R.id.loading).setVisibility(View.GONE);

                                listView.setAdapter(adapterPuntuak);
                            }
                        });
                    }
                });
                // The list stays empty, with the loading view showing, until this thread finishes.
                thr.start();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

    }

    public static InformacionJugadorDialogFragment seleccionarJugadorDialogFragment = null;
    /**
     * The player is stored before the dialog is shown because the dialog reads the static field
     * later; opening another dialog before the first one's thread runs would make the first one
     * load the newer player.
     */
    public static void AbrirInfoJugador(Jokalaria jok, FragmentManager fm, Activity activity) {
        try {
            jokalaria = jok;

            seleccionarJugadorDialogFragment = InformacionJugadorDialogFragment.newInstance("Some Title", activity);
            seleccionarJugadorDialogFragment.show(fm, "fragment_edit_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Variables globales

    protected Activity activity;
    /**
     * Rows of the list, one per salary entry, copied from the player's soldatak in the
     * constructor; getView compares each entry with the one after it.
     */
    protected ArrayList<Jokalaria.JokalariarenSoldata> soldatak_puntuak = new ArrayList<Jokalaria.JokalariarenSoldata>();
    private LayoutInflater inflater;
    /**
     * Per-round scores, searched by round id when a row is drawn.
     */
    protected ArrayList<PuntuazioaJokalariaJardunaldia> jokalariarenPuntuaketak = new ArrayList<PuntuazioaJokalariaJardunaldia>();

    // Constructor
    public AdapterJokalariarenSoldatakPuntuak(Activity activity, Jokalaria jok, ArrayList<PuntuazioaJokalariaJardunaldia> puntuaketakJokalari) {
        this.activity = activity;

        soldatak_puntuak.clear();
        jokalariarenPuntuaketak.clear();

        // Both lists are copies, so later changes to the player's salary list do not alter the
        // rows of an adapter already built.
        soldatak_puntuak.addAll(jok.soldatak);
        jokalariarenPuntuaketak.addAll(puntuaketakJokalari);

        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return soldatak_puntuak.size();
    }
    public Object getItem(int i) {
        return soldatak_puntuak.get(i);
    }
    public long getItemId(int i) {
        return i;
    }

    /**
     * Linear search returning the points of the first score whose round id matches; a round with
     * no score gives 0, so a salary entry for an unplayed round shows "0".
     */
    public int jokalariarenPuntuaketak(int jardunaldia){
        for (PuntuazioaJokalariaJardunaldia ppj: jokalariarenPuntuaketak){
            if (ppj.getJardunaldia().getIdJardunaldia() == jardunaldia){
                return ppj.getPuntuak();
            }
        }

        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        final Jokalaria.JokalariarenSoldata soldata = soldatak_puntuak.get(i);

        LayoutInflater inflater_look = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call instead of reusing the passed view.
        view = inflater_look.inflate(R.layout.item_soldata_puntuak_jardunaldia, null);

        // Each field sits in its own try block so an error in one leaves the others filled.
        try{
            // JONADA --------------------------------------------------------------
            ((TextView) view.findViewById(R.id.jornada)).setText("J" + soldata.jardunaldia );
            // Letra ----------------------------------------------
            ((TextView) view.findViewById(R.id.jornada)).setTypeface(Fuentes.hardcore_poster);
            // Letra ----------------------------------------------
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            // SOLDATA --------------------------------------------------------------
            ((TextView) view.findViewById(R.id.sueldo)).setText(DatosToString.Salario(soldata.soldata));

            // Letra ----------------------------------------------
            ((TextView) view.findViewById(R.id.sueldo)).setTypeface(Fuentes.nba_font);
            // Letra ----------------------------------------------

        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            // SOLDATA DIFERENCIA --------------------------------------------------------------
            TextView soldata_dif_txt = ((TextView) view.findViewById(R.id.sueldo_dif));
            // Letra ----------------------------------------------
            soldata_dif_txt.setTypeface(Fuentes.numeros);
            // Letra ----------------------------------------------
            int dif = 0;
            // Difference with the next entry. For example, 1200000 followed by 1000000 gives
            // +200000 in the letras3 colour. The last row has no next entry, so dif stays 0, and
            // when dif is 0 neither branch runs and the field keeps its layout text.
            if (i + 1 < soldatak_puntuak.size()) dif = soldatak_puntuak.get(i).soldata - soldatak_puntuak.get(i + 1).soldata;
            if (dif > 0){
                soldata_dif_txt.setText("+ " + DatosToString.Salario(dif));
                soldata_dif_txt.setTextColor(Koloreak.letras3);
            }
            if (dif < 0){
                // The negative dif itself is passed to Salario, after the "- " prefix.
                soldata_dif_txt.setText("- " + DatosToString.Salario(dif));
                soldata_dif_txt.setTextColor(Koloreak.letras4);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            // PUNTOS ---------------------------------------------------------------------
            ((TextView) view.findViewById(R.id.puntuak)).setText(jokalariarenPuntuaketak(soldata.jardunaldia) + "");

            // Letra ----------------------------------------------
            ((TextView) view.findViewById(R.id.puntuak)).setTypeface(Fuentes.numeros);
            // Letra ----------------------------------------------

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
