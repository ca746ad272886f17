/*
 * Lists the offers the user has made in the player market and lets the user change an offer's
 * amount. The adapter wraps the offer list and adds premium placeholder rows at both ends. It
 * fills each remaining row from the offer, its market entry and that entry's player. The edit
 * button opens the nested dialog fragment, which gets its data through static fields and reuses
 * the same static row-filling helper. The static activity set by the constructor is used by the
 * helper, the dialog and their worker threads, so an adapter must be built before any of them run.
 */
package com.talrorel.nbasaresoziala.adapter.jokalaria;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.talrorel.nbasaresoziala.gui.logeatua.merkatua.MerkatuaActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Adapta os objetos ESKAINTZA ao BaseAdapter.
 */

public class AdapJokalariaMerkatua_OfeEgindakoak extends BaseAdapter {
	/**
	 * The caller's list itself, not a copy: the constructor inserts placeholder rows into it, so
	 * the caller sees those rows as well.
	 */
	protected ArrayList<Eskaintza> eskaintzak;
	/**
	 * Static, so every adapter instance, the static helper and the dialog share the activity of
	 * the adapter built most recently.
	 */
	public static Activity activity;
	private LayoutInflater inflater;

	protected FragmentManager fragmentManager;
	/**
	 * Holds the dialog opened by the last edit click; each click replaces it.
	 */
	public static JugadorMercadoDialogFragment jugadorMercadoDialogFragment;

	public AdapJokalariaMerkatua_OfeEgindakoak(Activity activity, ArrayList<Eskaintza> eskaintzak, FragmentManager fragmentManager) {
		AdapJokalariaMerkatua_OfeEgindakoak.activity = activity;
		this.eskaintzak = eskaintzak;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.fragmentManager = fragmentManager;

		// Premium placeholder rows at the start and end of the list
		if(this.eskaintzak.size() > 0){
			this.eskaintzak.add(0, new Eskaintza(Premium.id_anuncio_banner2));
			this.eskaintzak.add(new Eskaintza(Premium.id_anuncio_banner2));
		}
	}

	@Override
	public int getCount() {
		return eskaintzak.size();
	}

	@Override
	public Object getItem(int position) {
		return eskaintzak.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids shift by one for every real offer once the leading
		// placeholder is inserted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row view is inflated for every position; convertView is not reused.
		final View itemView = inflater.inflate(R.layout.item_jokalaria_merkatua_ofer_egindakoak, null);
		// Each section below has its own try, so a failing lookup blanks only that part of the
		// row. The outer try still lets the partly filled itemView be returned.
		try {
			// Rows whose id is at or below Premium.id_anuncio_banner1 are drawn by
			// _Premium.Premium, and its view replaces the inflated item.
			if(eskaintzak.get(position).getIdEskaintza() <= Premium.id_anuncio_banner1) return _Premium.Premium(eskaintzak.get(position).getIdEskaintza(), activity);
			final Eskaintza eskaintza = eskaintzak.get(position);
			final MerkatukoJokalaria merkatukoJokalaria = eskaintza.getMerkatukoJokalaria();
			final Jokalaria jok = merkatukoJokalaria.getJokalaria();
			try {
				Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(itemView, jok, merkatukoJokalaria, eskaintza);
			}catch (Exception e){e.printStackTrace();}


			try {
				TextView eskaintza_idatzita = (TextView) itemView.findViewById(R.id.eskaintza_idatzita);
				TextView eskaintza_testua = (TextView) itemView.findViewById(R.id.eskaintza);
				eskaintza_testua.setTypeface(Fuentes.numeros);
				eskaintza_idatzita.setTypeface(Fuentes.nba_font);
				eskaintza_testua.setText(eskaintza.eskaintzaFormatuarekin());
			} catch (Exception e) {e.printStackTrace();}


			try {
				TextView precio_idatzita = (TextView) itemView.findViewById(R.id.precio_idatzita);
				TextView precio_inicial = (TextView) itemView.findViewById(R.id.precio);
				precio_inicial.setTypeface(Fuentes.numeros);
				precio_inicial.setText(merkatukoJokalaria.hasierakoPrezioaFormatuarekin());
				precio_idatzita.setTypeface(Fuentes.nba_font);
			}catch (Exception e){ e.printStackTrace(); }

			try {
				TextView soldata_dif = (TextView) itemView.findViewById(R.id.soldata_dif);
				soldata_dif.setTypeface(Fuentes.numeros);
				// A positive difference gets a "+ " prefix and colour letras3, and a negative one
				// gets "- " and letras4. Zero matches neither branch, so the layout's own text and
				// colour stay.
				int soldata_dif_int = jok.getSoldataDif();
				if(soldata_dif_int > 0){
					soldata_dif.setText("+ "+DatosToString.Salario(soldata_dif_int));
					soldata_dif.setTextColor(Koloreak.letras3);
				}
				if(soldata_dif_int < 0){
					soldata_dif.setText("- "+DatosToString.Salario(soldata_dif_int));
					soldata_dif.setTextColor(Koloreak.letras4);
				}
			}catch(Exception e){ e.printStackTrace(); }


			try{
				// The owner's user record is looked up through Komunitateak from the owner
				// reference held by the market entry.
				Erabiltzailea user = Komunitateak.erabiltzaileaLortu(merkatukoJokalaria.getErabiltzaileaByIdErabiltzaileaJabea());
				TextView nick_user = ((TextView) itemView.findViewById(R.id.nick_user));
				nick_user.setText(user.getNick());
				nick_user.setTypeface(Fuentes.nba_font);
			}catch (Exception e){e.printStackTrace();}

			try{
				Button aldatu_eskaintza = (Button) itemView.findViewById(R.id.button_editar);
				// A processed entry hides the edit button and shows the result panel with the
				// winner's nick and the winning amount instead.
				if(merkatukoJokalaria.getTramitatua()){
					aldatu_eskaintza.setVisibility(View.GONE);
					itemView.findViewById(R.id.layout_procesados).setVisibility(View.VISIBLE);

					Erabiltzailea ganador = Komunitateak.erabiltzaileaLortu(merkatukoJokalaria.getErabiltzaileaByIdErabiltzaileaIrabazlea());
					TextView usuario_ganador = (TextView) itemView.findViewById(R.id.usuario_ganador);
					TextView usuario_ganador_dinero = (TextView) itemView.findViewById(R.id.usuario_ganador_dinero);
					usuario_ganador_dinero.setTypeface(Fuentes.numeros);
					usuario_ganador.setTypeface(Fuentes.nba_font);
					usuario_ganador.setText(ganador.getNick());
					usuario_ganador_dinero.setText(merkatukoJokalaria.eskaintzaIrabazleaFormatuarekin());
				}else{
					aldatu_eskaintza.setTypeface(Fuentes.hardcore_poster);


					System.out.println("merkatukoJokalaria.getErabiltzaileaByIdErabiltzaileaJabea().getIdErabiltzailea(): "+merkatukoJokalaria.getErabiltzaileaByIdErabiltzaileaJabea().getIdErabiltzailea());
					// The button is hidden only when the entry is accepted and the owner's id is
					// above 1. Otherwise it stays visible and editable.
					if(merkatukoJokalaria.getOnartua() && merkatukoJokalaria.getErabiltzaileaByIdErabiltzaileaJabea().getIdErabiltzailea() > 1){
						aldatu_eskaintza.setEnabled(false);
						aldatu_eskaintza.setVisibility(View.GONE);
						System.out.println("gaizki");
					}else{
						aldatu_eskaintza.setVisibility(View.VISIBLE);
						System.out.println("ondo");
					}


					aldatu_eskaintza.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Only the title goes into the Bundle. The player, market entry and
							// offer reach the dialog through its static fields, overwritten on
							// every click.
							jugadorMercadoDialogFragment = JugadorMercadoDialogFragment.newInstance("Some Title", jok, merkatukoJokalaria, eskaintza);
							jugadorMercadoDialogFragment.show(fragmentManager, "fragment_edit_name");
						}
					});
				}
			}catch (Exception e){e.printStackTrace();}

		} catch(Exception e){e.printStackTrace();}
		return itemView;
	}

	/**
	 * Static so the dialog can fill its own view with it. It uses the static activity for Picasso
	 * and for posting back to the UI thread.
	 */
	private static void Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(View itemView, final Jokalaria jok, final MerkatukoJokalaria merkatukoJokalaria, final Eskaintza eskaintza){
		try {
			TextView posicion = (TextView) itemView.findViewById(R.id.posizioa);
			posicion.setTypeface(Fuentes.michelangelo);
			posicion.setText("" + jok.getPosizioa());

			TextView name_jugador = (TextView) itemView.findViewById(R.id.izena);
			name_jugador.setTypeface(Fuentes.nba_font);
			name_jugador.setText(jok.izenOsoa());

			TextView sueldo = (TextView) itemView.findViewById(R.id.soldata);
			sueldo.setTypeface(Fuentes.numeros);
			sueldo.setText("" + jok.soldatFormatuarekin());

			// Picasso loads the player photo and the team logo from their URLs straight into the
			// two circular image views.
			Picasso.with(activity.getApplicationContext()).load(jok.getArgazkia()).into((CircleImageView) itemView.findViewById(R.id.argazkia));
			Picasso.with(activity.getApplicationContext()).load(jok.getTaldeaByIdTaldea().getArgazkia()).into((CircleImageView) itemView.findViewById(R.id.taldea));

		}catch(Exception e){e.printStackTrace();}

		try {
			final TextView punt = (TextView) itemView.findViewById(R.id.puntos);
			punt.setTypeface(Fuentes.numeros);
			// The points view stays hidden until the worker thread has a value, so no stale or
			// empty number shows meanwhile.
			punt.setVisibility(View.GONE);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// getPuntuGeneralak runs on a plain background thread. The result is then
					// posted through runOnUiThread, because views may only be changed on the UI
					// thread.
					final int punt22 = jok.getPuntuGeneralak();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							punt.setText("" + punt22);
							punt.setVisibility(View.VISIBLE);
						}
					});
				}
			}).start();
		}catch(Exception e){e.printStackTrace();}
	}


	/**
	 * Edit dialog for one offer. Its static fields start as empty objects and hold whatever the
	 * last newInstance call stored, shared by every instance.
	 */
	public static class JugadorMercadoDialogFragment extends DialogFragment {
		public static Jokalaria jok = new Jokalaria();
		public static Eskaintza eskaintza = new Eskaintza();
		public static MerkatukoJokalaria merkatukoJokalaria = new MerkatukoJokalaria();
         
		public static JugadorMercadoDialogFragment newInstance(String title, final Jokalaria jok, final MerkatukoJokalaria merkatukoJokalaria, final Eskaintza eskaintza) {
			JugadorMercadoDialogFragment frag = new JugadorMercadoDialogFragment();
			Bundle args = new Bundle();
			args.putString("title", title);
			frag.setArguments(args);
			JugadorMercadoDialogFragment.jok = jok;
			JugadorMercadoDialogFragment.eskaintza = eskaintza;
			JugadorMercadoDialogFragment.merkatukoJokalaria = merkatukoJokalaria;
			return frag;
		}
		 
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The layout is inflated into the container that the dialog framework passes in.
			View view = inflater.inflate(R.layout.fragment_alineazioa_jokalaria_merkatuan, container);
			return view;
		}
		 
		@Override 
    	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
		    // Fetch arguments from bundle and set title
		    String title = getArguments().getString("title", "Enter Name");
		    getDialog().setTitle(title);
			
			try{
				((TextView)view.findViewById(R.id.jokalariak_merkatuan_jarri_idatzita)).setTypeface(Fuentes.michelangelo);
				((TextView)view.findViewById(R.id.jokalariak_merkatuan_jarri_idatzita)).setText(activity.getString(R.string.merkatua));
				
				((TextView)view.findViewById(R.id.dirua_idatzita)).setTypeface(Fuentes.hardcore_poster);

				((TextView)view.findViewById(R.id.dirua)).setTypeface(Fuentes.numeros);
				((TextView)view.findViewById(R.id.dirua)).setText(Datuak.erabiltzailea.diruaFormatuarekin());

			}catch (Exception e){e.printStackTrace();}

			
			try{
				// Fills the shared player fields (position, name, salary, pictures, total points)
				// in the dialog view the same way as in a list row.
				AdapJokalariaMerkatua_OfeEgindakoak.Cargar_Equipo_Puesto_Jugador_Sueldo_Puntos(view, jok, merkatukoJokalaria, eskaintza);
			}catch(Exception e){e.printStackTrace();}

	        
        	try {

				final TextView punt = (TextView) view.findViewById(R.id.puntos);
				final TextView punt1 = (TextView) view.findViewById(R.id.puntos1);
				final TextView punt2 = (TextView) view.findViewById(R.id.puntos2);
				final TextView punt3 = (TextView) view.findViewById(R.id.puntos3);
				final TextView punt4 = (TextView) view.findViewById(R.id.puntos4);
				final TextView punt5 = (TextView) view.findViewById(R.id.puntos5);
	        	
        		punt.setTypeface(Fuentes.numeros);
        		punt1.setTypeface(Fuentes.numeros);
        		punt2.setTypeface(Fuentes.numeros);
        		punt3.setTypeface(Fuentes.numeros);
        		punt4.setTypeface(Fuentes.numeros);
        		punt5.setTypeface(Fuentes.numeros);
        		
        		punt.setVisibility(View.GONE);
	        	
	        	// On the UI thread, up to five score entries are copied into punt1 to punt5 in
	        	// order. With 3 entries only punt1 to punt3 change, and punt4 and punt5 keep the
	        	// layout text.
	        	new Thread(new Runnable() {public void run() {
	        		jok.puntuazioak();
		    		final int punt22 = jok.getPuntuGeneralak();
	    			activity.runOnUiThread(new Runnable() {public void run() {

	    				if(jok.puntuazioak().size()>0) punt1.setText(""+jok.puntuazioak().get(0).getPuntuak());
	    				if(jok.puntuazioak().size()>1) punt2.setText(""+jok.puntuazioak().get(1).getPuntuak());
	    				if(jok.puntuazioak().size()>2) punt3.setText(""+jok.puntuazioak().get(2).getPuntuak());
	    				if(jok.puntuazioak().size()>3) punt4.setText(""+jok.puntuazioak().get(3).getPuntuak());
	    				if(jok.puntuazioak().size()>4) punt5.setText(""+jok.puntuazioak().get(4).getPuntuak());
	
	    				punt.setText(""+punt22);
	    				punt.setVisibility(View.VISIBLE);
	    			}});
	    		  }
	    		}).start();
	    	}catch (Exception e){e.printStackTrace();}

			try {
				Button onartu_eskaintza = (Button) view.findViewById(R.id.onartu);
				onartu_eskaintza.setTypeface(Fuentes.hardcore_poster);
				onartu_eskaintza.setText(activity.getString(R.string.aldatu));

				// The price hint echoes the typed number in salary format. For example, typing
				// 1500000 gives the label followed by DatosToString.Salario(1500000).
				final TextInputLayout merkatuko_prezioa_layout = (TextInputLayout) view.findViewById(R.id.merkatuko_prezioa_layout);
				final EditText merkatuko_prezioaEditText = (EditText) view.findViewById(R.id.merkatuko_prezioa);
				merkatuko_prezioaEditText.addTextChangedListener(new TextWatcher() {
					boolean isEdiging;

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Empty text or a value beyond the int range makes parseInt throw, and the
						// catch puts back the plain label.
						try {
							String format = DatosToString.Salario(Integer.parseInt(merkatuko_prezioaEditText.getText().toString()));
							merkatuko_prezioa_layout.setHint(activity.getString(R.string.merkatuko_prezioa) + " " + format);
						} catch (Exception e) {
							e.printStackTrace();
							merkatuko_prezioa_layout.setHint(activity.getString(R.string.merkatuko_prezioa));
						}
					}
				});
				// The watcher is attached first, so this pre-fill with the current offer amount
				// also shows the formatted hint at once.
				merkatuko_prezioaEditText.setText(""+AdapJokalariaMerkatua_OfeEgindakoak.JugadorMercadoDialogFragment.eskaintza.getEskaintza());

				onartu_eskaintza.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The progress dialog is made non-cancelable so the user cannot leave
						// while the change is sent.
						final ProgressDialog progressDialog = new ProgressDialog(activity);
						progressDialog.setMessage(activity.getString(R.string.kargatzen));
						progressDialog.setTitle(activity.getString(R.string.oferta_egin));
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressDialog.show();
						progressDialog.setCancelable(false);
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// A non-numeric or out-of-range price throws here and ends in
									// the catch, which shows the "cannot make such an offer"
									// toast.
									final int prezioa = Integer.parseInt(merkatuko_prezioaEditText.getText().toString());

									// A negative balance stops the request before the server is
									// called. The spinner is dismissed and a toast is shown.
									if(Datuak.erabiltzailea.getDirua() < 0) {
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												progressDialog.dismiss();
												Toast.makeText(activity, activity.getString(R.string.ezin_duzu_horrelako_oferta_egin), Toast.LENGTH_SHORT).show();
											}
										});
									}else {

										// Merkatua.EskaintzaAldatu sends the new amount for this
										// offer and reports success as a boolean. It runs on the
										// worker thread, and the result is passed to the UI thread
										// afterward.
										final boolean zuzena = Merkatua.EskaintzaAldatu(eskaintza, prezioa);

										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												progressDialog.dismiss();
												if (zuzena) {
													Toast.makeText(activity, activity.getString(R.string.oferta_ondo_egin_da), Toast.LENGTH_SHORT).show();
													// On success a new MerkatuaActivity is started and
													// the current activity finished, so the market
													// screen reloads with the changed offer.
													activity.startActivity(new Intent(activity, MerkatuaActivity.class));
													activity.finish();
												} else {
													Toast.makeText(activity, activity.getString(R.string.errorea_oferta_egitean), Toast.LENGTH_SHORT).show();
												}
											}
										});
									}
								}catch (Exception e) {
									e.printStackTrace();
									// Every failure path dismisses the spinner on the UI thread,
									// so the non-cancelable dialog does not stay stuck on screen.
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											progressDialog.dismiss();
											Toast.makeText(activity, activity.getString(R.string.ezin_duzu_horrelako_oferta_egin), Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						}).start();
					}
				});
			}catch (Exception e){e.printStackTrace();}
		 
		}

	}
}
