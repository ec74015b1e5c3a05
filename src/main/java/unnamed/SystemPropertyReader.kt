package unnamed

/** Reads an Android system property (android.os.SystemProperties.get) by reflection: DeviceInfoLoader kind 13. */
object SystemPropertyReader {
    /** The trimmed value, or "" when the property is unset or cannot be read. */
    @JvmStatic
    fun read(key: String): String = DeviceInfoLoader(key, null, 13).invokeSuspend(Unit) as String
}
