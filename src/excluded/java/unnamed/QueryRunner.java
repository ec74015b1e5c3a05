/*
 * Runs a string query against a LocalDatabase by wrapping it in a QueryBlock for
 * PackageUtils.perform.
 */
package unnamed;

import java.util.List;

public final class QueryRunner {
    public final LocalDatabase source;
    public final InsertAdapter parser;

    public QueryRunner(LocalDatabase src) {
        source = src;
        parser = new InsertAdapter((byte) 0);
    }

    public final List query(String input) {
        // A null input throws here, before any database work.
        input.getClass();
        QueryBlock grammar = new QueryBlock(input, (byte) 0);
        return (List) PackageUtils.perform(source, true, false, grammar);
    }
}
