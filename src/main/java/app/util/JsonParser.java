/*
 * Wraps one shared Gson instance for parsing from a string or a Reader. getInstance returns
 * Holder.instance, and PayUtils uses this to serialise a payment request for logging.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class JsonParser {

    public static JsonParser getInstance() { return Holder.getInstance(); }

  public final Gson gson;

  public Gson getGson() {
    return gson;
  }

    public JsonParser() {
        gson = new Gson();
    }

    public <T> T fromJsonReader(Reader jsonReader, Type typeOfT) {
      JsonReader reader = new JsonReader(jsonReader);
        return gson.fromJson(reader, typeOfT);
    }

    public <T> T fromJsonString(String jsonString, Type typeOfT) {
        return gson.fromJson(jsonString, typeOfT);
    }

    public static class Holder {
        public static JsonParser getInstance() { return instance; }

        /**
         * Created when Holder is first used, which happens on the first getInstance call.
         */
        public static final JsonParser instance = new JsonParser();
    }
}
