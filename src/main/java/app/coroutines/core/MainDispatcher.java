package app.coroutines.core;

/**
 * The dispatcher of the main thread, made by a MainDispatcherFactory (MainDispatcherLoader).
 */
public abstract class MainDispatcher extends CoroutineDispatcher {
}
