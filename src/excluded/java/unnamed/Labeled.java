/*
 * Requires implementers to supply a single String through label().
 */
package unnamed;

public interface Labeled {
    String label();
}
