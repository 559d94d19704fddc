/*
 * Supplies ProfileRepository objects built from a ProfileService. get() takes the service from the
 * provider and hands it to ServicesModule.provideProfile, which constructs a new repository per
 * call. The factory itself stores no instance.
 */
package app.di.network;

import remote.ProfileRepository;
import app.network.services.ProfileService;

public final class ProfileFactory implements dagger.internal.Factory<ProfileRepository> {
    private final ServicesModule module;

    private final javax.inject.Provider<ProfileService> profileServiceProvider;

    public ProfileFactory(ServicesModule module,
            javax.inject.Provider<ProfileService> profileServiceProvider) {
        this.module = module;
        this.profileServiceProvider = profileServiceProvider;
    }

    @Override
    public ProfileRepository get() {
        // The provider is read on each call.
        return proxyProvideProfile(module, profileServiceProvider.get());
    }

    public static ProfileFactory create(ServicesModule module,
            javax.inject.Provider<ProfileService> profileServiceProvider) {
        return new ProfileFactory(module, profileServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static ProfileRepository proxyProvideProfile(ServicesModule instance,
            ProfileService profileService) {
        // A null from provideProfile makes this throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideProfile(profileService));
    }
}
