/*
 * Exposes an i_2 value through a single getter, getContext.
 */
package app.context;

import O7.i_2;

public interface ContextHolder {
    i_2 getContext();
}
