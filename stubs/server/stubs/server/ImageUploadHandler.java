package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the comments SDK's image host, not the real service: POST upload/image/upload takes
 * the signed upload the SDK's CloudinaryUploader sends ({signature, file, api_key, timestamp,
 * public_id}), checks the signature over "public_id=...&timestamp=..." (SHA-1 hex of those
 * parameters followed by the key's secret, as the host's sign step makes it), decodes the image
 * (a data URI or bare base64) and keeps it under its public id; it answers {asset_id, width, height}.
 * GET image/upload/{transformation}/{public id} answers the kept image (the SDK writes an id's "#"
 * as "avatars/"), 404 for an id it doesn't hold.
 */
public final class ImageUploadHandler {
    /** The key the SDK sends and the secret the sign step signs with. */
    public static final String API_KEY = "YOUR_CLOUDINARY_API_KEY";
    static final String API_SECRET = "stand-in-upload-secret";

    /** Stored images by public id. */
    public static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    private static final Gson GSON = new Gson();

    private ImageUploadHandler() {
    }

    /** The signature of a query such as "public_id=p&timestamp=1.000", as the sign step gives it. */
    public static String sign(String paramsToSign) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((paramsToSign + API_SECRET).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Handles one request under upload/; returns the status sent. */
    static int handle(HttpExchange ex, String method, String[] seg, byte[] body) throws IOException {
        if (!method.equals("POST") || seg.length != 3 || !seg[1].equals("image") || !seg[2].equals("upload")) {
            return error(ex, 404, "No such endpoint");
        }
        JsonObject req;
        try {
            req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(ex, 400, "Body must be JSON");
        }
        String signature = str(req, "signature"), file = str(req, "file"), key = str(req, "api_key");
        String timestamp = str(req, "timestamp"), publicId = str(req, "public_id");
        if (file == null || timestamp == null || publicId == null) {
            return error(ex, 400, "Missing required parameter");
        }
        if (!API_KEY.equals(key)) return error(ex, 401, "Unknown API key " + key);
        if (!sign("public_id=" + publicId + "&timestamp=" + timestamp).equals(signature)) {
            return error(ex, 401, "Invalid Signature " + signature);
        }
        byte[] image;
        BufferedImage decoded;
        try {
            String data = file.startsWith("data:") ? file.substring(file.indexOf(',') + 1) : file;
            image = Base64.getMimeDecoder().decode(data);
            decoded = ImageIO.read(new ByteArrayInputStream(image));
        } catch (IllegalArgumentException | IOException e) {
            decoded = null;
            image = null;
        }
        if (decoded == null) return error(ex, 400, "Invalid image file");
        IMAGES.put(publicId, image);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("asset_id", UUID.nameUUIDFromBytes(publicId.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        out.put("public_id", publicId);
        out.put("width", decoded.getWidth());
        out.put("height", decoded.getHeight());
        return send(ex, 200, out);
    }

    /** Handles a GET under image/; returns the status sent. */
    static int serve(HttpExchange ex, String[] seg) throws IOException {
        String id = seg.length > 3 && seg[1].equals("upload") ? String.join("/", Arrays.copyOfRange(seg, 3, seg.length)) : "";
        byte[] image = IMAGES.getOrDefault(id, IMAGES.get(id.replace("avatars/", "#")));
        if (image == null) return error(ex, 404, "Resource not found - " + id);
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, image.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(image);
        }
        return 200;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static int error(HttpExchange ex, int status, String message) throws IOException {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("message", message);
        return send(ex, status, Map.of("error", err));
    }

    private static int send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return status;
    }
}
