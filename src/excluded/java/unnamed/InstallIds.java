/*
 * Immutable triple of installation identifiers with value equality. The first ID is required and
 * the other two may be null. equals, hashCode and toString each read all three fields in the same
 * order.
 */
package unnamed;

public final class InstallIds {
    public final String crashlyticsInstallId;
    public final String firebaseInstallationId;
    public final String firebaseAuthToken;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthToken) {
        // A null first ID never yields an object. If the logger call returns, the throw null below
        // throws a NullPointerException.
        if (crashlyticsInstallId == null) {
            Logger.nullPointer("Null crashlyticsInstallId");
            throw null;
        }
        this.crashlyticsInstallId = crashlyticsInstallId;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthToken = firebaseAuthToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof InstallIds) {
            InstallIds o = (InstallIds) other;
            if (this.crashlyticsInstallId.equals(o.crashlyticsInstallId)) {
                String thisToken = this.firebaseInstallationId;
                String otherToken = o.firebaseInstallationId;
                // The comparison is null-safe: two nulls match, and a null never matches a
                // non-null.
                boolean tokensEqual = thisToken == null ? (otherToken == null) : thisToken.equals(otherToken);
                if (tokensEqual) {
                    String thisAuth = this.firebaseAuthToken;
                    String otherAuth = o.firebaseAuthToken;
                    return thisAuth == null ? (otherAuth == null) : thisAuth.equals(otherAuth);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts as 1000003 * (hash ^ 1000003). It then XORs in each optional ID's hash,
        // using 0 when the ID is null, and multiplies by 1000003 again, wrapping in int. When both
        // optional IDs are null they add only zero terms, so the result depends on the first ID
        // alone.
        int result = 1000003 * (this.crashlyticsInstallId.hashCode() ^ 1000003);
        String token = this.firebaseInstallationId;
        result = (token == null ? 0 : token.hashCode()) ^ result;
        result *= 1000003;
        String auth = this.firebaseAuthToken;
        return result ^ (auth == null ? 0 : auth.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InstallIds{crashlyticsInstallId=");
        sb.append(this.crashlyticsInstallId);
        sb.append(", firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", firebaseAuthenticationToken=");
        // The helper appends the third value and the closing brace and returns the text.
        return ReflectionUtils.appendPair(sb, this.firebaseAuthToken, "}");
    }
}
