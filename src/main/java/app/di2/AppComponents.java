/*
 * Supplies default components through ComponentsProvider. Each field is created once together with
 * this object, and each getter returns that same instance on every call, so all callers share it.
 */
package app.di2;

import app.customization.CustomizationsImpl;
import app.login.LoginDelegateRegistrar;
import configuration.ConfigComponent;
import dataprovider.DataProviderComponent;
import defaultconfig.DefaultConfigComponent;
import defaultdata.DefaultDataProviderComponent;
import logging.LoggerComponent;
import provider.ComponentsProvider;
import repository.RepositoryComponent;

/**
 * Default {@link ComponentsProvider} implementation.
 */
public final class AppComponents implements ComponentsProvider {
    /**
     * A LoginDelegateRegistrar serves as the repository component and a CustomizationsImpl as the
     * logger component. The getters return these under their interface types.
     */
    private final RepositoryComponent repository = new LoginDelegateRegistrar();
    private final LoggerComponent logger = new CustomizationsImpl();
    private final ConfigComponent config = new DefaultConfigComponent();
    private final DataProviderComponent dataProvider = new DefaultDataProviderComponent();

    @Override
    public RepositoryComponent getRepository() {
        return repository;
    }

    @Override
    public ConfigComponent getConfig() {
        return config;
    }

    @Override
    public LoggerComponent getLogger() {
        return logger;
    }
}
