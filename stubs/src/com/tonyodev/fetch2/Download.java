/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here. A download's state as listeners see it.
 */
package com.tonyodev.fetch2;

public interface Download {
    int getId();

    String getUrl();

    String getFile();

    Status getStatus();

    Error getError();

    /**
     * Percent done, or -1 while the total size is unknown.
     */
    int getProgress();

    long getDownloaded();

    long getTotal();
}
