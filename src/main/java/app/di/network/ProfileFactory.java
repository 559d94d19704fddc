package app.di.network;

import app.data.remote.ProfileRepository;
import app.network.services.ProfileService;

/**
 * Supplies the profile repository. It stores no result, so every get() asks the service provider
 * again and calls provideProfile again.
 */
public final class ProfileFactory implements G7.g_2<ProfileRepository> {
    private final ServicesModule module;

    private final I7.a_2<ProfileService> profileServiceProvider;

    public ProfileFactory(ServicesModule module,
            I7.a_2<ProfileService> profileServiceProvider) {
        this.module = module;
        this.profileServiceProvider = profileServiceProvider;
    }

    @Override
    public ProfileRepository get() {
        return proxyProvideProfile(module, profileServiceProvider.get());
    }

    public static ProfileFactory create(ServicesModule module,
            I7.a_2<ProfileService> profileServiceProvider) {
        return new ProfileFactory(module, profileServiceProvider);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through G7.f_2.d
     * before it is returned.
     */
    public static ProfileRepository proxyProvideProfile(ServicesModule instance,
            ProfileService profileService) {
        return G7.f_2.d(instance.provideProfile(profileService));
    }
}
