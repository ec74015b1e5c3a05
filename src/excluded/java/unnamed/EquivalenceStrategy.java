/*
 * Equivalence with two shared instances chosen by a kind byte. Kind 0 compares with equals and
 * hashCode. Any other kind uses identity hashing and reports no pair as equivalent in
 * doEquivalent.
 */
package unnamed;

import java.io.Serializable;

public final class EquivalenceStrategy extends Equivalence implements Serializable {

  public static final EquivalenceStrategy EQUALS = new EquivalenceStrategy((byte) 0);

  public static final EquivalenceStrategy IDENTITY = new EquivalenceStrategy((byte) 1);

  public final byte kind;

  public EquivalenceStrategy(byte kind) {
    super(0);
    this.kind = kind;
  }

  @Override
  public final boolean doEquivalent(Object object, Object obj2) {
    switch (kind) {
      case 0:
      {
        // The first argument is dereferenced here, so it must not be null for kind 0.
        return object.equals(obj2);
      }
      case 1:
      default:
      {
        return false;
      }
    }
  }

  @Override
  public final int doHash(Object object) {
    switch (kind) {
    case 0:
    {
      return object.hashCode();
    }
    case 1:
    default:
    {
      return System.identityHashCode(object);
    }
  }
}
}
