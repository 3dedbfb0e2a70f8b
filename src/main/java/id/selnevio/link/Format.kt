/*
 * Display formatting for byte counts, elapsed time and masked tokens.
 */
package id.selnevio.link

import java.util.Locale

object Format {
    fun bytes(n: Long, locale: Locale = Locale.getDefault()): String {
        // Counts below 1024 are shown as whole bytes with no decimal.
        if (n < 1024) return "$n B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var v = n.toDouble()
        var i = -1
        // Divides until the value is under 1024 or the unit is TB; for example, 1536 gives 1.5 KB.
        while (v >= 1024 && i < units.lastIndex) { v /= 1024; i++ }
        return String.format(locale, "%.1f %s", v, units[i])
    }

    fun duration(ms: Long): String {
        // Negative input is clamped to zero; for example, 3723000 ms gives 1:02:03.
        val s = (ms.coerceAtLeast(0)) / 1000
        return String.format(Locale.US, "%d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60)
    }

    /** Masks a token for display, keeping at most the first and last four characters. */
    fun maskToken(t: String): String = when {
        t.isBlank() -> ""
        t.length <= 8 -> "••••"
        else -> t.take(4) + "••••" + t.takeLast(4)
    }
}
