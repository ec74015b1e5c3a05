/*
 * Immutable record whose fields map to JSON keys through @SerializedName, with equals, hashCode
 * and toString covering all four fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ParentCommonConfig {
    @SerializedName("gws_query_id")
    public final String gwsQueryId;
    @SerializedName("response_info_extras")
    public final ExtrasObject responseInfoExtras;
    @SerializedName("refresh_interval")
    public final long refreshIntervalInSeconds;
    @SerializedName("nofill_urls")
    public final List<String> noFillUrls;

    /**
     * The given ArrayList is assigned directly, with no copy made here.
     */
    public ParentCommonConfig(ArrayList list, long j, String str, ExtrasObject extrasObject) {
        this.noFillUrls = list;
        this.refreshIntervalInSeconds = j;
        this.gwsQueryId = str;
        this.responseInfoExtras = extrasObject;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParentCommonConfig)) {
            return false;
        }
        ParentCommonConfig parentCommonConfig = (ParentCommonConfig) obj;
        // Fields are checked in turn and the first mismatch returns false; the interval is a
        // primitive compared with !=, the rest go through ResultUtils.areEqual.
        if (!ResultUtils.areEqual(this.noFillUrls, parentCommonConfig.noFillUrls)) {
            return false;
        }
        if (this.refreshIntervalInSeconds != parentCommonConfig.refreshIntervalInSeconds) {
            return false;
        }
        if (!ResultUtils.areEqual(this.gwsQueryId, parentCommonConfig.gwsQueryId)) {
            return false;
        }
        return ResultUtils.areEqual(this.responseInfoExtras, parentCommonConfig.responseInfoExtras);
    }

    @Override
    public final int hashCode() {
        // Reads noFillUrls.hashCode() and responseInfoExtras.entries directly, so both must be
        // non-null for hashing; the list hash times 31 is folded with the interval and gwsQueryId,
        // and the extras hash is added last.
        return this.responseInfoExtras.entries.hashCode() + EdgeToEdgeHelper.combineHash(ReflectionUtils.hashLong(this.noFillUrls.hashCode() * 31, this.refreshIntervalInSeconds, 31), this.gwsQueryId);
    }

    @Override
    public final String toString() {
        List list = this.noFillUrls;
        long j = this.refreshIntervalInSeconds;
        String str = this.gwsQueryId;
        ExtrasObject extrasObject = this.responseInfoExtras;
        return "ParentCommonConfig(noFillUrls=" + list + ", refreshIntervalInSeconds=" + j + "" + str + ", responseInfoExtras=" + extrasObject + ")";
    }
}
