package com.tellador.ads.audio

/**
 * Represents a VAST skip offset, either an absolute milliseconds value or a percentage of creative duration.
 */
sealed class VastOffset {
    data class Absolute(val milliseconds: Long) : VastOffset()
    data class Percentage(val fraction: Float) : VastOffset() {
        init {
            // Construction throws for values outside [0, 1]; for example, 0.25 means a quarter of
            // the duration.
            require(fraction in 0f..1f) { "fraction must be within [0, 1]" }
        }
    }
}
