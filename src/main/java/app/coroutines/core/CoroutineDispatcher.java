/*
 * Abstract dispatcher that serves as its own context element under the key s7.e_2.a_2.j. d and g
 * answer lookup and removal for that exact key and for polymorphic s7.b_2 keys. r wraps a
 * continuation in a DispatchedContinuation, and q releases it again. Subclasses supply dispatch.
 */
package app.coroutines.core;

import app.dispatch.core.DispatchedContinuation;

import support.Checks;

public abstract class CoroutineDispatcher extends s7.a_2 implements s7.e_2 {
    public static final CoroutineDispatcher.Key KEY = new CoroutineDispatcher.Key();

    public CoroutineDispatcher() {
        super(s7.e_2.a_2.j);
    }

    @Override
    public final <E extends s7.f_2.a_2> E d(s7.f_2.b_2<E> key) {
        Checks.checkParameter("key", key);
        if (!(key instanceof s7.b_2)) {
            // A plain key matches only the exact s7.e_2.a_2.j instance. Any other plain key yields
            // null.
            return s7.e_2.a_2.j == key ? (E) this : null;
        } else {
            s7.b_2 abstractCoroutineContextKey = (s7.b_2) key;
            s7.f_2.b_2 ownKey = this.j;
            Checks.checkParameter("key", ownKey);
            // A polymorphic key is accepted when it is this element's own key or its k refers to
            // that key. Even then, a match needs its j function to return an element for this
            // dispatcher. Key uses KeyElementSelector, which returns the dispatcher itself.
            if (ownKey == abstractCoroutineContextKey || abstractCoroutineContextKey.k == ownKey) {
                s7.f_2.a_2 element = (s7.f_2.a_2) abstractCoroutineContextKey.j.n(this);
                if (element instanceof s7.f_2.a_2) {
                    return (E) element;
                }
            }
            return null;
        }
    }

    @Override
    public final s7.f_2 g(s7.f_2.b_2<?> key) {
        Checks.checkParameter("key", key);
        if (!(key instanceof s7.b_2)) {
            // Removing by the exact key leaves s7.h_2.j, the value ContextUtils uses as an empty
            // fold seed. Any other plain key leaves this unchanged.
            return s7.e_2.a_2.j == key ? s7.h_2.j : this;
        } else {
            s7.b_2 abstractCoroutineContextKey = (s7.b_2) key;
            s7.f_2.b_2 ownKey = this.j;
            Checks.checkParameter("key", ownKey);
            // Mirrors d: this is removed only under a key for which d would return an element,
            // otherwise this is kept.
            return ownKey != abstractCoroutineContextKey && abstractCoroutineContextKey.k != ownKey ? this : (s7.f_2.a_2) abstractCoroutineContextKey.j.n(this) == null ? this : s7.h_2.j;
        }
    }

    public abstract void dispatch(s7.f_2 context, Runnable block);

    public boolean isDispatchNeeded() {
        return !(this instanceof Unconfined);
    }

    @Override
    public final DispatchedContinuation r(u7.c continuation) {
        return new DispatchedContinuation<>(this, continuation);
    }

    /**
     * The cast assumes the continuation came from r. Any other type throws ClassCastException.
     */
    @Override
    public final void q(s7.d_2<?> continuation) {
        ((DispatchedContinuation) continuation).release();
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "@" + DebugUtils.hexAddress((Object) this);
    }

    /**
     * Key for polymorphic lookup, built on s7.e_2.a_2.j and selecting only CoroutineDispatcher
     * instances through KeyElementSelector.
     */
    public static final class Key extends s7.b_2<s7.e_2, CoroutineDispatcher> {
        public Key() {
            super(s7.e_2.a_2.j, KeyElementSelector.INSTANCE);
        }
    }
}
