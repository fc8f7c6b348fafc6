/*
 * Interface for objects that expose an s7.f_2 context through getContext().
 */
package app.coroutines.core;

public interface ContextProvider {

    public s7.f_2 getContext();
}
