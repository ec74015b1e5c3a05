/*
 * Message class with two ProtoValue fields, a version and a bit field, whose default instance is
 * registered when the class loads.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessageBase {
	private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
	private int bitField;
	private ProtoValue firstValue;
	private ProtoValue secondValue;
	private int version;

	static {
		GeneratedMessageBase.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object dynamicMethod(int method) {
		// Shifts the method code down by one: 0 gives the flag 1, 2 a schema, 3 a new instance, 4
		// a builder and 5 the default; 1 and anything else throw.
		switch (method - 1) {
			case 0:
				return (byte) 1;
			case 1:
			default:
				throw null;
			case 2:
				Object[] objects = new Object[]{"", "", "", "", ProtoFieldType.DEFAULT_TYPE};
				return new sg4(DEFAULT_INSTANCE, "", objects);
			case 3:
				return new ProtoConfig();
			case 4:
				return new ProtoBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}
	}
}
