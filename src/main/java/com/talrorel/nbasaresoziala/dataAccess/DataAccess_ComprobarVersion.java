/*
 * Calls a remote control endpoint and stores what it returns in public static fields: whether the
 * current version number is accepted, a closure countdown in days, hours and minutes, and ad
 * settings pushed into Premium. The reply's first line holds '#'-separated "key;value" pairs that
 * Parametroa reads. Any failure except a bad closure value sets Conexion_Internet to false.
 */
package com.talrorel.nbasaresoziala.dataAccess;

import com.talrorel.nbasaresoziala._propietateak.Premium;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class DataAccess_ComprobarVersion {

	/**
	 * ComprobarVersion only ever sets this to false and never sets it back to true.
	 */
	public static boolean Conexion_Internet = true;

	//Numero version actual de la aplicación
	public static String Numero_Version = "4";
	public static boolean Version_Aceptada = false;

	public static String dias_cierre = "0";
	public static String horas_cierre = "0";
	public static String minutos_cierre = "0";

	public static void ComprobarVersion(){
		try {
			dias_cierre = "0";
			horas_cierre = "0";
			minutos_cierre = "0";

			URL url = new URL("https://app-control.example/basket_fantasy/control/inicio.php");
			HttpsURLConnection myConnection =
					(HttpsURLConnection) url.openConnection();

			myConnection.connect();

    		InputStream responseStream = myConnection.getInputStream();
    		BufferedReader buffReader = new BufferedReader(new InputStreamReader(responseStream));

			// Only the first line of the response is used.
			String recibido = buffReader.readLine();

			buffReader.close();
			myConnection.disconnect();

			String versiones = Parametroa(recibido, "versiones");
			String admob_desactivado = Parametroa(recibido, "admob_desactivado");
			String admob_mode = Parametroa(recibido, "admob_mode");
			String cierre = Parametroa(recibido, "hasta_cierre");

			try {
				// The closure value is "days_hours_minutes", e.g. "2_5_30"; an empty or short
				// value throws inside this inner try, leaving the parts not yet set at "0" while
				// the rest still runs.
				if (!cierre.isEmpty()) dias_cierre = cierre.split("_")[0];
				horas_cierre = cierre.split("_")[1];
				minutos_cierre = cierre.split("_")[2];

			} catch (Exception e) {
				e.printStackTrace();
			}

			// A value containing "0" disables ads, the same "0" means true rule as
			// StringToBoolean.
			if (admob_desactivado.contains("0")) {
				Premium.AdMob_desactivado(true);
			}
			else {
				Premium.AdMob_desactivado(false);
			}

			// A non-numeric mode throws into the outer catch before Version_Aceptada is reset, so
			// that flag keeps its earlier value.
			Premium.AdMob_Mode = Integer.parseInt(admob_mode);

			Version_Aceptada = false;
			// The value is a comma-separated list, and the version is accepted if any entry equals
			// Numero_Version exactly, e.g. "3,4" accepts "4".
			for (int i=0; i<versiones.split(",").length; i++){
				if (versiones.split(",")[i].equals(Numero_Version)){
					Version_Aceptada=true;
				}
			}

		}catch (Exception e){
			Conexion_Internet = false;
		}
	}

	/**
	 * Returns the value of the first pair whose key equals s, e.g. "a;1#b;2" with "b" gives "2",
	 * and "" when no key matches.
	 */
	public static String Parametroa(String versiones, String s) {
		for (String version:versiones.split("#")){
			if (version.split(";")[0].equals(s)){
				return version.split(";")[1];
			}
		}
		return "";
	}


	/**
	 * Any text containing "0" is true; null is caught and gives false.
	 */
	public static boolean StringToBoolean(String txt){
		try {
			return txt.contains("0");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Inverse of StringToBoolean: true becomes "0" and false becomes "1".
	 */
	public static String BooleanToString(boolean bul){
		if (bul){
			return "0";
		}
		return "1";
	}
}
