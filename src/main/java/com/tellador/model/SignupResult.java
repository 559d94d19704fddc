/*
 * Signup response with a per-field error map, a single error string and a status.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import com.tellador.utils.Utils;

import java.util.HashMap;

public class SignupResult {
    @SerializedName("errors")
    public HashMap<String, String> Errors;

    @SerializedName("error")
    public String Error;

    @SerializedName("status")
    public String Status;

    /**
     * Prefers the map, joining its messages with newlines in HashMap iteration order and passing
     * them through Utils.capitalize. An empty or null map falls back to Error, and then to Unknown
     * Error.
     */
    public String getErrors() {
        if (Errors != null && Errors.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String key : Errors.keySet()) {
                if (sb.length() > 0)
                    sb.append("\n");
                sb.append(Errors.get(key));
            }

            return Utils.capitalize(sb.toString());
        } else if (Error != null) {
            return Error;
        }

        return "Unknown Error";
    }
}
