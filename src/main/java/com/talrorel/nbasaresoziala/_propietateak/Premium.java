/*
 * Decides when AdMob ads are shown. Screen changes add points to the shared counter cantidad (5
 * per activity, 3 per tab). Once the counter passes a mode-dependent threshold, a preloaded
 * interstitial is shown, the counter is reset and a new interstitial is loaded. The flags Comprado
 * and AdMob_desactivado turn this off. hasieratuAnuntziuak must run first, since nothing is shown
 * while mInterstitialAd is null, and banner visibility is chosen at random per call from
 * AdMob_Mode.
 */
package com.talrorel.nbasaresoziala._propietateak;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Premium {

	/***************** ANUNCIOS *******************/
	public final static String MobileAds = "ca-app-pub-0000000000000000~0000000000"; // id  app en Admob

	public final static int id_anuncio_banner1 = -114;
	public final static int id_anuncio_banner2 = -115;
	public final static int id_anuncio_banner3 = -116;

	public static int cantidad = 0;
	private static boolean Comprado = false;

	/**********************************/

	public static InterstitialAd mInterstitialAd;
	static final String[] intersectials = {"ca-app-pub-0000000000000000/0000000001",
			"ca-app-pub-0000000000000000/0000000002", "ca-app-pub-0000000000000000/0000000003",
			"ca-app-pub-0000000000000000/0000000004"};


	private static boolean AdMob_desactivado = false;

	public static void AdMob_desactivado(boolean v) {
		AdMob_desactivado = v;
	}

	public static int AdMob_Mode = 0; //0- No sale nunca     1- Sale un 40% de las veces     2- Sale un 70% de las veces

	//Activity
	public static void IncrementarNuevaActividad(Activity c) {
		cantidad += 5;
		comprobarMostrarAnuncio(c);
	}

	//Activity o Fragment
	public static void IncrementarNuevaTab(Context c) {
		cantidad += 3;
		comprobarMostrarAnuncio(c);
	}

	private static void comprobarMostrarAnuncio(Context c) {
		try {
			if (!Comprado && !AdMob_desactivado) {
				int porcentaje = 80;
				if (AdMob_Mode == 0)
					porcentaje = 80;
				else if (AdMob_Mode == 1)
					porcentaje = 100;
				else if (AdMob_Mode == 2)
					porcentaje = 120;

				// The comparison is strict: in mode 0 (threshold 80) the 17th activity (85 points)
				// triggers an ad and the 16th (80) does not. If the ad has not finished loading,
				// the counter keeps growing and the next call tries again.
				if (cantidad > porcentaje) {
					if (mInterstitialAd != null) {
						if (mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
							cantidad = 0;
							hasieratuAnuntziuak(c);
						}
					}
				}
			} else {
				// With ads off, points are discarded, so turning ads back on starts the count from
				// zero.
				cantidad = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns true to hide the banner. Mode 1 hides it when the random digit 0–9 is below 6 (60%
	 * of calls) and mode 2 when it is below 3 (30%). Any other mode, or ads being off, always
	 * hides it.
	 */
	public static boolean ocultar_banner() {
		if (!Comprado && !AdMob_desactivado) {
			if (AdMob_Mode == 1)
				return (int) (Math.random() * 10) < 6;
			else if (AdMob_Mode == 2)
				return (int) (Math.random() * 10) < 3;
			return true;
		}
		return true;
	}

	public static void ManejarAnuncios(AdView mAdViewMovistar) {               //Ocultar anuncios
		if (ocultar_banner()) {
			mAdViewMovistar.setVisibility(View.GONE);
		} else {
			mAdViewMovistar.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdViewMovistar.loadAd(adRequest);

			mAdViewMovistar.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					Log.i("Ads", "onAdLoaded");
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

					Log.i("Ads", "onAdFailedToLoad");
				}

				@Override
				public void onAdOpened() {
					Log.i("Ads", "onAdOpened");
				}

				@Override
				public void onAdLeftApplication() {

					Log.i("Ads", "onAdLeftApplication");
				}

				@Override
				public void onAdClosed() {
					Log.i("Ads", "onAdClosed");
				}
			});
		}
	}


	public static void hasieratuAnuntziuak(Context c) {
		Random rand = new Random();
		// Picks one of the four unit ids uniformly. The new ad replaces the previous one and loads
		// in the background, ready for the next threshold crossing.
		int n = rand.nextInt(intersectials.length);
		mInterstitialAd = new InterstitialAd(c);
		mInterstitialAd.setAdUnitId(intersectials[n]);
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
