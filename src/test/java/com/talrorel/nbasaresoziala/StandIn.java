package com.talrorel.nbasaresoziala;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala._propietateak.Premium;
import com.talrorel.nbasaresoziala.businessLogic.Erabiltzaileak;
import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.businessLogic.Komunitateak;
import com.talrorel.nbasaresoziala.businessLogic.Taldeak;
import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.dataAccess.DataAccess_ComprobarVersion;
import com.talrorel.nbasaresoziala.domain.Alineazioa;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.gui.logeatua.alineazioa.AlineazioaActivity;
import com.talrorel.nbasaresoziala.gui.logeatua.merkatua.MerkatuaActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Test helper: points the app at the stand-in servers and drives its screens. */
public class StandIn {

    public static final File DIR = new File(System.getProperty("standin.dir", "target/standin"));

    /** The server address goes to this machine first; the stand-in state and the app's statics start anew. */
    public static void prepare() throws Exception {
        DataAccessSoap.URL = "http://127.0.0.1";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:9999/standin/reset").openConnection();
        c.setRequestMethod("POST");
        if (c.getResponseCode() != 200) throw new IllegalStateException("stand-in reset failed");
        control(null);
        DataAccess_ComprobarVersion.Conexion_Internet = true;
        DataAccess_ComprobarVersion.Version_Aceptada = false;
        Datuak.aurretik_logeatua = false;
        Premium.cantidad = 0;
        Premium.AdMob_desactivado(false);
        Premium.AdMob_Mode = 0;
        Taldeak.taldeak.clear();
        Jokalariak.jokalariak.clear();
        Komunitateak.erabiltzaileak.clear();
        MerkatuaActivity.egindako_eskaintza_guztiak.clear();
        AlineazioaActivity.alineazioaGordetakoa = new Alineazioa();
        Erabiltzaileak.posicion = Erabiltzaileak.puntos = Erabiltzaileak.ult_posicion = Erabiltzaileak.ult_puntos = 0;
    }

    /** Logs a stand-in user in as the log-in screen does (stored by Datuak), with the community and players start-up fetches. */
    public static Erabiltzailea logIn(String nick, String password) {
        Erabiltzailea e = DataAccessSoap.ErabiltzaileaLogeatu(nick, password);
        Datuak.ErabiltzaileaGorde(RuntimeEnvironment.getApplication(), e);
        Datuak.komunitatea = Komunitateak.KomunitateaLortu();
        Jokalariak.JokalariGuztiakLortu();
        return e;
    }

    /** The control endpoint's line; null goes back to the stand-in's default settings, "" gives no answer. */
    public static void control(String line) throws Exception {
        File f = new File(DIR, "control.txt");
        if (line == null) f.delete();
        else Files.write(f.toPath(), line.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the activity starts another one (its threads post back), and returns that intent. */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull("no screen was started", next);
        return next;
    }

    /** Creates and shows the screen that an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (background threads post their results). */
    public static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A test step that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Holds the lock while first runs, until a thread that first started waits for it, and while then runs; then lets
     * that thread end and runs what it posted: a load that began first and ends last.
     */
    public static void endsLast(Object lock, Step first, Step then) throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        List<Thread> waiting = new ArrayList<>();
        synchronized (lock) {
            first.run();
            long end = System.currentTimeMillis() + 20000;
            while (waiting.isEmpty() && System.currentTimeMillis() < end) {
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    ThreadInfo info = ManagementFactory.getThreadMXBean().getThreadInfo(t.getId());
                    if (!before.contains(t) && info != null && info.getThreadState() == Thread.State.BLOCKED
                            && info.getLockInfo().getIdentityHashCode() == System.identityHashCode(lock)) waiting.add(t);
                }
            }
            assertFalse("no thread waited for the lock", waiting.isEmpty());
            then.run();
        }
        for (Thread t : waiting) t.join(20000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
