package unnamed;

/** Launch count of one package (BinaryStringOp kind 2 increments it). */
public final class UsageCounter {
    public int count;
}
