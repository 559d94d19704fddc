package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's API server, the comments SDK's API and the ad servers, not the real
 * services: one local HTTP server on 127.0.0.1 that answers the app's REST API at its root, the
 * SDK's API under sdk/ and ad requests under ads/ (see Router) from an in-memory Store seeded from
 * stubs/data/catalogue.json, and serves a generated tone as every track's (and audio ad's) audio
 * and plain generated images as covers and ad creatives.
 *
 * Run: java -cp target/classes:gson.jar -Dstubs.server.port=8089 stubs.server.StandInServer
 * The seed file is read from -Dstubs.data=..., else stubs/data/catalogue.json under the working
 * directory or one of its parents.
 */
public class StandInServer {
    public static final String PORT_PROPERTY = "stubs.server.port";
    public static final String DATA_PROPERTY = "stubs.data";

    private HttpServer server;
    private ExecutorService executor;
    private Store store;
    private Router router;

    /** Starts on 127.0.0.1; port 0 takes any free port. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        store = new Store(new String(Files.readAllBytes(seedFile()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int bound = server.getAddress().getPort();
        store.setBase("http://127.0.0.1:" + bound + "/");
        router = new Router(store, tone());
        server.createContext("/", router);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return bound;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The base URL the app's API setting takes, e.g. http://127.0.0.1:8089/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer();
        int port = s.start(Integer.getInteger(PORT_PROPERTY, 8089));
        s.router.verbose = true;
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (user demo / demo1234)");
    }

    private static Path seedFile() {
        String given = System.getProperty(DATA_PROPERTY);
        if (given != null) return Paths.get(given);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/data/catalogue.json");
            if (Files.exists(seed)) return seed;
        }
        throw new UncheckedIOException(new IOException("stubs/data/catalogue.json not found; set -D" + DATA_PROPERTY));
    }

    /** Two seconds of a 440 Hz sine, 22.05 kHz 16-bit mono WAV, faded in and out. */
    static byte[] tone() {
        int rate = 22050, samples = rate * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1, Math.min(i, samples - i) / (rate * 0.05));
            b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 12000 * fade));
        }
        return b.array();
    }

    /**
     * Two seconds of MPEG-1 Layer III at 32 kbit/s, 32 kHz mono: frames whose side information
     * codes no spectral lines, so they decode to silence (an encoder is not at hand here).
     */
    static byte[] mp3() {
        int frame = 144 * 32000 / 32000, frames = 32000 * 2 / 1152;
        byte[] out = new byte[frame * frames];
        for (int i = 0; i < frames; i++) {
            out[i * frame] = (byte) 0xFF;
            out[i * frame + 1] = (byte) 0xFB;
            out[i * frame + 2] = (byte) 0x18;
            out[i * frame + 3] = (byte) 0xC0;
        }
        return out;
    }

    /** A PNG of one solid colour picked from the seed (mid tones, so text on it stays readable). */
    static byte[] png(int seed, int width, int height) {
        int[] palette = {0x4f7cac, 0x7a5c99, 0x3d8b6d, 0xa0603c, 0x9c4a5f, 0x5b6b7a, 0x8a7a3a, 0x3f6f8f};
        int rgb = palette[Math.floorMod(seed, palette.length)];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) z.write(row);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
