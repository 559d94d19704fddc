/*
 * Holds fixed integer ids for three attributes, used by name.
 */
package app.res2;

public abstract class AttrIds {
    public static final int avatarSizeAttr = 2130968634;
    public static final int textStyleAttr = 2130969367;
    public static final int colorAttr = 2130969644;
}
