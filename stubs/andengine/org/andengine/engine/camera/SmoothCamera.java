package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Stand-in for AndEngine's SmoothCamera; it moves at once. With bounds enabled the view stays in
 * them, or at their centre where they are narrower than the view.
 */
public class SmoothCamera {
	private float mCenterX, mCenterY, mWidth, mHeight;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mBoundsEnabled;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = mBoundsEnabled ? inBounds(pCenterX, mBoundsXMin, mBoundsXMax, mWidth) : pCenterX;
		mCenterY = mBoundsEnabled ? inBounds(pCenterY, mBoundsYMin, mBoundsYMax, mHeight) : pCenterY;
	}

	private static float inBounds(float pCenter, float pMin, float pMax, float pSize) {
		if (pMax - pMin < pSize)
			return (pMin + pMax) / 2;
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(float pBoundsXMin, float pBoundsYMin, float pBoundsXMax, float pBoundsYMax) {
		mBoundsXMin = pBoundsXMin;
		mBoundsYMin = pBoundsYMin;
		mBoundsXMax = pBoundsXMax;
		mBoundsYMax = pBoundsYMax;
	}

	/** The view always takes the surface's size. */
	public void setResizeOnSurfaceSizeChanged(boolean pResizeOnSurfaceSizeChanged) {
	}

	public void setSurfaceSize(int pSurfaceX, int pSurfaceY, int pSurfaceWidth, int pSurfaceHeight) {
		mWidth = pSurfaceWidth;
		mHeight = pSurfaceHeight;
	}

	/** The HUD is not drawn. */
	public void setHUD(HUD pHUD) {
	}
}
