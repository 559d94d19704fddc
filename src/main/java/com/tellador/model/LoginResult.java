/*
 * Extends UserData with the auth_token and message keys from the login response.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class LoginResult extends UserData {
    @SerializedName("auth_token")
    public String AuthToken;

    @SerializedName("message")
    public String Message;
}
