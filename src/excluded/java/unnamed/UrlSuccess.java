/*
 * Success variant of UrlResult that carries a URL and an isNew flag, with value equality over both
 * fields.
 */
package unnamed;

public final class UrlSuccess extends UrlResult {
    public final String url;
    public final boolean isNew;

    public UrlSuccess(String url, boolean isNew) {
        this.url = url;
        this.isNew = isNew;
    }

    @Override
    public final boolean equals(Object object) {
        // url must be non-null, because both equals and hashCode call methods on it.
        if (this != object) {
            if (object instanceof UrlSuccess) {
                UrlSuccess success = (UrlSuccess) object;
                if (this.url.equals(success.url) && this.isNew == success.isNew) {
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
        // For example, url "a" (hash 97) with isNew true gives 97*31 + 1231 = 4238.
        return Boolean.hashCode(this.isNew) + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success(url=" + this.url + ", isNew=" + this.isNew + ")";
    }
}
