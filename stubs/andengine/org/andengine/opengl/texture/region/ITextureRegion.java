package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's ITextureRegion: an image's size on its atlas. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
