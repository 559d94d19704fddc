/*
 * Holds two zero-valued int constants and three fixed int arrays of resource ids, with one, twelve
 * and one entries, created once at class load.
 */
package app.res;

public abstract class AttrRes {
    public static final int zeroIntResB = 0;
    public static final int zeroIntResD = 0;

    public static final int[] attrArrayA = new int[]{2130969329};
    public static final int[] attrArrayC = new int[]{16843015, 16843887, 2130969869, 2130969870, 2130969873, 2130969874, 2130969909, 2130969910, 2130969915, 2130969919, 2130969930, 2130969936};
    public static final int[] attrArrayE = new int[]{2130969927};
}
