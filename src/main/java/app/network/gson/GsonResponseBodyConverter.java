/*
 * Turns a Retrofit response body into an object with the given Gson adapter, reading the body as a
 * character stream. It parses exactly one JSON value and rejects any input left after it. The body
 * is closed whether parsing succeeds or fails.
 */
package app.network.gson;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonIOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

final class GsonResponseBodyConverter implements Converter {
    private final TypeAdapter adapter;
    private final Gson gson;

    GsonResponseBodyConverter(Gson gson, TypeAdapter typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    public Object readJson(ResponseBody responseBody) throws IOException, MalformedURLException, UnknownHostException {
        JsonReader newJsonReader = this.gson.newJsonReader(responseBody.charStream());
        Object obj;
        try {
            obj = this.adapter.read(newJsonReader);
            // An input such as {"a":1} followed by a second value ends up here, so data after the
            // first value is not silently dropped.
            if (newJsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Runs on success, on parse errors and on the trailing-data error alike, so the
            // response is released in every case.
            responseBody.close();
        }
        return obj;
    }

    @Override
    public Object convert(Object value) throws IOException, MalformedURLException, UnknownHostException {
        // Retrofit only passes response bodies here, so the cast relies on that call path.
        return readJson((ResponseBody) value);
    }
}
