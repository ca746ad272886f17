/*
 * Turns a list of Partidua into ListView rows, inflating one from item_partidua for each game on
 * every getView call. The middle text shows the start time for status 1. For any other status it
 * shows the two scores and a label: live for status 2, finished otherwise. Team logos load through
 * Picasso from each team's getArgazkia address.
 */
package com.talrorel.nbasaresoziala.adapter.partidua;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala.domain.Partidua;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * One row per game of a day: away team, score (or start time before it begins), home team.
 */
public class AdapterPartiduak extends BaseAdapter {

    protected Activity activity;
    /**
     * Read by position in getCount, getItem and getView; the constructor keeps the caller's list
     * reference, so changes to that list show after the view refreshes.
     */
    protected ArrayList<Partidua> partiduak;

    public AdapterPartiduak(Activity activity, ArrayList<Partidua> partiduak) {
        this.activity = activity;
        this.partiduak = partiduak;
    }

    @Override
    public int getCount() {
        return partiduak.size();
    }

    @Override
    public Object getItem(int position) {
        return partiduak.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids follow the list order rather than the game.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View vi = inflater.inflate(R.layout.item_partidua, null);
        Partidua partidua = partiduak.get(position);

        // Text and images sit in separate try blocks, so a game whose text part throws still gets
        // its logos attempted, and the reverse.
        try {
            TextView kanpokoa = vi.findViewById(R.id.kanpoko_taldea);
            kanpokoa.setText(partidua.getKanpoko_taldea().getTricode());
            kanpokoa.setTypeface(Fuentes.nba_font);
            TextView etxekoa = vi.findViewById(R.id.etxeko_taldea);
            etxekoa.setText(partidua.getEtxeko_taldea().getTricode());
            etxekoa.setTypeface(Fuentes.nba_font);

            TextView egoera = vi.findViewById(R.id.egoera);
            egoera.setTypeface(Fuentes.michelangelo);
            // statusNum 1: not started, only its start time (Eastern, as the feed gives it)
            if (partidua.getPartiduaren_egoera() == 1) {
                egoera.setText(new SimpleDateFormat("HH:mm").format(partidua.getOrdua()) + " ET");
            } else {
                ((TextView) vi.findViewById(R.id.kanpoko_puntuak)).setText("" + partidua.getKanpoko_puntuak());
                ((TextView) vi.findViewById(R.id.kanpoko_puntuak)).setTypeface(Fuentes.hardcore_poster);
                ((TextView) vi.findViewById(R.id.etxeko_puntuak)).setText("" + partidua.getEtxeko_puntuak());
                ((TextView) vi.findViewById(R.id.etxeko_puntuak)).setTypeface(Fuentes.hardcore_poster);
                // Status 2 shows the live label; 3 or any other value besides 1 shows the finished
                // label, with the scores set in both cases.
                egoera.setText(activity.getString(partidua.getPartiduaren_egoera() == 2
                        ? R.string.tiempo_real : R.string.emaitzak_amaituta));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Picasso.with(activity.getApplicationContext()).load(partidua.getKanpoko_taldea().getArgazkia())
                    .into((ImageView) vi.findViewById(R.id.kanpoko_argazkia));
            Picasso.with(activity.getApplicationContext()).load(partidua.getEtxeko_taldea().getArgazkia())
                    .into((ImageView) vi.findViewById(R.id.etxeko_argazkia));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The row is returned even when either block failed, leaving the views it didn't reach
        // with their layout defaults.
        return vi;
    }
}
