package org.andengine.opengl.font;

/** Stand-in for AndEngine's Font: only its size is kept, as no text is drawn. */
public class Font {
	private final float mSize;

	Font(float pSize) {
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}
}
