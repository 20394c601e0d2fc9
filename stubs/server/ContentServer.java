package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stands in for the app's content servers: the remote config JSON (SplashLoadTask's URL), the
 * domain_url server (/api/frame, /api/webservice.php?action=get_sticker_list, Frame/, Frame_thumb/,
 * Sticker/, overlays/, filters/, films/, scratches/, /uploads/bg/, /Christmasphotoeditordata/...)
 * and the domain_url_store server (api/v2/trending_app, storage/). It listens on 127.0.0.1 at a
 * free port and serves the files of a folder (stubs/content); the JSON answers are built from the
 * files there. Images are small PNGs under the names the app asks for (Android decodes by content).
 */
public class ContentServer {
    public final File root;
    public HttpServer server;
    public String base;

    public ContentServer(File root) {
        this.root = root;
    }

    /** Starts the server and returns its address, e.g. http://127.0.0.1:40123 (no trailing "/"). */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
        return base;
    }

    public String configUrl() {
        return base + "/config.json";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        exchange.getRequestBody().readAllBytes();
        byte[] body;
        try {
            if (path.equals("/config.json")) {
                // The config file names this server as domain and domain_store.
                body = read(new File(root, "config.json")).replace("{server}", base).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/api/frame")) {
                body = frameCategories().toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/api/webservice.php") && "action=get_sticker_list".equals(exchange.getRequestURI().getQuery())) {
                body = stickerList().toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/api/v2/trending_app")) {
                body = trendingApps().toString().getBytes(StandardCharsets.UTF_8);
            } else {
                File file = new File(root, path);
                body = file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath()) ? Files.readAllBytes(file.toPath()) : null;
            }
        } catch (Exception e) {
            body = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * One category per folder under Frame/: its frames (the .webp files) counted, its ratio from the
     * first frame's size, and its photo cells (collage_num, collage_type) from the folder's
     * collage.json, which says how many windows its frames have; without that file they are left out.
     */
    private JSONArray frameCategories() throws Exception {
        JSONArray list = new JSONArray();
        String[] folders = sorted(new File(root, "Frame"));
        for (int i = 0; i < folders.length; i++) {
            File folder = new File(root, "Frame/" + folders[i]);
            byte[] png = Files.readAllBytes(new File(folder, "1.webp").toPath());
            int w = ByteBuffer.wrap(png, 16, 4).getInt();
            int h = ByteBuffer.wrap(png, 20, 4).getInt();
            int g = gcd(w, h);
            File cells = new File(folder, "collage.json");
            JSONObject collage = cells.isFile() ? new JSONObject(read(cells)) : new JSONObject();
            list.put(new JSONObject().put("id", String.valueOf(i + 1)).put("title", folders[i]).put("folder", folders[i])
                    .put("frame_number", String.valueOf(folder.list((dir, name) -> name.endsWith(".webp")).length))
                    .put("ratio", w / g + ":" + h / g).put("is_masking", "False")
                    .put("collage_num", collage.opt("collage_num")).put("collage_type", collage.opt("collage_type"))
                    .put("image", base + "/Frame_thumb/" + folders[i] + "/1.webp"));
        }
        return list;
    }

    /** One entry per folder under Sticker/ with its number of images. */
    private JSONArray stickerList() throws Exception {
        JSONArray list = new JSONArray();
        for (String folder : sorted(new File(root, "Sticker"))) {
            list.put(new JSONObject().put("folder", folder).put("total_image", String.valueOf(sorted(new File(root, "Sticker/" + folder)).length)));
        }
        return list;
    }

    /** One app per banner image under storage/, named after the file. */
    private JSONArray trendingApps() throws Exception {
        JSONArray list = new JSONArray();
        for (String banner : sorted(new File(root, "storage"))) {
            String name = banner.substring(0, banner.lastIndexOf('.'));
            list.put(new JSONObject().put("app_id", base + "/storage/" + banner).put("app_name", name.replace('_', ' '))
                    .put("banner", banner).put("icon", base + "/storage/" + banner).put("description", name.replace('_', ' ')));
        }
        return list;
    }

    private static String[] sorted(File folder) {
        String[] names = folder.list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return names;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
