/*
 * An immutable value holding a test's name, icon, status and item type, with equals, hashCode and
 * toString over those four fields. storeResult saves a test screen's result under a key made from
 * the test name and closes the screen.
 */
package unnamed;

import android.content.Context;

public final class TestInfo {
    public final byte itemType;

    /**
     * itemType is cast to a byte, so values outside -128..127 wrap around. For example, 300 is
     * stored as 44.
     */
    public TestInfo(int testIcon, int testStatus, int itemType, String testName) {
        this.testName = testName;
        this.testIcon = testIcon;
        this.testStatus = testStatus;
        this.itemType = (byte) itemType;
    }

    public final String testName;

    public final int testIcon;

    public final int testStatus;

    /** A test screen's Failed (0) / Success (1) button: stores {@code <name>_test_status} in the "tests" preferences and finishes. */
    public static void storeResult(android.app.Activity activity, String name, int status) {
        // A name of "vibration" gives the key "vibration_test_status". apply writes in the
        // background, so finish does not wait for the write.
        activity.getSharedPreferences("tests", Context.MODE_PRIVATE).edit().putInt(name + "_test_status", status).apply();
        activity.finish();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof TestInfo)) return false;
        TestInfo testInfo = (TestInfo) object;
        // A null testName would throw here and in hashCode.
        return this.testName.equals(testInfo.testName) &&
               this.testIcon == testInfo.testIcon &&
               this.testStatus == testInfo.testStatus &&
               this.itemType == testInfo.itemType;      }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, so equal objects give equal hash codes.
        int testIcon = this.testName.hashCode();
        int testStatus = ReflectionUtils.hashInt(this.testIcon, testIcon * 31, 31);
        int ordinal = ReflectionUtils.hashInt(this.testStatus, testStatus, 31);
        return Integer.hashCode(itemType) + ordinal;
    }

    @Override
    public String toString() {
        // Produces, for example, TestInfo(testName=x, testIcon=1, testStatus=0, itemType=2).
        StringBuilder r = ReflectionUtils.buildWithInt("TestInfo(testName=", this.testName, ", testIcon=", this.testIcon, ", testStatus=");
        r.append(this.testStatus);
        r.append(", itemType=");
        r.append(itemType);
        r.append(")");
        return r.toString();
    }
}
