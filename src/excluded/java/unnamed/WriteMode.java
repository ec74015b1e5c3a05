/*
 * The write modes available, here only appending.
 */
package unnamed;

public enum WriteMode {
   APPEND;
}
