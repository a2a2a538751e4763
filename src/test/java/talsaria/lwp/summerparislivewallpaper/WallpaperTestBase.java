/*
 * Drives LiveWallpaperService as Android would, under Robolectric. Each test resets App's static
 * throttles, and start() runs the engine's lifecycle calls on a 1080x1920 surface. frames advances
 * the main looper's clock so that work posted to it runs. touch sends single-point events at y
 * 300. weatherUrl points the weather template at a local server process started once per JVM.
 */
package talsaria.lwp.summerparislivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays Android's part: creates the wallpaper service and drives its engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class WallpaperTestBase {
	/**
	 * 0 until the server has reported its port; static, so all test classes in the JVM share one
	 * server.
	 */
	static int weatherPort=0;
	Context context=RuntimeEnvironment.getApplication();
	SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);
	LiveWallpaperService service;
	WallpaperService.Engine engine;

	// App's static fields as in a new process
	@Before
	public void newProcess()
	{
		App.sharedPref=null;
		App.lastPrefsLoad=0;
		App.lastPlayingSound=0;
		App.wasWriteCount=false;
	}

	void start()
	{
		service=Robolectric.buildService(LiveWallpaperService.class).create().get();
		engine=service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		// Portrait 1080x1920; the tests' expected positions and widths are worked out from these
		// numbers.
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
	}

	static void frames(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch(int action, float x)
	{
		// Down time and event time are 0, y is fixed at 300 px from the top, and there is no meta
		// state.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 300, 0));
	}

	// the device's last known location: Paris
	void setLocation()
	{
		Location location=new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(48.8566);
		location.setLongitude(2.3522);
		shadowOf((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
	}

	// frames until the text shows
	static String waitForText(TextInformer informer) throws InterruptedException
	{
		// Frames advance virtual time, while the 50 ms sleep gives the real download thread time;
		// after 100 rounds it returns whatever text there is.
		for(int i=0;i<100&&!(informer.isLoaded()&&informer.text.getText().length()>0);i++)
		{
			frames(100);
			Thread.sleep(50);
		}
		return informer.text.getText().toString();
	}

	// the replacement weather server, started once
	static String weatherUrl() throws Exception
	{
		if(weatherPort==0)
		{
			Process server=new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "stubs/weather/WeatherServer.java", "0",
					"stubs/weather/observations.csv").start();
			// Kills the server when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			// it tells its port once it listens
			weatherPort=Integer.parseInt(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().replaceAll("\\D", ""));
		}
		// Only the scheme, host and port change, so the query and its %s placeholders stay as the
		// app sends them.
		return TextWeatherInfo.DEFAULT_WEATHER_URL.replace("https://api.open-meteo.com", "http://localhost:"+weatherPort);
	}
}
