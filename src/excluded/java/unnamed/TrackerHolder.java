/*
 * Bundles a serializer, a package-info function and a supplier, all fixed at construction. The
 * static insertion-ordered activeKeys set and the lock object are shared by every instance.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class TrackerHolder {
   public static final LinkedHashSet activeKeys = new LinkedHashSet();
   public static final Object lock = new Object();
   public final Serializer serializeContext;
   public final PackageInfoFunction flag;
   public final Supplier0 merger;

   public TrackerHolder(Serializer serializeContext, PackageInfoFunction flag, Supplier0 merger) {
      super();
      this.serializeContext = serializeContext;
      this.flag = flag;
      this.merger = merger;
   }
}
