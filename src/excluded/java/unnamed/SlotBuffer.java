/*
 * Holds two parallel arrays sized by count, an index field and the scope given at construction.
 */
package unnamed;

public final class SlotBuffer {
    public final v20 owner;
    public final Object[] values;
    public final ads_mobile_sdk.z24[] scopes;
    public int index;

    public SlotBuffer(int count, v20 internalScope) {
        this.owner = internalScope;
        this.values = new Object[count];
        this.scopes = new ads_mobile_sdk.z24[count];
    }
}
