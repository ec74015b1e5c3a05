/*
 * Reads the number of processors available to the JVM once, when the class initializes.
 */
package unnamed;

public abstract class CpuInfo {
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
