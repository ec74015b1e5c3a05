package unnamed;

/** The display test's patterns, in the order DisplayPatternView draws them by ordinal. */
public enum DisplayPattern {
    COLORS,
    BARS,
    GRADIENT,
    GRID,
    GRAY,
    CHECKER,
    DARK_GRAY
}
