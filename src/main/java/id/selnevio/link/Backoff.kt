package id.selnevio.link

import kotlin.math.pow

/** Exponential backoff with small jitter, capped. */
class Backoff(
    private val baseMs: Long = 1_000,
    private val maxMs: Long = 60_000,
    private val random: () -> Double = { Math.random() },
) {
    private var attempt = 0

    /** Next delay in ms; increments the attempt counter. */
    fun next(): Long {
        val exp = (baseMs * 2.0.pow(attempt)).coerceAtMost(maxMs.toDouble())
        // Stops counting at 30 so 2^attempt stays bounded; maxMs clamps the delay long before
        // then.
        if (attempt < 30) attempt++
        val jitter = 1.0 + 0.25 * random() // 1.0–1.25x
        return (exp * jitter).coerceAtMost(maxMs.toDouble()).toLong()
    }

    fun reset() { attempt = 0 }
}
