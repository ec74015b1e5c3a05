/*
 * Regex matching any single character other than uppercase ASCII letters, digits and underscore.
 */
package unnamed;

public abstract class SanitizerPatterns {
    public static final kotlin.text.Regex INVALID_CHARS = new kotlin.text.Regex("[^A-Z0-9_]");
}
