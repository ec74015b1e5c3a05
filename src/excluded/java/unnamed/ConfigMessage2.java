/*
 * Message type with a presence-bit word and two nested config parts. Its only behaviour is
 * dispatch, which answers numbered requests for its schema, new instances, builders and the shared
 * default instance registered in the static block.
 */
package unnamed;

public final class ConfigMessage2
        extends ProtoMessageBase
{
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int presenceBits;
    private PrimaryConfigInfo primaryInfo;
    private SecondaryConfigInfo secondaryInfo;
    
    public ConfigMessage2() {}
    
    // Operation code minus one: 0 initialized flag, 2 schema info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dispatch(int methodToInvoke)
    {
        switch(methodToInvoke - 1)
        {
        case 0:
            // Reports the message as initialized without checking any field.
            return (byte) 1;
            
        case 2:
            return new ProtoSchemaInfo(ConfigMessage2.DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
        
        case 3:
            return new ConfigMessage2();
        
        case 4:
            return new ConfigMessageBuilder(ConfigMessage2.DEFAULT_INSTANCE);
        
        case 5:
            return ConfigMessage2.DEFAULT_INSTANCE;
            
        default:
            // throw null raises a NullPointerException, so any unlisted code fails.
            throw null;
        }
    }
    
    static
    {
        DEFAULT_INSTANCE = new ConfigMessage2();
        ProtoMessageBase.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }
}
