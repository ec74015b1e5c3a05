/*
 * Random-access mutable list base whose subclasses must implement setters for the checked state
 * and the position.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class SelectableList extends BaseMutableList implements RandomAccess {
   public abstract void setCheckedState(boolean checked);

   public abstract void setPosition(int position);
}
