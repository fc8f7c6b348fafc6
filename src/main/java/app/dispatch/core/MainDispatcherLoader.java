/*
 * Loads the main dispatcher once, during class initialization, through ServiceLoader on
 * MainDispatcherFactory. Every provider found is collected into a list, and the one with the
 * highest priority is chosen. That factory is asked to create the dispatcher and is given the
 * whole list. If no provider exists, or the chosen one throws or returns null, class
 * initialization fails with an IllegalStateException that carries any creation failure as its
 * cause.
 */
package app.dispatch.core;

import app.coroutines.core.MainDispatcher;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import sequences.ItemSequence;
import sequences.IteratorSequence;
import sequences.OnceSequence;
import sequences.SequenceOps;
import support.Checks;

public final class MainDispatcherLoader {
    public static final MainDispatcher MAIN_DISPATCHER;

    static {
        // Reading CPU_COUNT forces Cpu to finish its own static initialization before the lookup
        // below.
        int cpuCount = Cpu.CPU_COUNT;
        MainDispatcher dispatcher = null;
        String fastLoader = null;
        try {
            // A SecurityException from reading the property is swallowed and leaves fastLoader
            // null.
            fastLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {}
        if (fastLoader != null) {
            Boolean.parseBoolean(fastLoader);
        }
        loaded: {
            try {
                // Providers are looked up with the class loader that loaded MainDispatcherFactory
                // itself.
                Iterator iterator = ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator();
                Checks.checkParameter("<this>", iterator);
                IteratorSequence iteratorSequence = new IteratorSequence(iterator);
                ItemSequence sequence = iteratorSequence;
                // The iterator sequence is wrapped in OnceSequence unless it already is one. It is
                // then turned into a list so it can be scanned for priority and also handed whole
                // to createDispatcher.
                List factories = SequenceOps.toList(!(sequence instanceof OnceSequence) ? new OnceSequence<>(iteratorSequence) : sequence);
                Iterator factoryIterator = factories.iterator();
                // Pick the factory with the highest priority
                Object best;
                if (!factoryIterator.hasNext()) {
                    best = null;
                } else {
                    best = factoryIterator.next();
                    if (factoryIterator.hasNext()) {
                        int bestPriority = ((MainDispatcherFactory) best).priority();
                        do {
                            Object candidate = factoryIterator.next();
                            int priority = ((MainDispatcherFactory) candidate).priority();
                            // The strict comparison keeps the earliest factory on ties; for
                            // example, priorities 2, 5, 5 select the second factory.
                            if (bestPriority < priority) {
                                best = candidate;
                                bestPriority = priority;
                            }
                        } while (factoryIterator.hasNext());
                    }
                }
                MainDispatcherFactory factory = (MainDispatcherFactory) best;
                Throwable failure = null;
                // A null factory means ServiceLoader found no provider, so control goes straight
                // to the exception with a null cause.
                if (factory != null) {
                    try {
                        dispatcher = factory.createDispatcher(factories);
                    } catch (Throwable e) {
                        // A failing factory is reported and dispatcher stays null, which leads to
                        // the missing-module exception below, with the failure as its cause.
                        factory.reportError();
                        failure = e;
                    }
                    if (dispatcher != null) {
                        break loaded;
                    }
                }
                // Reached when there is no factory or createDispatcher returned null or threw;
                // failure is non-null only in the last case.
                throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'", failure);
            } catch (Throwable e) {
                throw e;
            }
        }
        // Only reached through break loaded, so the dispatcher stored here is never null.
        MAIN_DISPATCHER = dispatcher;
    }
}
