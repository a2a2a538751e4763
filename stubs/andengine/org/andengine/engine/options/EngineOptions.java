package org.andengine.engine.options;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/** Stand-in for AndEngine's EngineOptions: keeps the camera. */
public class EngineOptions {
	private final SmoothCamera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();

	/**
	 * Only the camera is kept; AndEngine's EngineOptions keeps the other arguments too.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, FillResolutionPolicy pResolutionPolicy, SmoothCamera pCamera) {
		mCamera = pCamera;
	}

	public SmoothCamera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public static class AudioOptions {
		public void setNeedsSound(boolean pNeedsSound) {
		}
	}
}
