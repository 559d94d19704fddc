/*
 * Copies the given dependencies straight into LoginActivity's fields, one static setter per field,
 * so an activity that the framework builds itself can be filled in afterwards.
 */
package app.connect;

import androidx.lifecycle.ViewModelProvider;

import manager.OwManager;

import landaZo.core.presentation.flow.login.LoginActivity;

/**
 * Sets the injected members of LoginActivity.
 */
public abstract class LoginActivityInjector {
    public static void injectCoordinator(LoginActivity loginActivity, OwManager owManager) {
        loginActivity.owManager = owManager;
    }

    public static void injectViewModelFactory(LoginActivity loginActivity, ViewModelProvider.Factory factory) {
        loginActivity.viewModelFactory = factory;
    }
}
