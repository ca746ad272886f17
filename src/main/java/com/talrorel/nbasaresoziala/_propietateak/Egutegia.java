package com.talrorel.nbasaresoziala._propietateak;

import android.app.Activity;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates as the server's records carry them and as the screens show them.
 */
public class Egutegia {

    /**
     * Record date format, e.g. "2019-03-07 19.30.00".
     */
    public static final String FORMATUA = "yyyy-MM-dd HH.mm.ss";

    public static int orduDiferentzia = 0;  // The phone's time-zone offset from UTC, in hours

    public static void OrduDiferentziaLortu(Context context) {
        orduDiferentzia = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public static Date StringToDate(String data) throws ParseException {
        return new SimpleDateFormat(FORMATUA).parse(data);
    }

    public static String DateToString(Date data) {
        return new SimpleDateFormat(FORMATUA).format(data);
    }

    /**
     * Short text of a day in the screen's language, e.g. "7 Mar". hilabetea goes from 1 to 12.
     */
    public static String EgunekoDataLortu(Activity activity, int eguna, int hilabetea, int urtea) {
        Calendar kalendarioa = Calendar.getInstance();
        kalendarioa.set(urtea, hilabetea - 1, eguna);
        return new SimpleDateFormat("d MMM", activity.getResources().getConfiguration().locale)
                .format(kalendarioa.getTime());
    }
}
