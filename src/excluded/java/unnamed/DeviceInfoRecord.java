/*
 * Message class with two nested message fields and a bit field. Its default instance is registered
 * at class load, and dynamicMethod returns the default, a factory, a new instance or schema info,
 * chosen by operation number.
 */
package unnamed;

// Field names are resolved reflectively by the message schema.
public final class DeviceInfoRecord extends ProtoMessageBase
{
    private static final DeviceInfoRecord zzb = new DeviceInfoRecord();
    private int zzd;
    private DefaultMessage zze;
    private MessageInfoExtras zzf;
    
    static {
        ProtoMessageBase.registerDefaultInstance(DeviceInfoRecord.class, zzb);
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        // The operation number is shifted down by one, so operation 1 answers with the byte 1 and
        // operation 6 with the shared default; a number with no case throws instead of returning.
        switch (n - 1) {
            case 5: {
                return DeviceInfoRecord.zzb;
            }
            case 4: {
                return new MessageFactory(DeviceInfoRecord.zzb);
            }
            case 3: {
                return new DeviceInfoRecord();
            }
            case 2: {
                return new MessageInfo2(DeviceInfoRecord.zzb, "", new Object[] { "", "", "" });
            }
            case 0: {
                return (byte)1;
            }
            default: {
                throw null;
            }
        }
    }
}
