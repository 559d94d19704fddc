/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here. Same shape as the library's callback interface.
 */
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
