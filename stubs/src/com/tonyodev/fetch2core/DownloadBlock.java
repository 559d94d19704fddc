/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here. A download here is one block; the interface is kept for the listener's signature.
 */
package com.tonyodev.fetch2core;

public interface DownloadBlock {
    int getDownloadId();

    int getBlockPosition();
}
