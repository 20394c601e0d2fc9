package json;

import com.google.gson.Gson;

/** Parses JSON text into the given class with Gson. */
public class GsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
