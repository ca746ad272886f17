/*
 * Loads seven typefaces from the app's fonts assets into static fields shared across the app.
 * Construct it once with an Activity before any field is read, since until then the fields are
 * null.
 */
package com.talrorel.nbasaresoziala._propietateak;

import android.app.Activity;
import android.graphics.Typeface;

public class Fuentes {

	public static Typeface michelangelo;
	public static Typeface great_fighter;
	public static Typeface hardcore_poster;
	public static Typeface nba_font;
	public static Typeface numeros;
	public static Typeface galaxy_girl;
	public static Typeface coffee;

	public Fuentes(Activity c) {
		try {

			michelangelo = Typeface.createFromAsset(c.getAssets(), "fonts/michelangelo.otf");

			great_fighter = Typeface.createFromAsset(c.getAssets(), "fonts/great_fighter.ttf");
			hardcore_poster = Typeface.createFromAsset(c.getAssets(), "fonts/hardcore_poster.otf");
			nba_font = Typeface.createFromAsset(c.getAssets(), "fonts/nba_font.ttf");
			numeros = Typeface.createFromAsset(c.getAssets(), "fonts/numeros.ttf");
			galaxy_girl = Typeface.createFromAsset(c.getAssets(), "fonts/galaxy_girl.otf");
			coffee = Typeface.createFromAsset(c.getAssets(), "fonts/coffee.ttf");

		} catch (Exception e) {
			// A font that fails to load stops the loading here, so it and every font after it keep
			// their previous value, which is null on the first run.
			e.printStackTrace();

		}
	}
}
