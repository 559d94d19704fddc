package com.tellador.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.collections.CollectionsKt;

import com.tellador.Prefs;
import com.tellador.database.DBHelper;
import com.tellador.model.Mixtape;
import com.tellador.model.MixtapesResult;
import com.tellador.model.PageCounts;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.service.MediaBrowsing;
import com.tellador.utils.Utils;

import kotlin.concurrent.ThreadsKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the mixtape list data for every scope.
 *
 * Owns pagination state, scope counts, API fetching, and cache backfill.
 */
public final class Mixtapes {

    public static final Mixtapes INSTANCE = new Mixtapes();

    /** The five browse scopes; the id is sent to the API and used as the cache key. */
    public enum Scope {
        ALL("all"), THIS_WEEK("thisweek"), TODAY("today"),
        UNRELEASED("unreleased"), FEATURED("featured");

        private final String id;

        Scope(String id) {
            this.id = id;
        }

        public final String getId() {
            return id;
        }
    }

    // One LiveData per scope.
    private final MutableLiveData<List<? extends Mixtape>> all = new MutableLiveData<>();
    private final MutableLiveData<List<? extends Mixtape>> thisWeek = new MutableLiveData<>();
    private final MutableLiveData<List<? extends Mixtape>> today = new MutableLiveData<>();
    private final MutableLiveData<List<? extends Mixtape>> unreleased = new MutableLiveData<>();
    private final MutableLiveData<List<? extends Mixtape>> featured = new MutableLiveData<>();

    // The list most recently passed to set for each scope, including posts not yet delivered.
    private final Map<Scope, List<? extends Mixtape>> latest = new LinkedHashMap<>();

    private Mixtapes() {}

    // ── Data access ──

    public List<Mixtape> get(Scope scope) {
        // A scope with no value yet reads as an empty list, never null, so callers can size or
        // append to it directly.
        switch (scope) {
            case ALL:        { List<Mixtape> l = (List<Mixtape>) all.getValue();        return l != null ? l : CollectionsKt.emptyList(); }
            case THIS_WEEK:  { List<Mixtape> l = (List<Mixtape>) thisWeek.getValue();   return l != null ? l : CollectionsKt.emptyList(); }
            case TODAY:      { List<Mixtape> l = (List<Mixtape>) today.getValue();      return l != null ? l : CollectionsKt.emptyList(); }
            case UNRELEASED: { List<Mixtape> l = (List<Mixtape>) unreleased.getValue(); return l != null ? l : CollectionsKt.emptyList(); }
            case FEATURED:   { List<Mixtape> l = (List<Mixtape>) featured.getValue();   return l != null ? l : CollectionsKt.emptyList(); }
            default:         return CollectionsKt.emptyList();
        }
    }

    public MutableLiveData<List<? extends Mixtape>> getAll()         { return all; }
    public MutableLiveData<List<? extends Mixtape>> getThisWeek()    { return thisWeek; }
    public MutableLiveData<List<? extends Mixtape>> getToday()       { return today; }
    public MutableLiveData<List<? extends Mixtape>> getUnreleased()  { return unreleased; }
    public MutableLiveData<List<? extends Mixtape>> getFeatured()    { return featured; }

    /** Sets the data for a scope. */
    public void set(Scope scope, List<? extends Mixtape> list) {
        synchronized (latest) {
            latest.put(scope, list);
        }
        switch (scope) {
            case ALL:        all.postValue(list);        break;
            case THIS_WEEK:  thisWeek.postValue(list);   break;
            case TODAY:      today.postValue(list);      break;
            case UNRELEASED: unreleased.postValue(list); break;
            case FEATURED:   featured.postValue(list);   break;
        }
    }

    // ── Counts ──

    private final MutableLiveData<PageCounts> scopeCounts = new MutableLiveData<>();

    public MutableLiveData<PageCounts> getScopeCounts() { return scopeCounts; }

    public int getCount(Scope scope) {
        int c = -1;
        switch (scope) {
            case ALL:        { PageCounts pc = (PageCounts) scopeCounts.getValue(); c = pc != null ? pc.Total : -1; break; }
            case THIS_WEEK:  { PageCounts pc = (PageCounts) scopeCounts.getValue(); c = pc != null ? pc.Week : -1; break; }
            case TODAY:      { PageCounts pc = (PageCounts) scopeCounts.getValue(); c = pc != null ? pc.Today : -1; break; }
            case UNRELEASED: { PageCounts pc = (PageCounts) scopeCounts.getValue(); c = pc != null ? pc.Unreleased : -1; break; }
            case FEATURED:   c = 0; break;
        }
        // A negative value means no server or cached count is known yet, so the size of the list
        // loaded so far is shown instead. FEATURED is pinned to 0 and so never falls back.
        return c >= 0 ? c : get(scope).size();
    }

    public String getCountText(Scope scope) {
        int count = getCount(scope);
        String isEmptyIndicator = "";
        // A zero count adds no number, so FEATURED always yields an empty label and other scopes
        // with no count show only their name, such as "This Week".
        if (count > 0) isEmptyIndicator += Utils.formatWithCommas(count) + " ";
        switch (scope) {
            case THIS_WEEK:  return isEmptyIndicator + "This Week";
            case TODAY:      return isEmptyIndicator + "Today";
            case UNRELEASED: return isEmptyIndicator + "Unreleased";
            case FEATURED:   return isEmptyIndicator + "";
            default:         return isEmptyIndicator + "Total Mixtapes";
        }
    }

    void setCounts(PageCounts counts) {
        scopeCounts.postValue(counts);
    }

    public void clear(Scope scope) {
        set(scope, CollectionsKt.emptyList());
    }

    // ── Pagination + Refresh ──

    private static final long REFRESH_THRESHOLD = 2 * 60 * 1000; // 2 minutes

    /**
     * Holds the last page that returned items for each scope. refreshMixtapes resets it to 0.
     */
    static final Map<Scope, Integer> pageNumbers = new LinkedHashMap<>();
    private static final Map<Scope, Long> loadTimestamps = new LinkedHashMap<>();

    /** Loads the ALL scope and the counts, then sets up the MediaBrowsing tree. */
    public void init() {
        refreshMixtapes(Scope.ALL);
        refreshScopeCounts();
        MediaBrowsing.INSTANCE.setupForMixtapes();
    }

    private void refreshScopeCounts() {
        TellaDorApi.api().getPageCounts(Prefs.INSTANCE.getAuthToken())
                .enqueue(new BaseCallback<PageCounts>() {
                    @Override protected void handleResponse(PageCounts result) {
                        setCounts(result);
                    }
                    @Override protected void onError(String errorMessage) {
                        loadCachedPageCounts();
                    }
                });
    }

    void loadCachedPageCounts() {
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            // These counts are read from the local tables, so they show what was cached rather
            // than the server totals.
            int all      = DBHelper.getInstance().mixtapeCount("all_mixtapes");
            int week     = DBHelper.getInstance().mixtapeCount("week_mixtapes");
            int today    = DBHelper.getInstance().mixtapeCount("day_mixtapes");
            int unreleased = DBHelper.getInstance().mixtapeCount("unreleased_mixtapes");
            PageCounts pc = new PageCounts();
            pc.Total = all; pc.Week = week; pc.Today = today; pc.Unreleased = unreleased;
            setCounts(pc);
            return Unit.INSTANCE;
        });
    }

    private boolean shouldRefresh(Scope scope) {
        Long ts = loadTimestamps.get(scope);
        // A scope that has never been loaded has no timestamp and is measured from 0, so it always
        // counts as stale. Only a successful server load stamps the time, so after a cache
        // fallback the next check tries the server again.
        long elapsed = System.currentTimeMillis() - (ts != null ? ts : 0L);
        return elapsed > REFRESH_THRESHOLD;
    }

    void loadMixtapes(Scope scope, List<? extends Mixtape> mixtapes, List<? extends Mixtape> topMixtapes) {
        // The ALL response carries the featured list as topMixtapes
        if (scope == Scope.ALL) {
            set(Scope.FEATURED, topMixtapes != null ? topMixtapes : CollectionsKt.emptyList());
        }
        set(scope, mixtapes);
        // Once stamped, shouldRefresh treats this scope as fresh for the next 120000 ms (2
        // minutes).
        loadTimestamps.put(scope, System.currentTimeMillis());
        if (scope == Scope.ALL) {
            // The ALL playlist starts with the featured mixtapes
            MediaBrowsing.INSTANCE.loadMixtapes(scope.getId(), CollectionsKt.plus(topMixtapes != null ? topMixtapes : CollectionsKt.emptyList(), mixtapes));
        } else {
            MediaBrowsing.INSTANCE.loadMixtapes(scope.getId(), mixtapes);
        }
        // Write the fresh list to the local cache on a background thread
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            // Only the scope's own list is cached, not the featured list. A later cache fallback
            // for ALL therefore leaves FEATURED at its previous value.
            DBHelper.getInstance().updateJSONDatatoSQlite(mixtapes, scope.getId());
            return Unit.INSTANCE;
        });
    }

    void loadCachedMixtapes(Scope scope) {
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            ArrayList<Mixtape> cached = DBHelper.getInstance().getAllMixtapeData(scope.getId());
            // A null cache result ends here with an exception, so the scope is never set to null.
            Intrinsics.checkNotNull(cached);
            set(scope, (List<? extends Mixtape>) cached);
            return Unit.INSTANCE;
        });
    }

    /** Loads the NEXT page (0-indexed) for the given scope. Appends to LiveData. */
    public void loadNextPage(final Scope scope) {
        Integer page = pageNumbers.get(scope);
        // With no stored page this requests page 1, since page 0 is fetched by refreshMixtapes.
        final int pageNum = (page != null ? page : 0) + 1;
        TellaDorApi.api().getMixtapes(scope.getId(), pageNum)
                .enqueue(new BaseCallback<MixtapesResult>() {
                    @Override protected void onError(String errorMessage) { }
                    @Override protected void handleResponse(MixtapesResult result) {
                        // The page number advances only when the page has items. An empty page or
                        // an error leaves it unchanged, so the next call asks for the same page
                        // again. Items are appended into a new list built from the current one. A page
                        // asked for twice while in flight is appended once.
                        Integer loaded = pageNumbers.get(scope);
                        if (result.Mixtapes.size() > 0 && (loaded == null || loaded < pageNum)) {
                            pageNumbers.put(scope, pageNum);
                            synchronized (latest) {
                                List<? extends Mixtape> current = latest.containsKey(scope) ? latest.get(scope) : get(scope);
                                set(scope, CollectionsKt.plus(current, result.Mixtapes));
                            }
                        }
                    }
                });
    }

    /** Refreshes the given scope from the server (page 0) and backfills the local cache; falls back to the cache on error. */
    public void refreshMixtapes(final Scope scope) {
        // This is reset before the request, so a following loadNextPage asks for page 1 even if
        // the refresh fails.
        pageNumbers.put(scope, 0);
        TellaDorApi.api().getMixtapes(scope.getId(), 0)
                .enqueue(new BaseCallback<MixtapesResult>() {
                    @Override protected void onError(String errorMessage) {
                        loadCachedMixtapes(scope);
                    }

                    @Override protected void handleResponse(MixtapesResult result) {
                        loadMixtapes(scope, result.Mixtapes, result.TopMixtapes);
                    }
                });
    }

    /** Refreshes the scope if its data is older than the refresh threshold. */
    public void refreshIfStale(final Scope scope) {
        if (shouldRefresh(scope)) {
            refreshMixtapes(scope);
        }
    }

    /** Refreshes the ALL, THIS_WEEK and TODAY scopes if they are stale. */
    public void refreshStaleScopes() {
        // UNRELEASED is not refreshed here. FEATURED needs no call of its own because it is set
        // from the ALL response.
        refreshIfStale(Scope.ALL);
        refreshIfStale(Scope.THIS_WEEK);
        refreshIfStale(Scope.TODAY);
    }
}
