package talsaria.particles;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Layer of touch shines that fade away.
 */
public class ParticleShine extends Entity {
	static final float FADE_SECONDS=1f;
	float size;
	ITextureRegion region;
	VertexBufferObjectManager vbom;

	// size is the shorter screen side; a shine is a tenth of it
	public ParticleShine(float size, ITextureRegion region, VertexBufferObjectManager vbom)
	{
		this.size=size;
		this.region=region;
		this.vbom=vbom;
	}

	// a shine centred at x, y in scene coordinates
	public void touch(float x, float y)
	{
		attachChild(new Sprite(x, y, size/10, size/10, region, vbom));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		// backwards, as faded ones are detached
		for(int i=getChildCount()-1;i>=0;i--)
		{
			Entity shine=getChildByIndex(i);
			float alpha=shine.getAlpha()-pSecondsElapsed/FADE_SECONDS;
			if(alpha<=0)
				shine.detachSelf();
			else
				shine.setAlpha(alpha);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
