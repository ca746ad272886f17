// A stand-in for the game's SOAP server, written for this project: the game state, loaded from stubs/data/game.txt
// at start and on POST /standin/reset, and every operation DataAccessSoap calls. Records go out as the app's
// "key:value#key:value" strings that KastingFuntzioak reads; booleans in them as the app encodes them ("0" true, "1" false).

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Game {

    private static final String[] USER = {"idErabiltzailea", "nick", "email", "dirua", "administratzailea", "hizkuntza",
            "koloreak", "orduDiferentzia", "idKomunitatea"};
    private static final String[] COMMUNITY = {"idKomunitatea", "nick", "pasahitza", "ongietorriMezua", "saria1", "saria2", "saria3"};
    private static final String[] TEAM = {"idTaldea", "izenOsoa", "url_izena", "tricode"};
    private static final String[] PLAYER = {"idJokalaria", "idTaldea", "izena", "abizena", "dortsala", "posizioa", "altuera",
            "pisua", "nazionalitatea", "soldata"};
    private static final String[] ROUND = {"idJardunaldia", "hasierako_eguna"};
    private static final String[] LINEUP = {"idErabiltzailea", "idJardunaldia", "idJokalaria1", "idJokalaria2", "idJokalaria3",
            "idJokalaria4", "idJokalaria5", "idJokalaria6", "idJokalaria7", "idJokalaria8"};
    private static final String[] ENTRY = {"idMerkatuko_Jokalaria", "idKomunitatea", "idErabiltzailea_Jabea",
            "idErabiltzailea_Irabazlea", "hasierako_prezioa", "eskaintza_irabazlea", "onartua", "tramitatua"};
    private static final String[] OFFER = {"idEskaintza", "eskaintza", "idErabiltzailea"};
    private static final String[] TRANSACTION = {"idTransakzioa", "idErabiltzailea", "kantitatea", "mezua", "eguna"};
    private static final String[] MESSAGE = {"idMezua", "idErabiltzailea", "komunitatea", "eguna", "ezabagarria", "mezua"};

    /** Money of a newly registered user, also written as its welcome transaction "0_". */
    private static final int START_MONEY = 10000000;

    private final Path dataFile;
    private Map<String, List<Map<String, String>>> tables;

    Game(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
    }

    /** Reloads the state from the data file: one record a line, "<type> key:value#key:value"; "//" lines are skipped. */
    synchronized void reset() throws IOException {
        Map<String, List<Map<String, String>>> t = new HashMap<>();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("//")) continue;
            int space = line.indexOf(' ');
            Map<String, String> r = new LinkedHashMap<>();
            for (String kv : line.substring(space + 1).split("#")) {
                int colon = kv.indexOf(':');
                if (colon > 0) r.put(kv.substring(0, colon), kv.substring(colon + 1));
            }
            t.computeIfAbsent(line.substring(0, space), k -> new ArrayList<>()).add(r);
        }
        tables = t;
    }

    /** Answers one operation: a record (String), a list of records, or "true"/"false". */
    synchronized Object call(Soap.Request q) {
        return switch (q.op) {
            // usernotlogged.php
            case "ErabiltzaileaLogeatu" -> login(nz(q.s("arg0")), nz(q.s("arg1")));
            case "ErabiltzaileaErregistratu" -> b(register(q));
            case "ErabiltzaileNickLibre" -> b(nickFree(nz(q.s("arg0"))));
            case "ErabiltzaileEmailLibre" -> b(emailFree(nz(q.s("arg0"))));
            case "PasahitzaOnargarria" -> b(passwordOk(nz(q.s("arg0"))));
            case "KomunitateaLibre" -> b(communityFree(nz(q.s("arg0"))));
            case "KomunitateaAukeratu" -> chooseCommunity(nz(q.s("arg0")), nz(q.s("arg1")));
            case "KomunitateaErregistratu" -> registerCommunity(nz(q.s("arg0")), nz(q.s("arg1")));
            case "JokalariakLortu" -> recs(all("jokalaria"), PLAYER);
            case "TaldeakLortu" -> recs(all("taldea"), TEAM);
            case "AlineazioPublikoak" -> all("erabiltzailea").stream().filter(u -> lineup(id(u), current()) != null)
                    .map(u -> lineupRec(id(u), current())).collect(Collectors.toList());
            // userlogged.php: players and lineups
            case "ErabiltzailearenJokalariakLortu" -> ownedPlayers(user(q, "arg0"));
            case "AlineazioaLortu", "AlineazioaLortuFinkatua" -> lineupRec(q.i("arg0.idErabiltzailea"), current());
            case "AlineazioaLortuJardunaldia" -> lineupRec(q.i("arg0.idErabiltzailea"), q.i("arg1"));
            case "AlineazioaGorde" -> b(saveLineup(q));
            // market
            case "MerkatuanJarri" -> b(putOnMarket(user(q, "arg1"), q.i("arg2.idJokalaria"), q.i("arg3")));
            case "MerkatuaKontsultatu" -> all("merkatua").stream()
                    .filter(e -> n(e, "idKomunitatea") == q.i("arg0.idKomunitatea") && open(e))
                    .map(this::entryRec).collect(Collectors.toList());
            case "OfertaEgin" -> b(makeOffer(entry(q, "arg0"), user(q, "arg1"), q.i("arg2")));
            case "JokalariaMerkatutikKendu" -> b(takeOffMarket(entry(q, "arg0"), user(q, "arg1")));
            case "EgindakoEskaintzak" -> all("eskaintza").stream().filter(o -> n(o, "idErabiltzailea") == q.i("arg0.idErabiltzailea"))
                    .map(this::offerRec).collect(Collectors.toList());
            case "JasotakoEskaintzak" -> all("eskaintza").stream()
                    .filter(o -> n(entryOf(o), "idErabiltzailea_Jabea") == q.i("arg0.idErabiltzailea"))
                    .map(this::offerRec).collect(Collectors.toList());
            case "EskaintzaErantzun" -> b(answerOffers(q));
            case "EskaintzaAldatu" ->
                    b(changeOffer(find("eskaintza", "idEskaintza", q.i("arg0.idEskaintza")), user(q, "arg2"), q.i("arg1")));
            // rounds, points and standings
            case "UnekoJardunaldia" -> rec(find("jardunaldia", "idJardunaldia", current()), ROUND);
            case "OrainArtekoJardunaldiak" -> all("jardunaldia").stream().filter(r -> n(r, "idJardunaldia") <= current())
                    .sorted(newest("idJardunaldia"))
                    .map(r -> rec(r, ROUND)).collect(Collectors.toList());
            case "KlasifikazioOrokorra" -> standings(q.i("arg0.idKomunitatea"), 0);
            case "JornadakoKlasifikazioa" -> standings(q.i("arg0.idKomunitatea"), q.i("arg1.idJardunaldia"));
            case "JokalariarenPuntuaketak" -> roundPoints(find("jokalaria", "idJokalaria", q.i("arg0.idJokalaria")), 0);
            case "JokalarienPuntuaketak" -> all("jokalaria").stream().flatMap(p -> roundPoints(p, current()).stream())
                    .collect(Collectors.toList());
            case "JokalariGuztienPuntuaketak" -> all("jokalaria").stream().flatMap(p -> roundPoints(p, 0).stream())
                    .collect(Collectors.toList());
            // community, messages, money
            case "KomunitateaLortu" -> orEmpty(find("komunitatea", "idKomunitatea", q.i("arg0.idKomunitatea")), COMMUNITY, "idKomunitatea");
            case "KomunitateaGorde" -> b(saveCommunity(q));
            case "ErabiltzaileakLortu" -> recs(usersOf(q.i("arg0.idKomunitatea")), USER);
            case "ErabiltzaileaLortu" -> orEmpty(user(q, "arg0"), USER, "idErabiltzailea");
            case "ErabiltzaileaGorde" -> b(saveUser(q));
            case "ErabiltzaileaEzabatu" -> b(deleteUser(user(q, "arg0")));
            case "MezuakLortu" -> newestFirst(all("mezua").stream().filter(m -> n(m, "komunitatea") == q.i("arg0.idKomunitatea"))
                    .collect(Collectors.toList()), "idMezua", MESSAGE);
            case "MezuaIdatzi" -> b(writeMessage(nz(q.s("arg0")), q.i("arg1.idKomunitatea"), user(q, "arg2")));
            case "MezuaEzabatu" -> b(all("mezua").remove(find("mezua", "idMezua", q.i("arg0.idMezua"))));
            case "ErabiltzailearenTransakzioak" -> newestFirst(all("transakzioa").stream()
                    .filter(t -> n(t, "idErabiltzailea") == q.i("arg0.idErabiltzailea")).collect(Collectors.toList()),
                    "idTransakzioa", TRANSACTION);
            case "TransakzioaGorde" -> b(user(q, "arg0") != null && transaction(q.i("arg0.idErabiltzailea"), q.i("arg1"), nz(q.s("arg2"))));
            case "ErabiltzaileariDiruaEman" -> b(giveMoney(user(q, "arg0"), q.i("arg2"), nz(q.s("arg1"))));
            default -> throw new IllegalArgumentException("unknown operation " + q.op);
        };
    }

    // ---- users and communities

    private String login(String nick, String password) {
        for (Map<String, String> u : all("erabiltzailea"))
            if (nick.equals(u.get("nick")) && password.equals(u.get("pasahitza"))) return rec(u, USER);
        return "idErabiltzailea:0";
    }

    /** A new user in an existing community (arg0), with START_MONEY and no players; the first user of a community is its administrator. */
    private boolean register(Soap.Request q) {
        int community = q.i("arg0.idKomunitatea");
        String nick = nz(q.s("arg1")), password = nz(q.s("arg2")), email = nz(q.s("arg3"));
        if (find("komunitatea", "idKomunitatea", community) == null || !nickFree(nick) || !emailFree(email) || !passwordOk(password))
            return false;
        boolean first = usersOf(community).isEmpty();
        Map<String, String> u = add("erabiltzailea", "idErabiltzailea", "nick", nick, "email", email, "pasahitza", password,
                "dirua", START_MONEY, "administratzailea", first ? "0" : "1", "hizkuntza", "es", "koloreak", 0,
                "orduDiferentzia", 0, "idKomunitatea", community, "jokalariak", "");
        return transaction(id(u), START_MONEY, "0_");
    }

    private boolean nickFree(String nick) {
        return !nick.isEmpty() && all("erabiltzailea").stream().noneMatch(u -> nick.equalsIgnoreCase(u.get("nick")));
    }

    private boolean emailFree(String email) {
        return !email.isEmpty() && all("erabiltzailea").stream().noneMatch(u -> email.equalsIgnoreCase(u.get("email")));
    }

    /** At least 4 characters, none of them a record separator. */
    private static boolean passwordOk(String password) {
        return password.length() >= 4 && !password.contains(":") && !password.contains("#");
    }

    private boolean communityFree(String name) {
        return !name.isEmpty() && all("komunitatea").stream().noneMatch(k -> name.equalsIgnoreCase(k.get("nick")));
    }

    private String chooseCommunity(String name, String password) {
        for (Map<String, String> k : all("komunitatea"))
            if (name.equals(k.get("nick")) && password.equals(k.get("pasahitza"))) return rec(k, COMMUNITY);
        return "idKomunitatea:0";
    }

    /** A new community, or "idKomunitatea:0" when the name is taken or the password not acceptable. arg3 is not used. */
    private String registerCommunity(String name, String password) {
        if (!communityFree(name) || !passwordOk(password)) return "idKomunitatea:0";
        return rec(add("komunitatea", "idKomunitatea", "nick", name, "pasahitza", password,
                "saria1", 0, "saria2", 0, "saria3", 0), COMMUNITY);
    }

    /** Writes the fields the request holds; empty texts (e.g. the password a logged-in user object lacks) keep the stored ones. */
    private boolean saveCommunity(Soap.Request q) {
        Map<String, String> k = find("komunitatea", "idKomunitatea", q.i("arg0.idKomunitatea"));
        if (k == null) return false;
        for (String key : new String[] {"nick", "pasahitza", "ongietorriMezua"}) putText(k, key, q.s("arg0." + key));
        for (String key : new String[] {"saria1", "saria2", "saria3"}) if (q.s("arg0." + key) != null) k.put(key, "" + q.i("arg0." + key));
        return true;
    }

    private boolean saveUser(Soap.Request q) {
        Map<String, String> u = user(q, "arg0");
        if (u == null) return false;
        for (String key : new String[] {"nick", "email", "pasahitza", "hizkuntza"}) putText(u, key, q.s("arg0." + key));
        for (String key : new String[] {"dirua", "koloreak", "orduDiferentzia"})
            if (q.s("arg0." + key) != null) u.put(key, "" + q.i("arg0." + key));
        String admin = q.s("arg0.administratzailea");
        if (admin != null) u.put("administratzailea", Boolean.parseBoolean(admin.trim()) ? "0" : "1");
        return true;
    }

    /** Removes the user with its lineups, offers and open market entries; its players become free. */
    private boolean deleteUser(Map<String, String> u) {
        if (u == null) return false;
        int uid = id(u);
        all("erabiltzailea").remove(u);
        all("alineazioa").removeIf(a -> n(a, "idErabiltzailea") == uid);
        all("eskaintza").removeIf(o -> n(o, "idErabiltzailea") == uid);
        for (Map<String, String> e : new ArrayList<>(all("merkatua")))
            if (open(e) && n(e, "idErabiltzailea_Jabea") == uid) removeEntry(e);
        return true;
    }

    private boolean writeMessage(String text, int community, Map<String, String> u) {
        if (u == null || text.isEmpty()) return false;
        add("mezua", "idMezua", "idErabiltzailea", id(u), "komunitatea", community != 0 ? community : n(u, "idKomunitatea"),
                "eguna", now(), "ezabagarria", "0", "mezua", text);
        return true;
    }

    /** Adds the amount (arg2) to the user's money and writes it as a transaction with the reason (arg1); arg3 is not used. */
    private boolean giveMoney(Map<String, String> u, int amount, String reason) {
        if (u == null) return false;
        u.put("dirua", "" + (n(u, "dirua") + amount));
        return transaction(id(u), amount, reason);
    }

    /** Writes a transaction only; the user's money is not changed (ErabiltzaileariDiruaEman does both). */
    private boolean transaction(int uid, int amount, String message) {
        add("transakzioa", "idTransakzioa", "idErabiltzailea", uid, "kantitatea", amount, "mezua", message, "eguna", now());
        return true;
    }

    // ---- players and lineups

    private List<String> ownedPlayers(Map<String, String> u) {
        List<String> out = new ArrayList<>();
        if (u != null) for (int pid : owned(u)) out.add(rec(find("jokalaria", "idJokalaria", pid), PLAYER));
        return out;
    }

    private static List<Integer> owned(Map<String, String> u) {
        List<Integer> ids = new ArrayList<>();
        for (String s : u.getOrDefault("jokalariak", "").split(",")) if (!s.isBlank()) ids.add(Integer.parseInt(s.trim()));
        return ids;
    }

    private static void setOwned(Map<String, String> u, List<Integer> ids) {
        u.put("jokalariak", ids.stream().map(String::valueOf).collect(Collectors.joining(",")));
    }

    private Map<String, String> lineup(int uid, int round) {
        for (Map<String, String> a : all("alineazioa"))
            if (n(a, "idErabiltzailea") == uid && n(a, "idJardunaldia") == round) return a;
        return null;
    }

    private String lineupRec(int uid, int round) {
        Map<String, String> a = lineup(uid, round);
        return a != null ? rec(a, LINEUP) : "idErabiltzailea:" + uid + "#idJardunaldia:" + round;
    }

    /** Stores the lineup of the current round; every player given (arg1..arg8, nil = empty place) must be the user's own. */
    private boolean saveLineup(Soap.Request q) {
        Map<String, String> u = user(q, "arg0");
        if (u == null) return false;
        Map<String, String> a = new LinkedHashMap<>();
        a.put("idErabiltzailea", "" + id(u));
        a.put("idJardunaldia", "" + current());
        for (int i = 1; i <= 8; i++) {
            int pid = q.i("arg" + i + ".idJokalaria");
            if (pid == 0) continue;
            if (!owned(u).contains(pid)) return false;
            a.put("idJokalaria" + i, "" + pid);
        }
        all("alineazioa").remove(lineup(id(u), current()));
        all("alineazioa").add(a);
        return true;
    }

    /** The player's points in a round (from its "puntuak" list of round_points); 0 when it has none. */
    private int points(int pid, int round) {
        Map<String, String> p = find("jokalaria", "idJokalaria", pid);
        if (p == null) return 0;
        for (String s : p.getOrDefault("puntuak", "").split(",")) {
            String[] rp = s.split("_");
            if (rp.length == 2 && rp[0].equals("" + round)) return Integer.parseInt(rp[1]);
        }
        return 0;
    }

    /** Records idJokalaria, idJardunaldia, puntuak of one round, or of every round (round 0) newest first, as salaries come. */
    private List<String> roundPoints(Map<String, String> p, int round) {
        List<String> out = new ArrayList<>();
        if (p == null) return out;
        List<Map<String, String>> rounds = new ArrayList<>(all("jardunaldia"));
        rounds.sort(newest("idJardunaldia"));
        for (Map<String, String> r : rounds) {
            int rid = n(r, "idJardunaldia");
            if ((round == 0 && rid <= current()) || rid == round)
                out.add("idJokalaria:" + id(p) + "#idJardunaldia:" + rid + "#puntuak:" + points(id(p), rid));
        }
        return out;
    }

    /**
     * A user's score in a round: the points of the starters (places 1-5) plus, for each bench player (places 6-8), half its
     * points by integer division, as AlineazioaPuntuazioaActivity shows them (7 counts 3). No lineup scores 0.
     */
    private int score(int uid, int round) {
        Map<String, String> a = lineup(uid, round);
        int sum = 0;
        if (a != null) for (int i = 1; i <= 8; i++) {
            int p = points(n(a, "idJokalaria" + i), round);
            sum += i <= 5 ? p : p / 2;
        }
        return sum;
    }

    /** The community's users with their points in a round, or summed over all rounds so far (round 0); best first, then by id. */
    private List<String> standings(int community, int round) {
        List<int[]> rows = new ArrayList<>();
        for (Map<String, String> u : usersOf(community)) {
            int sum = 0;
            if (round != 0) sum = score(id(u), round);
            else for (Map<String, String> r : all("jardunaldia"))
                if (n(r, "idJardunaldia") <= current()) sum += score(id(u), n(r, "idJardunaldia"));
            rows.add(new int[] {id(u), sum});
        }
        rows.sort((x, y) -> x[1] != y[1] ? Integer.compare(y[1], x[1]) : Integer.compare(x[0], y[0]));
        List<String> out = new ArrayList<>();
        for (int[] row : rows)
            out.add(rec(find("erabiltzailea", "idErabiltzailea", row[0]), "idErabiltzailea", "nick") + "#puntuak:" + row[1]
                    + (round != 0 ? "#idJardunaldia:" + round : ""));
        return out;
    }

    /** The current round is the newest in the data (14, the one Jardunaldia.live() marks). */
    private int current() {
        return all("jardunaldia").stream().mapToInt(r -> n(r, "idJardunaldia")).max().orElse(0);
    }

    // ---- market

    /** An entry is open until answered (tramitatua "1" = false); only open entries are on the market. */
    private static boolean open(Map<String, String> e) {
        return e != null && !isTrue(e.get("tramitatua"));
    }

    private boolean putOnMarket(Map<String, String> u, int pid, int price) {
        if (u == null || !owned(u).contains(pid) || price <= 0) return false;
        for (Map<String, String> e : all("merkatua"))
            if (open(e) && n(e, "idJokalaria") == pid && n(e, "idKomunitatea") == n(u, "idKomunitatea")) return false;
        add("merkatua", "idMerkatuko_Jokalaria", "idKomunitatea", n(u, "idKomunitatea"), "idJokalaria", pid,
                "idErabiltzailea_Jabea", id(u), "hasierako_prezioa", price, "onartua", "1", "tramitatua", "1");
        return true;
    }

    /**
     * Refused when the price is not above 0 or above the bidder's money, or the entry is closed, the bidder's own or of
     * another community; a second offer of the same bidder replaces its first.
     */
    private boolean makeOffer(Map<String, String> e, Map<String, String> u, int price) {
        if (!open(e) || u == null || n(e, "idErabiltzailea_Jabea") == id(u) || n(e, "idKomunitatea") != n(u, "idKomunitatea")
                || price <= 0 || price > n(u, "dirua")) return false;
        for (Map<String, String> o : all("eskaintza"))
            if (n(o, "idMerkatuko_Jokalaria") == id(e) && n(o, "idErabiltzailea") == id(u)) {
                o.put("eskaintza", "" + price);
                return true;
            }
        add("eskaintza", "idEskaintza", "idMerkatuko_Jokalaria", id(e), "idErabiltzailea", id(u), "eskaintza", price);
        return true;
    }

    private boolean changeOffer(Map<String, String> o, Map<String, String> u, int price) {
        if (o == null || u == null || n(o, "idErabiltzailea") != id(u) || !open(entryOf(o)) || price <= 0 || price > n(u, "dirua"))
            return false;
        o.put("eskaintza", "" + price);
        return true;
    }

    private boolean takeOffMarket(Map<String, String> e, Map<String, String> u) {
        if (!open(e) || u == null || n(e, "idErabiltzailea_Jabea") != id(u)) return false;
        removeEntry(e);
        return true;
    }

    private void removeEntry(Map<String, String> e) {
        all("merkatua").remove(e);
        all("eskaintza").removeIf(o -> n(o, "idMerkatuko_Jokalaria") == id(e));
    }

    /**
     * The owner (arg3) answers its open entry (arg0). Rejecting ("1") closes it and the player stays. Accepting ("0") the
     * offer arg1 moves the player to the bidder and the price to the owner, takes the player out of the owner's current
     * lineup and writes the transactions "4_<name>" (bidder, -price) and "5_<name>" (owner, +price); refused when the
     * bidder's money is below the price.
     */
    private boolean answerOffers(Soap.Request q) {
        Map<String, String> e = entry(q, "arg0"), owner = user(q, "arg3");
        if (!open(e) || owner == null || n(e, "idErabiltzailea_Jabea") != id(owner)) return false;
        if (!isTrue(q.s("arg2"))) {
            e.put("onartua", "1");
            e.put("tramitatua", "0");
            return true;
        }
        Map<String, String> o = find("eskaintza", "idEskaintza", q.i("arg1.idEskaintza"));
        if (o == null || n(o, "idMerkatuko_Jokalaria") != id(e)) return false;
        Map<String, String> buyer = find("erabiltzailea", "idErabiltzailea", n(o, "idErabiltzailea"));
        int price = n(o, "eskaintza"), pid = n(e, "idJokalaria");
        if (buyer == null || price > n(buyer, "dirua")) return false;
        List<Integer> ownerPlayers = owned(owner), buyerPlayers = owned(buyer);
        ownerPlayers.remove(Integer.valueOf(pid));
        buyerPlayers.add(pid);
        setOwned(owner, ownerPlayers);
        setOwned(buyer, buyerPlayers);
        owner.put("dirua", "" + (n(owner, "dirua") + price));
        buyer.put("dirua", "" + (n(buyer, "dirua") - price));
        Map<String, String> a = lineup(id(owner), current());
        if (a != null) for (int i = 1; i <= 8; i++) if (n(a, "idJokalaria" + i) == pid) a.remove("idJokalaria" + i);
        Map<String, String> p = find("jokalaria", "idJokalaria", pid);
        String name = p.get("izena") + " " + p.get("abizena");
        transaction(id(buyer), -price, "4_" + name);
        transaction(id(owner), price, "5_" + name);
        e.put("onartua", "0");
        e.put("tramitatua", "0");
        e.put("idErabiltzailea_Irabazlea", "" + id(buyer));
        e.put("eskaintza_irabazlea", "" + price);
        return true;
    }

    private Map<String, String> entryOf(Map<String, String> offer) {
        return find("merkatua", "idMerkatuko_Jokalaria", n(offer, "idMerkatuko_Jokalaria"));
    }

    /** An entry's record carries its player's keys too, as KastingFuntzioak.merkatukoJokalaria reads them. */
    private String entryRec(Map<String, String> e) {
        return rec(e, ENTRY) + "#" + rec(find("jokalaria", "idJokalaria", n(e, "idJokalaria")), PLAYER);
    }

    /** An offer's record carries its entry's and player's keys too. */
    private String offerRec(Map<String, String> o) {
        Map<String, String> e = entryOf(o);
        return rec(o, OFFER) + (e != null ? "#" + entryRec(e) : "");
    }

    // ---- tables and records

    private List<Map<String, String>> all(String type) {
        return tables.computeIfAbsent(type, k -> new ArrayList<>());
    }

    private Map<String, String> find(String type, String key, int id) {
        if (id == 0) return null;
        for (Map<String, String> r : all(type)) if (n(r, key) == id) return r;
        return null;
    }

    private Map<String, String> user(Soap.Request q, String arg) {
        return find("erabiltzailea", "idErabiltzailea", q.i(arg + ".idErabiltzailea"));
    }

    private Map<String, String> entry(Soap.Request q, String arg) {
        return find("merkatua", "idMerkatuko_Jokalaria", q.i(arg + ".idMerkatuko_Jokalaria", arg + ".idMerkatukoJokalaria"));
    }

    private List<Map<String, String>> usersOf(int community) {
        return all("erabiltzailea").stream().filter(u -> n(u, "idKomunitatea") == community).collect(Collectors.toList());
    }

    /** Adds a record with the next free id under idKey, then the given key, value pairs. */
    private Map<String, String> add(String type, String idKey, Object... keyValues) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put(idKey, "" + (all(type).stream().mapToInt(x -> n(x, idKey)).max().orElse(0) + 1));
        for (int i = 0; i + 1 < keyValues.length; i += 2) r.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        all(type).add(r);
        return r;
    }

    /** The first key of a record is its id. */
    private static int id(Map<String, String> r) {
        return Integer.parseInt(r.values().iterator().next());
    }

    private static int n(Map<String, String> r, String key) {
        try {
            return Integer.parseInt(r.get(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "key:value#..." for the keys present and not empty; ':' and '#' in values become '.' and ' ', as records carry values without them. */
    private static String rec(Map<String, String> r, String... keys) {
        List<String> parts = new ArrayList<>();
        if (r != null) for (String k : keys) {
            String v = r.get(k);
            if (v != null && !v.isEmpty()) parts.add(k + ":" + v.replace(':', '.').replace('#', ' '));
        }
        return String.join("#", parts);
    }

    private static List<String> recs(List<Map<String, String>> rows, String[] keys) {
        return rows.stream().map(r -> rec(r, keys)).collect(Collectors.toList());
    }

    /** Rows by that id, highest (newest) first. */
    private static Comparator<Map<String, String>> newest(String idKey) {
        return Comparator.comparingInt((Map<String, String> r) -> n(r, idKey)).reversed();
    }

    private static List<String> newestFirst(List<Map<String, String>> rows, String idKey, String[] keys) {
        rows.sort(newest(idKey));
        return recs(rows, keys);
    }

    private static String orEmpty(Map<String, String> r, String[] keys, String idKey) {
        return r != null ? rec(r, keys) : idKey + ":0";
    }

    private static void putText(Map<String, String> r, String key, String value) {
        if (value != null && !value.isEmpty()) r.put(key, value);
    }

    /** As DataAccess_ComprobarVersion.StringToBoolean: any text holding "0" is true. */
    private static boolean isTrue(String s) {
        return s != null && s.contains("0");
    }

    private static String b(boolean v) {
        return Boolean.toString(v);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH.mm.ss").format(new Date());
    }
}
