package app.dispatch.core;

import app.coroutines.core.MainDispatcher;

import java.util.List;

/**
 * A plug-in that makes the main dispatcher, registered through java.util.ServiceLoader;
 * MainDispatcherLoader uses the one of highest priority.
 */
public interface MainDispatcherFactory {
    /**
     * The factory with the highest value wins.
     */
    int priority();

    /** allFactories: every factory found, this one included. */
    MainDispatcher createDispatcher(List<MainDispatcherFactory> allFactories);

    /** Called when createDispatcher failed. */
    void reportError();
}
