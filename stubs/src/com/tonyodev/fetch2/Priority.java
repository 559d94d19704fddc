/*
 * Stand-in for Fetch2's com.tonyodev.fetch2.Priority, not the real library: Fetch2 is not served
 * by any registry here. Same constants and values as the library's enum.
 */
package com.tonyodev.fetch2;

public enum Priority {
    LOW(-1),
    NORMAL(0),
    HIGH(1);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Priority valueOf(int value) {
        for (Priority priority : values()) {
            if (priority.value == value) return priority;
        }
        return NORMAL;
    }
}
