/*
 * Static setters that write each dependency of a BaseViewModel directly into its fields, one field
 * per setter. Their names don't match what they store; for example, setRouter stores the analytics
 * tracker and setAnalytics the dispatcher provider. Callers must therefore go by parameter type,
 * not by method name.
 */
package app.viewmodel2;

import app.realtime.AppInfo;

import android.content.Context;

import app.auth.LoginUseCase;

import app.res.SdkManager;

import app.analytics.AnalyticEventTracker;

import app.config.usecase.ConfigLoadTask;

import app.config.usecase.GetConfigUseCase;

import social.FetchPostUseCase;

import manager.OwManager;

import preferences.SharedPreferencesProvider;

import dispatchers.CoroutineDispatcherProvider;

public abstract class ViewModelSetters {

    /**
     * No argument is checked, so a null is stored as null and fails only when the view model uses
     * that field.
     */
    public static void setPrefs(BaseViewModel commonBaseViewModel,
                                FetchPostUseCase userUseCase) {
        commonBaseViewModel.userUseCase = userUseCase;
    }

    public static void setCoroutineScope(BaseViewModel commonBaseViewModel,
                                         LoginUseCase startLoginUIFlowUseCase) {
        // Stores the login use case, not a coroutine scope.
        commonBaseViewModel.startLoginUIFlowUseCase = startLoginUIFlowUseCase;
    }

    public static void setSystemCallback(BaseViewModel commonBaseViewModel,
                                         SharedPreferencesProvider sharedPreferencesProvider) {
        // Stores the shared-preferences provider, not a system callback.
        commonBaseViewModel.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static void setRouter(BaseViewModel commonBaseViewModel,
                                 AnalyticEventTracker sendEventUseCase) {
        commonBaseViewModel.sendEventUseCase = sendEventUseCase;
    }

    public static void setLogger(BaseViewModel commonBaseViewModel,
                                 SdkManager sdkManager) {
        // Stores the SdkManager, not a logger.
        commonBaseViewModel.sdkManager = sdkManager;
    }

    public static void setTheme(BaseViewModel commonBaseViewModel,
                                AppInfo resourceProvider) {
        // Stores the AppInfo as resourceProvider.
        commonBaseViewModel.resourceProvider = resourceProvider;
    }

    public static void setRepository(BaseViewModel commonBaseViewModel,
                                     OwManager owManager) {
        commonBaseViewModel.owManager = owManager;
    }

    public static void setNetwork(BaseViewModel commonBaseViewModel,
                                  ConfigLoadTask getSdkStateUseCase) {
        // Stores the config load task in the getSdkStateUseCase field.
        commonBaseViewModel.getSdkStateUseCase = getSdkStateUseCase;
    }

    public static void setEventTracker(BaseViewModel commonBaseViewModel,
                                       GetConfigUseCase getConfigUseCase) {
        // Stores the GetConfigUseCase, not an event tracker.
        commonBaseViewModel.getConfigUseCase = getConfigUseCase;
    }

    /**
     * Sets dispatcherProvider.
     */
    public static void setAnalytics(BaseViewModel commonBaseViewModel,
                                    CoroutineDispatcherProvider authorizationRepository) {
        commonBaseViewModel.dispatcherProvider = authorizationRepository;
    }

    public static void setContext(BaseViewModel commonBaseViewModel,
                                  Context applicationContext) {
        // Stores whatever Context is passed, as is.
        commonBaseViewModel.applicationContext = applicationContext;
    }
}
