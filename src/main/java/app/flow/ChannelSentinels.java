/*
 * Holds three shared Symbol constants, labelled NULL, UNINITIALIZED and DONE, that other code can
 * reference as single fixed instances.
 */
package app.flow;

import app.flow.internal.Symbol;

public abstract class ChannelSentinels {
    public static final Symbol nullToken = new Symbol("NULL");
    public static final Symbol uninitializedToken = new Symbol("UNINITIALIZED");
    public static final Symbol doneToken = new Symbol("DONE");
}
