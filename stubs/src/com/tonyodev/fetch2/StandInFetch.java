/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here. Downloads for real: each request is a GET with the configured OkHttp client on a
 * pool of concurrentLimit threads, written to a file path or a content URI; listeners hear the
 * events on the main thread.
 */
package com.tonyodev.fetch2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps downloads only in memory, in a map keyed by request id, so nothing outlives the instance,
 * unlike Fetch2, which stores them in a database; each enqueue posts onAdded and onQueued, then a
 * pool thread runs the GET, retries at once with no delay up to the configured count, and reports
 * started, progress, completed or error, or stays silent after a cancel.
 */
final class StandInFetch implements Fetch {
    private final FetchConfiguration config;
    private final OkHttpClient client;
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<Integer, Item> items = new ConcurrentHashMap<>();

    StandInFetch(FetchConfiguration config) {
        this.config = config;
        this.client = config.httpDownloader != null ? config.httpDownloader.getClient() : new OkHttpClient();
        this.executor = Executors.newFixedThreadPool(config.concurrentLimit);
    }

    private static final class Item implements Download {
        final Request request;
        volatile Status status = Status.ADDED;
        volatile Error error = Error.NONE;
        volatile long downloaded;
        volatile long total = -1;
        volatile boolean cancelled;

        Item(Request request) {
            this.request = request;
        }

        @Override public int getId() { return request.getId(); }
        @Override public String getUrl() { return request.getUrl(); }
        @Override public String getFile() { return request.getFile(); }
        @Override public Status getStatus() { return status; }
        @Override public Error getError() { return error; }
        @Override public long getDownloaded() { return downloaded; }
        @Override public long getTotal() { return total; }

        @Override
        public int getProgress() {
            if (status == Status.COMPLETED) return 100;
            return total > 0 ? (int) (downloaded * 100 / total) : -1;
        }
    }

    /**
     * The state of a download at the time of an event, as listeners get it.
     */
    private static final class Snapshot implements Download {
        private final int id;
        private final String url;
        private final String file;
        private final Status status;
        private final Error error;
        private final int progress;
        private final long downloaded;
        private final long total;

        Snapshot(Item item) {
            this.id = item.getId();
            this.url = item.getUrl();
            this.file = item.getFile();
            this.status = item.status;
            this.error = item.error;
            this.progress = item.getProgress();
            this.downloaded = item.downloaded;
            this.total = item.total;
        }

        @Override public int getId() { return id; }
        @Override public String getUrl() { return url; }
        @Override public String getFile() { return file; }
        @Override public Status getStatus() { return status; }
        @Override public Error getError() { return error; }
        @Override public int getProgress() { return progress; }
        @Override public long getDownloaded() { return downloaded; }
        @Override public long getTotal() { return total; }
    }

    private interface Event {
        void send(FetchListener listener, Download download);
    }

    private void post(Item item, final Event event) {
        final Download download = new Snapshot(item);
        main.post(() -> {
            for (FetchListener listener : listeners) event.send(listener, download);
        });
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch enqueue(final Request request, final Func<Request> func, final Func<Error> func2) {
        final Item item = new Item(request);
        Item old = items.get(item.getId());
        if (old != null && (old.status == Status.QUEUED || old.status == Status.DOWNLOADING)) {
            main.post(() -> {
                if (func2 != null) func2.call(Error.REQUEST_WITH_ID_ALREADY_EXIST);
            });
            return this;
        }
        items.put(item.getId(), item);
        main.post(() -> {
            if (func != null) func.call(request);
        });
        post(item, (l, d) -> l.onAdded(d));
        item.status = Status.QUEUED;
        post(item, (l, d) -> l.onQueued(d, false));
        // Request priority and network type are ignored here: jobs start in the pool's arrival
        // order on any network, whereas Fetch2 orders its queue by priority and waits for the
        // allowed network.
        executor.execute(() -> run(item));
        return this;
    }

    private OutputStream open(String file) throws IOException {
        if (file.startsWith("content://")) {
            OutputStream out = config.appContext.getContentResolver().openOutputStream(Uri.parse(file));
            if (out == null) throw new IOException("Cannot open " + file);
            return out;
        }
        File f = new File(file.startsWith("file://") ? Uri.parse(file).getPath() : file);
        File dir = f.getParentFile();
        if (dir != null) dir.mkdirs();
        return new FileOutputStream(f);
    }

    private void run(final Item item) {
        if (item.cancelled) return;
        int attempts = 0;
        while (true) {
            try {
                download(item);
                return;
            } catch (Exception e) {
                if (item.cancelled) return;
                if (attempts++ < config.autoRetryMaxAttempts) continue;
                item.status = Status.FAILED;
                if (item.error == Error.NONE) item.error = Error.UNKNOWN;
                post(item, (l, d) -> l.onError(d, d.getError(), e));
                return;
            }
        }
    }

    private void download(final Item item) throws IOException {
        okhttp3.Request httpRequest = new okhttp3.Request.Builder().url(item.getUrl()).build();
        try (Response response = client.newCall(httpRequest).execute()) {
            if (!response.isSuccessful()) {
                item.error = response.code() == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL;
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            item.total = body.contentLength();
            item.downloaded = 0;
            item.status = Status.DOWNLOADING;
            // Fetch2 can split a download into blocks; here every download is one block, passed as
            // an empty block list.
            post(item, (l, d) -> l.onStarted(d, Collections.<DownloadBlock>emptyList(), 1));
            byte[] buffer = new byte[16 * 1024];
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = open(item.getFile())) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (item.cancelled) return;
                    out.write(buffer, 0, n);
                    item.downloaded += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        // Unlike Fetch2, which reports an estimated time left and a byte rate,
                        // both are always -1 here, and progress events come at most every 500 ms.
                        post(item, (l, d) -> l.onProgress(d, -1, -1));
                    }
                }
            }
        }
        if (item.cancelled) return;
        item.status = Status.COMPLETED;
        post(item, (l, d) -> l.onCompleted(d));
    }

    @Override
    public Fetch cancel(int id) {
        final Item item = items.get(id);
        if (item != null && (item.status == Status.QUEUED || item.status == Status.DOWNLOADING || item.status == Status.ADDED)) {
            item.cancelled = true;
            item.status = Status.CANCELLED;
            post(item, (l, d) -> l.onCancelled(d));
        }
        return this;
    }

    @Override
    public Fetch remove(int id) {
        final Item item = items.remove(id);
        if (item != null) {
            item.cancelled = true;
            item.status = Status.REMOVED;
            post(item, (l, d) -> l.onRemoved(d));
        }
        return this;
    }

    @Override
    public Fetch removeAll() {
        for (Integer id : items.keySet()) remove(id);
        return this;
    }
}
