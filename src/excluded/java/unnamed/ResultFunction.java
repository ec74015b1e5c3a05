/*
 * Marker interface that extends raw Function and declares no members of its own.
 */
package unnamed;

import java.util.function.Function;

public interface ResultFunction extends Function
{
}
