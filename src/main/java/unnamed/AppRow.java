/*
 * Value object for one listed app, with equality and hashing over its name, package name and
 * optional version.
 */
package unnamed;

public final class AppRow {
    public final String name;
    public final String packageName;
    public final String version;

    public AppRow(String name, String packageName, String version) {
        // Calling getClass() on each throws NullPointerException at once if name or packageName is
        // null; version may stay null.
        name.getClass();
        packageName.getClass();
        this.name = name;
        this.packageName = packageName;
        this.version = version;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AppRow) {
                AppRow row = (AppRow) object;
                if (ResultUtils.equals(this.name, row.name) && ResultUtils.equals(this.packageName, row.packageName) && ResultUtils.equals(this.version, row.version)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiplier of 31, and a null version adds 0. For
        // example, name "a" (97), package "b" (98) and a null version give (97*31+98)*31 = 96255.
        int partial = (this.name.hashCode() * 31 + this.packageName.hashCode()) * 31;
        return (this.version == null ? 0 : this.version.hashCode()) + partial;
    }

    @Override
    public final String toString() {
        return "AppRow(name=" + this.name + ", packageName=" + this.packageName + ", version=" + this.version + ")";
    }
}
