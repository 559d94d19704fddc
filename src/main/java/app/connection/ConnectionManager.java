/*
 * Declares what a connection service offers: adding and removing listeners, subscribing a listener
 * under a spot id, toggling activity, querying whether it is connected, and holding a config and a
 * token renewer.
 */
package app.connection;

import socket.ConnectionConfig;
import socket.ConnectionListener;

public interface ConnectionManager {

    public abstract void addListener(ConnectionListener connectionListener);

    public abstract void setActive(boolean active);

    public abstract void subscribe(final String spotId, final ConnectionListener connectionListener);

    public abstract void setTokenRenewer(TokenRenewer tokenRenewer);

    public abstract boolean isConnected();

    public abstract void removeListener(ConnectionListener connectionListener);

    public abstract void setConfig(ConnectionConfig value);

    public abstract TokenRenewer getTokenRenewer();
}
