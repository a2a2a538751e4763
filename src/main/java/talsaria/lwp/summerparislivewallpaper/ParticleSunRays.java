package talsaria.lwp.summerparislivewallpaper;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Layer of slanting sun rays that sway and pulse as time passes.
 */
public class ParticleSunRays extends Entity {
	static final int RAYS_COUNT=5;
	float time=0;

	public ParticleSunRays(int screenWidth, int screenHeight, ITextureRegion region, VertexBufferObjectManager vbom)
	{
		// rays a screen high, spread across the width
		for(int i=0;i<RAYS_COUNT;i++)
			attachChild(new Sprite(screenWidth*(i+0.5f)/RAYS_COUNT, screenHeight/2, screenHeight, region.getHeight()*4, region, vbom));
		onManagedUpdate(0);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		time+=pSecondsElapsed;
		for(int i=0;i<RAYS_COUNT;i++)
		{
			// around 60 degrees, out of step from ray to ray
			getChildByIndex(i).setRotation(60+10*(float)Math.sin(time*0.5f+i));
			getChildByIndex(i).setAlpha(0.4f+0.3f*(float)Math.sin(time+i*1.3f));
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
