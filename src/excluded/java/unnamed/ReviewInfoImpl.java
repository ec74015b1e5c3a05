/*
 * Value holder pairing a PendingIntent with a flag, with equality, hashing and a text form built
 * from both fields. The constructor rejects a null intent, so the other methods call it without
 * null checks.
 */
package unnamed;

import android.app.PendingIntent;

public final class ReviewInfoImpl extends ReviewInfoBase
{
    public final PendingIntent pendingIntent;
    public final boolean forceReview;
    
    public ReviewInfoImpl(final PendingIntent pendingIntent, final boolean forceReview) {
        if (pendingIntent != null) {
            this.pendingIntent = pendingIntent;
            this.forceReview = forceReview;
            return;
        }
        Checks.throwNullPointer("Null pendingIntent");
        throw null;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReviewInfoBase) {
            final ReviewInfoImpl reviewInfo = (ReviewInfoImpl)(ReviewInfoBase)o;
            return this.pendingIntent.equals(reviewInfo.pendingIntent) && this.forceReview == reviewInfo.forceReview;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Hash mix: 0xF4243 is 1000003, so the result is (intent hash xor 1000003) times 1000003,
        // then xor 1231 for true or 1237 for false. Those two constants are the values
        // Boolean.hashCode uses.
        return ((this.pendingIntent.hashCode() ^ 0xF4243) * 1000003 ^ (true != this.forceReview ? 1237 : 1231));
    }
    
    @Override
    public final String toString() {
        return StringBuilderUtils.startBuilder("ReviewInfo{pendingIntent=", this.pendingIntent.toString(), "").append(this.forceReview).append("}").toString();
    }
}
