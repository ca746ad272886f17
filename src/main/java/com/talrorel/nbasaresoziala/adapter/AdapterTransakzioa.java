/*
 * Backs a list of the user's transactions, with an ad banner as the first row. The constructor
 * inserts a banner entry at the head of the list. getView then sends rows whose id marks a banner
 * to _Premium, which builds a fresh ad view. Every other row is inflated or reused as a
 * transaction item and filled with a colored amount, a message and a date.
 */
package com.talrorel.nbasaresoziala.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrorel.nbasaresoziala.R;
import com.talrorel.nbasaresoziala._propietateak.Egutegia;
import com.talrorel.nbasaresoziala._propietateak.Fuentes;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.domain.Transakzioa;

import java.util.ArrayList;

/**
 * Row count, item lookup and item id all read the same list, so the banner entry counts as an
 * ordinary position.
 */
public class AdapterTransakzioa extends BaseAdapter {
    protected Activity activity;
    protected ArrayList<Transakzioa> transakzioak;
    private LayoutInflater inflater;
    public AdapterTransakzioa(Activity activity, ArrayList<Transakzioa> transakzioak) {
        this.activity = activity;
        // Only the reference is stored, so the insert below changes the caller's own list: for
        // example, a list of 4 transactions becomes 5 entries, with the first transaction now at
        // position 1.
        this.transakzioak =transakzioak;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Banner row at the top of the list
        transakzioak.add(0,new Transakzioa(Premium.id_anuncio_banner2));
    }
    @Override
    public int getCount() {
        return transakzioak.size();
    }
    @Override
    public Object getItem(int position) {
        return transakzioak.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // Ids at or below -114 are ad banners
            try {
                // A banner row returns a newly built ad view straight away and ignores
                // convertView. If the id lookup throws, the error is printed and the row falls
                // through to the transaction layout.
                if(transakzioak.get(position).getIdTransakzioa()<=Premium.id_anuncio_banner1) {
                    return _Premium.Premium(transakzioak.get(position).getIdTransakzioa(), activity);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        View v = convertView;
        // A recycled banner view has no transaction fields, so it is not reused for a transaction.
        if (convertView == null || convertView.findViewById(R.id.kantitatea) == null) {
            LayoutInflater inf = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated with no parent, so the row layout's own size parameters are not
            // applied from the list.
            v = inf.inflate(R.layout.item_transakzioa, null);
        }


        // Each field is set in its own try block, so a failure in one of them (amount, message or
        // date) still leaves the others filled.
        try{
            Transakzioa t = transakzioak.get(position);

            try {
                TextView kantitatea =(TextView) v.findViewById(R.id.kantitatea);
                kantitatea.setText(t.kantitateaFormatuarekin());
                // Only a strictly positive amount is green: for example, 250 shows green, while 0
                // and -40 both show red.
                if(t.getKantitatea()>0){
                    kantitatea.setTextColor(Color.GREEN);
                }
                else {
                    kantitatea.setTextColor(Color.RED);
                }
                kantitatea.setTypeface(Fuentes.numeros);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {

                ((TextView) v.findViewById(R.id.mezua)).setText(t.getMezua(activity));
                ((TextView) v.findViewById(R.id.mezua)).setTypeface(Fuentes.nba_font);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {

                ((TextView) v.findViewById(R.id.eguna)).setText(Egutegia.DateToString(t.getEguna()));
                ((TextView) v.findViewById(R.id.eguna)).setTypeface(Fuentes.hardcore_poster);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return v;
    }
}
