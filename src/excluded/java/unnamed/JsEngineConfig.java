/*
 * Reads three timeout settings by key through the inherited lookupOrDefault, each with a fallback
 * Timeout built from NumberParser.convert, and returns that Timeout's value field.
 */
package unnamed;

public final class JsEngineConfig extends AbstractCodedWriter {

    public final long getJsEngineFlagTimeoutMillis() {
        final TypeInfo type = Timeout.TYPE;
        // Fallback is ten seconds run through NumberParser.convert.
        final Timeout timeout = (Timeout) this.lookupOrDefault("gads:js_eng_flag:timeout_millis", new Timeout(NumberParser.convert(10, TimeUnit2.SECONDS)), ads_mobile_sdk.is.a$18);
        return timeout.value;
    }

    public final long getJsEngineFullLoadTimeoutMillis() {
        final TypeInfo type = Timeout.TYPE;
        // Fallback is sixty seconds; same third argument as the flag timeout.
        final Timeout timeout = (Timeout) this.lookupOrDefault("gads:js_eng_full_load:timeout_millis", new Timeout(NumberParser.convert(60, TimeUnit2.SECONDS)), ads_mobile_sdk.is.a$18);
        return timeout.value;
    }

    public final long getSdkCoreTtlSeconds() {
        final TypeInfo type = Timeout.TYPE;
        // Fallback is thirty days, and the third argument differs from the two lookups above.
        final Timeout timeout = (Timeout) this.lookupOrDefault("gads:sdk_core_ttl_seconds", new Timeout(NumberParser.convert(30, TimeUnit2.DAYS)), ads_mobile_sdk.is.a$22);
        return timeout.value;
    }

    public JsEngineConfig(final ConfigSource value) {
        super(value);
    }
}
