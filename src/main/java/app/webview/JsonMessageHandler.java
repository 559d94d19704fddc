/*
 * Handles an action string with its JSON object and exposes an Executor.
 */
package app.webview;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface JsonMessageHandler {
    boolean handleMessage(String action, JSONObject json);
    Executor getExecutor();
}
