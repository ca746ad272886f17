/*
 * Backs a ranking of players by matchday points, with one row per PuntuazioaJokalariaJardunaldia.
 * The constructor may insert a banner row first and sets an offset so rank numbers still start at
 * 1. getView either renders the banner through _Premium or fills a player row whose fields each
 * fail independently.
 */
package com.talrorel.nbasaresoziala.adapter.jokalaria;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.adapter._Premium;
import com.talrorel.nbasaresoziala.businessLogic.Taldeak;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;
import com.talrorel.nbasaresoziala.domain.Taldea;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapJokalariarenPuntuak extends BaseAdapter {

    protected Activity activity;
    protected ArrayList<PuntuazioaJokalariaJardunaldia> jokalariak;
    private LayoutInflater inflater;
    /**
     * The offset added to position to get the displayed rank: 1 when there is no banner row, 0
     * when the banner occupies position 0.
     */
    private int increment = 0;

    public AdapJokalariarenPuntuak(Activity activity, ArrayList<PuntuazioaJokalariaJardunaldia> items) {
        this.activity = activity;
        this.jokalariak = items;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        increment = 1;
        // Without premium a banner row takes the first position
        if (!Premium.ocultar_banner()) {
            // The caller's list is modified in place. With the banner, the first player sits at
            // position 1 and shows 1+0 = "1º"; without it, position 0 shows 0+1 = "1º".
            increment = 0;
            this.jokalariak.add(0, new PuntuazioaJokalariaJardunaldia(new Jokalaria(Premium.id_anuncio_banner2)));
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
     * A new row is inflated on every call, and convertView is ignored.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        try {
            // The banner check runs before inflating. If it throws, the error is printed and the
            // row is rendered as a normal player.
            if (jokalariak.get(position).getJokalaria().getIdJokalaria() <= Premium.id_anuncio_banner1) {
                return _Premium.Premium(jokalariak.get(position).getJokalaria().getIdJokalaria(), activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        LayoutInflater inf = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View vi = inf.inflate(R.layout.item_jokalaria_puntuak, null);

        PuntuazioaJokalariaJardunaldia jok = null;
        try {
            jok = jokalariak.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return vi;
        }


        // Each field sits in its own try with an empty catch, so a missing value leaves only that
        // field with the layout's content.
        try {
            ((TextView) vi.findViewById(R.id.posizioa)).setText((position+increment) + "º");
            ((TextView) vi.findViewById(R.id.posizioa)).setTypeface(Fuentes.hardcore_poster);
        } catch (Exception e) {
        }

        try {
            ((TextView) vi.findViewById(R.id.izena)).setText(jok.getJokalaria().izenOsoa());
            ((TextView)vi.findViewById(R.id.izena)).setTypeface(Fuentes.nba_font);
        } catch (Exception e) {
        }


        try {
            // Points are shown truncated to an int.
            String puntuak=jok.getPuntuak().intValue()+"";
            ((TextView) vi.findViewById(R.id.puntuak)).setText(puntuak);
            ((TextView)vi.findViewById(R.id.puntuak)).setTypeface(Fuentes.numeros);
        } catch (Exception e) {
        }

        try {
            // The tricode comes from a fresh Taldeak lookup by team id, while the logo below uses
            // the player's own team object.
            Taldea tal = Taldeak.taldeaLortu(jok.getJokalaria().getTaldeaByIdTaldea().getIdTaldea());
            ((TextView) vi.findViewById(R.id.taldea_izena)).setText(tal.getTricode());
            ((TextView)vi.findViewById(R.id.taldea_izena)).setTypeface(Fuentes.michelangelo);
        } catch (Exception e) {
        }

        try {
            ImageView argazkia = (ImageView) vi.findViewById(R.id.argazkia);
            Picasso.with(activity.getApplicationContext()).load(jok.getJokalaria().getArgazkia()).into(argazkia);

            ImageView taldea = (ImageView) vi.findViewById(R.id.taldea);
            Picasso.with(activity.getApplicationContext()).load(jok.getJokalaria().getTaldeaByIdTaldea().getArgazkia()).into(taldea);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return vi;
    }

}
