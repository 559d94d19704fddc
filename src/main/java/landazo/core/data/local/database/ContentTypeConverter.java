/*
 * Turns the notification message and user-list fields into JSON text with Gson so each fits in a
 * single text column, and turns that text back into objects. Every method returns null for null
 * input instead of converting it.
 */
package landaZo.core.data.local.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import landaZo.core.data.remote.model.MessageRemote;
import landaZo.core.data.remote.model.UserRemote;

public final class ContentTypeConverter {
    /**
     * Each call builds its own Gson instance, so the methods keep no state between calls.
     */
    public final String messageToString(MessageRemote messageRemote) {
        if (messageRemote == null) return null;
        return new Gson().toJson(messageRemote);
    }

    public final String usersToString(List users) {
        if (users == null) return null;
        return new Gson().toJson(users);
    }

    public final MessageRemote stringToMessage(String string) {
        if (string == null) return null;
        return new Gson().fromJson(string, MessageRemote.class);
    }

    /**
     * Reverses usersToString and returns a list whose elements are UserRemote objects.
     */
    public final List toUserList(String string) {
        if (string == null) return null;
        // The TypeToken keeps the element type; a raw List would make Gson return maps instead of
        // UserRemote objects.
        Type listType = new TypeToken<List<UserRemote>>() {}.getType();
        return new Gson().fromJson(string, listType);
    }
}
