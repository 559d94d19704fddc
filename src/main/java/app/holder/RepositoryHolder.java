package app.holder;

import store.Store;

import factory.StoreFactory;

public final class RepositoryHolder {
    public static final RepositoryHolder instance = new RepositoryHolder();
    private static final Store store;

    static {
        // Built once at class load; every getStore() caller shares this same store.
        store = StoreFactory.f.a();
    }

    private RepositoryHolder() {
    }

    public final Store getStore() {
        return store;
    }
}
