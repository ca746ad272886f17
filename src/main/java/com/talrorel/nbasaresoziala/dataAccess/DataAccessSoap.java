/*
 * Client wrappers for a remote SOAP service, built on ksoap2. Each static method packs its Java
 * arguments into a request named after a remote operation, posts it over HTTP to one of two
 * endpoints, and turns the reply into domain objects or a boolean. Replies come either as a single
 * SoapObject whose return property holds a string, or as a Vector of strings. KastingFuntzioak
 * converts each string into an object. Failures inside each call are caught and printed, and the
 * method returns a default instead: false, an empty or partly filled list, or a newly constructed
 * object.
 */
package com.talrorel.nbasaresoziala.dataAccess;

import com.talrorel.nbasaresoziala._propietateak.Datuak;
import com.talrorel.nbasaresoziala.domain.Alineazioa;
import com.talrorel.nbasaresoziala.domain.Erabiltzailea;
import com.talrorel.nbasaresoziala.domain.Eskaintza;
import com.talrorel.nbasaresoziala.domain.Jardunaldia;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.Komunitatea;
import com.talrorel.nbasaresoziala.domain.MerkatukoJokalaria;
import com.talrorel.nbasaresoziala.domain.Mezua;
import com.talrorel.nbasaresoziala.domain.PuntuazioaErabiltzaileaJardunaldia;
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;
import com.talrorel.nbasaresoziala.domain.Taldea;
import com.talrorel.nbasaresoziala.domain.Transakzioa;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * No method keeps state between calls. Each one builds its own request, envelope and transport
 * from NAMESPACE, URL and PUERTO, so the methods can be called in any order. Each call blocks
 * until the server answers or something throws.
 */
public class DataAccessSoap {

	/**
	 * Used both as the namespace of every request element and as the prefix of the SOAP action.
	 * For example, the action for AlineazioaLortu is urn:jgr_basketfantasy/AlineazioaLortu. It
	 * must match the namespace the server declares for its operations.
	 */
	private static final String NAMESPACE = "urn:jgr_basketfantasy";
	/**
	 * Base address, without port or path. It is public and mutable, and both WSDL builders read it
	 * again on every call, so a new value applies to the next request. It must not end in a slash
	 * or contain a port, because a colon and PUERTO are appended directly after it.
	 */
	public static String URL = "http://192.168.0.9";
	/**
	 * Port appended after URL and a colon. It is kept as a String because it is only concatenated,
	 * never parsed.
	 */
	public static final String PUERTO = "9999";

	// Built on each call from URL and PUERTO, so the address set in Ajustes takes effect.
	private static String WSDL_UserLogged() {
		// With PUERTO 9999 the result is URL followed by :9999/basket_fantasy/userlogged.php?wsdl.
		// The transport posts each request to exactly this string, query part included.
		return URL + ":" + PUERTO + "/basket_fantasy/userlogged.php?wsdl";
	}

	/**
	 * Endpoint of the usernotlogged script. It is used only by the login and the two registration
	 * calls, KomunitateaAukeratu, the password, nick, email and community-name checks, and the
	 * public lineup, player and team lists. Its layout matches WSDL_UserLogged except for the
	 * script name.
	 */
	private static String WSDL_UserNotLogged() {
		return URL + ":" + PUERTO + "/basket_fantasy/usernotlogged.php?wsdl";
	}

	public static String emaString = "";

	public DataAccessSoap() {
		super();
	}

	/**
	 * Fetches the players of the user held in Datuak.erabiltzailea. Datuak.erabiltzailea must be
	 * set before calling, because its id is read outside any try. A null session user therefore
	 * throws a NullPointerException at the caller instead of producing an empty list. The request
	 * carries a new Erabiltzailea built from that id alone, not the session object.
	 */
	public static ArrayList<Jokalaria> ErabiltzailearenJokalariakLortu() {
		Erabiltzailea erabiltzailea = new Erabiltzailea(
				Datuak.erabiltzailea.getIdErabiltzailea());
		return ErabiltzailearenJokalariakLortuPrivate(erabiltzailea);

	}

	/**
	 * Same remote call for any user. Unlike the no-argument form, the caller's own object is
	 * passed into the request rather than a copy built from its id.
	 */
	public static ArrayList<Jokalaria> ErabiltzailearenJokalariakLortu(
			Erabiltzailea erabiltzailea1) {
		return ErabiltzailearenJokalariakLortuPrivate(erabiltzailea1);
	}

	/**
	 * Shared body of both public forms. It calls the remote ErabiltzailearenJokalariakLortu
	 * operation and parses each string with KastingFuntzioak.jokalaria2. That is a different
	 * parser from the jokalaria method used by JokalariGuztiakLortu. The list is created before
	 * the try, so the result is never null: on failure the caller gets whatever was parsed before
	 * the exception.
	 */
	private static ArrayList<Jokalaria> ErabiltzailearenJokalariakLortuPrivate(
			Erabiltzailea erabiltzailea) {
		ArrayList<Jokalaria> jokalariak = new ArrayList<Jokalaria>();
		String funtzio_izena = "ErabiltzailearenJokalariakLortu";
		try {
			// The request element takes its name from funtzio_izena, and that name selects the
			// remote operation. The same string is reused for the SOAP action, so both always
			// agree.
			SoapObject request = new SoapObject(NAMESPACE, funtzio_izena);

			// Remote parameters are positional and named arg0, arg1 and so on. Both the name and
			// the registered type have to line up with the server's signature for the value to be
			// bound to the right parameter.
			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(erabiltzailea);
			argumento_1.setType(Erabiltzailea.class);
			request.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			// With dotNet false, ksoap2 writes the request in its non-.NET style. Every method in
			// this class sets the same flag, so requests are built the same way throughout.
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(request);
			// The transport is created per call from the current URL. A change to URL between
			// calls therefore takes effect on the next request with no other setup.
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			// Blocks until the reply arrives or an exception is thrown. Any exception skips the
			// parsing below and goes straight to the catch block.
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> jokalariakVector = (Vector<String>) soapEnvelope
					.getResponse();
			// The unchecked cast only checks that the reply is a Vector. Each element is cast to
			// String when read, so a non-string element throws inside the loop and leaves the
			// earlier players in the list. A three-element vector yields three players in server
			// order.
			for (int i = 0; i < jokalariakVector.size(); i++) {
				String jokalaria = jokalariakVector.get(i);
				jokalariak.add(KastingFuntzioak.jokalaria2(jokalaria));
			}
		} catch (Exception e) {
			// Only printed. Callers cannot tell a failed call from a user who has no players.
			e.printStackTrace();
		}
		return jokalariak;
	}

	/**
	 * Loads a lineup through the remote AlineazioaLortu operation, passing the whole
	 * Datuak.erabiltzailea object as arg0 rather than an id-only copy. Unlike the one-argument
	 * overload, it calls a different remote operation even if the same user is meant.
	 */
	public static Alineazioa AlineazioaLortu() {

		try {
			String funtzio_izena = "AlineazioaLortu";
			SoapObject request = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo propiedad = new PropertyInfo();
			propiedad.setName("arg0");
			propiedad.setValue(Datuak.erabiltzailea);
			propiedad.setType(Erabiltzailea.class);
			request.addProperty(propiedad);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = false;
			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(WSDL_UserLogged());

			transporte.call(NAMESPACE + "/" + funtzio_izena, envelope);

			// Single-value replies are a SoapObject whose return property holds the lineup as
			// text. If the property is missing or null, an exception is thrown before parsing and
			// the fallback below is returned.
			SoapObject resultado_xml = (SoapObject) envelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			return KastingFuntzioak.alineazioa(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception. The caller receives a newly constructed Alineazioa
		// instead of the server's lineup.
		return new Alineazioa();
	}

	/**
	 * Same request shape as AlineazioaLortu(), but it calls the AlineazioaLortuFinkatua operation
	 * with the given user. Overload resolution alone decides which remote operation runs, so
	 * passing the session user here is not the same call as the no-argument form.
	 */
	public static Alineazioa AlineazioaLortu(Erabiltzailea erabiltzailea1) {

		try {
			String funtzio_izena = "AlineazioaLortuFinkatua";
			SoapObject request = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo propiedad = new PropertyInfo();
			propiedad.setName("arg0");
			propiedad.setValue(erabiltzailea1);
			propiedad.setType(Erabiltzailea.class);
			request.addProperty(propiedad);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = false;
			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(WSDL_UserLogged());

			transporte.call(NAMESPACE + "/" + funtzio_izena, envelope);

			SoapObject resultado_xml = (SoapObject) envelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			return KastingFuntzioak.alineazioa(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Alineazioa();
	}

	/**
	 * Lineup of a user for a given round, via AlineazioaLortuJardunaldia. The round is not sent as
	 * an object: only its id travels, as a second string parameter.
	 */
	public static Alineazioa AlineazioaLortu(Erabiltzailea erabiltzailea1,
			Jardunaldia jardunaldia) {

		try {
			String funtzio_izena = "AlineazioaLortuJardunaldia";
			SoapObject request = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo propiedad = new PropertyInfo();
			propiedad.setName("arg0");
			propiedad.setValue(erabiltzailea1);
			propiedad.setType(Erabiltzailea.class);
			request.addProperty(propiedad);

			propiedad = new PropertyInfo();
			propiedad.setName("arg1");
			// Concatenating with an empty string turns the id into text, for example 12 into "12".
			// A null jardunaldia throws a NullPointerException here, inside the try, so the method
			// returns the empty fallback without contacting the server.
			propiedad.setValue("" + jardunaldia.getIdJardunaldia());
			propiedad.setType(String.class);
			request.addProperty(propiedad);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = false;
			envelope.setOutputSoapObject(request);

			HttpTransportSE transporte = new HttpTransportSE(WSDL_UserLogged());

			transporte.call(NAMESPACE + "/" + funtzio_izena, envelope);

			SoapObject resultado_xml = (SoapObject) envelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			return KastingFuntzioak.alineazioa(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Alineazioa();
	}

	/**
	 * Saves a lineup of exactly eight player slots through AlineazioaGorde. arg0 is the user, arg1
	 * to arg8 are posizioa1 to posizioa8 in order, and arg9 is the finished flag, ten parameters
	 * in all. Reordering the parameters or the argN names changes which slot the server fills.
	 */
	public static boolean AlineazioaGorde(Erabiltzailea erabiltzailea,
			Jokalaria posizioa1, Jokalaria posizioa2, Jokalaria posizioa3,
			Jokalaria posizioa4, Jokalaria posizioa5, Jokalaria posizioa6,
			Jokalaria posizioa7, Jokalaria posizioa8, boolean amaituaBool) {

		try {
			String funtzio_izena = "AlineazioaGorde";
			SoapObject request = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(erabiltzailea);
			argumento_1.setType(Erabiltzailea.class);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg1");
			argumento_1.setValue(posizioa1);
			argumento_1.setType(Jokalaria.class);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg2");
			argumento_1.setValue(posizioa2);
			argumento_1.setType(Jokalaria.class);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg3");
			argumento_1.setValue(posizioa3);
			argumento_1.setType(Jokalaria.class);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg4");
			argumento_1.setValue(posizioa4);
			argumento_1.setType(Jokalaria.class);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg5");
			argumento_1.setValue(posizioa5);
			argumento_1.setType(Jokalaria.class);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg6");
			argumento_1.setValue(posizioa6);
			argumento_1.setType(Jokalaria.class);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg7");
			argumento_1.setValue(posizioa7);
			argumento_1.setType(Jokalaria.class);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg8");
			argumento_1.setValue(posizioa8);
			argumento_1.setType(Jokalaria.class);
			request.addProperty(argumento_1);

			// The flag travels as text: true becomes "-1" and false becomes "0". This is done
			// inline rather than through the BooleanToString helper used by EskaintzaErantzun and
			// ErabiltzaileaErregistratu.
			String amaituaString = amaituaBool ? "-1" : "0";

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg9");
			argumento_1.setValue(amaituaString);
			argumento_1.setType(String.class);
			request.addProperty(argumento_1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = false;
			envelope.setOutputSoapObject(request);

			HttpTransportSE transportSE = new HttpTransportSE(WSDL_UserLogged());
			transportSE.call(NAMESPACE + "/" + funtzio_izena, envelope);

			SoapObject resultado_xml = (SoapObject) envelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			System.out.println("Alineazioa_erantzuna: " + erantzuna);
			// Boolean.parseBoolean gives true only for "true" in any letter case. Replies such as
			// "1", "-1" or "" all give false, and so does any exception caught below.
			return Boolean.parseBoolean(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Lists lineups returned by the remote AlineazioPublikoak operation, whose name is shorter
	 * than the Java method's. It sends no arguments, goes to the not-logged endpoint, and parses
	 * each element with the same alineazioa parser as the single-lineup calls.
	 */
	public static ArrayList<Alineazioa> AlineazioPublikoakLortu() {
		ArrayList<Alineazioa> alinPublikoak = new ArrayList<Alineazioa>();
		String funtzio_izena = "AlineazioPublikoak";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserNotLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> alinPublikoakVector = (Vector<String>) soapEnvelope
					.getResponse();
			// An empty vector gives an empty list. An exception part-way through keeps the lineups
			// already added.
			for (int i = 0; i < alinPublikoakVector.size(); i++) {
				String alinPublikoaString = alinPublikoakVector.get(i);
				Alineazioa beharrezko = KastingFuntzioak
						.alineazioa(alinPublikoaString);
				alinPublikoak.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alinPublikoak;
	}

	/**
	 * Offers a player on a community's market with asking value balora, via MerkatuanJarri. The
	 * community is rebuilt from its id alone, while the user and player objects go in as given.
	 * The resulting boolean follows the parseBoolean rule.
	 */
	public static boolean MerkatuanJarri(Komunitatea komunitatea,
			Erabiltzailea erabiltzailea, Jokalaria jokalaria, int balora) {
		String funtzio_izena = "MerkatuanJarri";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(new Komunitatea(komunitatea
					.getIdKomunitatea()));
			argumento.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg1");
			argumento.setValue(erabiltzailea);
			argumento.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg2");
			argumento.setValue(jokalaria);
			argumento.setType(Jokalaria.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg3");
			// balora is autoboxed and registered as Integer. EskaintzaAldatu and
			// ErabiltzaileariDiruaEman, by contrast, send their amounts as strings.
			argumento.setValue(balora);
			argumento.setType(Integer.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String retorno = resultado_xml.getProperty("return").toString();
			// The raw reply is printed to standard output before parsing, so a non-"true" answer
			// can be seen even though the caller only gets false.
			System.out.println("MerkatuanJarri: " + retorno);
			return Boolean.parseBoolean(retorno);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Lists a community's market through MerkatuaKontsultatu, sending the caller's Komunitatea
	 * unchanged. Each string element becomes one MerkatukoJokalaria, in the order the server sends
	 * them.
	 */
	public static ArrayList<MerkatukoJokalaria> MerkatuaKontsultatu(
			Komunitatea komunitatea) {
		ArrayList<MerkatukoJokalaria> merkatukoJokalariak = new ArrayList<MerkatukoJokalaria>();
		String funtzio_izena = "MerkatuaKontsultatu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(komunitatea);
			argumento_1.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> merkatukoVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < merkatukoVector.size(); i++) {
				String merkatukoString = merkatukoVector.get(i);
				MerkatukoJokalaria beharrezko = KastingFuntzioak
						.merkatukoJokalaria(merkatukoString);
				merkatukoJokalariak.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return merkatukoJokalariak;
	}

	/**
	 * Places a bid of prezioa on a market entry via OfertaEgin. The entry and the user are rebuilt
	 * from their ids through constructors that take only the id, so no other field values the
	 * caller set are copied into the request. The price is sent typed as Integer.
	 */
	public static boolean OfertaEgin(MerkatukoJokalaria merkatukoJokalaria,
			Erabiltzailea erabiltzailea, int prezioa) {
		String funtzio_izena = "OfertaEgin";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(new MerkatukoJokalaria(merkatukoJokalaria
					.getIdMerkatukoJokalaria()));
			argumento.setType(MerkatukoJokalaria.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg1");
			argumento.setValue(new Erabiltzailea(erabiltzailea
					.getIdErabiltzailea()));
			argumento.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg2");
			argumento.setValue(prezioa);
			argumento.setType(Integer.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String retorno = resultado_xml.getProperty("return").toString();

			return Boolean.parseBoolean(retorno);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Withdraws a market entry on behalf of a user via JokalariaMerkatutikKendu, using the same
	 * id-only rebuilding as OfertaEgin. A false result covers both a refusal by the server and a
	 * failed call.
	 */
	public static boolean JokalariaMerkatutikKendu(
			MerkatukoJokalaria merkatukoJokalaria,
			Erabiltzailea erabiltzailea) {
		String funtzio_izena = "JokalariaMerkatutikKendu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(new MerkatukoJokalaria(merkatukoJokalaria
					.getIdMerkatukoJokalaria()));
			argumento.setType(MerkatukoJokalaria.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg1");
			argumento.setValue(new Erabiltzailea(erabiltzailea
					.getIdErabiltzailea()));
			argumento.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String retorno = resultado_xml.getProperty("return").toString();

			return Boolean.parseBoolean(retorno);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Lists the rounds returned by OrainArtekoJardunaldiak, which takes no arguments. Each element
	 * is parsed with KastingFuntzioak.jardunaldia, and the list keeps the server's order.
	 */
	public static ArrayList<Jardunaldia> OrainArtekoJardunaldiak() {
		ArrayList<Jardunaldia> jardunaldiak = new ArrayList<Jardunaldia>();
		String funtzio_izena = "OrainArtekoJardunaldiak";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> jardunaldiakVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < jardunaldiakVector.size(); i++) {
				String jardunaldiString = jardunaldiakVector.get(i);
				Jardunaldia beharrezko = KastingFuntzioak
						.jardunaldia(jardunaldiString);
				jardunaldiak.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jardunaldiak;
	}

	/**
	 * Fetches one round from UnekoJardunaldia as a return string and parses it with the same
	 * jardunaldia parser as the list call. On failure a newly constructed Jardunaldia is returned
	 * instead of null.
	 */
	public static Jardunaldia UnekoJardunaldia() {
		ArrayList<Jardunaldia> jardunaldiak = new ArrayList<Jardunaldia>();
		String funtzio_izena = "UnekoJardunaldia";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String jardunaldi = resultado_xml.getProperty("return").toString();
			return KastingFuntzioak.jardunaldia(jardunaldi);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new Jardunaldia();
	}

	/**
	 * Per-round ranking of a community via JornadakoKlasifikazioa. The community and the round are
	 * sent as the caller's full objects, with MarshalDate registered on the envelope. Each element
	 * becomes a PuntuazioaErabiltzaileaJardunaldia.
	 */
	public static ArrayList<PuntuazioaErabiltzaileaJardunaldia> JornadakoKlasifikazioa(
			Komunitatea komunitatea, Jardunaldia jardunaldia) {
		ArrayList<PuntuazioaErabiltzaileaJardunaldia> klasifikazioak = new ArrayList<PuntuazioaErabiltzaileaJardunaldia>();
		String funtzio_izena = "JornadakoKlasifikazioa";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(komunitatea);
			argumento.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg1");
			argumento.setValue(jardunaldia);
			argumento.setType(Jardunaldia.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> klasifikazioakVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < klasifikazioakVector.size(); i++) {
				String klasifikazioaString = klasifikazioakVector.get(i);
				PuntuazioaErabiltzaileaJardunaldia beharrezko = KastingFuntzioak
						.puntuazioaErabiltzaileaJardunaldia(klasifikazioaString);
				klasifikazioak.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return klasifikazioak;
	}

	/**
	 * Ranking from KlasifikazioOrokorra for a community, sent as the caller's object. It uses the
	 * same element type and parser as JornadakoKlasifikazioa, so changes to that parser affect
	 * both lists.
	 */
	public static ArrayList<PuntuazioaErabiltzaileaJardunaldia> KlasifikazioOrokorra(
			Komunitatea komunitatea) {
		ArrayList<PuntuazioaErabiltzaileaJardunaldia> klasifikazioak = new ArrayList<PuntuazioaErabiltzaileaJardunaldia>();
		String funtzio_izena = "KlasifikazioOrokorra";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(komunitatea);
			argumento.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> klasifikazioakVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < klasifikazioakVector.size(); i++) {
				String klasifikazioaString = klasifikazioakVector.get(i);
				PuntuazioaErabiltzaileaJardunaldia beharrezko = KastingFuntzioak
						.puntuazioaErabiltzaileaJardunaldia(klasifikazioaString);
				klasifikazioak.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return klasifikazioak;
	}

	/**
	 * Per-round scores of one player via JokalariarenPuntuaketak. Only a new Jokalaria built from
	 * the player's id is sent, and each element is parsed into a PuntuazioaJokalariaJardunaldia.
	 */
	public static ArrayList<PuntuazioaJokalariaJardunaldia> JokalariarenPuntuaketak(
			Jokalaria jokalaria) {
		ArrayList<PuntuazioaJokalariaJardunaldia> puntuakJokalari = new ArrayList<PuntuazioaJokalariaJardunaldia>();
		String funtzio_izena = "JokalariarenPuntuaketak";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(new Jokalaria(jokalaria.getIdJokalaria()));
			argumento.setType(Jokalaria.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> puntuakJokalariVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < puntuakJokalariVector.size(); i++) {
				String puntuakJokalariString = puntuakJokalariVector.get(i);
				PuntuazioaJokalariaJardunaldia beharrezko = KastingFuntzioak
						.puntuazioaJokalariaJardunaldia(puntuakJokalariString);
				puntuakJokalari.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return puntuakJokalari;
	}

	/**
	 * Scores from JokalarienPuntuaketak, which takes no arguments. Parsing and element type are
	 * the same as in JokalariarenPuntuaketak.
	 */
	public static ArrayList<PuntuazioaJokalariaJardunaldia> JokalarienPuntuaketak() {
		ArrayList<PuntuazioaJokalariaJardunaldia> puntuakJokalari = new ArrayList<PuntuazioaJokalariaJardunaldia>();
		String funtzio_izena = "JokalarienPuntuaketak";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> puntuakJokalariVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < puntuakJokalariVector.size(); i++) {
				String puntuakJokalariString = puntuakJokalariVector.get(i);
				PuntuazioaJokalariaJardunaldia beharrezko = KastingFuntzioak
						.puntuazioaJokalariaJardunaldia(puntuakJokalariString);
				puntuakJokalari.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return puntuakJokalari;
	}

	/**
	 * Calls JokalariGuztienPuntuaketak and passes each returned string to
	 * KastingFuntzioak.JokalariarenPuntuazioa, ignoring any value that method returns. Whatever
	 * that method does is this call's only effect, and the caller gets no sign of success or
	 * failure.
	 */
	public static void JokalariGuztienPuntuaketak() {
		String funtzio_izena = "JokalariGuztienPuntuaketak";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> puntuakJokalariVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < puntuakJokalariVector.size(); i++) {
				String puntuakJokalariString = puntuakJokalariVector.get(i);
				KastingFuntzioak
						.JokalariarenPuntuazioa(puntuakJokalariString);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offers listed by EgindakoEskaintzak for a user. The user goes as the caller's full object,
	 * unlike EskaintzaErantzun, which rebuilds it from the id. Each element is parsed into an
	 * Eskaintza.
	 */
	public static ArrayList<Eskaintza> EgindakoEskaintzak(
			Erabiltzailea erabiltzailea) {
		ArrayList<Eskaintza> eskaintzak = new ArrayList<Eskaintza>();
		String funtzio_izena = "EgindakoEskaintzak";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(erabiltzailea);
			argumento_1.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> eskaintzakVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < eskaintzakVector.size(); i++) {
				String eskaintzakString = eskaintzakVector.get(i);
				Eskaintza beharrezko = KastingFuntzioak
						.eskaintza(eskaintzakString);
				eskaintzak.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eskaintzak;
	}

	/**
	 * Same as EgindakoEskaintzak except for the remote operation, JasotakoEskaintzak. Both lists
	 * share the eskaintza parser.
	 */
	public static ArrayList<Eskaintza> JasotakoEskaintzak(
			Erabiltzailea erabiltzailea) {
		ArrayList<Eskaintza> eskaintzak = new ArrayList<Eskaintza>();
		String funtzio_izena = "JasotakoEskaintzak";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(erabiltzailea);
			argumento_1.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> eskaintzakVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < eskaintzakVector.size(); i++) {
				String eskaintzakString = eskaintzakVector.get(i);
				Eskaintza beharrezko = KastingFuntzioak
						.eskaintza(eskaintzakString);
				eskaintzak.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eskaintzak;
	}

	/**
	 * Answers an offer through EskaintzaErantzun. arg0 is the market entry and arg1 the offer,
	 * each rebuilt from its id. arg2 is onartuBool turned into text by
	 * DataAccess_ComprobarVersion.BooleanToString, and arg3 is the user rebuilt from its id.
	 */
	public static boolean EskaintzaErantzun(MerkatukoJokalaria jok,
			Eskaintza eskaintza, boolean onartuBool,
			Erabiltzailea erabiltzailea) {

		String funtzio_izena = "EskaintzaErantzun";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(new MerkatukoJokalaria(jok
					.getIdMerkatukoJokalaria()));
			argumento.setType(MerkatukoJokalaria.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg1");
			// getIdEskaintza returns a boxed number that is unboxed with intValue. A null id
			// throws here, inside the try, so the method returns false without contacting the
			// server.
			argumento.setValue(new Eskaintza(eskaintza.getIdEskaintza()
					.intValue()));
			argumento.setType(Eskaintza.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg2");
			argumento.setValue(DataAccess_ComprobarVersion
					.BooleanToString(onartuBool));
			argumento.setType(String.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg3");
			argumento.setValue(new Erabiltzailea(erabiltzailea
					.getIdErabiltzailea()));
			argumento.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			System.out.println("EskaintzaErantzun: " + erantzuna);
			return Boolean.parseBoolean(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Changes the price of an existing offer via EskaintzaAldatu. The offer and the user are
	 * rebuilt from their ids, and the same null-id rule applies as in EskaintzaErantzun.
	 */
	public static boolean EskaintzaAldatu(Eskaintza eskaintza, int berriPrezioa,
			Erabiltzailea erabiltzailea) {

		String funtzio_izena = "EskaintzaAldatu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(new Eskaintza(eskaintza.getIdEskaintza()
					.intValue()));
			argumento.setType(Eskaintza.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg1");
			// The new price is sent as decimal text, for example 2500 becomes "2500".
			// MerkatuanJarri and OfertaEgin send their amounts as Integer, so each operation keeps
			// its own wire type.
			argumento.setValue(berriPrezioa + "");
			argumento.setType(String.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg2");
			argumento.setValue(new Erabiltzailea(erabiltzailea
					.getIdErabiltzailea()));
			argumento.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			System.out.println("EskaintzaAldatu: " + erantzuna);
			return Boolean.parseBoolean(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Messages of a community, fetched through the remote MezuakLortu operation, whose name
	 * differs from this method's. The community is sent as an id-only rebuild. The return inside
	 * the try and the one after it hand back the same list: full on success, partial or empty
	 * after a failure.
	 */
	public static ArrayList<Mezua> KomunitatekoMezuak(Komunitatea komunitatea) {
		ArrayList<Mezua> mezuLista = new ArrayList<Mezua>();

		String funtzio_izena = "MezuakLortu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(new Komunitatea(komunitatea
					.getIdKomunitatea()));
			argumento_1.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> mezuakVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < mezuakVector.size(); i++) {
				String mezuaString = mezuakVector.get(i);
				Mezua beharrezko = KastingFuntzioak.mezua(mezuaString);
				mezuLista.add(beharrezko);
			}

			return mezuLista;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mezuLista;
	}

	/**
	 * Posts testua to a community as a user through the remote MezuaIdatzi operation. The
	 * community and the user are id-only rebuilds, and the text goes as a plain string.
	 */
	public static boolean MezuaBidali(String testua, Komunitatea komunitatea,
			Erabiltzailea erabiltzailea) {

		String funtzio_izena = "MezuaIdatzi";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(testua);
			argumento.setType(String.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg1");
			argumento.setValue(new Komunitatea(komunitatea
					.getIdKomunitatea()));
			argumento.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg2");
			argumento.setValue(new Erabiltzailea(erabiltzailea
					.getIdErabiltzailea()));
			argumento.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			return Boolean.parseBoolean(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Transactions of a user via ErabiltzailearenTransakzioak, sending an id-only user. Each
	 * element is parsed with KastingFuntzioak.transakzioa.
	 */
	public static ArrayList<Transakzioa> ErabiltzailearenTransakzioak(
			Erabiltzailea erabiltzailea) {
		ArrayList<Transakzioa> transakzioak = new ArrayList<Transakzioa>();
		String funtzio_izena = "ErabiltzailearenTransakzioak";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(new Erabiltzailea(erabiltzailea
					.getIdErabiltzailea()));
			argumento_1.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> transakzioakVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < transakzioakVector.size(); i++) {
				String transakzioaString = transakzioakVector.get(i);
				Transakzioa beharrezko = KastingFuntzioak
						.transakzioa(transakzioaString);
				transakzioak.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return transakzioak;
	}

	/**
	 * Records an amount and a reason for a user through the remote TransakzioaGorde operation,
	 * whose name differs from this method's. The user is rebuilt from its id and zenbatekoa is
	 * registered as Integer.
	 */
	public static boolean TransakzioaBidali(Erabiltzailea usuario,
			int zenbatekoa, String zergatia) {

		String funtzio_izena = "TransakzioaGorde";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(new Erabiltzailea(usuario
					.getIdErabiltzailea()));
			argumento.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg1");
			argumento.setValue(zenbatekoa);
			argumento.setType(Integer.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg2");
			argumento.setValue(zergatia);
			argumento.setType(String.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);

			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			return Boolean.parseBoolean(erantzuna);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Deletes a message via MezuaEzabatu, sending the caller's whole Mezua. MarshalDate is
	 * registered so that any Date value in the request can be written.
	 */
	public static boolean MezuaEzabatu(Mezua mezua) {

		String funtzio_izena = "MezuaEzabatu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(mezua);
			argumento.setType(Mezua.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);

			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			return Boolean.parseBoolean(erantzuna);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Saves a community through KomunitateaGorde, sending the caller's full object with Date
	 * marshalling registered. Success is true only when the reply is "true".
	 */
	public static boolean KomunitateaGorde(Komunitatea komunitatea) {

		String funtzio_izena = "KomunitateaGorde";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(komunitatea);
			argumento.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);

			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			return Boolean.parseBoolean(erantzuna);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Saves the caller's full Erabiltzailea through the remote ErabiltzaileaGorde operation. The
	 * Java method name is spelled differently, so only the funtzio_izena string decides which
	 * operation runs.
	 */
	public static boolean ErabiltzaileaaGorde(Erabiltzailea erabiltzailea) {

		String funtzio_izena = "ErabiltzaileaGorde";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(erabiltzailea);
			argumento.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);

			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			return Boolean.parseBoolean(erantzuna);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Sends cantidad and arrazoia for a user in a community to ErabiltzaileariDiruaEman. The wire
	 * order is user, reason, amount, community, which matches the parameter list. Both objects go
	 * in unchanged, with MarshalDate registered.
	 */
	public static boolean ErabiltzaileariDiruaEman(Erabiltzailea erabiltzailea,
			String arrazoia, int cantidad, Komunitatea komunitatea) {

		String funtzio_izena = "ErabiltzaileariDiruaEman";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(erabiltzailea);
			argumento.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg1");
			argumento.setValue(arrazoia);
			argumento.setType(String.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg2");
			// The amount travels as text, for example 300 becomes "300", not as an Integer like
			// the amounts in MerkatuanJarri or TransakzioaBidali.
			argumento.setValue(cantidad + "");
			argumento.setType(String.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg3");
			argumento.setValue(komunitatea);
			argumento.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);

			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			return Boolean.parseBoolean(erantzuna);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Sends name and emailString as arg0 and arg1 to ErabiltzaileaLogeatu on the not-logged
	 * endpoint and returns the Erabiltzailea parsed from the reply. The result starts as a newly
	 * constructed Erabiltzailea and is replaced only when parsing succeeds, so a failed call
	 * returns that default object, not null.
	 */
	public static Erabiltzailea ErabiltzaileaLogeatu(String name,
			String emailString) {
		Erabiltzailea erabiltzaile = new Erabiltzailea();
		try {
			SoapObject request = new SoapObject(NAMESPACE, "ErabiltzaileaLogeatu");

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			// No type is registered on these two properties, unlike most parameters in this class.
			// They are added with only a name and a value.
			argumento_1.setValue(name);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg1");
			argumento_1.setValue(emailString);
			request.addProperty(argumento_1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = false;

			envelope.setOutputSoapObject(request);
			HttpTransportSE transportSE = new HttpTransportSE(WSDL_UserNotLogged());
			// Here the action is written as a literal instead of through funtzio_izena. It has to
			// change together with the request name in the SoapObject above.
			transportSE.call(NAMESPACE + "/" + "ErabiltzaileaLogeatu",
					envelope);

			SoapObject resultado_xml = (SoapObject) envelope.getResponse();

			erabiltzaile = (KastingFuntzioak.erabiltzailea(resultado_xml
					.getProperty("return").toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return erabiltzaile;
	}

	/**
	 * Registers a user in a community via ErabiltzaileaErregistratu on the not-logged endpoint.
	 * The wire order is community, nick, password, email, premium flag. This differs from the
	 * parameter order, where emailString comes before pasahitzaString, so swapping arg2 and arg3
	 * would send the email in the password slot.
	 */
	public static boolean ErabiltzaileaErregistratu(Komunitatea komunitatea,
			String nickString, String emailString, String pasahitzaString,
			boolean premium) {
		String funtzio_izena = "ErabiltzaileaErregistratu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento = new PropertyInfo();
			argumento.setName("arg0");
			argumento.setValue(komunitatea);
			argumento.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg1");
			argumento.setValue(nickString);
			argumento.setType(String.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg2");
			argumento.setValue(pasahitzaString);
			argumento.setType(String.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg3");
			argumento.setValue(emailString);
			argumento.setType(String.class);
			objetoSoap.addProperty(argumento);

			argumento = new PropertyInfo();
			argumento.setName("arg4");
			argumento.setValue(DataAccess_ComprobarVersion
					.BooleanToString(premium));
			argumento.setType(String.class);
			objetoSoap.addProperty(argumento);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserNotLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();
			System.out.println("ErabiltzaileaErregistratu: " + erantzuna);
			return Boolean.parseBoolean(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Fetches a community by numeric id through KomunitateaLortu, sending new Komunitatea(id). If
	 * anything fails, the default Komunitatea created first is returned.
	 */
	public static Komunitatea KomunitateaLortu(int id) {
		Komunitatea komunitatea = new Komunitatea();
		String funtzio_izena = "KomunitateaLortu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(new Komunitatea(id));
			argumento_1.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();

			komunitatea = KastingFuntzioak.komunitatea(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return komunitatea;
	}

	/**
	 * Users of a community via ErabiltzaileakLortu, sending an id-only community. Each element is
	 * parsed by the same erabiltzailea parser that reads the login reply.
	 */
	public static ArrayList<Erabiltzailea> ErabiltzaileakLortu(
			Komunitatea komunitatea) {
		ArrayList<Erabiltzailea> erabiltzaileLista = new ArrayList<Erabiltzailea>();

		String funtzio_izena = "ErabiltzaileakLortu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(new Komunitatea(komunitatea
					.getIdKomunitatea()));
			argumento_1.setType(Komunitatea.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			Vector<String> erabiltzaileakVector = (Vector<String>) soapEnvelope
					.getResponse();

			for (int i = 0; i < erabiltzaileakVector.size(); i++) {
				String erabiltzaileaString = erabiltzaileakVector.get(i);
				Erabiltzailea beharrezko = KastingFuntzioak
						.erabiltzailea(erabiltzaileaString);
				erabiltzaileLista.add(beharrezko);
			}

			return erabiltzaileLista;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return erabiltzaileLista;
	}

	/**
	 * Reloads a user by id through ErabiltzaileaLortu. The argument is never modified here, so
	 * callers must use the returned object. After a failure that object is a newly constructed
	 * Erabiltzailea.
	 */
	public static Erabiltzailea ErabiltzaileaLortu(Erabiltzailea erabiltzailea) {

		String funtzio_izena = "ErabiltzaileaLortu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(new Erabiltzailea(erabiltzailea.getIdErabiltzailea()));
			argumento_1.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			return KastingFuntzioak.erabiltzailea(resultado_xml
					.getProperty("return").toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Erabiltzailea();
	}

	/**
	 * Deletes the user with the given id via ErabiltzaileaEzabatu. False covers both a refusal and
	 * a failed call.
	 */
	public static boolean ErabiltzaileaEzabatu(Erabiltzailea erabiltzailea) {

		String funtzio_izena = "ErabiltzaileaEzabatu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(new Erabiltzailea(erabiltzailea.getIdErabiltzailea()));
			argumento_1.setType(Erabiltzailea.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();

			return Boolean.parseBoolean(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Sends a community name and password to KomunitateaAukeratu on the not-logged endpoint and
	 * returns the Komunitatea parsed from the reply. On failure the default Komunitatea is
	 * returned, so callers can only tell a match from a miss through the returned object's fields.
	 */
	public static Komunitatea KomunitateaAukeratu(String izenaString,
			String pasahitzaString) {
		Komunitatea komunitatea = new Komunitatea();
		try {
			SoapObject request = new SoapObject(NAMESPACE, "KomunitateaAukeratu");

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(izenaString);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg1");
			argumento_1.setValue(pasahitzaString);
			request.addProperty(argumento_1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = false;

			envelope.setOutputSoapObject(request);
			HttpTransportSE transportSE = new HttpTransportSE(WSDL_UserNotLogged());
			transportSE.call(NAMESPACE + "/" + "KomunitateaAukeratu", envelope);

			SoapObject resultado_xml = (SoapObject) envelope.getResponse();

			komunitatea = (KastingFuntzioak.komunitatea(resultado_xml
					.getProperty("return").toString()));

			// Prints the id of the community parsed from the reply to standard output.
			System.out.println("KomunitateaAukeratu "
					+ komunitatea.getIdKomunitatea());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return komunitatea;
	}

	/**
	 * Sends a name, a password and userArcaString to KomunitateaErregistratu and returns the
	 * community the server answers with. If anything fails, it returns the default Komunitatea. As
	 * in the login call, the strings carry no registered type and the action is a literal.
	 */
	public static Komunitatea KomunitateaErregistratu(String izenaString,
			String pasahitzaString, String userArcaString) {
		Komunitatea komunitatea = new Komunitatea();
		try {
			SoapObject request = new SoapObject(NAMESPACE, "KomunitateaErregistratu");

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(izenaString);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg1");
			argumento_1.setValue(pasahitzaString);
			request.addProperty(argumento_1);

			argumento_1 = new PropertyInfo();
			argumento_1.setName("arg2");
			argumento_1.setValue(userArcaString);
			request.addProperty(argumento_1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = false;

			envelope.setOutputSoapObject(request);
			HttpTransportSE transportSE = new HttpTransportSE(WSDL_UserNotLogged());
			transportSE.call(NAMESPACE + "/" + "KomunitateaErregistratu",
					envelope);

			SoapObject resultado_xml = (SoapObject) envelope.getResponse();

			komunitatea = (KastingFuntzioak.komunitatea(resultado_xml
					.getProperty("return").toString()));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return komunitatea;
	}

	/**
	 * Player list from the remote JokalariakLortu operation on the not-logged endpoint. Elements
	 * are parsed with KastingFuntzioak.jokalaria, not the jokalaria2 parser used for a user's
	 * players, so a change to one parser does not affect the other list.
	 */
	public static ArrayList<Jokalaria> JokalariGuztiakLortu() {

		ArrayList<Jokalaria> jokalariak = new ArrayList<Jokalaria>();
		String funtzio_izena = "JokalariakLortu";
		try {
			System.out.println("funtzio_izena:  " + NAMESPACE + "/"
					+ funtzio_izena);
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserNotLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> jokalariakVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < jokalariakVector.size(); i++) {
				String jokalariaString = jokalariakVector.get(i);
				Jokalaria beharrezko = KastingFuntzioak
						.jokalaria(jokalariaString);
				jokalariak.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jokalariak;
	}

	/**
	 * Teams from TaldeakLortu on the not-logged endpoint, one Taldea per vector element. It
	 * returns whatever was parsed before any failure.
	 */
	public static ArrayList<Taldea> TaldeakLortu() {

		ArrayList<Taldea> taldeak = new ArrayList<Taldea>();

		String funtzio_izena = "TaldeakLortu";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Necesario para serializar un Date
			new MarshalDate().register(soapEnvelope);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserNotLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			transport.debug = true;

			// Devuelve Vector de String
			Vector<String> taldeakVector = (Vector<String>) soapEnvelope
					.getResponse();
			for (int i = 0; i < taldeakVector.size(); i++) {
				String taldeString = taldeakVector.get(i);
				Taldea beharrezko = KastingFuntzioak.taldea(taldeString);
				taldeak.add(beharrezko);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return taldeak;
	}

	/**
	 * Asks PasahitzaOnargarria about pass. A failed call also yields false, so an unreachable
	 * server looks the same as a rejected value.
	 */
	public static boolean PasahitzaOnargarria(String pass) {

		String funtzio_izena = "PasahitzaOnargarria";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(pass);
			argumento_1.setType(String.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserNotLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();

			return Boolean.parseBoolean(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Asks ErabiltzaileNickLibre about nickString. As with the other checks, false covers both a
	 * negative answer and a failed call.
	 */
	public static boolean ErabiltzaileNickLibre(String nickString) {

		String funtzio_izena = "ErabiltzaileNickLibre";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(nickString);
			argumento_1.setType(String.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserNotLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();

			return Boolean.parseBoolean(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same pattern as ErabiltzaileNickLibre, for emailString through ErabiltzaileEmailLibre.
	 */
	public static boolean ErabiltzaileEmailLibre(String emailString) {

		String funtzio_izena = "ErabiltzaileEmailLibre";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(emailString);
			argumento_1.setType(String.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserNotLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();

			return Boolean.parseBoolean(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Asks KomunitateaLibre about a community name, following the same true-only-for-"true" rule
	 * as the other checks.
	 */
	public static boolean KomunitateaLibre(String izenaString) {

		String funtzio_izena = "KomunitateaLibre";
		try {
			SoapObject objetoSoap = new SoapObject(NAMESPACE, funtzio_izena);

			PropertyInfo argumento_1 = new PropertyInfo();
			argumento_1.setName("arg0");
			argumento_1.setValue(izenaString);
			argumento_1.setType(String.class);
			objetoSoap.addProperty(argumento_1);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			soapEnvelope.dotNet = false;
			soapEnvelope.setOutputSoapObject(objetoSoap);
			HttpTransportSE transport = new HttpTransportSE(WSDL_UserNotLogged());
			transport.call(NAMESPACE + "/" + funtzio_izena, soapEnvelope);
			// getResponse only reads the envelope that call already filled. Calling it twice, once
			// to print the raw reply and once to parse it, does not contact the server again.
			System.out.println("envelope: " + soapEnvelope.getResponse());
			SoapObject resultado_xml = (SoapObject) soapEnvelope.getResponse();
			String erantzuna = resultado_xml.getProperty("return").toString();

			return Boolean.parseBoolean(erantzuna);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
