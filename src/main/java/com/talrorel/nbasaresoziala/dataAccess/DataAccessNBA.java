/*
 * Fetches NBA scoreboard, box-score and standings JSON over HTTPS and maps it into the app's
 * domain objects. PartiduakLortu builds one Partidua per game of a given day, and
 * partiduarenInformazioa then fills such a Partidua with period scores, clock and per-player
 * stats; it needs the id, date and home team already set, as PartiduakLortu sets them.
 * ConseguirClasificacionLiga refills the shared static taldearenKlasifikazioak list with east and
 * west standings. Teams and players are resolved by numeric id through Taldeak.taldeaLortu and
 * Jokalariak.JokalariaLortu. Errors are printed and swallowed, so callers get partial or empty
 * results instead of exceptions.
 */
package com.talrorel.nbasaresoziala.dataAccess;

import com.talrorel.nbasaresoziala.businessLogic.Jokalariak;
import com.talrorel.nbasaresoziala.businessLogic.Taldeak;
import com.talrorel.nbasaresoziala.domain.Jokalariaren_partidua;
import com.talrorel.nbasaresoziala.domain.Partidua;
import com.talrorel.nbasaresoziala.domain.Taldea;

import java.io.InputStreamReader;
import java.net.URL;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class DataAccessNBA {
    private static final String API_jokalari_helbidea = "https://data.nba.net/10s/prod/v1/2018/players.json";
    private static final String API_taldeen_helbidea = "https://data.nba.net/10s/prod/v2/2018/teams.json";
    /**
     * DATA and GAMEID are tokens that partiduarenInformazioa replaces with the yyyyMMdd date and
     * the 10-digit zero-padded game id.
     */
    private static final String API_partiduaren_inf_helbidea = "https://data.nba.net/10s/prod/v1/DATA/GAMEID_boxscore.json";
    /**
     * DIA is the token that PartiduakLortu replaces with the yyyyMMdd date of the requested day.
     */
    private static final String API_partiduen_helbidea = "https://data.nba.net/10s/prod/v2/DIA/scoreboard.json";

    /**
     * Shared result of ConseguirClasificacionLiga, which clears it and then fills it, so a call
     * that fails midway leaves it empty or partly filled until the next call.
     */
    public static ArrayList<Taldea.TaldearenKlasifikazioa> taldearenKlasifikazioak = new ArrayList<Taldea.TaldearenKlasifikazioa>();

    /**
     * Returns an empty list if the request or the top-level parse fails; if one game fails, the
     * partly filled Partidua is still added, so the list can hold games with missing fields.
     */
    public static ArrayList<Partidua>PartiduakLortu(Date data){
        ArrayList<Partidua> partiduak = new ArrayList<Partidua>();
        try {
            //Partiduen infromazioa daraman fitxategi orotaz jabetu
            JSONParser parser = new JSONParser();
            Calendar cal = Calendar.getInstance();
            cal.setTime(data);

            int Urtea = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
            int Hilabetea = (cal.get(Calendar.MONTH) + 1);
            String Hilabetea_2 = "" + Hilabetea;
            // Month and day are zero-padded to build yyyyMMdd, e.g. month 3 and day 7 become "03"
            // and "07".
            if (Hilabetea < 10){
                Hilabetea_2 = "0" + Hilabetea_2;
            }
            int Egunea = cal.get(Calendar.DAY_OF_MONTH);
            String Egunea_2 = "" + Egunea;
            if (Egunea < 10){
                Egunea_2 = "0" + Egunea_2;
            }
            String Data_fitxategia = Urtea + Hilabetea_2 + Egunea_2;

            URL uria = new URL(API_partiduen_helbidea.replace("DIA", Data_fitxategia));
            System.out.println(API_partiduen_helbidea.replace("DIA", Data_fitxategia));
            HttpsURLConnection conn =(HttpsURLConnection) uria.openConnection();
            conn.connect();
            JSONObject partiduen_info = (JSONObject) parser.parse(new InputStreamReader(conn.getInputStream()));
            int partidu_kopurua = Integer.parseInt(partiduen_info.get("numGames") + "");
            JSONArray partidu_array = (JSONArray) partiduen_info.get("games");
            // The loop runs numGames times and indexes the games array directly, so it depends on
            // that count matching the number of array entries.
            for (int i = 0; i<partidu_kopurua; i++){
                Partidua partidua =  new Partidua();
                // Partidu baten errorea egonda ere, partidua zerrendara gehitzen da
                try {
                    JSONObject partidu_obj = (JSONObject) partidu_array.get(i);
                    partidua.setIdPartidua(Integer.parseInt(""+partidu_obj.get("gameId")));
                    partidua.setData(data);

                    // Partidu egoera
                    partidua.setPartiduaren_egoera(Integer.parseInt(""+partidu_obj.get("statusNum")));

                    // Denbora
                    String denbora = "" + partidu_obj.get("startTimeEastern");
                    // The start time is read as "h:mm AM/PM ..."; for "7:30 PM", the hour "7"
                    // becomes 19 and the minute is the text between the colon and the first space,
                    // 30. "12:xx PM" keeps hour 12.
                    String ora_denbora = denbora.split(":")[0];
                    if (denbora.contains("PM") && !ora_denbora.contains("12")){
                        ora_denbora = "" + (Integer.parseInt(ora_denbora) + 12);
                    }
                    int ora =Integer.parseInt(ora_denbora);
                    int minutu = Integer.parseInt(""+denbora.split(":")[1].split(" ")[0]);
                    // The deprecated java.sql.Time(hour, minute, second) constructor is used,
                    // while the string copy is not padded: 19 and 5 give "19:5:0".
                    Time orduData = new Time(ora,minutu, 0);
                    partidua.setOrduaString(ora +":" + minutu + ":0");
                    partidua.setOrdua(orduData);

                    // Erlojua
                    Time erlojua = new Time(0,0,0);
                    // A clock such as "5:32" becomes 00:05:32; text without a colon, such as an
                    // empty clock, leaves 00:00:00.
                    String erloju_info = partidu_obj.get("clock").toString();
                    if (erloju_info.contains(":")){
                        erlojua.setMinutes(Integer.parseInt(erloju_info.split(":")[0]));
                        erlojua.setSeconds(Integer.parseInt(erloju_info.split(":")[1]));
                    }
                    partidua.setErlojua(erlojua);

                    // Zatia
                    int zatia = Integer.parseInt("" + ((JSONObject)partidu_obj.get("period")).get("current"));
                    partidua.setZatia(zatia);

                    // Kanpoko taldea
                    JSONObject kanpoko_obj = (JSONObject) partidu_obj.get("vTeam");
                    partidua.setKanpoko_taldea(Taldeak.taldeaLortu(Integer.parseInt(""+kanpoko_obj.get("teamId"))));
                    // When statusNum is 1 the feed's score is not read, and both sides get 0
                    // points.
                    if (partidua.getPartiduaren_egoera() == 1){
                        partidua.setKanpoko_puntuak(0);
                    }
                    else{
                        partidua.setKanpoko_puntuak(Integer.parseInt(""+kanpoko_obj.get("score")));
                    }

                    // Etxeko taldea
                    JSONObject etxeko_obj = (JSONObject) partidu_obj.get("hTeam");
                    partidua.setEtxeko_taldea(Taldeak.taldeaLortu(Integer.parseInt(""+etxeko_obj.get("teamId"))));
                    if (partidua.getPartiduaren_egoera() == 1){
                        partidua.setEtxeko_puntuak(0);
                    }
                    else{
                        partidua.setEtxeko_puntuak(Integer.parseInt(""+etxeko_obj.get("score")));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                partiduak.add(partidua);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return partiduak;
    }

    /**
     * Mutates the given Partidua in place and returns nothing; a failure at any step leaves the
     * fields set up to that step and only prints the stack trace.
     */
    public static void partiduarenInformazioa(Partidua partidua){
        try{
            partidua.setIdPartidua(partidua.getIdPartidua());
            partidua.setData(partidua.getData());
            partidua.setOrdua(partidua.getOrdua());

            //Partiduen infromazioa daraman fitxategi orotaz jabetu
            Calendar cal = Calendar.getInstance();
            cal.setTime(partidua.getData());
            int Urtea = cal.get(Calendar.YEAR);
            int Hilabetea = (cal.get(Calendar.MONTH) + 1);
            String Hilabetea_2 = "" + Hilabetea;
            if (Hilabetea < 10){
                Hilabetea_2 = "0" + Hilabetea_2;
            }
            int Egunea = cal.get(Calendar.DAY_OF_MONTH);
            String Egunea_2 = "" + Egunea;
            if (Egunea < 10){
                Egunea_2 = "0" + Egunea_2;
            }
            String Data_fitxategia = Urtea + Hilabetea_2 + Egunea_2;
            JSONParser parser = new JSONParser();

            // Partiduaren IDa 10 digitura bete zeroekin
            String partiduId = "" + partidua.getIdPartidua();
            // The id was stored as an int, so its leading zeros are lost; for example 12345 is
            // padded back to "0000012345" for the URL.
            while (!(partiduId.length() >= 10)) {
                partiduId = "0" + partiduId;
            }
            URL uria = new URL(API_partiduaren_inf_helbidea.replace("DATA", Data_fitxategia)
                    .replace("GAMEID", partiduId));
            System.out.println(API_partiduaren_inf_helbidea.replace("DATA", Data_fitxategia)
                    .replace("GAMEID", partiduId));
            HttpsURLConnection conn =(HttpsURLConnection) uria.openConnection();
            conn.connect();
            JSONObject JSON_Partiduaren_info = (JSONObject) parser.parse(new InputStreamReader(conn.getInputStream()));

            // Informazio orokorra
            JSONObject partiduaren_info = (JSONObject) JSON_Partiduaren_info.get("basicGameData");

            // Partidu egoera
            partidua.setPartiduaren_egoera(Integer.parseInt(""+partiduaren_info.get("statusNum")));

            // Erlojua
            Time erlojua = new Time(0,0,0);
            String erloju_info = partiduaren_info.get("clock").toString();
            if (erloju_info.contains(":")){
                erlojua.setMinutes(Integer.parseInt(erloju_info.split(":")[0]));
                erlojua.setSeconds(Integer.parseInt(erloju_info.split(":")[1]));
            }
            partidua.setErlojua(erlojua);

            // Zatia
            int zatia = Integer.parseInt("" + ((JSONObject)partiduaren_info.get("period")).get("current"));
            partidua.setZatia(zatia);


            // Kanpoko taldea
            JSONObject kanpoko_obj = (JSONObject) partiduaren_info.get("vTeam");
            // Each linescore entry holds one period's score; they are summed into the total and
            // also passed one by one to kanpoko_puntuaketak_gehitu, e.g. 25, 30, 28 and 22 give
            // 105.
            int kanpoko_puntuak=0;
            JSONArray kanpoko_puntu_array = (JSONArray) kanpoko_obj.get("linescore");
            for (int i = 0; i<kanpoko_puntu_array.size(); i++){
                JSONObject linescore = (JSONObject) kanpoko_puntu_array.get(i);
                kanpoko_puntuak = kanpoko_puntuak + Integer.parseInt("" + linescore.get("score"));
                partidua.kanpoko_puntuaketak_gehitu(Integer.parseInt("" + linescore.get("score")));
            }
            partidua.setKanpoko_puntuak(kanpoko_puntuak);

            // Etxeko taldea
            JSONObject etxeko_obj = (JSONObject) partiduaren_info.get("hTeam");
            // Same period-by-period summing as for the away side, for the home team.
            int etxeko_puntuak=0;
            JSONArray etxeko_puntu_array = (JSONArray) etxeko_obj.get("linescore");
            for (int i = 0; i<etxeko_puntu_array.size(); i++){
                JSONObject linescore = (JSONObject) etxeko_puntu_array.get(i);
                etxeko_puntuak = etxeko_puntuak + Integer.parseInt("" + linescore.get("score"));
                partidua.etxeko_puntuaketak_gehitu(Integer.parseInt("" + linescore.get("score")));
            }
            partidua.setEtxeko_puntuak(etxeko_puntuak);



            //Jokalarien informazioa
            JSONArray jokalari_array = (JSONArray) ((JSONObject) JSON_Partiduaren_info.get("stats")).get("activePlayers");
            for (int i = 0; i<jokalari_array.size(); i++){
                JSONObject jokalari_obj = (JSONObject) jokalari_array.get(i);
                Jokalariaren_partidua jokalariarenPartidua = new Jokalariaren_partidua();
                jokalariarenPartidua.setJokalaria(Jokalariak.JokalariaLortu(Integer.parseInt(""+jokalari_obj.get("personId"))));
                // A player whose points field is an empty string gets no stats and is not added to
                // either side.
                if (!jokalari_obj.get("points").toString().equals("")){
                    jokalariarenPartidua.setPuntuak(Integer.parseInt(""+jokalari_obj.get("points")));
                    jokalariarenPartidua.setReboteak(Integer.parseInt(""+jokalari_obj.get("totReb")));
                    jokalariarenPartidua.setAsistentziak(Integer.parseInt(""+jokalari_obj.get("assists")));
                    jokalariarenPartidua.setLapurretak(Integer.parseInt(""+jokalari_obj.get("steals")));
                    jokalariarenPartidua.setTapoiak(Integer.parseInt(""+jokalari_obj.get("blocks")));
                    jokalariarenPartidua.setGaldutakoak(Integer.parseInt(""+jokalari_obj.get("turnovers")));
                    jokalariarenPartidua.setFalta_pertsonalak(Integer.parseInt(""+jokalari_obj.get("pFouls")));
                    jokalariarenPartidua.setPlus_minus(Integer.parseInt(""+jokalari_obj.get("plusMinus")));
                    jokalariarenPartidua.setSartutako_tiroak(Integer.parseInt(""+jokalari_obj.get("fgm")));
                    jokalariarenPartidua.setSartutako_tiro_libreak(Integer.parseInt(""+jokalari_obj.get("ftm")));
                    jokalariarenPartidua.setSartutako_tripleak(Integer.parseInt(""+jokalari_obj.get("tpm")));
                    jokalariarenPartidua.setSaiatutako_tiroak(Integer.parseInt(""+jokalari_obj.get("fga")));
                    jokalariarenPartidua.setSaiatutako_tiro_libreak(Integer.parseInt(""+jokalari_obj.get("fta")));
                    jokalariarenPartidua.setSaiatutako_tripleak(Integer.parseInt(""+jokalari_obj.get("tpa")));
                    // "min" is expected as "m:ss", e.g. "34:12" gives 34 minutes and 12 seconds; a
                    // value without a colon throws and ends the whole method through the outer
                    // catch.
                    int minutos = Integer.parseInt(""+jokalari_obj.get("min").toString().split(":")[0]);
                    int segundos = Integer.parseInt(""+jokalari_obj.get("min").toString().split(":")[1]);
                    jokalariarenPartidua.setMinutuak(minutos);
                    jokalariarenPartidua.setSegunduak(segundos);
                    // Only players with some time on court are added, so listed players who did
                    // not play are dropped.
                    if (minutos>0 || segundos>0){
                        int taldeaId = Integer.parseInt(""+jokalari_obj.get("teamId"));
                        // A player whose teamId matches the home team goes to the home side and
                        // any other id to the away side; a null home team throws here.
                        if (partidua.getEtxeko_taldea().getIdTaldea() == taldeaId){
                            partidua.etxeko_jokalaria_gehitu(jokalariarenPartidua);
                            // The size is checked after adding, so the first five players added
                            // per side are flagged as starters, which depends on the feed's order.
                            if (partidua.getEtxeko_jokalariak().size() <= 5){
                                jokalariarenPartidua.setTitularra(true);
                            }
                        }
                        else{
                            partidua.kanpoko_jokalaria_gehitu(jokalariarenPartidua);
                            if (partidua.getKanpoko_jokalariak().size() <= 5){
                                jokalariarenPartidua.setTitularra(true);
                            }
                        }
                    }
                }

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rank comes from array order: the entry at index i gets position i+1 within its conference,
     * with the east entries added before the west ones in the shared list.
     */
    public static void ConseguirClasificacionLiga(){
        try{
            taldearenKlasifikazioak.clear();
            JSONParser parser = new JSONParser();
            URL uria = new URL("https://data.nba.net/10s/prod/v1/current/standings_conference.json");

            HttpsURLConnection conn =(HttpsURLConnection) uria.openConnection();
            conn.connect();
            JSONObject taldeen_info = (JSONObject) parser.parse(new InputStreamReader(conn.getInputStream()));

            // The response is read through league, standard and conference, and a missing key
            // there raises an exception that is caught below.
            taldeen_info = (JSONObject) taldeen_info.get("league");
            taldeen_info = (JSONObject) taldeen_info.get("standard");
            taldeen_info = (JSONObject) taldeen_info.get("conference");

            JSONArray este_taldeak = (JSONArray) taldeen_info.get("east");
            for (int i=0; i<este_taldeak.size();i++){
                JSONObject taldea_obj = (JSONObject) este_taldeak.get(i);
                Taldea.TaldearenKlasifikazioa taldearenklasifikazioa = new Taldea.TaldearenKlasifikazioa();
                taldearenklasifikazioa.setTaldea(Taldeak.taldeaLortu(Integer.parseInt(""+taldea_obj.get("teamId"))));
                taldearenklasifikazioa.setPosizioa(i+1);
                taldearenklasifikazioa.setIrabaziak(Integer.parseInt(""+taldea_obj.get("win")));
                taldearenklasifikazioa.setGaldutakoak(Integer.parseInt(""+taldea_obj.get("loss")));
                // The season value is a fixed constant and is not read from the feed.
                taldearenklasifikazioa.setTenporada(2020);
                taldearenklasifikazioa.setEste(true);
                taldearenKlasifikazioak.add(taldearenklasifikazioa);
            }

            JSONArray mendebaldeko_taldeak = (JSONArray) taldeen_info.get("west");
            for (int i=0; i<mendebaldeko_taldeak.size();i++){
                JSONObject taldea_obj = (JSONObject) mendebaldeko_taldeak.get(i);
                Taldea.TaldearenKlasifikazioa taldearenklasifikazioa = new Taldea.TaldearenKlasifikazioa();
                taldearenklasifikazioa.setTaldea(Taldeak.taldeaLortu(Integer.parseInt(""+taldea_obj.get("teamId"))));
                taldearenklasifikazioa.setPosizioa(i+1);
                taldearenklasifikazioa.setIrabaziak(Integer.parseInt(""+taldea_obj.get("win")));
                taldearenklasifikazioa.setGaldutakoak(Integer.parseInt(""+taldea_obj.get("loss")));
                taldearenklasifikazioa.setTenporada(2020);
                taldearenklasifikazioa.setEste(false);
                taldearenKlasifikazioak.add(taldearenklasifikazioa);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

}
