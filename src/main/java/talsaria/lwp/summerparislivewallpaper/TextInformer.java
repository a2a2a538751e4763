package talsaria.lwp.summerparislivewallpaper;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A HUD text in a font of the current size and type, at the X/Y percent of the screen.
 */
public abstract class TextInformer implements ITextInformer {
	HUD hud;
	VertexBufferObjectManager vbom;
	AssetManager assets;
	int fontSize;
	int fontType;
	Font font;
	Text text;

	TextInformer(HUD hud,int fontSize,int fontType,VertexBufferObjectManager vbom,AssetManager assets)
	{
		this.hud=hud;
		this.fontSize=fontSize;
		this.fontType=fontType;
		this.vbom=vbom;
		this.assets=assets;
	}

	abstract String getInfo();
	abstract int[] getProcents();

	// type 0 is the default typeface, the others a file in assets/font/
	@Override
	public void load()
	{
		FontFactory.setAssetBasePath("font/");
		if(App.prfFontTypeName.length()==0)
			font=FontFactory.create(Typeface.DEFAULT, fontSize);
		else
			font=FontFactory.createFromAsset(assets, App.prfFontTypeName, fontSize);
		text=new Text(0, 0, font, "", 100, vbom);
		hud.attachChild(text);
	}

	@Override
	public boolean isLoaded()
	{
		return text!=null;
	}

	@Override
	public void unload()
	{
		text.detachSelf();
		text=null;
		font=null;
	}

	// the percents count from the top left corner
	@Override
	public void update(int fontSize, int fontType,int screenWidth,int screenHeight,boolean isDay)
	{
		if(isLoaded()&&(fontSize!=this.fontSize||fontType!=this.fontType))
			unload();
		this.fontSize=fontSize;
		this.fontType=fontType;
		if(!isLoaded())
			load();
		text.setText(getInfo());
		int[] procents=getProcents();
		text.setPosition(screenWidth*procents[0]/100f, screenHeight-screenHeight*procents[1]/100f);
	}
}
