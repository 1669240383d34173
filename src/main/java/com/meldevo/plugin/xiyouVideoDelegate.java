/*
 * Keeps one full-screen VideoView over the activity: playVideo replaces any current one on the UI
 * thread, completion loops it or removes it, and onPause and onResume carry the position between
 * them in mPausedAt.
 */
package com.meldevo.plugin;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays a video full screen over the game, and removes it when playback completes.
 */
public class xiyouVideoDelegate {
	private static xiyouVideoDelegate instance;
	private Activity mContext;
	private VideoView mVideoView;
	/**
	 * -1 means nothing to restore; 0 or more is the millisecond position to seek back to.
	 */
	private int mPausedAt = -1;

	public xiyouVideoDelegate(Activity context) {
		this.mContext = context;
		instance = this;
	}

	/**
	 * Plays the file at path; with loop it starts again at the end instead of closing.
	 */
	public static void playVideo(final String path, final boolean loop) {
		// Needs a constructed delegate; with none, self is null and the next line throws
		// NullPointerException.
		final xiyouVideoDelegate self = instance;
		self.mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Detaches any previous video first, so views never stack on the content root.
				self.removeVideo();
				final VideoView videoView = new VideoView(self.mContext);
				videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						if (loop) {
							videoView.start();
						} else {
							self.removeVideo();
						}
					}
				});
				self.mContext.addContentView(videoView, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				videoView.setVideoPath(path);
				videoView.start();
				self.mVideoView = videoView;
			}
		});
	}

	private void removeVideo() {
		if (mVideoView != null) {
			mVideoView.stopPlayback();
			((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
			mVideoView = null;
		}
		// Cleared even when there is no view, so a new video never inherits an old position.
		mPausedAt = -1;
	}

	public void onPause() {
		// Only a playing video saves a position, so onResume skips a video that was already
		// paused.
		if (mVideoView != null && mVideoView.isPlaying()) {
			mPausedAt = mVideoView.getCurrentPosition();
			mVideoView.pause();
		}
	}

	public void onResume() {
		if (mVideoView != null && mPausedAt >= 0) {
			mVideoView.seekTo(mPausedAt);
			mVideoView.start();
			mPausedAt = -1;
		}
	}
}
