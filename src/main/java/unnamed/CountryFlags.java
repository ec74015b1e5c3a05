package unnamed;

/** Flag emoji from a two-letter country code (two regional-indicator symbols). */
public final class CountryFlags {
    public static String toFlagEmoji(String code) {
        if (code == null || code.length() != 2 || !Character.isLetter(code.charAt(0)) || !Character.isLetter(code.charAt(1))) {
            return "";
        }
        return new String(Character.toChars(0x1F1E6 + Character.toUpperCase(code.charAt(0)) - 'A')) + new String(Character.toChars(0x1F1E6 + Character.toUpperCase(code.charAt(1)) - 'A'));
    }
}
