package org.andengine.audio.sound;

import android.util.Log;

/** Stand-in for AndEngine's Sound: a play is logged, not heard. */
public class Sound {
	private final String mAssetPath;

	Sound(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i("AndEngine", "Sound played: " + mAssetPath);
	}
}
