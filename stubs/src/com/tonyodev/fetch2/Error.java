/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here. The errors this stand-in reports.
 */
package com.tonyodev.fetch2;

public enum Error {
    NONE,
    UNKNOWN,
    HTTP_NOT_FOUND,
    REQUEST_NOT_SUCCESSFUL,
    CONNECTION_TIMED_OUT,
    WRITE_PERMISSION_DENIED,
    REQUEST_WITH_ID_ALREADY_EXIST
}
