/*
 * Named marker object whose string form is its name inside angle brackets.
 */
package app.dispatch.core;

public final class Symbol {
    public final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return "<" + name + ">";
    }
}
