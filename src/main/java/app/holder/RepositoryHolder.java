/*
 * Singleton that fetches the SDK store once, when the class is first initialised, and returns that
 * same store on every getStore call.
 */
package app.holder;

import manager.SdkStore;

import store.StoreFactory;

public final class RepositoryHolder {
    public static final RepositoryHolder instance = new RepositoryHolder();
    private static final SdkStore store;

    static {
        store = StoreFactory.Companion.getInstance();
    }

    private RepositoryHolder() {
    }

    public final SdkStore getStore() {
        return store;
    }
}
