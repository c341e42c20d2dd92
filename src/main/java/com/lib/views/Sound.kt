/*
 * Wraps a SoundPool of its own, with up to four streams and one loaded sample. A play asked for
 * before loading ends is remembered in playOnLoad and made by the load listener once the pool
 * reports success. stop clears that request and stops the last stream.
 */
package com.lib.views

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * A short sound from a raw resource. loop: 0 plays once, -1 repeats until stopped. playOnLoad
 * plays it as soon as it has loaded; exclusive stops the previous play of this sound first.
 */
class Sound(
    context: Context,
    rawRes: Int,
    private val loop: Int = 0,
    private var playOnLoad: Boolean = false,
    private val exclusive: Boolean = false
) {
    private val pool: SoundPool = SoundPool.Builder().setMaxStreams(4)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build()
    private val soundId: Int
    private var loaded = false
    private var streamId = 0

    init {
        // Any status other than 0 leaves loaded false, so every later play only sets playOnLoad
        // and nothing sounds.
        pool.setOnLoadCompleteListener { _, _, status ->
            loaded = status == 0
            if (loaded && playOnLoad) play()
        }
        soundId = pool.load(context, rawRes, 1)
    }

    fun play() {
        if (!loaded) {
            playOnLoad = true
            return
        }
        if (exclusive) stop()
        streamId = pool.play(soundId, 1f, 1f, 1, loop, 1f)
    }

    fun stop() {
        // streamId 0 means nothing has played yet. Only the last stream is stopped, so when
        // exclusive is off, earlier overlapping plays keep going.
        if (streamId != 0) pool.stop(streamId)
        playOnLoad = false
    }

    fun release() {
        pool.release()
    }

    fun releaseSound() = release()
}
