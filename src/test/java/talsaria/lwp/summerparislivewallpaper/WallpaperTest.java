/*
 * Checks the wallpaper end to end on the base class's 1080x1920 surface. It covers layer order and
 * background scaling, touch shines, the tap sound throttle, drag panning, home-screen offsets, and
 * the date, weather and CPU texts. App reads new preferences only when it reloads them, so tests
 * commit values and then zero App.lastPrefsLoad or push it back before running frames.
 */
package talsaria.lwp.summerparislivewallpaper;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceActivity;

import java.util.Calendar;

import org.andengine.engine.camera.SmoothCamera;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

public class WallpaperTest extends WallpaperTestBase {

	SmoothCamera camera()
	{
		return service.getEngine().getCamera();
	}

	/**
	 * The background is scaled to the screen height, keeping its aspect: 1920*1280/896 ≈ 2742.86
	 * px wide.
	 */
	@Test
	public void startShowsBackgroundSunRaysAndShineInZOrder()
	{
		start();
		assertEquals(service.spriteBack, service.getEngine().getScene().getChildByIndex(0));
		assertEquals(service.particleShine, service.getEngine().getScene().getChildByIndex(2));
		// back.jpg is 1280x896
		assertEquals(1920*1280/896f, service.spriteBack.getWidth(), 0.01);
	}

	@Test
	public void surfaceChangeRebuildsLayersAndRecentresCamera()
	{
		start();
		camera().setCenter(900, 960);
		// A width of 1440 halves to a camera centre of 720; the new height gives 2560*1280/896 ≈
		// 3657.14.
		engine.onSurfaceChanged(null, 0, 1440, 2560);
		assertEquals(2560*1280/896f, service.spriteBack.getWidth(), 0.01);
		assertEquals(720, camera().getCenterX(), 0.01);
		// never narrower than the screen
		engine.onSurfaceChanged(null, 0, 3000, 1000);
		assertEquals(3000, service.spriteBack.getWidth(), 0.01);
	}

	@Test
	public void touchMakesShineThatFades()
	{
		start();
		camera().setCenter(700, 960);
		touch(ACTION_DOWN, 100);
		// Screen x 100, with centre 700 and half width 540, gives 160+100 = 260 in the scene; y
		// 300 from the top is 1920-300 counted upward.
		assertEquals(700-540+100, service.particleShine.getChildByIndex(0).getX(), 0.01);
		assertEquals(1920-300, service.particleShine.getChildByIndex(0).getY(), 0.01);
		// 1.5 s is longer than the 1 s fade, so the shine has been detached.
		frames(1500);
		assertEquals(0, service.particleShine.getChildCount());
	}

	@Test
	public void tapSoundPlaysOncePerTenSecondsUnlessOff()
	{
		start();
		touch(ACTION_DOWN, 100);
		touch(ACTION_DOWN, 100);
		assertEquals("Sound played: sfx/tap.ogg", ShadowLog.getLogsForTag("AndEngine").get(0).msg);
		// Moving the last play back by one pause acts as if the pause had passed.
		App.lastPlayingSound-=App.pauseBetweenPlaying;
		touch(ACTION_DOWN, 100);
		assertEquals(2, ShadowLog.getLogsForTag("AndEngine").size());

		prefs.edit().putBoolean("playSound", false).commit();
		// Forces a reload on the next frames; zeroing lastPlayingSound leaves only playSound to
		// block the tap.
		App.lastPrefsLoad=0;
		App.lastPlayingSound=0;
		frames(100);
		touch(ACTION_DOWN, 100);
		assertEquals(2, ShadowLog.getLogsForTag("AndEngine").size());
	}

	@Test
	public void dragPansCameraUpToBackgroundEdges()
	{
		start();
		touch(ACTION_DOWN, 600);
		// on 1080 px a step under 21.6 px is ignored
		touch(ACTION_MOVE, 580);
		assertEquals(540, camera().getCenterX(), 0.01);
		// Dragging left moves the centre right, from 540 to 615.
		touch(ACTION_MOVE, 540);
		assertEquals(615, camera().getCenterX(), 0.01);
		// the background's edges are 540 -/+ 1371.43
		for(int x=500;x>-2000;x-=50)
			touch(ACTION_MOVE, x);
		// With a half view of 540, the centre stops at 1911.43-540 = 1371.43 on the right and at
		// -831.43+540 = -291.43 on the left.
		assertEquals(1371.43, camera().getCenterX(), 0.01);
		for(int x=-2000;x<2000;x+=50)
			touch(ACTION_MOVE, x);
		assertEquals(-291.43, camera().getCenterX(), 0.01);
	}

	@Test
	public void offsetsGivePageCountAndPage()
	{
		start();
		// xOffset 0.5 with step 0.25 gives 1/0.25+1 = 5 pages and page 0.5/0.25 = 2.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -540, 0);
		// a zero step keeps them
		engine.onOffsetsChanged(1f, 0, 0, 0, -1080, 0);
		assertEquals(5, service.homeScreensCount);
		assertEquals(2, service.currentScreen);
	}

	@Test
	public void sunRaysMoveWhileVisible()
	{
		start();
		// Ray alpha follows a sine of elapsed time, so a second of frames changes it.
		float alpha=service.particleSunRays.getChildByIndex(0).getAlpha();
		frames(1000);
		assertNotEquals(alpha, service.particleSunRays.getChildByIndex(0).getAlpha(), 0.01);
	}

	@Test
	public void dateTextShowsAtItsPlaceAndSizeAndGoesWhenOff()
	{
		prefs.edit().putBoolean("showDateInfo", true).putInt("showDateInfoXProcents", 25).putInt("showDateInfoYProcents", 10).commit();
		start();
		frames(100);
		assertTrue(service.textdatetime.text.getText().toString().contains(""+Calendar.getInstance().get(Calendar.YEAR)));
		assertEquals(1080*0.25, service.textdatetime.text.getX(), 0.01);
		// 10 % down from the top is 1920-192 = 1728 in upward y.
		assertEquals(1920*0.9, service.textdatetime.text.getY(), 0.01);
		assertEquals(64, service.textdatetime.text.getFont().getSize(), 0.01);

		prefs.edit().putBoolean("showDateInfo", false).commit();
		App.lastPrefsLoad=0;
		frames(100);
		assertEquals(0, service.mhud.getChildCount());
	}

	@Test
	public void weatherTextShowsServerValuesInUnitsAndLinesSet() throws Exception
	{
		prefs.edit().putBoolean("showWeatherInfo", true).putString("weatherUrl", weatherUrl()).commit();
		setLocation();
		start();
		// observations.csv gives Paris 21.5 °C, humidity 40, wind 12.0 km/h
		assertEquals("22°C", waitForText(service.textWeatherInfo));
		prefs.edit().putBoolean("inCelsius", false).putBoolean("showHumidity", true).putBoolean("showWindSpeed", true).commit();
		App.lastPrefsLoad=0;
		frames(100);
		// 21.5*9/5+32 = 70.7 rounds to 71; 40 and 12.0 round to themselves.
		assertEquals("71°F\nHumidity: 40%\nWind: 12 km/h", service.textWeatherInfo.text.getText());
	}

	@Test
	public void weatherWithoutLocationOrAnswerGivesErrorText() throws Exception
	{
		// Removing itude= turns the query keys into lat= and long=.
		prefs.edit().putBoolean("showWeatherInfo", true).putString("weatherUrl", weatherUrl().replace("itude=", "=")).commit();
		start();
		assertEquals("No location", waitForText(service.textWeatherInfo));
		assertTrue(App.showGPSError);
		// without latitude and longitude the server answers 400
		setLocation();
		// Pushing the stamp back by one interval makes the next frame fetch again.
		service.textWeatherInfo.lastFetch-=TextWeatherInfo.MIN_FETCH_INTERVAL;
		// The text is empty until the request fails, so waitForText waits for the failure text.
		frames(100);
		assertEquals("No weather data", waitForText(service.textWeatherInfo));
	}

	@Test
	public void cpuTextShowsLoad()
	{
		prefs.edit().putBoolean("showCPUInfo", true).commit();
		start();
		frames(1500);
		// 1.5 s allows a second /proc/stat read after the 1 s interval; if the file cannot be
		// read, the load stays 0, which also matches.
		assertTrue(service.textCPUInfo.text.getText().toString().matches("CPU: \\d+%"));
	}

	@Test
	public void boxTickedOnSettingsScreenTurnsOverlayOnAfterReload() throws Exception
	{
		start();
		XmlResourceParser wallpaper=context.getResources().getXml(R.xml.wallpaper);
		while(wallpaper.next()!=XmlPullParser.START_TAG);
		// Reads the settings activity's class name from the first tag of wallpaper.xml.
		String settingsActivity=wallpaper.getAttributeValue("http://schemas.android.com/apk/res/android", "settingsActivity");
		PreferenceActivity settings=(PreferenceActivity)Robolectric.buildActivity(Class.forName(settingsActivity).asSubclass(Activity.class)).setup().get();
		// the first box is showDateInfo
		shadowOf(settings.getListView()).performItemClick(0);
		frames(100);
		// The preferences loaded at start are still within App.MIN_BEFORE_LOAD_INTERVAL, so the
		// tick is not read yet.
		assertFalse(service.textdatetime.isLoaded());
		App.lastPrefsLoad-=App.MIN_BEFORE_LOAD_INTERVAL;
		frames(100);
		assertTrue(service.textdatetime.isLoaded());
		// font index gives its file
		prefs.edit().putString("prfFontType", "2").commit();
		App.lastPrefsLoad=0;
		App.getCommonOptions(context);
		assertEquals("writed.ttf", App.prfFontTypeName);
		prefs.edit().putString("prfFontType", "").commit();
		App.lastPrefsLoad=0;
		App.getCommonOptions(context);
		assertEquals(0, App.prfFontType);
	}

	@Test
	public void optInIsKeptPerKey()
	{
		App.writeOptIn(context, "news");
		assertTrue(App.checkIsOptIn(context, "news"));
		assertFalse(App.checkIsOptIn(context, "offers"));
	}

	@Test
	public void runCountGrowsOncePerProcess()
	{
		// Two calls in one process leave a count that a third call after the reset raises only to
		// 2, so the second call added nothing.
		assertFalse(App.WriteRunCount(context));
		assertFalse(App.WriteRunCount(context));
		assertTrue(App.isSecondRun(context));
		// the next process
		App.wasWriteCount=false;
		assertTrue(App.WriteRunCount(context));
		assertEquals(2, prefs.getInt("prfRunCount", 0));
	}
}
