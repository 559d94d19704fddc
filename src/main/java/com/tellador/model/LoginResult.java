package com.tellador.model;

import json.JsonName;

/**
 * Login reply: the UserData fields plus an auth token and a message.
 */
public class LoginResult extends UserData {
    @JsonName("auth_token")
    public String AuthToken;

    @JsonName("message")
    public String Message;
}
