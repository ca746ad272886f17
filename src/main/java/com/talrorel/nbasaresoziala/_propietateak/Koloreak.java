package com.talrorel.nbasaresoziala._propietateak;

import android.app.Activity;
import android.content.Context;

/**
 * Colours the code sets at run time. The fields hold the palette from the start, so a screen
 * opened without start-up still gets readable text; InicializarColores sets them again.
 */
public class Koloreak {

    private static final int LETRAS1 = 0xFF212121;     // Plain text, dark grey
    private static final int LETRAS3 = 0xFF2E7D32;     // A rise (salary, plus-minus), green
    private static final int LETRAS4 = 0xFFC62828;     // A fall, red
    private static final int NAGUSIA = 0xFF0D2B5E;     // Status bar, dark blue

    public static int letras1 = LETRAS1;
    public static int letras3 = LETRAS3;
    public static int letras4 = LETRAS4;
    public static int nagusia = NAGUSIA;

    public static void InicializarColores(Context context) {
        letras1 = LETRAS1;
        letras3 = LETRAS3;
        letras4 = LETRAS4;
        nagusia = NAGUSIA;
    }

    public static void InicializarColores(Activity activity) {
        InicializarColores((Context) activity);
        EstablecerTema(activity);
    }

    // Gives the screen the app's status bar colour
    public static void EstablecerTema(Activity activity) {
        activity.getWindow().setStatusBarColor(nagusia);
    }
}
