package unnamed

import java.io.ByteArrayOutputStream
import java.util.Locale

/** A resource record of an mDNS answer: type, owner name and data as text (for PTR (12) and TXT (16) records). */
class DnsRecord(@JvmField val type: Int, @JvmField val name: String, @JvmField val data: String?)

/** A NetBIOS node-status answer: the host's workstation name and its MAC address. */
class NetbiousResult(@JvmField val name: String?, @JvmField val mac: String?)

/** What one host's mDNS answers said: its Bonjour instance name, model, service types and whether it is a speaker. */
class ServiceSnapshot(
    @JvmField val label: String?,
    @JvmField val model: String?,
    @JvmField val services: Set<String>,
    @JvmField val isSpeaker: Boolean,
) {
    /** device with these services added and, where this has them, this name, model and speaker mark. */
    fun mergeInto(device: LanDevice): LanDevice = LanDevice.copy(device, null, null, null, LinkedHashSet(device.services + services), null,
        false, label ?: device.bonjourName, model ?: device.bonjourModel, device.isSpeaker || isSpeaker, null, null, null, 58239)
}

/** Collects a host's mDNS records into a ServiceSnapshot. */
class ServiceAccumulator {
    @JvmField val services: MutableSet<String> = LinkedHashSet()
    private var label: String? = null
    private var model: String? = null

    fun add(record: DnsRecord) {
        val name = record.name.lowercase(Locale.ROOT)
        val data = record.data ?: return
        when (record.type) {
            12 -> {
                // "<Instance>.<_service>._tcp.local" answers "<_service>._tcp.local".
                val type = DnsCache.serviceTypes.firstOrNull { name == "$it.local" } ?: return
                services.add(type)
                if (label == null && data.lowercase(Locale.ROOT).endsWith(".$type.local")) {
                    label = data.substring(0, data.length - type.length - 7).takeIf { it.isNotBlank() }
                }
            }
            16 -> {
                // TXT: model=, md= (Cast) and am= (AirPlay) name the model, fn= (Cast) the device.
                for (entry in data.split(';')) {
                    val key = entry.substringBefore('=').lowercase(Locale.ROOT)
                    val value = entry.substringAfter('=', "").takeIf { it.isNotBlank() } ?: continue
                    when (key) {
                        "model", "md", "am" -> if (model == null) model = value
                        "fn" -> if (label == null) label = value
                    }
                }
            }
        }
    }

    fun snapshot(): ServiceSnapshot = ServiceSnapshot(
        label, model, LinkedHashSet(services),
        "_spotify-connect._tcp" in services || "_sonos._tcp" in services ||
            ("_raop._tcp" in services && "_airplay._tcp" !in services),
    )
}

/** DNS packets of the mapper's mDNS and NetBIOS probes. */
object DnsCache {
    /** Service types the mapper asks for (LanDevice.deviceType reads them). */
    @JvmField
    val serviceTypes: List<String> = listOf(
        "_http._tcp", "_ipp._tcp", "_ipps._tcp", "_printer._tcp", "_pdl-datastream._tcp", "_airplay._tcp",
        "_raop._tcp", "_googlecast._tcp", "_androidtvremote2._tcp", "_amzn-wplay._tcp", "_smb._tcp",
        "_afpovertcp._tcp", "_rfb._tcp", "_adisk._tcp", "_rtsp._tcp", "_apple-mobdev2._tcp",
        "_spotify-connect._tcp", "_sonos._tcp", "_device-info._tcp",
    )

    /** Types that only describe a host (no service of their own). */
    @JvmField
    val serviceTypesToSkip: Set<String> = setOf("_services._dns-sd._udp", "_device-info._tcp")

    /** "_name._tcp" at the start of a service-type answer. */
    @JvmField
    val serviceTypePattern = Regex("^(_[a-z0-9-]+\\._(?:tcp|udp))", RegexOption.IGNORE_CASE)

    /** NetBIOS node-status (NBSTAT) query for "*". */
    @JvmField
    val nullSessionPadding: ByteArray = ByteArrayOutputStream().apply {
        write(byteArrayOf(0x13, 0x37, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0x20))
        write('C'.code); write('K'.code)
        repeat(30) { write('A'.code) }
        write(byteArrayOf(0, 0, 0x21, 0, 1))
    }.toByteArray()

    /** A query with one PTR question per name, asking for unicast answers. */
    @JvmStatic
    fun buildQuery(names: List<String>): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0, 0, 0, 0, (names.size shr 8).toByte(), names.size.toByte(), 0, 0, 0, 0, 0, 0))
        for (name in names) {
            for (label in name.split('.')) {
                val bytes = label.toByteArray()
                out.write(bytes.size)
                out.write(bytes)
            }
            out.write(byteArrayOf(0, 0, 12, 0x80.toByte(), 1))
        }
        return out.toByteArray()
    }

    /** The answer, authority and additional records of a DNS message. */
    @JvmStatic
    fun parseRecords(length: Int, buf: ByteArray): ArrayList<DnsRecord> {
        val records = ArrayList<DnsRecord>()
        if (length < 12) return records
        fun u16(at: Int) = ((buf[at].toInt() and 0xFF) shl 8) or (buf[at + 1].toInt() and 0xFF)
        try {
            var pos = 12
            repeat(u16(4)) { pos = readName(buf, length, pos).second + 4 }
            val count = u16(6) + u16(8) + u16(10)
            repeat(count) {
                val (name, afterName) = readName(buf, length, pos)
                val type = u16(afterName)
                val rdLength = u16(afterName + 8)
                val rdata = afterName + 10
                if (rdata + rdLength > length) return records
                val data = when (type) {
                    12 -> readName(buf, length, rdata).first
                    16 -> {
                        val parts = ArrayList<String>()
                        var p = rdata
                        while (p < rdata + rdLength) {
                            val len = buf[p].toInt() and 0xFF
                            parts.add(String(buf, p + 1, minOf(len, rdata + rdLength - p - 1)))
                            p += len + 1
                        }
                        parts.joinToString(";")
                    }
                    else -> null
                }
                records.add(DnsRecord(type, name, data))
                pos = rdata + rdLength
            }
        } catch (e: IndexOutOfBoundsException) {
            // A truncated message keeps the records read so far.
        }
        return records
    }

    /** A (possibly compressed) name at pos, and the position after it. */
    private fun readName(buf: ByteArray, length: Int, start: Int): Pair<String, Int> {
        val labels = ArrayList<String>()
        var pos = start
        var end = -1
        var jumps = 0
        while (pos < length) {
            val len = buf[pos].toInt() and 0xFF
            if (len == 0) {
                pos++
                break
            }
            if (len and 0xC0 == 0xC0) {
                if (end < 0) end = pos + 2
                pos = ((len and 0x3F) shl 8) or (buf[pos + 1].toInt() and 0xFF)
                if (++jumps > 20) break
                continue
            }
            labels.add(String(buf, pos + 1, len))
            pos += len + 1
        }
        return labels.joinToString(".") to (if (end >= 0) end else pos)
    }

    /** Passes each of a host's records to action. */
    @JvmStatic
    fun applyRecords(records: List<DnsRecord>, host: String, action: (DnsRecord) -> Unit) {
        records.forEach(action)
    }

    /** The unique workstation name (suffix 0x00) and the MAC of an NBSTAT answer; null when malformed. */
    @JvmStatic
    fun parseNameResponse(length: Int, buf: ByteArray): NetbiousResult? {
        // Header (12), the queried name (34), type/class (4), TTL (4), data length (2).
        val countAt = 12 + 34 + 4 + 4 + 2
        if (length <= countAt) return null
        val count = buf[countAt].toInt() and 0xFF
        var name: String? = null
        for (i in 0 until count) {
            val at = countAt + 1 + i * 18
            if (at + 18 > length) return null
            val suffix = buf[at + 15].toInt() and 0xFF
            val group = (buf[at + 16].toInt() and 0x80) != 0
            if (name == null && suffix == 0 && !group) name = String(buf, at, 15).trim()
        }
        val macAt = countAt + 1 + count * 18
        val mac = if (macAt + 6 <= length) {
            DeviceFingerprints.formatMacAddress((0 until 6).joinToString("") { "%02x".format(buf[macAt + it]) })
        } else null
        return NetbiousResult(name?.takeIf { it.isNotBlank() }, mac)
    }
}
