/*
 * Message class in the protobuf-lite style that holds a raw status code, a list of items, a name,
 * a label, a flag and a double score. Presence of the optional fields is tracked by bits in one
 * int. A static default instance is registered with the base class when the class loads.
 * dynamicMethod then hands the base class that default, a fresh instance, a builder, a parser or
 * raw schema info, chosen by a numbered operation. Getters return fields directly, and the
 * has-methods test the presence bits.
 */
package unnamed;

import java.util.List;

// Field names are resolved reflectively by the message schema.
public final class DeviceInfoMessage extends LiteMessageBase
{
    private static final DeviceInfoMessage zzj = new DeviceInfoMessage();
    /**
     * Presence bits: 0x4 marks the name as set, 0x8 the label and 0x10 the score.
     */
    private int zzb;
    private int zzd;
    private ProtoList zze = EmptyProtoList.EMPTY;
    private String zzf = "";
    private String zzg = "";
    private boolean zzh;
    private double zzi;
    
    static {
        LiteMessageBase.registerDefault(DeviceInfoMessage.class, zzj);
    }
    
    /**
     * Maps the stored raw code to one higher, so 0 gives 1 and 4 gives 5. Any other code, such as
     * 7 or -1, takes the default branch and gives 0, which is then replaced by 1. The result is
     * therefore always 1 to 5, and unknown codes read the same as code 0.
     */
    public final int getState() {
        int n = 0;
        switch (this.zzd) {
            default: {
                n = 0;
                break;
            }
            case 4: {
                n = 5;
                break;
            }
            case 3: {
                n = 4;
                break;
            }
            case 2: {
                n = 3;
                break;
            }
            case 1: {
                n = 2;
                break;
            }
            case 0: {
                n = 1;
                break;
            }
        }
        if (n == 0) {
            return 1;
        }
        return n;
    }
    
    public final double getScore() {
        return this.zzi;
    }
    
    @Override
    public final Object dynamicMethod(int method) {
        // The operation number is shifted down by one before the switch, so operation 7 returns
        // the parser and operation 6 the shared default; numbers with no case return null.
        switch (method - 1) {
            case 6: {
                return LiteMessageBase.parserFor(DeviceInfoMessage.class);
            }
            case 5: {
                return DeviceInfoMessage.zzj;
            }
            case 4: {
                return new LiteMessageBuilder(DeviceInfoMessage.zzj);
            }
            case 3: {
                return new DeviceInfoMessage();
            }
            case 2: {
                return new RawSchemaInfo(DeviceInfoMessage.zzj, "", new Object[] { "", "", DefaultValue.INSTANCE, "", DeviceInfoMessage.class, "", "", "", "" });
            }
            default: {
                return null;
            }
        }
    }
    
    public final List getItems() {
        return this.zze;
    }
    
    public final String getName() {
        return this.zzf;
    }
    
    public final boolean hasName() {
        return (this.zzb & 0x4) != 0x0;
    }
    
    public final String getLabel() {
        return this.zzg;
    }
    
    public final boolean hasLabel() {
        return (this.zzb & 0x8) != 0x0;
    }
    
    public final boolean isEnabled() {
        return this.zzh;
    }
    
    public final boolean hasScore() {
        return (this.zzb & 0x10) != 0x0;
    }
}
