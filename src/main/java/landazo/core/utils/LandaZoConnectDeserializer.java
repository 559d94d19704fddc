/*
 * Turns a JSON object into a LandaZoConnect by reading its "type" string and handing that name to
 * the factory singleton.
 */
package landaZo.core.utils;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import landaZo.core.domain.model.LandaZoConnect;
import landaZo.core.domain.model.LandaZoConnectFactory;

/**
 * Custom Deserializer for [LandaZoConnect]
 * it deserialize the connect type name and map accordingly the connect type
 */
public final class LandaZoConnectDeserializer implements JsonDeserializer<LandaZoConnect> {

    @Override
    public LandaZoConnect deserialize(JsonElement json, Type typeOfT,
                                     JsonDeserializationContext context) {
        // Each step is null-guarded, so a null element or an object with no "type" member yields
        // null instead of a connect.
        final JsonObject jsonObject = json != null ? json.getAsJsonObject() : null;
        final JsonElement jsonElement = jsonObject != null ? jsonObject.get("type") : null;
        final String connectTypeName = jsonElement != null ? jsonElement.getAsString() : null;
        return connectTypeName != null
                ? LandaZoConnectFactory.INSTANCE.getConnectNetwork(connectTypeName)
                : null;
    }

}
