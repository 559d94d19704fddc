package fenvavex.request;

/**
 * The user the request is made for; its consent string goes to the ad server.
 */
public final class User {
    public String consent;
}
