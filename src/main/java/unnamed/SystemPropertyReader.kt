package unnamed

/** Reads an Android system property (android.os.SystemProperties.get) by reflection, as DeviceInfoLoader kind 13 does. */
object SystemPropertyReader {
    /** The trimmed value, or "" when the property is unset or cannot be read. */
    @JvmStatic
    fun read(key: String): String = try {
        (Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String?)
            .orEmpty().trim()
    } catch (e: Exception) {
        ""
    }
}
