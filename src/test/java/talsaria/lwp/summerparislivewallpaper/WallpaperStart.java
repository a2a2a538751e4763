/*
 * Turns every overlay on, with the local weather server and a Paris location, and starts the
 * wallpaper. It then prints the camera centre and each scene layer and HUD text. It asserts
 * nothing, so it fails only if something throws.
 */
package talsaria.lwp.summerparislivewallpaper;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;

/**
 * The start under Robolectric, the Android host: prints what the wallpaper shows, texts on.
 */
public class WallpaperStart extends WallpaperTestBase {

	@Test
	public void run() throws Exception
	{
		prefs.edit().putBoolean("showDateInfo", true).putBoolean("showWeatherInfo", true).putBoolean("showCPUInfo", true)
				.putBoolean("showHumidity", true).putBoolean("showWindSpeed", true).putString("weatherUrl", weatherUrl()).commit();
		setLocation();
		start();
		// The download runs on its own thread, so frames alone do not guarantee that the weather
		// text is in.
		waitForText(service.textWeatherInfo);
		frames(2000);
		System.out.println("camera centre "+service.getEngine().getCamera().getCenterX()+","+service.getEngine().getCamera().getCenterY());
		// the scene's layers, then the HUD's texts
		for(Entity parent : new Entity[]{service.getEngine().getScene(), service.mhud})
			for(int i=0;i<parent.getChildCount();i++)
			{
				Entity child=parent.getChildByIndex(i);
				System.out.println("z "+child.getZIndex()+" "+child.getClass().getSimpleName()+" "+child.getWidth()+"x"+child.getHeight()+" at "+child.getX()+","+child.getY()
						+(child instanceof Text ? ": "+((Text)child).getText().toString().replace('\n', ' ') : ""));
			}
	}
}
