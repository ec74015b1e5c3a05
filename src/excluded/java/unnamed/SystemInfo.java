/*
 * Mutable message storing device description strings, two long values and two LiteContainer
 * fields. A bit in presenceBits records each scalar field that has been set. setX ORs that bit in,
 * clearX masks it out and restores the value held by DEFAULT_INSTANCE, and hasX tests it. Each
 * container is replaced lazily through mutableCopy() the first time its getter finds it not
 * mutable. dispatch answers numbered requests from the LiteMessage base, and the static block
 * creates and registers the shared default instance.
 */
package unnamed;

public final class SystemInfo
        extends LiteMessage
{
    /**
     * Built by the plain constructor in the static block; every clearX method reads its reset
     * value from this instance.
     */
    private static final SystemInfo DEFAULT_INSTANCE;
    private LiteContainer cachedPrimary;
    private LiteContainer cachedSecondary;
    /**
     * Bit layout: 0x1 model, 0x2 brand, 0x4 hardware, 0x8 memoryBytes, 0x10 kernelVersion, 0x20
     * androidVersion, 0x40 board, 0x80 refreshIntervalMs, 0x100 codename.
     */
    private int presenceBits;
    private String model;
    private String brand;
    private String hardware;
    private long memoryBytes;
    private String kernelVersion;
    private String androidVersion;
    private String board;
    private long refreshIntervalMs;
    private String codename;
    
    /**
     * Strings start empty and both containers start as the shared LiteContainer.EMPTY, so the
     * string getters of a fresh instance return the empty string rather than null.
     */
    public SystemInfo()
    {
        cachedSecondary = cachedPrimary = LiteContainer.EMPTY;
        model = "";
        brand = "";
        hardware = "";
        kernelVersion = "";
        androidVersion = "";
        board = "";
        codename = "";
    }
    
    /**
     * The cast holds only while createBuilder on the default instance yields a SystemInfoBuilder.
     */
    public static SystemInfoBuilder newBuilder()
    {
        return (SystemInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    
    public static SystemInfo getDefaultInstance()
    {
        return SystemInfo.DEFAULT_INSTANCE;
    }
    
    public final void clearBoard()
    {
        // 0xFFFFFFBF is ~0x40, so only the board bit drops; for presenceBits 0x41 the result is
        // 0x01, and model stays present.
        presenceBits &= 0xFFFFFFBF;
        this.board = SystemInfo.DEFAULT_INSTANCE.board;
    }
    
    public final void setRefreshIntervalMs(long value)
    {
        // The bit is set even when value is 0, so hasRefreshIntervalMs can tell an explicit 0 from
        // an unset field.
        presenceBits |= 0x80;
        refreshIntervalMs = value;
    }
    
    /**
     * If the container's isMutable flag is false, as with the shared EMPTY from the constructor,
     * it is replaced in the field by its mutableCopy(). That result is what the caller gets and
     * what later calls find.
     */
    public final LiteContainer getCachedPrimary()
    {
        LiteContainer temp = cachedPrimary;
        
        if(!(temp.isMutable))
        {
            temp = temp.mutableCopy();
            cachedPrimary = temp;
        }
        
        return temp;
    }
    
    /**
     * Same lazy replacement as getCachedPrimary, applied to the second container.
     */
    public final LiteContainer getCachedSecondary()
    {
        LiteContainer temp = cachedSecondary;
        
        if(!(temp.isMutable))
        {
            temp = temp.mutableCopy();
            cachedSecondary = temp;
        }
        
        return temp;
    }
    
    public final void setCodename(String value)
    {
        presenceBits |= 0x100;
        codename = value;
    }
    
    public final void clearCodename()
    {
        // 0xFFFFFEFF is ~0x100, so only the codename bit is cleared.
        presenceBits &= 0xFFFFFEFF;
        codename = SystemInfo.DEFAULT_INSTANCE.codename;
    }
    
    /**
     * Presence is tracked apart from the value: after setModel("") this returns true even though
     * getModel equals the default.
     */
    public final boolean hasModel()
    {
        return (presenceBits & 0x1) != 0;
    }
    
    public final String getModel()
    {
        return model;
    }
    
    public final boolean hasBrand()
    {
        return (presenceBits & 0x2) != 0;
    }
    
    public final String getBrand()
    {
        return brand;
    }
    
    public final boolean hasHardware()
    {
        return (presenceBits & 0x4) != 0;
    }
    
    public final String getHardware()
    {
        return hardware;
    }
    
    public final boolean hasMemoryBytes()
    {
        return (presenceBits & 0x8) != 0;
    }
    
    public final long getMemoryBytes()
    {
        return memoryBytes;
    }
    
    public final boolean hasKernelVersion()
    {
        return (presenceBits & 0x10) != 0;
    }
    
    public final String getKernelVersion()
    {
        return kernelVersion;
    }
    
    public final boolean hasAndroidVersion()
    {
        return (presenceBits & 0x20) != 0;
    }
    
    public final String getAndroidVersion()
    {
        return androidVersion;
    }
    
    public final boolean hasBoard()
    {
        return (presenceBits & 0x40) != 0;
    }
    
    public final String getBoard()
    {
        return board;
    }
    
    public final boolean hasRefreshIntervalMs()
    {
        return (presenceBits & 0x80) != 0;
    }
    
    public final long getRefreshIntervalMs()
    {
        return refreshIntervalMs;
    }
    
    public final boolean hasCodename()
    {
        return (presenceBits & 0x100) != 0;
    }
    
    public final String getCodename()
    {
        return codename;
    }
    
    public final void setModel(String value)
    {
        presenceBits |= 0x1;
        model = value;
    }
    
    public final void clearModel()
    {
        presenceBits &= 0xFFFFFFFE;
        model = SystemInfo.DEFAULT_INSTANCE.model;
    }
    
    public final void setBrand(String value)
    {
        presenceBits |= 0x2;
        brand = value;
    }
    
    public final void clearBrand()
    {
        presenceBits &= 0xFFFFFFFD;
        brand = SystemInfo.DEFAULT_INSTANCE.brand;
    }
    
    public final void setHardware(String value)
    {
        presenceBits |= 4;
        hardware = value;
    }
    
    // Operation code minus one: 2 schema info, 3 new instance, 4 builder, 5 default instance, 6 class-based lookup
    @Override
    public final Object dispatch(int methodToInvoke)
    {
        // Any other operation code, including those that map to 0 and 1, returns null.
        switch(methodToInvoke - 1)
        {
        case 2:
            // Both entry descriptors use string keys and string values, one for each entry-typed
            // slot in the schema array below.
            EntryDescriptor firstMapEntry = new EntryDescriptor(ValueKind.STRING, ValueKind.STRING, "");
            EntryDescriptor secondMapEntry = new EntryDescriptor(ValueKind.STRING, ValueKind.STRING, "");
            return new MessageSchemaInfo(SystemInfo.DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", "", "", "", "", "", firstMapEntry, "", secondMapEntry, ""});
        
        case 3:
            return new SystemInfo();
        
        case 4:
            return new SystemInfoBuilder(SystemInfo.DEFAULT_INSTANCE);
            
        case 5:
            return SystemInfo.DEFAULT_INSTANCE;
            
        case 6:
            return LiteMessage.defaultInstanceOf(SystemInfo.class);
        }
        
        return null;
    }
    
    public final void clearHardware()
    {
        presenceBits &= 0xFFFFFFFB;
        hardware = SystemInfo.DEFAULT_INSTANCE.hardware;
    }
    
    public final void setMemoryBytes(long value)
    {
        // Zero is recorded as present too; hasMemoryBytes separates an explicit 0 from an unset
        // field.
        presenceBits |= 8;
        memoryBytes = value;
    }
    
    public final void setKernelVersion(String value)
    {
        presenceBits |= 0x10;
        kernelVersion = value;
    }
    
    public final void clearKernelVersion()
    {
        presenceBits &= 0xFFFFFFEF;
        kernelVersion = SystemInfo.DEFAULT_INSTANCE.kernelVersion;
    }
    
    public final void setAndroidVersion(String value)
    {
        presenceBits |= 0x20;
        androidVersion = value;
    }
    
    public final void clearAndroidVersion()
    {
        presenceBits &= 0xFFFFFFDF;
        androidVersion = SystemInfo.DEFAULT_INSTANCE.androidVersion;
    }
    
    public final void setBoard(String value)
    {
        presenceBits |= 0x40;
        board = value;
    }
    
    static
    {
        // Assigning the field before registration makes the registered object the same one that
        // newBuilder and the clear methods use.
        SystemInfo instance = new SystemInfo();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(SystemInfo.class, DEFAULT_INSTANCE);
    }
}
