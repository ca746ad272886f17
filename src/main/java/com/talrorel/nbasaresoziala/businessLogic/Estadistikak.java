package com.talrorel.nbasaresoziala.businessLogic;

import com.talrorel.nbasaresoziala.dataAccess.DataAccessSoap;
import com.talrorel.nbasaresoziala.domain.Jokalaria;
import com.talrorel.nbasaresoziala.domain.Jokalariaren_partidua;
import com.talrorel.nbasaresoziala.domain.Partidua;
import com.talrorel.nbasaresoziala.domain.PuntuazioaJokalariaJardunaldia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Estadistikak {
    private static ArrayList<PuntuazioaJokalariaJardunaldia> JokalarienPuntuaketak = new ArrayList<>();
    private static boolean loading = false;

    /**
     * Fills the shared list on first use and returns that same list instance to every caller.
     * Callers take turns, so a second one waits for the first to fill the list.
     */
    public static synchronized ArrayList<PuntuazioaJokalariaJardunaldia> JokalarienPuntuaketak() {
        //Mientras alguien esté cargando los jugadores
        while (loading) {
            //Esperamos a que esté cargada la lista
            try {
                // The method is synchronized, so no caller finds the flag raised here.
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        //Si no están cargados los jugadores debemos cargarlos si los podemos cargar
        if (JokalarienPuntuaketak.isEmpty()){

            // The flag is raised before the fetch so that concurrent callers wait instead of
            // loading too.
            loading = true;
            JokalarienPuntuaketak.clear();

            // An empty result leaves the list empty, so the next call fetches again.
            JokalarienPuntuaketak.addAll(DataAccessSoap.JokalarienPuntuaketak());

            loading = false;
        }

        //Y devolvemos asegurándonos de que los jugadores ya están cargados
        return JokalarienPuntuaketak;
    }

    public static ArrayList<PuntuazioaJokalariaJardunaldia> JokalariarenPuntuaketak (Jokalaria jokalaria){
        return DataAccessSoap.JokalariarenPuntuaketak(jokalaria);
    }

    /**
     * Merges the players of all matches into one entry per player. Valuations are summed and
     * matches counted, so 20 and 30 in two matches give a total of 50 and a count of 2. The result
     * is sorted by puntuak, highest first.
     */
    public static ArrayList<PuntuazioaJokalariaJardunaldia> PartiduenPuntuazioakLive(ArrayList<Partidua> partiduak) {
        /*Primeramente obtendremos un ArrayList con todos los jugadores de todos los partidos
        * Si el jugador ya está unicamente se le sumara el valor.
        * */

        ArrayList<PuntuazioaJokalariaJardunaldia> jokalaria_lista = new ArrayList<>();

        for (Partidua p: partiduak){
            // Loads the match's player lists into p before they are read below.
            Partiduak.PartiduarenInformazioa(p);

            for (Jokalariaren_partidua jok: p.getEtxeko_jokalariak()) {
                PuntuazioaJokalariaJardunaldia aux = new PuntuazioaJokalariaJardunaldia();
                aux.setJokalaria(jok.getJokalaria());
                aux.setPuntu_totalak(jok.jokalariaren_balorazioa());
                aux.setPartidu_kopurua(1);
                aux.puntuak_ezarri();

                // contains uses the class's equals, while the search below matches by idJokalaria.
                if (jokalaria_lista.contains(aux)) {
                    for (PuntuazioaJokalariaJardunaldia Aux : jokalaria_lista) {
                        //Hemos encontrado a ese jugador
                        if (Aux.getJokalaria().getIdJokalaria() == jok.getJokalaria().getIdJokalaria()) {
                            // Removing and re-adding during the for-each works only because the
                            // loop breaks right after. Continuing to iterate would throw
                            // ConcurrentModificationException. The move to the end does not
                            // matter, since the list is sorted afterwards.
                            jokalaria_lista.remove(Aux);

                            Aux.setPuntu_totalak(Aux.getPuntu_totalak() + jok.jokalariaren_balorazioa());
                            Aux.setPartidu_kopurua(Aux.getPartidu_kopurua() + 1);
                            Aux.puntuak_ezarri();

                            jokalaria_lista.add(Aux);
                            break;
                        }
                    }
                }
                else {
                    jokalaria_lista.add(aux);
                }
            }

            for (Jokalariaren_partidua jok: p.getKanpoko_jokalariak()) {
                PuntuazioaJokalariaJardunaldia aux = new PuntuazioaJokalariaJardunaldia();
                aux.setJokalaria(jok.getJokalaria());
                aux.setPuntu_totalak(jok.jokalariaren_balorazioa());
                aux.setPartidu_kopurua(1);
                aux.puntuak_ezarri();

                if (jokalaria_lista.contains(aux)) {
                    for (PuntuazioaJokalariaJardunaldia Aux : jokalaria_lista) {
                        //Hemos encontrado a ese jugador
                        if (Aux.getJokalaria().getIdJokalaria() == jok.getJokalaria().getIdJokalaria()) {
                            jokalaria_lista.remove(Aux);

                            Aux.setPuntu_totalak(Aux.getPuntu_totalak() + jok.jokalariaren_balorazioa());
                            Aux.setPartidu_kopurua(Aux.getPartidu_kopurua() + 1);
                            Aux.puntuak_ezarri();

                            jokalaria_lista.add(Aux);
                            break;
                        }
                    }
                }
                else {
                    jokalaria_lista.add(aux);
                }
            }
        }

        //Ordenamos el array de más a menos puntos
        Collections.sort(jokalaria_lista, new Comparator<PuntuazioaJokalariaJardunaldia>() {
            @Override
            public int compare(PuntuazioaJokalariaJardunaldia lhs, PuntuazioaJokalariaJardunaldia rhs) {
                // Comparing rhs to lhs puts the highest puntuak first, and only the integer part
                // of puntuak is compared.
                return new Integer(rhs.getPuntuak().intValue()).compareTo(new Integer(lhs.getPuntuak().intValue()));
            }
        });

        return jokalaria_lista;
    }
}
