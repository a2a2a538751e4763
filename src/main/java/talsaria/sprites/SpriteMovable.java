/*
 * Passes centre, size and texture region straight to Sprite and adds no behaviour; the screenWidth
 * argument is accepted but never used.
 */
package talsaria.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite of the wallpaper's background; the camera pans over it.
 */
public class SpriteMovable extends Sprite {

	public SpriteMovable(int screenWidth, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}
}
