/*
 * Exposes a key's id requirement, output prefix bytes and parameters, all read from fields of the
 * wrapped LazyViewModel.
 */
package unnamed;

public final class KeyPrefixWrapper extends ValueBase {
	public final LazyViewModel keyTemplate;

	@Override
	public final Integer getIdRequirement() {
		return (Integer) this.keyTemplate.idRequirement;
	}

	public final ByteString2 getPrimitive() {
		LazyViewModel template = this.keyTemplate;
		OutputPrefix prefixType = (OutputPrefix) template.prefixType;
		Integer idRequirement = (Integer) template.idRequirement;
		// RAW gives an empty prefix, TINK a tinkPrefix for the id, and LEGACY and CRUNCHY both a
		// legacyPrefix; any other type reports an error and returns null.
		if (prefixType == OutputPrefix.RAW) {
			return ByteString2.of(new byte[0]);
		} else if (prefixType == OutputPrefix.TINK) {
			return PrefixFactory.tinkPrefix(idRequirement);
		} else if (prefixType == OutputPrefix.LEGACY || prefixType == OutputPrefix.CRUNCHY) {
			return PrefixFactory.legacyPrefix(idRequirement);
		}
		Logger.reportError("Unknown output prefix type");
		return null;
	}

	@Override
	public final sr1 getParameters() {
		LazyViewModel template = this.keyTemplate;
		// Parameters are built from the template's name and prefix type only; the id requirement
		// is not included.
		return new KeysetHandleImpl((String) template.name, (OutputPrefix) template.prefixType);
	}

	public KeyPrefixWrapper(LazyViewModel keyTemplate) {
		this.keyTemplate = keyTemplate;
	}
}
