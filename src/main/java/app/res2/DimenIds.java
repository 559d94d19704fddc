/*
 * Holds fixed integer ids for two dimension resources, used by name.
 */
package app.res2;

public abstract class DimenIds {
    public static final int replyLeafSize = 2131165319;
    public static final int replyLineWidth = 2131165320;
}
