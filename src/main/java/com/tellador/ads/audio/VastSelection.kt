package com.tellador.ads.audio

/**
 * Result returned by [VastSelectionRules.selectBestCreative].
 *
 * @property ad The original VAST ad that was evaluated.
 * @property creative The winning Linear creative.
 * @property mediaFile The selected, supported media file.
 */
data class VastSelection(
    val ad: VastAd,
    val creative: VastLinearCreative,
    val mediaFile: VastMediaFile,
)
