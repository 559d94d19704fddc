/*
 * Holds a single static method that takes no arguments and does nothing.
 */
package com.tellador.utils;

public abstract class NoOpHelper {
    public static void noOp() {
        // does nothing
    }
}
