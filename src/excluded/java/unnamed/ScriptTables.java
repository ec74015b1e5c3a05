/*
 * The static initializer builds mapping tables from a single default script, then copies their
 * primary and secondary maps into two local HashMaps.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class ScriptTables {
   public static final int DEFAULT_INDEX;

   static {
      DEFAULT_INDEX = 0;
      MappingTables tables = ContextHolder.buildTables(Collections.singleton(DefaultScript.INSTANCE));
      HashMap primary = new HashMap();
      HashMap secondary = new HashMap();
      primary.putAll(tables.primaryMap);
      secondary.putAll(tables.secondaryMap);
   }
}
