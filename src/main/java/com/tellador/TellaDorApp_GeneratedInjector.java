package com.tellador;

/**
 * Entry point of the singleton component that injects the Application.
 */
public interface TellaDorApp_GeneratedInjector {
    void injectTellaDorApp(TellaDorApp tellaDorApp);
}
