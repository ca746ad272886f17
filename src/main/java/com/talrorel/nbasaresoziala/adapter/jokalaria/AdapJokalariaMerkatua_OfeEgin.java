/*
 * Backs a list of players on the market with one row per player, where each row either opens a
 * dialog for making an offer or lets the current user withdraw their own player. The constructor
 * builds two status lists that run parallel to the player list. getView fills the shared player
 * fields through the static Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos method, then loads points
 * and existing offers on background threads and posts the results back with runOnUiThread. The
 * nested dialog fragment and that static method both depend on the static activity field, so an
 * adapter must be built before either is used.
 */
package com.talrorel.nbasaresoziala.adapter.jokalaria;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.DatosToString;
import com.talrorel.nbasaresoziala._propietateak.Datuak;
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
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;
import com.talrorel.nbasaresoziala.gui.logeatua.merkatua.MerkatuaActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Rows are built from scratch on every call, and a few per-row results are cached in the two
 * position-indexed lists.
 */
public class AdapJokalariaMerkatua_OfeEgin extends BaseAdapter {

    /**
     * Holds the same list object the caller passed in, so the banner entry the constructor inserts
     * also shows up in the caller's list.
     */
    protected ArrayList<MerkatukoJokalaria> jokalariak;
    /**
     * Static, so each new adapter replaces it for every instance, for the nested dialog fragment
     * and for the static loader method.
     */
    public static Activity activity;

    private LayoutInflater inflater;
    /**
     * Used to show whichever offer dialog a row button opens.
     */
    protected FragmentManager fragmentManager;

    /**
     * One flag per position, set to true once an offer by this user is found for that row's market
     * player.
     */
    private ArrayList<Boolean> eskaintzak = new ArrayList<Boolean>();
    /**
     * Holds the offer found for each position, which the edit-offer dialog is given; positions
     * with no offer keep an empty Eskaintza.
     */
    private ArrayList<Eskaintza> eskaintzak_ = new ArrayList<Eskaintza>();

    /**
     * Both status lists get one default entry per player, so their sizes match getCount and
     * getView can index all three lists by the same position.
     */
    public AdapJokalariaMerkatua_OfeEgin(Activity a, ArrayList<MerkatukoJokalaria> d, FragmentManager fm) {
        activity = a;
        jokalariak = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fragmentManager = fm;

        // Each row starts out as having no offer; getView later flips the flag for rows whose
        // offer it finds.
        Boolean egunea_eskatu_nahi = false;
        for (int i = 0; i < d.size(); i++) {
            eskaintzak.add(egunea_eskatu_nahi);
            eskaintzak_.add(new Eskaintza());
        }

        // When the banner is shown, one placeholder goes at index 0 of the player list. One more
        // default entry is appended to each status list so the three sizes stay equal: with 3
        // players, all three lists end up with 4 entries.
        if (!Premium.ocultar_banner()) {
            // The placeholder carries a banner id rather than a real player, and getView
            // recognises it by that id.
            jokalariak.add(0, new MerkatukoJokalaria(Premium.id_anuncio_banner2));
            eskaintzak.add(egunea_eskatu_nahi);
            eskaintzak_.add(new Eskaintza());
        }
    }

    /**
     * Includes the banner placeholder when one was added.
     */
    public int getCount() {
        return jokalariak.size();
    }

    public Object getItem(int position) {
        return jokalariak.get(position);
    }

    /**
     * Position doubles as the id because rows have no stable key of their own.
     */
    public long getItemId(int position) {
        return position;
    }


    /**
     * Dialog for entering a price and submitting an offer on one market player, also showing that
     * player's details, recent points and the user's money.
     */
    public static class JugadorMercadoDialogFragment extends DialogFragment {

        /**
         * Static and set by newInstance, so every instance shows whichever player was passed to
         * the most recent newInstance call. Only the title travels through the arguments bundle.
         */
        public static Jokalaria jok = new Jokalaria();
        public static MerkatukoJokalaria merkatukoJokalaria = new MerkatukoJokalaria();

        public JugadorMercadoDialogFragment() {
            // Empty constructor is required for DialogFragment
            // Make sure not to add arguments to the constructor
            // Use `newInstance` instead as shown below
        }

        /**
         * Only the title goes into the arguments. The player objects are assigned to the static
         * fields, so newInstance must be called right before show.
         */
        public static JugadorMercadoDialogFragment newInstance(String title, Jokalaria j, MerkatukoJokalaria mj) {
            JugadorMercadoDialogFragment frag = new JugadorMercadoDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            jok = j;
            merkatukoJokalaria = mj;
            return frag;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflates into the dialog's container; that layout must contain every id looked up in
            // onViewCreated and in the static loader.
            View view = inflater.inflate(R.layout.fragment_alineazioa_jokalaria_merkatuan, container);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Fetch arguments from bundle and set title
            String title = getArguments().getString("title", "Enter Name");
            // Falls back to "Enter Name" when no title argument is present.
            getDialog().setTitle(title);

            try {
                //Definir tipo de letra para los TextView
                TextView jokalariak_merkatuan_jarri_idatzita = (TextView) view.findViewById(R.id.jokalariak_merkatuan_jarri_idatzita);
                jokalariak_merkatuan_jarri_idatzita.setTypeface(Fuentes.michelangelo);
                jokalariak_merkatuan_jarri_idatzita.setText(activity.getString(R.string.merkatua));

                TextView dirua_idatzita = (TextView) view.findViewById(R.id.dirua_idatzita);
                dirua_idatzita.setTypeface(Fuentes.hardcore_poster);

                TextView dirua = (TextView) view.findViewById(R.id.dirua);
                dirua.setTypeface(Fuentes.numeros);
                // Shows the logged-in user's money, read from the shared Datuak.erabiltzailea, so
                // that user must already be set.
                dirua.setText(Datuak.erabiltzailea.diruaFormatuarekin());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reuses the list row's loader, which works because the dialog layout uses the same
            // view ids.
            try {
                Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(view, jok, merkatukoJokalaria);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The overall points field stays hidden until the background load finishes, so no
            // stale value is visible meanwhile.
            try {
                //Puntuacion General
                final TextView puntos = (TextView) view.findViewById(R.id.puntos);

                final TextView puntos1 = (TextView) view.findViewById(R.id.puntos1);
                final TextView puntos2 = (TextView) view.findViewById(R.id.puntos2);
                final TextView puntos3 = (TextView) view.findViewById(R.id.puntos3);
                final TextView puntos4 = (TextView) view.findViewById(R.id.puntos4);
                final TextView puntos5 = (TextView) view.findViewById(R.id.puntos5);

                puntos.setTypeface(Fuentes.numeros);
                puntos.setVisibility(View.GONE);

                puntos1.setTypeface(Fuentes.numeros);
                puntos2.setTypeface(Fuentes.numeros);
                puntos3.setTypeface(Fuentes.numeros);
                puntos4.setTypeface(Fuentes.numeros);
                puntos5.setTypeface(Fuentes.numeros);

                // Reading the points runs off the UI thread, and the views are only touched inside
                // runOnUiThread.
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        jok.puntuazioak();

                        final int puntuGeneralak = jok.getPuntuGeneralak();

                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // Fills at most the first five score entries, with each slot
                                // guarded by a size check. With three entries, puntos1 to puntos3
                                // get values and puntos4 and puntos5 keep their layout text.
                                if (jok.puntuazioak().size() > 0) {
                                    puntos1.setText("" + ((PuntuazioaJokalariaJardunaldia) jok.puntuazioak().get(0)).getPuntuak());
                                }
                                if (jok.puntuazioak().size() > 1) {
                                    puntos2.setText("" + ((PuntuazioaJokalariaJardunaldia) jok.puntuazioak().get(1)).getPuntuak());
                                }
                                if (jok.puntuazioak().size() > 2) {
                                    puntos3.setText("" + ((PuntuazioaJokalariaJardunaldia) jok.puntuazioak().get(2)).getPuntuak());
                                }
                                if (jok.puntuazioak().size() > 3) {
                                    puntos4.setText("" + ((PuntuazioaJokalariaJardunaldia) jok.puntuazioak().get(3)).getPuntuak());
                                }
                                if (jok.puntuazioak().size() > 4) {
                                    puntos5.setText("" + ((PuntuazioaJokalariaJardunaldia) jok.puntuazioak().get(4)).getPuntuak());
                                }

                                puntos.setText("" + puntuGeneralak);
                                puntos.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                thread.start();

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                final Button onartu = (Button) view.findViewById(R.id.onartu);
                onartu.setTypeface(Fuentes.hardcore_poster);

                final EditText merkatuko_prezioa = (EditText) view.findViewById(R.id.merkatuko_prezioa);
                final TextInputLayout merkatuko_prezioa_layout = (TextInputLayout) view.findViewById(R.id.merkatuko_prezioa_layout);

                // Echoes the typed price as a formatted salary in the field's hint, so the user
                // can read large numbers.
                merkatuko_prezioa.addTextChangedListener(new TextWatcher() {

                    boolean isEdiging;

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // Empty or non-numeric text throws here, and the catch then resets the
                            // hint to the plain label.
                            int i = Integer.parseInt(merkatuko_prezioa.getText().toString());

                            final String m = DatosToString.Salario(i);
                            merkatuko_prezioa_layout.setHint(activity.getString(R.string.merkatuko_prezioa) + " " + m);

                        } catch (Exception e) {
                            e.printStackTrace();
                            merkatuko_prezioa_layout.setHint(activity.getString(R.string.merkatuko_prezioa));
                        }
                    }


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                });

                // Submitting the offer shows a spinner, runs the request on a worker thread and
                // reports back on the UI thread. Every branch dismisses the spinner.
                onartu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vista) {
                        final ProgressDialog progressDialog;
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage(activity.getString(R.string.kargatzen));
                        progressDialog.setTitle(activity.getString(R.string.oferta_egin));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.show();
                        // Made non-cancelable so the user cannot leave while the request is still
                        // running.
                        progressDialog.setCancelable(false);

                        Thread thread = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    // A blank or non-integer price throws and ends up in the catch
                                    // below, which shows the same "cannot make this offer" message
                                    // as the negative-money case.
                                    final int i = Integer.parseInt(merkatuko_prezioa.getText().toString());

                                    // No request is sent when the user's money is already
                                    // negative.
                                    if (Datuak.erabiltzailea.getDirua() < 0) {
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                progressDialog.dismiss();
                                                Toast.makeText(activity, activity.getString(R.string.ezin_duzu_horrelako_oferta_egin), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        // A network or business call, which is why it runs off the
                                        // UI thread; its boolean result picks the toast shown.
                                        final boolean zuzena = Merkatua.OfertaEgin(merkatukoJokalaria, i);

                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                progressDialog.dismiss();
                                                // On success the market screen is started again and
                                                // the current activity finished, so the list reloads
                                                // with the new offer.
                                                if (zuzena) {
                                                    Toast.makeText(activity, activity.getString(R.string.oferta_ondo_egin_da), Toast.LENGTH_SHORT).show();
                                                    activity.startActivity(new Intent(activity, MerkatuaActivity.class));
                                                    activity.finish();
                                                } else {
                                                    Toast.makeText(activity, activity.getString(R.string.errorea_oferta_egitean), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }


                                } catch (Exception e) {
                                    // Covers both parse failures and exceptions from the offer
                                    // call.
                                    e.printStackTrace();
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressDialog.dismiss();
                                            Toast.makeText(activity, activity.getString(R.string.ezin_duzu_horrelako_oferta_egin), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            }
                        });
                        thread.start();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Holds the dialog most recently opened from a make-offer button.
     */
    public static JugadorMercadoDialogFragment jugadorMercadoDialogFragment;

    /**
     * convertView is ignored and a fresh row is inflated each time. The background threads and
     * click listeners each capture their own row view, so a recycled row never receives another
     * position's results.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        vi = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_jokalaria_merkatua_ofer_egin, null);

        try {
            // Banner entries are handed to _Premium.Premium to render. Any id at or below
            // Premium.id_anuncio_banner1 is treated as an ad, not a player.
            if (jokalariak.get(position).getIdMerkatukoJokalaria() <= Premium.id_anuncio_banner1) {
                return _Premium.Premium(jokalariak.get(position).getIdMerkatukoJokalaria(), activity);
            }

            final View v = vi;
            final MerkatukoJokalaria merkatukoJokalaria = jokalariak.get(position);
            final Jokalaria jok = merkatukoJokalaria.getJokalaria();

            try {
                // Its failures are caught here so that the remaining sections of the row still get
                // filled.
                Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(v, jok, merkatukoJokalaria);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                final TextView puntos = (TextView) v.findViewById(R.id.puntos);
                puntos.setTypeface(Fuentes.numeros);
                // Hidden until the overall points computed on the worker thread arrive.
                puntos.setVisibility(View.GONE);

                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        final int puntuGeneralak = jok.getPuntuGeneralak();

                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                puntos.setText("" + puntuGeneralak);
                                puntos.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                thread.start();

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Owners see a button to withdraw their player; everyone else gets a make-offer or
                // edit-offer button, depending on whether they already have an offer.
                if (merkatukoJokalaria.getErabiltzaileaByIdErabiltzaileaJabea().getIdErabiltzailea() == Datuak.erabiltzailea.getIdErabiltzailea()) {
                    final Button quitar_jugador = (Button) v.findViewById(R.id.quitar_jugador);
                    quitar_jugador.setVisibility(View.VISIBLE);
                    quitar_jugador.setTypeface(Fuentes.hardcore_poster);

                    quitar_jugador.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            AlertDialog.Builder builder;
                            builder = new AlertDialog.Builder(activity);
                            // Asks for confirmation first; only the positive button starts the
                            // removal, and the negative button does nothing.
                            builder.setTitle(activity.getString(R.string.merkatua))
                                    .setMessage(activity.getString(R.string.merkatutik_kentzea_nahi_duzu))
                                    .setPositiveButton(activity.getString(R.string.bai), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            final ProgressDialog progressDialog;
                                            progressDialog = new ProgressDialog(activity);
                                            progressDialog.setMessage(activity.getString(R.string.kargatzen));
                                            progressDialog.setTitle(activity.getString(R.string.merkatua));
                                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            progressDialog.show();
                                            progressDialog.setCancelable(false);

                                            Thread thread = new Thread(new Runnable() {
                                                public void run() {
                                                    // Runs on a worker thread, and its result picks
                                                    // between the success path and the error toast on
                                                    // the UI thread.
                                                    final boolean zuzena = Merkatua.JokalariaMerkatutikKendu(merkatukoJokalaria);

                                                    activity.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            progressDialog.dismiss();
                                                            if (zuzena) {
                                                                Toast.makeText(activity, activity.getString(R.string.merkatutik_ondo_kendu_da), Toast.LENGTH_SHORT).show();
                                                                // Restarting the market screen reloads the list
                                                                // without the withdrawn player.
                                                                activity.startActivity(new Intent(activity, MerkatuaActivity.class));
                                                                activity.finish();
                                                            } else {
                                                                Toast.makeText(activity, activity.getString(R.string.errorea_merkatutik_kentzean), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });

                                                }
                                            });
                                            thread.start();
                                        }
                                    })
                                    .setNegativeButton(activity.getString(R.string.ez), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                            builder.create();
                            builder.show();
                        }
                    });

                } else {
                    // Searches the user's existing offers on a worker thread and only then shows
                    // the matching button. Until that finishes, neither offer button is visible.
                    Thread thread21 = new Thread(new Runnable() {
                        public void run() {

                            // Matches by market player id and stops at the first match. Flags are
                            // only ever set to true, so a position stays marked once an offer has
                            // been found.
                            for (Eskaintza e : MerkatuaActivity.egindako_eskaintza_guztiak) {
                                if (e.getMerkatukoJokalaria().getIdMerkatukoJokalaria() == merkatukoJokalaria.getIdMerkatukoJokalaria()) {
                                    eskaintzak.set(position, true);
                                    eskaintzak_.set(position, e);
                                    break;
                                }
                            }

                            // Stops without touching the row when the static activity has been
                            // cleared.
                            if (activity == null) {
                                return;
                            }

                            activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    // Reads the flag the search above just wrote for this
                                    // position.
                                    if (eskaintzak.get(position)) {
                                        final Button editar_oferta = (Button) v.findViewById(R.id.editar_oferta);
                                        editar_oferta.setVisibility(View.VISIBLE);
                                        editar_oferta.setTypeface(Fuentes.hardcore_poster);

                                        editar_oferta.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View view) {
                                                // Opens the other adapter's dialog with the found
                                                // offer, so the existing offer can be changed
                                                // instead of a new one being made.
                                                AdapJokalariaMerkatua_OfeEgindakoak.jugadorMercadoDialogFragment = AdapJokalariaMerkatua_OfeEgindakoak.JugadorMercadoDialogFragment.newInstance("Some Title", jok, merkatukoJokalaria, eskaintzak_.get(position));
                                                AdapJokalariaMerkatua_OfeEgindakoak.jugadorMercadoDialogFragment.show(fragmentManager, "fragment_edit_name");
                                            }
                                        });
                                    } else {
                                        final Button hacer_oferta = (Button) v.findViewById(R.id.hacer_oferta);
                                        hacer_oferta.setVisibility(View.VISIBLE);
                                        hacer_oferta.setTypeface(Fuentes.hardcore_poster);
                                        hacer_oferta.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View view) {
                                                // Keeps the dialog in the static field; newInstance
                                                // also stores this row's player in the fragment's
                                                // static fields.
                                                jugadorMercadoDialogFragment = JugadorMercadoDialogFragment.newInstance("Some Title", jok, merkatukoJokalaria);
                                                jugadorMercadoDialogFragment.show(fragmentManager, "fragment_edit_name");
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                    thread21.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Resolves the owner's user record to show the nickname; if this throws, the nick
                // field keeps its layout text.
                Erabiltzailea erabiltzailea = Komunitateak.erabiltzaileaLortu(merkatukoJokalaria.getErabiltzaileaByIdErabiltzaileaJabea());

                TextView nick = (TextView) v.findViewById(R.id.nick_user);
                nick.setText(erabiltzailea.getNick());
                nick.setTypeface(Fuentes.nba_font);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                final TextView precio_idatzita = (TextView) v.findViewById(R.id.precio_idatzita);
                final TextView precio = (TextView) v.findViewById(R.id.precio);
                precio.setTypeface(Fuentes.numeros);
                // Shows the starting market price, not any offer amount.
                precio.setText(merkatukoJokalaria.hasierakoPrezioaFormatuarekin());
                precio_idatzita.setTypeface(Fuentes.nba_font);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any failure not caught above still returns the partly filled row, so the list never
            // receives null.
            e.printStackTrace();
        }

        return vi;
    }

    /**
     * Static so that list rows and the dialog can share it; it fills any view that uses these ids.
     * Each section has its own try, so a failure in the main details block does not prevent the
     * salary difference from being set.
     */
    public static void Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(View vi, final Jokalaria jok, MerkatukoJokalaria merkatukoJokalaria) {
        try {
            TextView puesto = (TextView) vi.findViewById(R.id.posizioa);
            puesto.setTypeface(Fuentes.michelangelo);
            puesto.setText("" + jok.getPosizioa());

            TextView nombre = (TextView) vi.findViewById(R.id.izena);
            nombre.setTypeface(Fuentes.nba_font);
            nombre.setText(jok.izenOsoa());

            TextView sueldo = (TextView) vi.findViewById(R.id.soldata);
            sueldo.setTypeface(Fuentes.numeros);
            sueldo.setText("" + jok.soldatFormatuarekin());

            ImageView image = (ImageView) vi.findViewById(R.id.argazkia);
            // The cast needs the photo views to be CircleImageView in the layout; otherwise the
            // exception is caught and the rest of the block is skipped.
            Picasso.with(activity.getApplicationContext())
                    .load(jok.getArgazkia())
                    .into((CircleImageView) image);

            // Wrapped on its own so that a player with no team or team image only logs the error.
            try {
                ImageView img_equipo = (ImageView) vi.findViewById(R.id.taldea);
                Picasso.with(activity.getApplicationContext())
                        .load(jok.getTaldeaByIdTaldea().getArgazkia())
                        .into((CircleImageView) img_equipo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            TextView soldata_dif = (TextView) vi.findViewById(R.id.soldata_dif);
            soldata_dif.setTypeface(Fuentes.numeros);
            // A difference of 0 matches neither branch, so the text and colour from the layout
            // stay as they are.
            int sueldo_dif = jok.getSoldataDif();
            // A positive difference is shown with a "+ " prefix and the letras3 colour; for
            // example, 500 gives "+ " followed by the formatted 500.
            if (sueldo_dif > 0) {
                soldata_dif.setText("+ " + DatosToString.Salario(sueldo_dif));
                soldata_dif.setTextColor(Koloreak.letras3);
            }
            // A negative difference gets a "- " prefix and the letras4 colour; the signed value
            // itself is still passed to the formatter.
            if (sueldo_dif < 0) {
                soldata_dif.setText("- " + DatosToString.Salario(sueldo_dif));
                soldata_dif.setTextColor(Koloreak.letras4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
