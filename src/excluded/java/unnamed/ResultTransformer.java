/*
 * Single-method interface that maps a SourceValue to an arbitrary result object.
 */
package unnamed;

public interface ResultTransformer {
    Object transform(SourceValue value);
}
