/*
 * Message class holding an optional int priority and a list of longs, with one default instance
 * created in the static initializer, registered with the zr3 base and used by newBuilder. Presence
 * of the priority is tracked by bit 0 of zzb, and s answers the base's numbered requests with a
 * kt3, a new instance, a builder, the default instance or a class value from zr3.m.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends zr3 {
    private static final ItemListMessage DEFAULT_INSTANCE;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        zr3.o(ItemListMessage.class, itemListMessage);
    }

    private int zzb;
    private int zzd;

    /**
     * Starts as the shared static ts3.e list; addAllItems swaps in its own list before writing.
     */
    private ms3 zze = ts3.e;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.j();
    }

    public final void addAllItems(List list) {
        ms3 longList = this.zze;
        // An immutable list is replaced by a mutable copy with doubled capacity
        if (!((wq3) longList).a) {
            // Example: a list of 3 items asks for a copy sized 6.
            int size = longList.size() << 1;
            longList = ((ts3) longList).p(size);
            this.zze = longList;
        }
        // By this point the list is the mutable one, so the items are added to it in place.
        MessageBuilder3.addAll(list, longList);
    }

    @Override
    public final Object s(int i) {
        // The request code is shifted down by one, so codes 3 to 7 reach cases 2 to 6 and any
        // other code returns null.
        switch (i - 1) {
            case 2:
                return new kt3(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ItemListMessage();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return zr3.m(ItemListMessage.class);
            default:
                return null;
        }
    }

    /**
     * True only after setPriority; an explicitly set priority of 0 still counts as present.
     */
    public final boolean hasPriority() {
        return (this.zzb & 1) != 0;
    }

    public final List getItemsList() {
        return this.zze;
    }

    public final int getPriority() {
        return this.zzd;
    }

    public final int getItemsCount() {
        return this.zze.size();
    }

    public final long getItem(int i) {
        return ((ts3) this.zze).c(i);
    }

    public final void setPriority(int priority) {
        // The presence bit is set alongside the value so hasPriority can tell a set 0 from an
        // unset field.
        this.zzb |= 1;
        this.zzd = priority;
    }
}
