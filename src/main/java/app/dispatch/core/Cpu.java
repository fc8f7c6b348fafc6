/*
 * Reads the JVM's available processor count once, when the class initializes.
 */
package app.dispatch.core;

public final class Cpu {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
}
