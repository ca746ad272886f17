/*
 * Builds list rows that show one player's statistics per game, from a list of
 * Jokalariaren_partidua records. getView picks a row shape by position: slot 6 becomes an ad
 * banner from _Premium, slots 0 and 7 can become section headers, slot 0 can instead become a
 * protagonists button, and every other slot becomes a full statistics row. For a statistics row,
 * fonts and the plus-minus colour are set at once. A background thread formats the numbers and
 * hands them to the UI thread, which also loads the photo. A second pass then writes the header
 * titles, chosen by modo.
 */
package com.talrorel.nbasaresoziala.adapter.partidua;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Koloreak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter._Premium;
import com.talrorel.nbasaresoziala.domain.Jokalariaren_partidua;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterPartidukoJokalariak extends BaseAdapter {
    private LayoutInflater inflater;
    protected Activity activity;
    protected ArrayList<Jokalariaren_partidua> jokalariarenPartiduak;
    /**
     * With value 0, the slot-0 header reads as the starting five and any other value reads as the
     * bench; value 1 with headers off turns slot 0 into the protagonists row.
     */
    private int modo=0;
    /**
     * When true, slots 0 and 7 are drawn as header rows instead of players.
     */
    private boolean mostrarHeader=true;

    public AdapterPartidukoJokalariak(Activity activity, ArrayList<Jokalariaren_partidua> jokalariarenPartiduak, int modo, boolean mostrarHeader) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.jokalariarenPartiduak = jokalariarenPartiduak;
        this.modo = modo;
        this.mostrarHeader = mostrarHeader;
    }

    @Override
    public int getCount() {
        // Header and banner slots are list entries too, so each position matches one element even
        // when that element is drawn as a header or a banner.
        return jokalariarenPartiduak.size();
    }

    @Override
    public Object getItem(int position) {
        return jokalariarenPartiduak.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = null;
        View view = convertView;
        try {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call; convertView is only what gets returned if
            // this inflation throws.
            view = inflater.inflate(R.layout.item_jokalariaren_partidua, null);

            // The record is fetched before the slot checks, so header and banner positions still
            // need a matching list entry.
            final Jokalariaren_partidua jok = jokalariarenPartiduak.get(position);
            //Premium
            if (position==6) {
                // This test comes before the header tests, so position 6 shows the banner whatever
                // mostrarHeader and modo are.
                return _Premium.Premium(Premium.id_anuncio_banner1, activity);
            }

            //Distintas formas de mostrar quinteto, banquillo y protagonistas
            if (mostrarHeader && (position == 0 || position == 7)){
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_jokalariaren_partidua_textua, null);
            } else if (!mostrarHeader && position == 0 && modo == 1) {
                // With headers off and modo 1, the first slot becomes a button row in the
                // michelangelo font instead of a player.
                view = inflater.inflate(R.layout.item_partidua_protagonistas, null);
                ((Button) view.findViewById(R.id.boton_protagonista)).setTypeface(Fuentes.michelangelo);
            } else {
                final TextView nombreJugador = (TextView) view.findViewById(R.id.nombreJugador);
                nombreJugador.setTypeface(Fuentes.nba_font);

                final TextView puntos = (TextView) view.findViewById(R.id.puntos);
                puntos.setTypeface(Fuentes.hardcore_poster);

                final TextView asistencias = (TextView) view.findViewById(R.id.asistencias);
                asistencias.setTypeface(Fuentes.hardcore_poster);

                final TextView rebotes = (TextView) view.findViewById(R.id.rebotes);
                rebotes.setTypeface(Fuentes.hardcore_poster);

                final TextView robos = (TextView) view.findViewById(R.id.robos);
                robos.setTypeface(Fuentes.hardcore_poster);

                final TextView tapones = (TextView) view.findViewById(R.id.tapones);
                tapones.setTypeface(Fuentes.hardcore_poster);

                final ImageView imagenJugador = (ImageView) view.findViewById(R.id.imagenJugador);

                final TextView minutos = (TextView) view.findViewById(R.id.minutos);
                minutos.setTypeface(Fuentes.numeros);

                final TextView plusminus = (TextView) view.findViewById(R.id.plusminus);
                plusminus.setTypeface(Fuentes.numeros);

                final TextView perdidas = (TextView) view.findViewById(R.id.perdidas);
                perdidas.setTypeface(Fuentes.numeros);

                final TextView faltas = (TextView) view.findViewById(R.id.faltas);
                faltas.setTypeface(Fuentes.numeros);

                final TextView tiros = (TextView) view.findViewById(R.id.tiros);
                tiros.setTypeface(Fuentes.numeros);

                final TextView libres = (TextView) view.findViewById(R.id.libres);
                libres.setTypeface(Fuentes.numeros);

                final TextView triples = (TextView) view.findViewById(R.id.triples);
                triples.setTypeface(Fuentes.numeros);

                // The colour follows the sign: +4 gives letras3, -2 gives letras4 and 0 gives
                // letras1.
                if (jok.getPlus_minus() > 0) {
                    plusminus.setTextColor(Koloreak.letras3);
                } else if (jok.getPlus_minus() < 0) {
                    plusminus.setTextColor(Koloreak.letras4);
                } else {
                    plusminus.setTextColor(Koloreak.letras1);
                }

                // The strings are built on a worker thread, but the views are only touched inside
                // runOnUiThread, because Android views must be changed on the UI thread.
                new Thread() {
                    public void run() {
                        final String nombreJugadorString = jok.getJokalaria().getIzena() + " " + jok.getJokalaria().getAbizena();
                        final String puntosString = "" + jok.getPuntuak();
                        final String asistenciasString = "" + jok.getAsistentziak();
                        final String rebotesString = "" + jok.getReboteak();
                        // From here on each value gets a leading space; points, assists and
                        // rebounds above do not.
                        final String robosString = " " + jok.getLapurretak();
                        final String taponesString = " " + jok.getTapoiak();
                        final String plusminusString = " " + jok.getPlus_minus();
                        final String perdidasString = " " + jok.getGaldutakoak();
                        final String faltasString = " " + jok.getFalta_pertsonalak();
                        // Written as made-attempted, so 7 made of 15 shots shows as " 7-15".
                        final String tirosString = " " + jok.getSartutako_tiroak() + "-" + jok.getSaiatutako_tiroak();
                        final String libresString = " " + jok.getSartutako_tiro_libreak() + "-" + jok.getSaiatutako_tiro_libreak();
                        final String triplesString = " " + jok.getSartutako_tripleak() + "-" + jok.getSaiatutako_tripleak();

                        String segundosString = "" + jok.getSegunduak();
                        // Seconds are padded to two digits: 3 minutes 5 seconds gives "5", then
                        // "05", then " 3:05", while 42 seconds stays "42".
                        String segundosDosDigitos = (segundosString.length() < 2) ? "0" + segundosString : segundosString;
                        final String min_seg_String = " " + jok.getMinutuak() + ":" + segundosDosDigitos;

                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                nombreJugador.setText(nombreJugadorString);
                                puntos.setText(puntosString);
                                asistencias.setText(asistenciasString);
                                rebotes.setText(rebotesString);
                                robos.setText(robosString);
                                tapones.setText(taponesString);
                                minutos.setText(min_seg_String);
                                plusminus.setText(plusminusString);
                                perdidas.setText(perdidasString);
                                faltas.setText(faltasString);
                                tiros.setText(tirosString);
                                libres.setText(libresString);
                                triples.setText(triplesString);

                                // The photo is requested only after the texts are set, on the same
                                // UI-thread pass.
                                Picasso.with(activity.getApplicationContext()).load(jok.getJokalaria().getArgazkia()).into(imagenJugador);
                            }
                        });
                    }
                }.start();


                // These column labels only get a font; their text comes from the layout.
                TextView pts = (TextView) view.findViewById(R.id.pts);
                pts.setTypeface(Fuentes.nba_font);

                TextView ast = (TextView) view.findViewById(R.id.ast);
                ast.setTypeface(Fuentes.nba_font);

                TextView reb = (TextView) view.findViewById(R.id.reb);
                reb.setTypeface(Fuentes.nba_font);

                TextView rob = (TextView) view.findViewById(R.id.rob);
                rob.setTypeface(Fuentes.nba_font);

                TextView tap = (TextView) view.findViewById(R.id.tap);
                tap.setTypeface(Fuentes.nba_font);

                TextView min = (TextView) view.findViewById(R.id.min);
                min.setTypeface(Fuentes.nba_font);

                TextView pm = (TextView) view.findViewById(R.id.pm);
                pm.setTypeface(Fuentes.nba_font);

                TextView tc = (TextView) view.findViewById(R.id.tc);
                tc.setTypeface(Fuentes.nba_font);

                TextView tov = (TextView) view.findViewById(R.id.tov);
                tov.setTypeface(Fuentes.nba_font);

                TextView tl = (TextView) view.findViewById(R.id.tl);
                tl.setTypeface(Fuentes.nba_font);

                TextView f = (TextView) view.findViewById(R.id.f);
                f.setTypeface(Fuentes.nba_font);

                TextView t3 = (TextView) view.findViewById(R.id.t3);
                t3.setTypeface(Fuentes.nba_font);

            }
        } catch (Exception e) {
            // On any failure the current view is returned, which is either convertView or a partly
            // filled row.
            e.printStackTrace();
            return view;
        }

        try {
            // This pass runs on whichever layout the first block chose; only the header layouts
            // are expected to hold the textua view.
            if (mostrarHeader && position == 0) {
                TextView textua = (TextView) view.findViewById(R.id.textua);
                textua.setTypeface(Fuentes.great_fighter);
                // With modo 0 the title reads as the starting five; any other modo gives the bench
                // title.
                if (modo == 0)
                    textua.setText(activity.getString(R.string.quinteto_titular));
                else
                    textua.setText(activity.getString(R.string.banquillo));
            } else if (mostrarHeader && position == 6) {
                TextView textua = (TextView) view.findViewById(R.id.textua);
                textua.setTypeface(Fuentes.great_fighter);
                textua.setText(activity.getString(R.string.banquillo));
            }else if (mostrarHeader && position == 7) {
                // The slot-7 header keeps the text from its layout and only gets the font.
                TextView textua = (TextView) view.findViewById(R.id.textua);
                textua.setTypeface(Fuentes.great_fighter);
            }
        } catch(Exception e) {
            // A missing textua view or string is only logged, so the row is still returned.
            e.printStackTrace();
        }

        return view;
    }
}
