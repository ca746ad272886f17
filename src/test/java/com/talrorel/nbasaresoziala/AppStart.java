/*
 * A single test walks three screens in order and saves each one through save, which numbers the
 * files with the shared counter n. The last screen is saved only once loading finds no visible
 * ProgressBar in its view tree.
 */
package com.talrorel.nbasaresoziala;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.gui.Ajustes;
import com.talrorel.nbasaresoziala.gui.Carga_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README start command (bash scripts/start.sh, Maven profile start): sets the server address in
 * Ajustes, launches Carga_MainActivity, follows it to the screen it opens and saves a PNG of each
 * screen in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Resolved against the working directory the test runs in.
     */
    private static final File DIR = new File("target/screens");
    /**
     * Per-instance counter that gives the files the prefixes 01_, 02_ and 03_, in the order they
     * are saved.
     */
    private int n = 0;

    @Test
    public void start() throws Exception {
        StandIn.prepare();
        DataAccessSoap.URL = "";
        // Creates the folder and any missing parents before the first save writes into it.
        DIR.mkdirs();

        // The address goes in through the Ajustes screen
        Ajustes ajustes = Robolectric.buildActivity(Ajustes.class).setup().get();
        ((EditText) ajustes.findViewById(R.id.input)).setText("http://127.0.0.1");
        save(ajustes);
        ajustes.findViewById(R.id.ok).performClick();
        // Printed after the click to show the value DataAccessSoap.URL holds once Ajustes has
        // applied the input.
        System.out.println("Server address: " + DataAccessSoap.URL);

        Carga_MainActivity main = Robolectric.buildActivity(Carga_MainActivity.class).setup().get();
        save(main);
        Intent next = StandIn.nextStarted(main);
        Activity screen = StandIn.open(next);
        // Polls until no ProgressBar in the screen's view tree is shown.
        StandIn.until(() -> !loading(screen.getWindow().getDecorView()));
        save(screen);
    }

    // A visible progress bar means the screen is still loading
    private static boolean loading(View v) {
        // isShown also requires every ancestor to be visible, so a bar inside a hidden container
        // doesn't count.
        if (v instanceof ProgressBar && v.isShown()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first search that returns at the first visible bar it finds.
                if (loading(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private void save(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Sized to the decor view as laid out; ARGB_8888 keeps full color and alpha.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Example: if a Carga_MainActivity is the second screen saved, the file is
        // 02_Carga_MainActivity.png.
        File f = new File(DIR, String.format("%02d_%s.png", ++n, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + f.getAbsolutePath());
    }
}
