/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here.
 */
package com.tonyodev.fetch2;

public enum NetworkType {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY,
    UNMETERED
}
