/*
 * Immutable holder that pairs a crash report with its session id and the file it is stored in.
 * Equality, hashing and the text form all cover these three fields.
 */
package unnamed;

import java.io.File;

public final class CrashlyticsReportWithSessionId {
    public final CrashReport report;
    public final String sessionId;
    public final File reportFile;

    public CrashlyticsReportWithSessionId(CrashReport report, String sessionId, File reportFile) {
        this.report = report;
        // A null session id is rejected here. The report and the file are stored as given, without
        // a check.
        if (sessionId != null) {
            this.sessionId = sessionId;
            this.reportFile = reportFile;
            return;
        }
        ErrorHelpers.throwNullPointer("Null sessionId");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashlyticsReportWithSessionId)) {
            return false;
        }
        CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) obj;
        if (!this.report.equals(crashlyticsReportWithSessionId.report)) {
            return false;
        }
        if (!this.sessionId.equals(crashlyticsReportWithSessionId.sessionId)) {
            return false;
        }
        return this.reportFile.equals(crashlyticsReportWithSessionId.reportFile);
    }

    @Override
    public final int hashCode() {
        // Mixes the three field hashes with the multiplier 1000003 in the order report, sessionId,
        // reportFile, so objects that are equal by equals get the same hash.
        return this.reportFile.hashCode() ^ ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003);
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
