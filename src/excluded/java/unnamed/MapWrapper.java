/*
 * Passes a raw Map to the AbstractCodedWriter constructor and adds no logic.
 */
package unnamed;

import java.util.Map;

public final class MapWrapper extends AbstractCodedWriter {
  public MapWrapper(Map map) {
    super(map);
  }
}
