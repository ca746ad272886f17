// A stand-in for the HTTPS servers the app reads, written for this project, dispatched by the Host header:
// data.nba.net (the NBA feed, static JSON files under stubs/data/nba/), app-control.example (the control endpoint,
// one settings line) and media.fantasy.example (the image host, one small plain PNG for any path).

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Feeds {

    private static final Pattern DAY = Pattern.compile("/10s/prod/(v[12]/)(\\d{8})(/.*)");
    private static final byte[] NO_GAMES = "{\"numGames\":0,\"games\":[]}".getBytes(StandardCharsets.UTF_8);

    private final Path nba, defaultControl, testControl;
    private final byte[] png;

    /** Control settings: work/control.txt when it exists (tests write and delete it), else data/control.txt. */
    Feeds(Path data, Path work) throws IOException {
        nba = data.resolve("nba");
        defaultControl = data.resolve("control.txt");
        testControl = work.resolve("control.txt");
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, new Color(0x1d, 0x42, 0x8a).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
    }

    void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        switch (host) {
            case "data.nba.net" -> nba(ex, path);
            case "app-control.example" -> control(ex, path);
            case "media.fantasy.example" -> StandIn.send(ex, 200, "image/png", png);
            default -> StandIn.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * /10s/prod/<rest> is the file nba/<rest>, where a v1 or v2 day folder is named by its offset in days from today
     * (v2/0/scoreboard.json is today's, v2/-2/ two days ago's); a scoreboard with no file is a day with no games;
     * anything else missing is 404.
     */
    private void nba(HttpExchange ex, String path) throws IOException {
        String prefix = "/10s/prod/";
        Matcher day = DAY.matcher(path);
        String local = day.matches() ? prefix + day.group(1) + ChronoUnit.DAYS.between(LocalDate.now(),
                LocalDate.parse(day.group(2), DateTimeFormatter.BASIC_ISO_DATE)) + day.group(3) : path;
        Path file = local.startsWith(prefix) && !local.contains("..") ? nba.resolve(local.substring(prefix.length())) : null;
        if (file != null && Files.isRegularFile(file)) {
            StandIn.send(ex, 200, "application/json", Files.readAllBytes(file));
        } else if (path.matches("/10s/prod/v2/\\d{8}/scoreboard\\.json")) {
            StandIn.send(ex, 200, "application/json", NO_GAMES);
        } else {
            StandIn.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** The first line of the settings file, re-read on every request; an empty file answers 503. */
    private void control(HttpExchange ex, String path) throws IOException {
        if (!path.equals("/basket_fantasy/control/inicio.php")) {
            StandIn.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        List<String> lines = Files.readAllLines(Files.exists(testControl) ? testControl : defaultControl, StandardCharsets.UTF_8);
        String line = lines.isEmpty() ? "" : lines.get(0).trim();
        if (line.isEmpty()) StandIn.send(ex, 503, "text/plain", new byte[0]);
        else StandIn.send(ex, 200, "text/html; charset=utf-8", (line + "\n").getBytes(StandardCharsets.UTF_8));
    }
}
