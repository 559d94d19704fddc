/*
 * Serialises an object to a JSON request body with the given Gson adapter. The JSON is written as
 * UTF-8 into an in-memory buffer, and the buffer's bytes become the body, labelled with the JSON
 * media type.
 */
package app.network.gson;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

final class GsonRequestBodyConverter implements Converter {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final TypeAdapter adapter;
    private final Gson gson;

    GsonRequestBodyConverter(Gson gson, TypeAdapter typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override // http.Converter
    public RequestBody convert(Object obj) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter newJsonWriter = this.gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8));
        this.adapter.write(newJsonWriter, obj);
        // Closing flushes the writer chain into the buffer; read before this, the buffer could be
        // missing data.
        newJsonWriter.close();
        // readByteString drains the buffer, so the body holds an unchanging copy of the bytes.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
