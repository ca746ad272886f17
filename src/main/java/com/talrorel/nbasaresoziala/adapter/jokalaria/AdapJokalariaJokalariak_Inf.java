/*
 * Shows a list of players as rows and offers a dialog for putting one player on the market at a
 * typed price. The adapter's getView returns either a premium view for low ids or an inflated row
 * filled by the static Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos, which the dialog also calls on
 * its own layout. The constructor writes the static activity field that both the row filler and
 * the dialog read, so an adapter must be built before either runs. The dialog gets its player
 * through a static field set by newInstance. Slow work runs on plain threads, and results go back
 * through runOnUiThread.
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
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter._Premium;
import com.talrorel.nbasaresoziala.businessLogic.Merkatua;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.gui.logeatua.alineazioa.AlineazioaActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapJokalariaJokalariak_Inf extends BaseAdapter{
    /**
     * Static, so every adapter instance and the nested dialog share the activity from the most
     * recently constructed adapter.
     */
    public static Activity activity;
    protected ArrayList<Jokalaria> jokalariak;
    private LayoutInflater inflater;
    protected FragmentManager fragmentManager;
    /**
     * Static handle that the market dialog dismisses on a successful listing; it is never assigned
     * here.
     */
    public static JugadorMercadoDialogFragment jugadorMercadoDialogFragment;

    /**
     * The list is held by reference, not copied, so changes made to it elsewhere show up on the
     * next getView.
     */
    public AdapJokalariaJokalariak_Inf(Activity activity, ArrayList<Jokalaria> jokalariak, FragmentManager fragmentManager){
        this.activity =activity;
        this.jokalariak = jokalariak;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return jokalariak.size();
    }

    @Override
    public Object getItem(int i) {
        return jokalariak.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            // A player whose id is at or below Premium.id_anuncio_banner1 gets the view built by
            // _Premium in place of a player row. If that check or the call throws, the exception
            // is logged and a normal row is built instead.
            if(jokalariak.get(i).getIdJokalaria()<=Premium.id_anuncio_banner1){
                return _Premium.Premium(jokalariak.get(i).getIdJokalaria(),activity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        final View rowView;
        // Inflates a fresh row only when the list offers no view to recycle; a recycled view is
        // refilled in full below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_jokalaria_merkatua_jarri, null);
        }else{
            rowView = view;
        }
        try {
            // Datuak luzetik hartu
            final Jokalaria jok = jokalariak.get(i);

            try {
                Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(rowView, jok);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The sell control in the shared row layout is hidden, so these rows display
                // players without offering a sale.
                rowView.findViewById(R.id.vender_jugador).setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return rowView;
    }

    /**
     * Fills position, name, salary, the two images, the salary change and total points into any
     * view that has these ids. Each group sits in its own try, so a missing view or failed load in
     * one group leaves the later groups still filled. It needs the static activity to be set.
     */
    public static void Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(View root, final Jokalaria jok){
        try {
            TextView posizioa = (TextView)root.findViewById(R.id.posizioa);
            posizioa.setTypeface(Fuentes.michelangelo);
            posizioa.setText(jok.getPosizioa()+"");

            TextView izena = (TextView)root.findViewById(R.id.izena);
            izena.setTypeface(Fuentes.nba_font);
            izena.setText(jok.izenOsoa());

            TextView soldata = (TextView)root.findViewById(R.id.soldata);
            soldata.setTypeface(Fuentes.numeros);
            soldata.setText(jok.soldatFormatuarekin()+"");

            // Picasso loads the player's photo and the team's image asynchronously into the two
            // circular views.
            Picasso.with(activity.getApplicationContext())
                    .load(jok.getArgazkia())
                    .into((CircleImageView) root.findViewById(R.id.argazkia));

            Picasso.with(activity.getApplicationContext())
                    .load(jok.getTaldeaByIdTaldea().getArgazkia())
                    .into((CircleImageView) root.findViewById(R.id.taldea));
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            TextView soldata_dif = (TextView) root.findViewById(R.id.soldata_dif);
            soldata_dif.setTypeface(Fuentes.numeros);
            // For dif 500 the text becomes "+ " followed by DatosToString.Salario(500) in colour
            // letras3. Negative values get the "- " prefix and colour letras4.
            int dif = jok.getSoldataDif();
            // When dif is 0 neither branch runs, and the field stays empty.
            soldata_dif.setText("");
            if (dif > 0){
                soldata_dif.setText("+ " + DatosToString.Salario(dif));
                soldata_dif.setTextColor(Koloreak.letras3);
            }
            if (dif < 0){
                soldata_dif.setText("- " + DatosToString.Salario(dif));
                soldata_dif.setTextColor(Koloreak.letras4);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            final TextView puntos = (TextView) root.findViewById(R.id.puntos);
            final TextView puntos1 = (TextView) root.findViewById(R.id.puntos1);
            final TextView puntos2 = (TextView) root.findViewById(R.id.puntos2);
            final TextView puntos3 = (TextView) root.findViewById(R.id.puntos3);
            final TextView puntos4 = (TextView) root.findViewById(R.id.puntos4);
            final TextView puntos5 = (TextView) root.findViewById(R.id.puntos5);

            puntos.setTypeface(Fuentes.numeros);
            // Points stay hidden until the worker thread below has fetched them, so a recycled row
            // never shows the previous player's total.
            puntos.setVisibility(View.GONE);
            // A recycled row is bound to its latest player, whose load alone may fill it.
            puntos.setTag(jok);

            puntos1.setTypeface(Fuentes.numeros);
            puntos2.setTypeface(Fuentes.numeros);
            puntos3.setTypeface(Fuentes.numeros);
            puntos4.setTypeface(Fuentes.numeros);
            puntos5.setTypeface(Fuentes.numeros);

            puntos1.setVisibility(View.GONE);
            puntos2.setVisibility(View.GONE);
            puntos3.setVisibility(View.GONE);
            puntos4.setVisibility(View.GONE);
            puntos5.setVisibility(View.GONE);

            // Total points are loaded off the UI thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // getPuntuGeneralak runs on the worker thread; only the text update is posted
                    // back to the UI thread.
                    final int puntosGenerales = jok.getPuntuGeneralak();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the result if the row has since been rebound to another
                            // player, because the tag then holds a different object.
                            if (puntos.getTag() != jok) return;
                            puntos.setText(puntosGenerales+"");
                            puntos.setVisibility(View.VISIBLE);

                        }
                    });
                }
            }).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dialog that shows one player and sends a market listing for the price the user types.
     */
    public static class JugadorMercadoDialogFragment extends DialogFragment {

        /**
         * Static, so only one player can be pending at a time; the newest newInstance call
         * replaces it.
         */
        public static Jokalaria jok = new Jokalaria();

        /**
         * Only the title goes into the arguments bundle, while the player is kept in the static
         * field. A fragment recreated from its arguments alone therefore shows whatever player
         * that field holds.
         */
        public static JugadorMercadoDialogFragment newInstance(String title, Jokalaria jok) {
            JugadorMercadoDialogFragment frag = new JugadorMercadoDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            JugadorMercadoDialogFragment.jok = jok;
            return frag;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_alineazioa_jokalaria_merkatuan, container);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Falls back to "Enter Name" when no title was stored.
            String title = getArguments().getString("title", "Enter Name");
            getDialog().setTitle(title);
            try{
                ((TextView)view.findViewById(R.id.jokalariak_merkatuan_jarri_idatzita)).setTypeface(Fuentes.michelangelo);
                ((TextView)view.findViewById(R.id.dirua_idatzita)).setTypeface(Fuentes.hardcore_poster);
                ((TextView)view.findViewById(R.id.dirua)).setTypeface(Fuentes.numeros);
                ((TextView)view.findViewById(R.id.dirua)).setText(Datuak.erabiltzailea.diruaFormatuarekin());
            }catch (Exception e){
                e.printStackTrace();
            }

            try{
                Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(view,jok);
            }catch (Exception e){
                e.printStackTrace();
            }

            try{
                Button onartu = (Button) view.findViewById(R.id.onartu) ;
                onartu.setTypeface(Fuentes.hardcore_poster);


                final TextInputLayout merkatuko_prezioa_layout = (TextInputLayout) view.findViewById(R.id.merkatuko_prezioa_layout);
                final EditText merkatuko_prezioaEditText = (EditText) view.findViewById(R.id.merkatuko_prezioa);

                // Only afterTextChanged does work: it refreshes the hint after every edit.
                merkatuko_prezioaEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    boolean isEdiging;

                    @Override
                    public void afterTextChanged(final Editable editable) {
                        try {
                            // Typing "1500" sets the hint to the label, a space, then
                            // DatosToString.Salario(1500). Empty text, non-digits or a value
                            // beyond int range make parseInt throw.
                            String prezioa = DatosToString.Salario(Integer.parseInt(merkatuko_prezioaEditText.getText().toString()));
                            merkatuko_prezioa_layout.setHint(activity.getString(R.string.merkatuko_prezioa) + " " + prezioa);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On a failed parse the hint drops back to the bare label.
                            merkatuko_prezioa_layout.setHint(activity.getString(R.string.merkatuko_prezioa));
                        }
                    }
                });

                onartu.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        // The spinner stays up while the worker thread runs, and every branch
                        // below posts its dismiss back to the UI thread.
                        final ProgressDialog progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage(activity.getString(R.string.kargatzen));
                        progressDialog.setTitle(activity.getString(R.string.jokalariak_merkatuan_jarri));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                        // Back presses cannot close the dialog, so it closes only through the
                        // dismiss calls in the worker.
                        progressDialog.setCancelable(false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An empty or non-numeric price throws here, and the catch at
                                    // the end then shows the "cannot make such an offer" toast.
                                    final int jokMerkatuMarkoa = Integer.parseInt(merkatuko_prezioaEditText.getText().toString());
                                    // The lineup check comes before the price check. A player in
                                    // the saved lineup is refused with a toast asking to remove
                                    // them first, whatever price was typed.
                                    if (AlineazioaActivity.alineazioaGordetakoa.JokalariaDago(jok)) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                Toast.makeText(activity, activity.getString(R.string.merkatuan_jartzeko_alineaziotik_kendu), Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }else if(jokMerkatuMarkoa > 0){
                                        // The market call runs on the worker thread; its boolean
                                        // result decides which toast is shown.
                                        final boolean zuzena =  Merkatua.JokalariaMerkatuanJarri(jok,  jokMerkatuMarkoa);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                if (zuzena) {
                                                    // On success the price box is cleared, which also
                                                    // resets the hint through the watcher, and then the
                                                    // dialog held in the static field is closed.
                                                    merkatuko_prezioaEditText.setText("");
                                                    Toast.makeText(activity, activity.getString(R.string.jokalaria_merkatuan_jarri_da), Toast.LENGTH_SHORT).show();
                                                    jugadorMercadoDialogFragment.dismiss();
                                                } else {
                                                    Toast.makeText(activity, activity.getString(R.string.errorea_jokalaria_merkatuan_jartzean), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }else {
                                        // A price of zero or less closes the spinner with no
                                        // message and no listing.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            // This also covers a failure thrown by the lineup
                                            // check or the market call, not only a bad number.
                                            Toast.makeText(activity, activity.getString(R.string.ezin_duzu_horrelako_oferta_egin), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }

                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
