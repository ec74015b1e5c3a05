/*
 * Holds one parsed record: a type URL string, a cr3 value, a label, a long timestamp and an
 * attribute map whose entries pair STRING keys with MESSAGE values. parseFrom hands the default
 * instance, input and extension registry to zr3.d, passes the result to zr3.r, then casts it.
 * dynamicMethod answers the zr3 base's numbered requests.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ConfigMessage extends zr3 {

    private static final ConfigMessage DEFAULT_INSTANCE;

    // These field names are looked up by name through the message schema.
    private int zzb;
    private vs3 zzh;

    private long zzg;

    private String zzd;

    private cr3 zze;

    private String zzf;

    /**
     * String fields start empty and the value and map start at the cr3.b and vs3.b constants, so a
     * fresh instance has no null fields.
     */
    public ConfigMessage() {
        zzd = "";
        zze = cr3.b;
        zzf = "";

        zzh = vs3.b;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage parseFrom(
            final k1 data, final rr3 extensionRegistry) {
        zr3 message = zr3.d(DEFAULT_INSTANCE, data, extensionRegistry);
        zr3.r(message);
        return (ConfigMessage) message;
    }

    public String getTypeUrl() {
        return zzd;
    }

    public cr3 getValue() {
        return zze;
    }

    public String getLabel() {return zzf;}

    public long getTimestamp() {
        return zzg;
    }

    public int getAttributeCount() {
        return zzh.size();
    }


    /**
     * The wrapper stops callers from changing the map, but later changes to zzh still show through
     * it.
     */
    public Map getAttributes() {
        return Collections.unmodifiableMap(zzh);
    }

    @Override
    public final Object dynamicMethod(final int method) {
        // Request numbers are shifted down by one: case 2 builds the kt3 descriptor holding the
        // map entry type, case 3 a new empty instance, case 5 the shared default, and any other
        // number yields null.
        switch (method - 1) {
            case 2:
                return new kt3(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                new us3(yt3.STRING, yt3.MESSAGE, qr4.A()),
                        });
            case 3:
                return new ConfigMessage();
            case 4:
                return new rf4(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return zr3.m(ConfigMessage.class);
            default:
                return null;
        }
    }

    static {
        // The default instance is registered with zr3 once, at class load, so parseFrom always has
        // its template.
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zr3.o(ConfigMessage.class, defaultInstance);
    }
}
