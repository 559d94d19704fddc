/*
 * Declares one operation that renews a token for a spot id and reports through a callback.
 */
package app.connection;

public interface TokenRenewer {

    public abstract void renew(final String spotId, final Callback2 callback);

}
