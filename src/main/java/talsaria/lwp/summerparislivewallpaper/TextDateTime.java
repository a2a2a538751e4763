/*
 * Supplies the time-over-date string and its screen-percent place, which TextInformer.update
 * fetches on each call to refresh and move the HUD text.
 */
package talsaria.lwp.summerparislivewallpaper;

import android.content.res.AssetManager;

import java.text.DateFormat;
import java.util.Date;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * HUD text with the time over the date, in the device's locale and 12/24-hour setting.
 */
public class TextDateTime extends TextInformer {

	public TextDateTime(HUD hud,int fontSize,int fontType,VertexBufferObjectManager vbom,Engine engine,AssetManager assets,boolean isDay)
	{
		super(hud, fontSize, fontType, vbom, assets);
	}

	@Override
	String getInfo()
	{
		Date now=new Date();
		// One Date feeds both formatters, so the two lines always describe the same instant, even
		// across midnight.
		return DateFormat.getTimeInstance(DateFormat.SHORT).format(now)+"\n"+DateFormat.getDateInstance(DateFormat.MEDIUM).format(now);
	}

	@Override
	int[] getProcents()
	{
		return new int[]{App.showDateInfoXProcents, App.showDateInfoYProcents};
	}
}
