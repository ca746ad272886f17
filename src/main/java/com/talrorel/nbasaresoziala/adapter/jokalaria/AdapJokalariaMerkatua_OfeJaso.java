/*
 * Backs a list of market players that have received offers, one row per player, where the owner
 * picks one offer with a radio button and then accepts or rejects it. The constructor adds two
 * premium rows to the item list and keeps two parallel lists, indexed by row position, that hold
 * the chosen amount and the chosen offer. Radio clicks write those lists and the accept button
 * reads them. Accept and reject call Merkatua.EskaintzaErantzun on a background thread behind a
 * spinner that cannot be cancelled, then report back through runOnUiThread. The static helper
 * fills the common player fields and loads general points asynchronously, using the static
 * activity that the constructor sets.
 */
package com.talrorel.nbasaresoziala.adapter.jokalaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.DatosToString;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter._Premium;
import com.talrorel.nbasaresoziala.businessLogic.Komunitateak;
import com.talrorel.nbasaresoziala.businessLogic.Merkatua;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Eskaintza;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.MerkatukoJokalaria;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapJokalariaMerkatua_OfeJaso extends BaseAdapter {

    /**
     * Static, so every instance and the static row helper share whichever activity the most
     * recently constructed adapter stored.
     */
    public static Activity activity;
    protected ArrayList<MerkatukoJokalaria> jokalariak;
    /**
     * Chosen offer amount per row position. -1 means nothing has been chosen yet, which the accept
     * button treats as an error; it is distinct from a chosen amount of 0.
     */
    protected ArrayList<Integer> aukeratutako_balioa = new ArrayList<Integer>();
    /**
     * Chosen offer per row position, set together with the amount when a radio button is clicked;
     * it starts as an empty Eskaintza.
     */
    protected ArrayList<Eskaintza> aukeratutako_eskaintza = new ArrayList<Eskaintza>();
    private LayoutInflater inflater;

    /**
     * items is kept by reference, so the caller's own list gains the premium rows added below.
     */
    public AdapJokalariaMerkatua_OfeJaso(Activity activity, ArrayList<MerkatukoJokalaria> items) {
        this.activity = activity;
        this.jokalariak = items;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // One placeholder per real item, so both parallel lists are the same size as the item
        // list.
        for (int i = 0; i < items.size(); i++) {
            this.aukeratutako_balioa.add(-1);
            this.aukeratutako_eskaintza.add(new Eskaintza());
        }
        // Premium rows (id -115) at the start and end of a non-empty list
        if (this.jokalariak.size() > 0) {
            // Every placeholder is identical, so appending the banner placeholders instead of
            // inserting them at index 0 still leaves all three lists the same length. For example,
            // 3 players give 5 rows and 5 entries in each parallel list.
            items.add(0, new MerkatukoJokalaria(Premium.id_anuncio_banner2));
            aukeratutako_balioa.add(-1);
            aukeratutako_eskaintza.add(new Eskaintza());
            items.add(new MerkatukoJokalaria(Premium.id_anuncio_banner2));
            aukeratutako_balioa.add(-1);
            aukeratutako_eskaintza.add(new Eskaintza());
        }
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


    /**
     * A fresh row is inflated on every call and convertView is never reused, so the listeners and
     * closures created below always belong to this position's own view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inf = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View vi = inf.inflate(R.layout.item_jokalaria_merkatua_ofer_jasot, null);
        try {

            // Rows whose id is at or below Premium.id_anuncio_banner1 are the padding banners;
            // _Premium renders them in full, and the layout inflated above is discarded.
            if (jokalariak.get(position).getIdMerkatukoJokalaria() <= Premium.id_anuncio_banner1) {
                return _Premium.Premium(jokalariak.get(position).getIdMerkatukoJokalaria(), activity);
            }
            final MerkatukoJokalaria MerkatueanJokalaria = jokalariak.get(position);
            final Jokalaria jok = MerkatueanJokalaria.getJokalaria();
            try {
                Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(vi, jok, MerkatueanJokalaria);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final TextView eskaintza_idatzita = (TextView) vi.findViewById(R.id.eskaintza_idatzita);
            final TextView eskaintzaTextView = (TextView) vi.findViewById(R.id.eskaintza);
            try {
                eskaintzaTextView.setTypeface(Fuentes.numeros);
                // The winning amount is shown only for an accepted player; otherwise the layout's
                // own text stays.
                if (MerkatueanJokalaria.getOnartua())
                    eskaintzaTextView.setText(MerkatueanJokalaria.eskaintzaIrabazleaFormatuarekin());
                eskaintza_idatzita.setTypeface(Fuentes.nba_font);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                RadioGroup rg = (RadioGroup) vi.findViewById(R.id.radiogroup);
                // Each received offer gets one radio button, with the offer id as its view id, so
                // the group makes the choices mutually exclusive.
                for (final Eskaintza eskaintza : MerkatueanJokalaria.getEskaintzak()) {
                    try {
                        // The lookup supplies the bidder's nick. If it, or any other step for one
                        // offer, throws, only that offer's button is skipped.
                        Erabiltzailea erabiltzaileak = Komunitateak.erabiltzaileaLortu(eskaintza.getErabiltzailea());
                        RadioButton rb = new RadioButton(activity); // dynamically creating RadioButton and adding to RadioGroup.
                        rb.setId(eskaintza.getIdEskaintza());
                        rb.setText(eskaintza.eskaintzaFormatuarekin() + "   " + erabiltzaileak.getNick());
                        rb.setTypeface(Fuentes.hardcore_poster);
                        rg.addView(rb);

                        // For an accepted player, the offer whose amount and bidder both match the
                        // winning ones is pre-checked. This records only the amount; the chosen
                        // offer stays at its placeholder until a button is clicked.
                        if (MerkatueanJokalaria.getOnartua()) {
                            if (MerkatueanJokalaria.getEskaintzaIrabazlea() == eskaintza.getEskaintza()) {
                                if (MerkatueanJokalaria.getErabiltzaileaByIdErabiltzaileaIrabazlea().getIdErabiltzailea() == eskaintza.getErabiltzailea().getIdErabiltzailea()) {
                                    aukeratutako_balioa.set(position, eskaintza.getEskaintza());
                                    rb.setChecked(true);
                                }
                            }
                        }

                        rb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured per row, so the click writes into this
                                // row's slot in both parallel lists.
                                aukeratutako_balioa.set(position, eskaintza.getEskaintza());
                                aukeratutako_eskaintza.set(position, eskaintza);
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            final ImageButton ezeztatu = (ImageButton) vi.findViewById(R.id.ezeztatu);
            final ImageButton onartu = (ImageButton) vi.findViewById(R.id.onartu);
            try {
                // Rejecting sends an empty Eskaintza with false. The spinner is made
                // non-cancelable so the user waits for the reply.
                ezeztatu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final ProgressDialog progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage(activity.getString(R.string.kargatzen));
                        progressDialog.setTitle(activity.getString(R.string.jasotako_eskaintzak));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                        progressDialog.setCancelable(false);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // The call runs off the UI thread, and its result is carried back
                                // through runOnUiThread because views may only be touched there.
                                final boolean zuzena = Merkatua.EskaintzaErantzun(MerkatueanJokalaria, new Eskaintza(), false);
                                activity.runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run(){
                                        progressDialog.dismiss();
                                        if (zuzena) {
                                            Toast.makeText(activity, activity.getString(R.string.oferta_ondo_ezeztatu_da), Toast.LENGTH_SHORT).show();
                                            // On success the offer field shows "-" to mark that
                                            // there is no winning offer.
                                            eskaintzaTextView.setText("-");

                                        } else {
                                            Toast.makeText(activity, activity.getString(R.string.errorea_oferta_ezeztatzean), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                });


                onartu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ProgressDialog progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage(activity.getString(R.string.kargatzen));
                        progressDialog.setTitle(activity.getString(R.string.jasotako_eskaintzak));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                        progressDialog.setCancelable(false);
                        // -1 means no radio button was clicked or pre-checked for this row, so
                        // nothing is sent and the spinner closes at once.
                        if (aukeratutako_balioa.get(position) == -1)
                        {
                            progressDialog.dismiss();
                            Toast.makeText(activity, activity.getString(R.string.errorea_oferta_onartzean), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // The value is read again on the worker thread, and a chosen
                                    // amount of 0 skips the request.
                                    if (aukeratutako_balioa.get(position) != 0) {
                                        final boolean zuzena = Merkatua.EskaintzaErantzun(MerkatueanJokalaria, aukeratutako_eskaintza.get(position), true);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run()
                                            {
                                                progressDialog.dismiss();
                                                if (zuzena) {
                                                    // The text comes from the chosen offer object, which
                                                    // only a radio click sets.
                                                    eskaintzaTextView.setText(aukeratutako_eskaintza.get(position).eskaintzaFormatuarekin());
                                                    Toast.makeText(activity, activity.getString(R.string.oferta_ondo_onartu_da), Toast.LENGTH_SHORT).show();
                                                } else
                                                    Toast.makeText(activity, activity.getString(R.string.errorea_oferta_onartzean), Toast.LENGTH_SHORT).show();

                                            }
                                        });

                                    } else {
                                        // An offer of nothing is not sent; the progress dialog closes.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Once the player's offers are processed, the button for the outcome not taken is
                // hidden: an accepted player loses reject, and a rejected one loses accept. Both
                // buttons are then disabled so the answer cannot be sent again.
                if (MerkatueanJokalaria.getTramitatua()) {
                    if (MerkatueanJokalaria.getOnartua())
                        ezeztatu.setVisibility(View.GONE);
                    else
                        onartu.setVisibility(View.GONE);

                    onartu.setEnabled(false);
                    ezeztatu.setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any failure above still returns the partly filled row instead of propagating into
            // the list.
            e.printStackTrace();
        }

        return vi;
    }

    /**
     * The method is static and takes the row view and player as arguments. It relies on the static
     * activity for Picasso and runOnUiThread, so an adapter must have been constructed first. Each
     * block has its own try, so a failure in one leaves the others filled.
     */
    public static void Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(final View vi, final Jokalaria jok, MerkatukoJokalaria MerkatueanJokalaria) {
        try {
            final TextView posizioa = (TextView) vi.findViewById(R.id.posizioa);
            posizioa.setTypeface(Fuentes.michelangelo);
            posizioa.setText(jok.getPosizioa() + "");

            final TextView izena = (TextView) vi.findViewById(R.id.izena);
            izena.setTypeface(Fuentes.nba_font);
            izena.setText(jok.izenOsoa());

            final TextView soldata = (TextView) vi.findViewById(R.id.soldata);
            soldata.setTypeface(Fuentes.numeros);
            soldata.setText(jok.soldatFormatuarekin() + "");

            final CircleImageView argazkia = (CircleImageView) vi.findViewById(R.id.argazkia);
            // Images load asynchronously through Picasso into the circular views, using the
            // application context.
            Picasso.with(activity.getApplicationContext()).load(jok.getArgazkia()).into(argazkia);


            final CircleImageView taldea = (CircleImageView) vi.findViewById(R.id.taldea);
            Picasso.with(activity.getApplicationContext()).load(jok.getTaldeaByIdTaldea().getArgazkia()).into(taldea);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Sueldos
        try {
            final TextView soldata_dif = (TextView) vi.findViewById(R.id.soldata_dif);
            soldata_dif.setTypeface(Fuentes.numeros);
            // A difference of zero leaves the field with the layout's text and color. A positive
            // one gets "+ " and letras3, and a negative one gets "- " and letras4; for example,
            // -500 takes the second branch and DatosToString.Salario receives -500 itself.
            int soldata_dif_int = jok.getSoldataDif();
            if (soldata_dif_int > 0) {
                soldata_dif.setText("+ " + DatosToString.Salario(soldata_dif_int));
                soldata_dif.setTextColor(Koloreak.letras3);
            }
            if (soldata_dif_int < 0) {
                soldata_dif.setText("- " + DatosToString.Salario(soldata_dif_int));
                soldata_dif.setTextColor(Koloreak.letras4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Valorizaciones
        try {
            final TextView precio_texto = (TextView)  vi.findViewById(R.id.precio_idatzita);
            final TextView precio = (TextView) vi.findViewById(R.id.precio);
            precio.setTypeface(Fuentes.numeros);
            // The price shown is the player's starting market price, not an offer.
            precio.setText(MerkatueanJokalaria.hasierakoPrezioaFormatuarekin());
            precio_texto.setTypeface(Fuentes.nba_font);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Puntos
        try {
            final TextView puntos = (TextView) vi.findViewById(R.id.puntos);
            puntos.setTypeface(Fuentes.numeros);
            // The field stays hidden until the points arrive, so the layout's placeholder text
            // never shows in the meantime.
            puntos.setVisibility(View.GONE);

            new Thread(new Runnable()
            {
                @Override
                public void run()
                {

                    // getPuntuGeneralak runs on a worker thread to keep it off the UI thread; the
                    // result is posted back, and only then is the field made visible.
                    final int puntosGenerales = jok.getPuntuGeneralak();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            puntos.setText(puntosGenerales + "");
                            puntos.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }).start();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
