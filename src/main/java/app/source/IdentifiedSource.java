/*
 * Exposes an Identifier through getId, and through resolveId, which takes a boolean flag.
 */
package app.source;

import app.identity.Identifier;

public interface IdentifiedSource {
    Identifier getId();

    Identifier resolveId(boolean createIfAbsent);
}
