package unnamed

/** A title and its value: a row of the dashboard's CPU cores list or of a camera's characteristics. */
data class InfoItem(val title: String, val value: String)
