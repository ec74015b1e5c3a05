/*
 * Contract for anything that can hand out a SourceHandle.
 */
package unnamed;

public interface SourceProvider {

    SourceHandle source();
}
