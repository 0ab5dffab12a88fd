package com.callavia.android.mediaplayer

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView

/**
 * Plays the article's video in a VideoView with the system controls; the article screen pauses
 * it in onPause and releases it in onDestroy.
 */
object VideoPlayer {
    private var videoView: VideoView? = null

    fun play(view: VideoView, url: String) {
        // A new view releases the previous one first, so at most one VideoView plays.
        if (view != videoView) releasePlayer()
        videoView = view
        view.setMediaController(MediaController(view.context).apply { setAnchorView(view) })
        view.setVideoURI(Uri.parse(url))
        // Playback starts as soon as the uri is set; the controls anchor to the view itself.
        view.start()
    }

    fun pauseVideo() {
        videoView?.pause()
    }

    fun releasePlayer() {
        videoView?.stopPlayback()
        videoView = null
    }
}
