/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here. The calls the app makes; Impl.getInstance gives a working instance (see StandInFetch).
 */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;

public interface Fetch {
    Fetch addListener(FetchListener listener);

    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch cancel(int id);

    Fetch remove(int id);

    Fetch removeAll();

    final class Impl {
        private Impl() {
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new StandInFetch(configuration);
        }
    }
}
