package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/** Stand-in for AndEngine's FontFactory. A missing font asset throws a RuntimeException. */
public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font create(Typeface pTypeface, float pSize) {
		return new Font(pSize);
	}

	public static Font createFromAsset(AssetManager pAssetManager, String pAssetPath, float pSize) {
		// The typeface is loaded and then dropped, and the Font keeps only the size.
		Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath);
		return new Font(pSize);
	}
}
