/*
 * Builds one shared FlagProvider at class load from the registry's factory.
 */
package unnamed;

public final class Constants {

    public static final FlagProvider PROVIDER;

    static {
        FlagFactory factory = FlagRegistry.FACTORY;
        PROVIDER = new FlagProvider(factory, 86);
    }
}
