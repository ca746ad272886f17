/*
 * Lists players in a market row layout and lets the user put one of their own players up for sale
 * through a dialog. The first constructor decides, for each player, whether the sell button is
 * enabled: a player is excluded if they are in the saved lineup or are already on the market.
 * Tapping sell stores the player in a static field and shows JugadorMercadoDialogFragment. The
 * dialog reads that field, takes a price and calls Merkatua on a worker thread, then reports the
 * outcome on the UI thread. The static Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos method fills a
 * player's fields for both the list rows and the dialog.
 */
package com.talrorel.nbasaresoziala.adapter.jokalaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.DatosToString;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala.businessLogic.Merkatua;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.MerkatukoJokalaria;
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;
import com.talrorel.nbasaresoziala.gui.logeatua.alineazioa.AlineazioaActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapJokalariaAlineazioa_InfMerk extends BaseAdapter {


    /**
     * Static because the nested dialog, which is a static class, reads it for its context, toasts
     * and threads; each new adapter overwrites it for every user.
     */
    public static Activity activity;
    protected ArrayList<Jokalaria> jokalariak;
    protected FragmentManager fragmentManager;
    private LayoutInflater inflater;
    /**
     * Kept static so the dialog's success handler can close the dialog that the last sell tap
     * opened.
     */
    public static JugadorMercadoDialogFragment jugadorMercadoDialogFragment;
    /**
     * Holds one flag per player, at the same index as in jokalariak, and decides whether that
     * row's sell button is enabled.
     */
    public ArrayList<Boolean> poner_en_venta = new ArrayList<>();

    /**
     * Set to true by the first constructor and taken from the argument by the second; when it is
     * false, rows hide the sell button.
     */
    public boolean nire_jokalariak = true;

    public AdapJokalariaAlineazioa_InfMerk(Activity activity, ArrayList<Jokalaria> jokalariak, FragmentManager fragmentManager) {
        this.activity = activity;
        this.jokalariak = jokalariak;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragmentManager = fragmentManager;

        poner_en_venta.clear();

        // Example: with players A, B, C, where B is in the saved lineup and C already has a market
        // entry, the flags become [true, false, false].
        for (Jokalaria j : this.jokalariak) {

            //Jokalaria nire alineazioan baldin badago ezingo dut saldu
            if(AlineazioaActivity.alineazioaGordetakoa.JokalariaDago(j)){
                poner_en_venta.add(false);
                continue;
            }

            //Jokalaria ez bada nire alineazioan baina saltzeko dagoeneko merkatuan baldin badago ezingo dut berriz saldu
            boolean jokalaria_bent_jarrita = false;
            // Matching is by player id, not by object identity, so a separate Jokalaria instance
            // with the same id still counts as already for sale.
            for(MerkatukoJokalaria mj: AlineazioaActivity.merkatukoJokalariak){
                if(mj.getJokalaria().getIdJokalaria()==j.getIdJokalaria()) {
                    jokalaria_bent_jarrita = true;
                    break;
                }
            }
            if(!jokalaria_bent_jarrita){
                poner_en_venta.add(true);
            }
            else {
                poner_en_venta.add(false);
            }
        }
        nire_jokalariak = true;
    }
    /**
     * This constructor leaves poner_en_venta empty and does not set a fragment manager; getView
     * uses neither when nire_jokalariak is false.
     */
    public AdapJokalariaAlineazioa_InfMerk(Activity activity, ArrayList<Jokalaria> jokalariak, boolean nire_jokalariak ) {
        this.activity = activity;
        this.jokalariak = jokalariak;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragmentManager = this.fragmentManager;
        this.nire_jokalariak = nire_jokalariak;
    }

    @Override
    public int getCount() {
        return jokalariak.size();
    }
    @Override
    public Object getItem(int position) {
        return jokalariak.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Any non-null convertView is reused as it is, since every row in this adapter uses the
        // same layout.
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.item_jokalaria_merkatua_jarri, null);
        }
        try {
            final Jokalaria jok = jokalariak.get(position);

            try {
                // The same binder fills the dialog, so the list row and the dialog show a player
                // in the same way.
                Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(v, jok, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Button vender_jugador = ((Button)v.findViewById(R.id.vender_jugador));
                if(nire_jokalariak) {
                    vender_jugador.setTypeface(Fuentes.hardcore_poster);
                    vender_jugador.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // newInstance must run before show, because it stores the player in
                            // the static field that onViewCreated reads; "Some Title" becomes the
                            // dialog title.
                            jugadorMercadoDialogFragment = JugadorMercadoDialogFragment.newInstance("Some Title", jok);
                            jugadorMercadoDialogFragment.show(fragmentManager, "fragment_edit_name");

                        }
                    });
                    // The index into poner_en_venta must match the list position; if it is out of
                    // range, the exception is printed and the button keeps its earlier state.
                    vender_jugador.setEnabled(poner_en_venta.get(position));
                }
                else{
                    // For another user's players the button is removed from the layout, so it
                    // takes no space.
                    vender_jugador.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }


    /**
     * The dialog gets its title from its arguments, but gets the player from the static jok field,
     * so only the player of the most recent newInstance call is shown.
     */
    public static class JugadorMercadoDialogFragment extends DialogFragment {
        public static Jokalaria jok = new Jokalaria();

        public JugadorMercadoDialogFragment() {
            // Empty constructor is required for DialogFragment
            // Make sure not to add arguments to the constructor
            // Use `newInstance` instead as shown below
        }

        /**
         * Only the title goes into the arguments Bundle; the player is kept in the static field
         * instead.
         */
        public static JugadorMercadoDialogFragment newInstance(String title, Jokalaria j) {
            JugadorMercadoDialogFragment frag = new JugadorMercadoDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            jok = j;
            return frag;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_alineazioa_jokalaria_merkatuan, container);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Fetch arguments from bundle and set title
            String title = getArguments().getString("title", "Enter Name");
            // If the arguments have no "title" entry, "Enter Name" is shown as the title.
            getDialog().setTitle(title);


            // Labels and the user's current money are set first; a missing view stops only this
            // block.
            try{
                ((TextView)view.findViewById(R.id.jokalariak_merkatuan_jarri_idatzita)).setTypeface(Fuentes.michelangelo);
                ((TextView)view.findViewById(R.id.dirua_idatzita)).setTypeface(Fuentes.hardcore_poster);
                ((TextView)view.findViewById(R.id.dirua)).setTypeface(Fuentes.numeros);
                ((TextView)view.findViewById(R.id.dirua)).setText(Datuak.erabiltzailea.diruaFormatuarekin());

            }catch (Exception ex){
                ex.printStackTrace();
            }

            try{
                // Passes the adapter's static activity as context, because this nested class keeps
                // no activity of its own.
                Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(view, jok,activity);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            try {


                Button onartu = (Button) view.findViewById(R.id.onartu);
                onartu.setTypeface(Fuentes.hardcore_poster);

                final TextInputLayout merkatuko_prezioa_layout = (TextInputLayout)view.findViewById(R.id.merkatuko_prezioa_layout);
               // Declared final so that both the text watcher and the click handler can read the
               // typed price.
               final EditText merkatuko_prezioaEditText =((EditText)view.findViewById(R.id.merkatuko_prezioa));
                merkatuko_prezioaEditText.addTextChangedListener(new TextWatcher() {
                    boolean isEdiging = false;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Show the formatted price in the hint
                        try{
                            // Example: typing "1500" shows the price label followed by the text
                            // DatosToString.Salario makes from 1500. Empty text, non-digits or a
                            // value beyond int range all throw here.
                            String soldataFormatuan = DatosToString.Salario(Integer.parseInt(merkatuko_prezioaEditText.getText().toString()));
                            merkatuko_prezioa_layout.setHint(activity.getString(R.string.merkatuko_prezioa)+" "+soldataFormatuan );
                        }catch (Exception ex){
                            ex.printStackTrace();
                            // On a parse failure the hint goes back to the bare label, so no stale
                            // formatted price is left behind.
                            merkatuko_prezioa_layout.setHint(activity.getString(R.string.merkatuko_prezioa));
                        }
                    }
                });





                // Selling runs in three steps: show a blocking spinner, do the work on a new
                // thread, then dismiss the spinner on the UI thread in every branch.
                onartu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final ProgressDialog progress = new ProgressDialog(activity);
                        progress.setMessage(activity.getString(R.string.kargatzen) );
                        progress.setTitle(activity.getString(R.string.jokalariak_merkatuan_jarri));
                        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progress.show();

                        // The spinner cannot be cancelled, so it closes only through the dismiss
                        // calls below.
                        progress.setCancelable(false);



                        //Poner el jugador en el mercado
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {


                                    // The text is read on the worker thread. A non-numeric or
                                    // empty price throws here and ends up in the catch below,
                                    // which shows the invalid-offer toast.
                                    final int precio = Integer.parseInt(merkatuko_prezioaEditText.getText().toString());


                                    // This check runs again at click time, so a player in the
                                    // saved lineup is refused even when the dialog is already
                                    // open.
                                    if (AlineazioaActivity.alineazioaGordetakoa.JokalariaDago(jok)) {
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                progress.dismiss();
                                                Toast toast = Toast.makeText(activity, activity.getString(R.string.merkatuan_jartzeko_alineaziotik_kendu), Toast.LENGTH_SHORT);
                                                toast.show();
                                            }
                                        });
                                    } else if (precio > 0) {


                                        // The blocking market call runs on this worker thread;
                                        // only its boolean result is handed to the UI thread.
                                        final boolean zuzena =Merkatua.JokalariaMerkatuanJarri(jok, precio);


                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {

                                                progress.dismiss();

                                                if (zuzena) {
                                                    // On success the field is cleared and the dialog is
                                                    // closed through the static reference set when it
                                                    // was opened.
                                                    merkatuko_prezioaEditText.setText("");
                                                    Toast toast = Toast.makeText(activity, activity.getString(R.string.jokalaria_merkatuan_jarri_da), Toast.LENGTH_SHORT);
                                                    toast.show();

                                                    jugadorMercadoDialogFragment.dismiss();
                                                } else {
                                                    Toast toast = Toast.makeText(activity, activity.getString(R.string.errorea_jokalaria_merkatuan_jartzean), Toast.LENGTH_SHORT);
                                                    toast.show();
                                                }


                                            }
                                        });
                                    } else {
                                        // A price of zero or less, such as "0" or "-5", only
                                        // closes the spinner, with no message shown.
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                progress.dismiss();
                                            }
                                        });
                                    }

                                } catch (Exception ex1) {
                                    // Any exception in the sale path, parse failures included,
                                    // closes the spinner and shows the invalid-offer message.
                                    ex1.printStackTrace();
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            progress.dismiss();
                                            Toast toast = Toast.makeText(activity, activity.getString(R.string.ezin_duzu_horrelako_oferta_egin), Toast.LENGTH_SHORT);
                                            toast.show();
                                        }
                                    });
                                }
                            }
                        }).start();

                    }
                });
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }


    /**
     * Fills one player's row in three independent try blocks: identity and images, points loaded
     * in the background, and the salary difference. A failure in one block leaves the other two to
     * run.
     */
    public static void Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(View v, final Jokalaria jok, final Activity activity) {

        try {

            TextView posizioa = (TextView) v.findViewById(R.id.posizioa);
            posizioa.setTypeface(Fuentes.michelangelo);
            // Concatenating with "" turns the position into text whatever its type.
            posizioa.setText(jok.getPosizioa() + "");


            TextView izena = (TextView)v.findViewById(R.id.izena);
            izena.setTypeface(Fuentes.nba_font);
            izena.setText(jok.izenOsoa());

            TextView soldata = (TextView)v.findViewById(R.id.soldata);
            soldata.setTypeface(Fuentes.numeros);
            soldata.setText(jok.soldatFormatuarekin()+"");

            // Picasso loads the player photo and the team badge into the circular image views,
            // using the application context.
            Picasso.with(activity.getApplicationContext()).load(jok.getArgazkia()).into(((CircleImageView)v.findViewById(R.id.argazkia)));
            Picasso.with(activity.getApplicationContext()).load(jok.getTaldeaByIdTaldea().getArgazkia()).into(((CircleImageView)v.findViewById(R.id.taldea)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try{
            final TextView puntos = ((TextView)v.findViewById(R.id.puntos));
            final TextView puntos1 = ((TextView)v.findViewById(R.id.puntos1));
            final TextView puntos2 = ((TextView)v.findViewById(R.id.puntos2));
            final TextView puntos3 = ((TextView)v.findViewById(R.id.puntos3));
            final TextView puntos4 = ((TextView)v.findViewById(R.id.puntos4));
            final TextView puntos5 = ((TextView)v.findViewById(R.id.puntos5));

            puntos.setTypeface(Fuentes.numeros);
            // The total stays hidden until the background load posts it, so a recycled row does
            // not show the previous player's total.
            puntos.setVisibility(View.GONE);
            // A recycled row is bound to its latest player, whose load alone may fill it.
            puntos.setTag(jok);

            puntos1.setTypeface(Fuentes.numeros);
            puntos2.setTypeface(Fuentes.numeros);
            puntos3.setTypeface(Fuentes.numeros);
            puntos4.setTypeface(Fuentes.numeros);
            puntos5.setTypeface(Fuentes.numeros);

            // The five slots are cleared right away, so old values from a recycled row disappear
            // before the new points arrive.
            puntos1.setText("");
            puntos2.setText("");
            puntos3.setText("");
            puntos4.setText("");
            puntos5.setText("");

            // Points are fetched off the UI thread and posted back with runOnUiThread. A thread
            // starts on every call, including for recycled rows; a result whose player the row
            // no longer shows is dropped.
            new Thread(new Runnable() {

                @Override
                public void run() {

                   // The score list and the overall points are both read on the worker thread,
                   // before anything is posted to the UI.
                   final  ArrayList<PuntuazioaJokalariaJardunaldia> puntuazioak =  jok.puntuazioak();
                   final int puntosGenerales = jok.getPuntuGeneralak();

                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Compares by reference, not equality, against the tag set for this
                            // call.
                            if (puntos.getTag() != jok) return;
                            // At most five score slots are filled, one per entry in list order.
                            // Slots past the list's length stay empty.
                            if (jok.puntuazioak().size() > 0) {
                                puntos1.setText(puntuazioak.get(0).getPuntuak()+ "");
                            }
                            if (jok.puntuazioak().size() > 1) {
                                puntos2.setText(puntuazioak.get(1).getPuntuak()+ "");
                            }
                            if (jok.puntuazioak().size() > 2) {
                                puntos3.setText(puntuazioak.get(2).getPuntuak()+ "");
                            }
                            if (jok.puntuazioak().size() > 3) {
                                puntos4.setText(puntuazioak.get(3).getPuntuak()+ "");
                            }
                            if (jok.puntuazioak().size() > 4) {
                                puntos5.setText(puntuazioak.get(4).getPuntuak()+ "");
                            }

                            // The overall total is set and shown last, only after the tag check
                            // has passed.
                            puntos.setText(puntosGenerales+"");
                               puntos.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }).start();

        }catch (Exception ex){
            ex.printStackTrace();
        }

        try {

            TextView soldata_dif = (TextView) v.findViewById(R.id.soldata_dif);
            soldata_dif.setTypeface(Fuentes.numeros);

            // A difference of zero leaves the field empty.
            soldata_dif.setText("");
            // The sign picks the prefix and the color: for example, 300 shows "+ " with the
            // formatted 300 in letras3, and -300 shows "- " with the formatted -300 in letras4.
            int soldata_diferencia = jok.getSoldataDif();
            if (soldata_diferencia > 0) {
                soldata_dif.setText("+ " + DatosToString.Salario(soldata_diferencia));
                soldata_dif.setTextColor(Koloreak.letras3);
            }
            if (soldata_diferencia < 0) {
                soldata_dif.setText("- " + DatosToString.Salario(soldata_diferencia));
                soldata_dif.setTextColor(Koloreak.letras4);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }


    }
}
