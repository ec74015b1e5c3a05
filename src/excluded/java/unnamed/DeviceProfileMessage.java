/*
 * Defines a generated-style message with a flags word, two nested message fields and an int
 * version. The default instance is built and registered once when the class loads. handleOperation
 * turns an operation code into one of several results: an initialized marker, schema info, a fresh
 * instance, a builder, or that shared default.
 */
package unnamed;

public final class DeviceProfileMessage extends GeneratedMessageBase2 {

    private static final DeviceProfileMessage defaultInstance;

    static {
        // The default is registered with the base class before any lookup can run, so the cases
        // that return it never see null.
        DeviceProfileMessage message = new DeviceProfileMessage();
        defaultInstance = message;
        GeneratedMessageBase2.registerDefaultInstance(DeviceProfileMessage.class, message);
    }

    private int flags;
    private ConfigMessage2 cpuInfo;
    private MemoryProfileProto memoryInfo;
    private int version;

    @Override
    public final Object handleOperation(int p0) {
        // Codes are 1-based: p0 of 1 hits case 0. A p0 of 2, and any code outside 1 to 6, reaches
        // default and throws a NullPointerException.
        switch (p0 - 1) {

            case 0:

                return (byte) 1;

            case 2: {

                Object[] fields = new Object[]{"", "", "", ShapeCorner.VERIFIER, ""};
                DeviceProfileMessage message = DeviceProfileMessage.defaultInstance;
                return new MessageInfo2(message, "", fields);

            }

            case 3: {

                return new DeviceProfileMessage();

            }

            case 4: {

                return new MessageBuilder(defaultInstance);

            }

            case 5: {

                return defaultInstance;

            }

            default: {
                throw null;

            }

        }

    }

}
