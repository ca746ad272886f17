/*
 * Caches teams fetched through DataAccessSoap and finds one by id; the lookup reads only the
 * cache, so TaldeakLortu must run first.
 */
package com.talrorel.nbasaresoziala.businessLogic;

import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Taldea;

import java.util.ArrayList;

public class Taldeak {
	
	public static ArrayList<Taldea> taldeak = new ArrayList<Taldea>();
	
	public static ArrayList<Taldea> TaldeakLortu(){
		// An empty result refetches on every call.
		if(taldeak.isEmpty()) {
			taldeak=DataAccessSoap.TaldeakLortu();
		}
		return taldeak;
	}
	
	public static Taldea taldeaLortu(int id) {
		
		for(Taldea taldea:taldeak) {
			if(taldea.getIdTaldea()==id) { 
				return taldea;
			}
		}
		// Unknown ids yield a new Taldea holding just the id.
		return new Taldea(id);
	}
}
