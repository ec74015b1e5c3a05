/*
 * Contract for something whose progress can be reset, advanced and read.
 */
package unnamed;

public interface ProgressSource {
    void reset();

    boolean advance(float amount);

    float getProgress();
}
