/*
 * Value holder for signal collection that keeps a context, a list of configurations, a network
 * extras bundle and an optional ad size. It compares, hashes and prints all four fields.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

public final class RtbSignalData {

    public final Context context;
    public final List configurations;
    public final Bundle networkExtras;
    public final AdSizeHolder adSize;

    public RtbSignalData(Context context, List configurations, Bundle networkExtras, AdSizeHolder adSize) {
        // Only networkExtras is checked here. equals and hashCode also call methods on context and
        // configurations, so those two must be non-null as well. adSize may be null.
        if (networkExtras == null) {
            throw new NullPointerException();
        }
        this.context = context;
        this.configurations = configurations;
        this.networkExtras = networkExtras;
        this.adSize = adSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof RtbSignalData) {
            RtbSignalData that = (RtbSignalData) other;
            // A null ad size is handled through Objects2 in the last check, but context and
            // configurations are dereferenced directly.
            return context.equals(that.context)
                    && configurations.equals(that.configurations)
                    && Objects2.equals(networkExtras, that.networkExtras)
                    && Objects2.equals(adSize, that.adSize);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order with multiplier 31, and a null adSize
        // adds 0.
        int res = context.hashCode() * 31;
        res = MathUtils.hashStep(configurations, res, 31);
        res = (networkExtras.hashCode() + res) * 31;
        return res + (adSize == null ? 0 : adSize.size.hashCode());
    }

    @Override
    public final String toString() {
        return "RtbSignalData(context=" + this.context + ", configurations=" + this.configurations + ", networkExtras=" + this.networkExtras + ", adSize=" + this.adSize + ")";
    }
}
