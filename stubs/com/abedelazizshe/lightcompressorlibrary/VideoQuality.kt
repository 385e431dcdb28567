// Stand-in for LightCompressor's VideoQuality (see VideoCompressor, which copies the video unchanged).
package com.abedelazizshe.lightcompressorlibrary

enum class VideoQuality {
    VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW
}
