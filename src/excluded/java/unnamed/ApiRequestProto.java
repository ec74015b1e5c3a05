/*
 * Message class with one shared default instance, built and registered with the base class in the
 * static block, and a selector method j that hands out per-selector values.
 */
package unnamed;

public final class ApiRequestProto extends bd4 {
    private static final ApiRequestProto zzb;
    private int zzd;
    private int zzf;
    private od4 zze = mg4.e;
    private String zzg = "";

    static {
        ApiRequestProto apiRequestProto = new ApiRequestProto();
        zzb = apiRequestProto;
        bd4.f(ApiRequestProto.class, apiRequestProto);
    }

    @Override
    public final Object j(int methodToInvoke) {
        // The selector is shifted down by one: selector 1 returns the byte 1 and 6 returns the
        // default instance, while 2 and other unlisted values reach throw null.
        int i = methodToInvoke - 1;
        if (i == 0) return (byte) 1;
        if (i == 2) return new sg4(zzb, "", new Object[]{"", "", "", ""});
        if (i == 3) return new ApiRequestProto();
        if (i == 4) return new i84(zzb);
        if (i == 5) return zzb;
        throw null;
    }
}
