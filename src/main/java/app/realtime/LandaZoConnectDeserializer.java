/*
 * Gson deserializer that reduces a JSON object to its type string and lets LandaZoConnectFactory
 * build the LandaZoConnect from it; every other field is ignored. Example: {"type":"x"} leads to
 * getConnectNetwork("x").
 */
package app.realtime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import landaZo.core.domain.model.LandaZoConnect;
import landaZo.core.domain.model.LandaZoConnectFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LandaZoConnectDeserializer implements JsonDeserializer {

    public static final Companion Companion = new Companion(null);

    @Override
    public LandaZoConnect deserialize(JsonElement client, Type connectionType, JsonDeserializationContext contexts) {

        String type = null;

        // getAsJsonObject throws IllegalStateException when the element is not an object, such as
        // an array or JsonNull.
        JsonObject jsonConnection = client != null ? client.getAsJsonObject() : null;

        if (jsonConnection != null) {

            JsonElement typeElem = jsonConnection.get("type");

            // A type member holding JSON null arrives as a JsonNull element, not as Java null, so
            // getAsString throws for it instead of yielding null.
            type = typeElem != null ? typeElem.getAsString() : null;

        }

        // A missing type field yields null rather than an error; any other value's mapping is left
        // to LandaZoConnectFactory.
        return type != null ? LandaZoConnectFactory.INSTANCE.getConnectNetwork(type) : null;

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
