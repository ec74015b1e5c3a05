/*
 * Memberless annotation; lacking @Retention, runtime reflection cannot read it.
 */
package unnamed;

public @interface RetainedMarker {
}
