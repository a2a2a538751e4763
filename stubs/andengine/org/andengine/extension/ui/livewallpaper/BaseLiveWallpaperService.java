/*
 * Unlike AndEngine, which renders through GL, nothing is drawn here: each frame is a main-thread
 * Handler callback reposted every 33 ms while visible.
 */
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import org.andengine.audio.sound.SoundManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Stand-in for AndEngine's live-wallpaper extension: its wallpaper engine runs the start steps,
 * hands surface changes, touches and offsets on, and runs frames while visible. Nothing is drawn.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
	}

	public void _onTouch(MotionEvent pMotionEvent) {
	}

	public void _onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
	}

	class WallpaperEngine extends Engine implements Runnable {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private long mLastFrame;

		/** A frame: the engine's update for the time since the last one. */
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrame) / 1000f);
			mLastFrame = now;
			// The fixed 33 ms delay caps frames near 30 a second, whatever a frame actually costs.
			mHandler.postDelayed(this, 33);
		}

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder pSurfaceHolder) {
			onCreateResources(() -> onCreateScene(pScene -> {
				mEngine.setScene(pScene);
				try {
					onPopulateScene(pScene, () -> {});
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}));
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pSurfaceHolder, int pFormat, int pWidth, int pHeight) {
			BaseLiveWallpaperService.this.onSurfaceChanged(new GLState(), pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			mHandler.removeCallbacks(this);
			if (pVisible) {
				mLastFrame = SystemClock.uptimeMillis();
				mHandler.postDelayed(this, 33);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent pMotionEvent) {
			_onTouch(pMotionEvent);
		}

		@Override
		public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
			_onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(this);
		}
	}
}
