package unnamed

// Runs the read that matches each sensor kind, passing the entry's index.
fun thermalReadingLoop(
    sensors: Array<SensorKind>,
    reader: WorkerHandler,
    collector: RoomDatabaseWrapper,
): suspend ReadingScope.() -> Unit = {
    var index = 0
    for (kind in sensors) {
        val i = index + 1
        // CPU entries read nothing but still advance the index, so each read gets its position in
        // sensors counting from zero.
        when (kind) {
            SensorKind.CPU -> {}
            SensorKind.GPU -> reader.readGpu(collector, index)
            SensorKind.MISC -> reader.readMisc(collector, index)
        }
        index = i
    }
}
