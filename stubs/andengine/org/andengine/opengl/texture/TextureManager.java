package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager: no texture reaches a GPU. */
public class TextureManager {
}
