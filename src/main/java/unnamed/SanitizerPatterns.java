package unnamed;

public abstract class SanitizerPatterns {
    /**
     * Matches any char that is not an uppercase ASCII letter, digit or underscore.
     */
    public static final CompiledRegex INVALID_CHARS = new CompiledRegex("[^A-Z0-9_]");
}
