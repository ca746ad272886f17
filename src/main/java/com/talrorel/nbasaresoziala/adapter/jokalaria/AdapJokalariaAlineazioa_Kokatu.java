/*
 * Lists players in a simple lineup row that shows their full name, photo and team badge. The
 * adapter reads from the list it is given and inflates item_jokalaria_alineazioa only when no view
 * can be reused. It has no click handling and no background loading.
 */
package com.talrorel.nbasaresoziala.adapter.jokalaria;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapJokalariaAlineazioa_Kokatu extends BaseAdapter {
    protected Activity activity;
    protected boolean nire_jokalariak = true;
    protected ArrayList<Jokalaria> jokalariak;
    private LayoutInflater inflater;

    public AdapJokalariaAlineazioa_Kokatu(Activity activity, ArrayList<Jokalaria> jokalariak) {
        this.activity = activity;
        this.jokalariak = jokalariak;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Any non-null recycled view is reused, because every row here has the same layout.
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.item_jokalaria_alineazioa, null);
        }
        try{
            // If the position or the name lookup fails, the row is returned without the name
            // update.
            Jokalaria jok = jokalariak.get(position);


            ((TextView)v.findViewById(R.id.izena)).setText(jok.izenOsoa());
            ((TextView)v.findViewById(R.id.izena)).setTypeface(Fuentes.nba_font);



            // Images load in their own try block, so a failure to load the photo or the team badge
            // still leaves the name set.
            try {

                Picasso.with(activity.getApplicationContext()).load(jok.getArgazkia()).into(((CircleImageView)v.findViewById(R.id.argazkia)));
                Picasso.with(activity.getApplicationContext()).load(jok.getTaldeaByIdTaldea().getArgazkia()).into(((CircleImageView)v.findViewById(R.id.taldea)));

            } catch (Exception ex) {
                ex.printStackTrace();
            }



        }catch (Exception ex){
            ex.printStackTrace();
        }
        return v;
    }
}
