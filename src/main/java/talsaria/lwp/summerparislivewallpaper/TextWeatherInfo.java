/*
 * Gives TextInformer.update a weather string, rebuilt on every call from the last downloaded
 * answer. When the 30-minute throttle allows, getInfo calls fetch, which takes the last known
 * location, fills the URL template with it and downloads on a new thread. That thread stores the
 * answer's current object in a volatile field that later calls read. The no-location flag lives in
 * App.showGPSError, and the units and extra lines follow App's settings.
 */
package talsaria.lwp.summerparislivewallpaper;

import android.content.Context;
import android.content.res.AssetManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.json.JSONObject;

/**
 * HUD text with the weather at the last known location, fetched off the UI thread at most every
 * 30 minutes from the URL template under "weatherUrl" in the default preferences.
 */
public class TextWeatherInfo extends TextInformer implements IWeatherTextInformer {
	static final String DEFAULT_WEATHER_URL="https://api.open-meteo.com/v1/forecast?latitude=%s&longitude=%s&current=temperature_2m,relative_humidity_2m,wind_speed_10m";
	static final long MIN_FETCH_INTERVAL=30*60*1000;
	Context context;
	/**
	 * One interval in the past, so the first getInfo fetches at once.
	 */
	long lastFetch=-MIN_FETCH_INTERVAL;
	/**
	 * Null until the first good answer; a later failure keeps the old one.
	 */
	volatile JSONObject weather;
	volatile boolean fetchFailed=false;

	public TextWeatherInfo(HUD hud,int fontSize,int fontType,VertexBufferObjectManager vbom,Engine engine,AssetManager assets,Context context,boolean isDay)
	{
		super(hud, fontSize, fontType, vbom, assets);
		this.context=context;
	}

	// the page count and current page are received; the text does not use them
	@Override
	public void update(int fontSize,int fontType,int screenWidth,int screenHeight,int pageCount,int currentPage,boolean isDay)
	{
		update(fontSize, fontType, screenWidth, screenHeight, isDay);
	}

	@Override
	int[] getProcents()
	{
		return new int[]{App.showWeatherInfoXProcents, App.showWeatherInfoYProcents};
	}

	@Override
	String getInfo()
	{
		// Stamped before fetching, so a missing location or a failed download also waits 30
		// minutes before the next try.
		if(SystemClock.elapsedRealtime()-lastFetch>=MIN_FETCH_INTERVAL)
		{
			lastFetch=SystemClock.elapsedRealtime();
			fetch();
		}
		if(App.showGPSError)
			return "No location";
		// Empty while the first download is pending.
		if(weather==null)
			return fetchFailed ? "No weather data" : "";
		double temperature=weather.optDouble("temperature_2m");
		// Fahrenheit is rounded after converting: 18.4 °C shows 18°C, or 65°F from 65.12.
		String info=App.inCelsius ? Math.round(temperature)+"°C" : Math.round(temperature*9/5+32)+"°F";
		if(App.showHumidity)
			info+="\nHumidity: "+Math.round(weather.optDouble("relative_humidity_2m"))+"%";
		if(App.showWindSpeed)
			info+="\nWind: "+Math.round(weather.optDouble("wind_speed_10m"))+" km/h";
		return info;
	}

	// no location known, or no permission, sets App.showGPSError
	void fetch()
	{
		Location location=null;
		try
		{
			LocationManager locationManager=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			location=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if(location==null)
				location=locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}catch(SecurityException e){}
		// Recomputed on each fetch, so a location found later clears the error.
		App.showGPSError=location==null;
		if(location==null)
			return;
		// %s formats the doubles with Double.toString, so the decimal point is '.' in any locale.
		final String url=String.format(PreferenceManager.getDefaultSharedPreferences(context).getString("weatherUrl", DEFAULT_WEATHER_URL), location.getLatitude(), location.getLongitude());
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					URLConnection connection=new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					try(Scanner scanner=new Scanner(connection.getInputStream(), "UTF-8"))
					{
						// \A makes next() return the whole body; an HTTP error status, an empty
						// body or a missing current object throws and sets fetchFailed.
						weather=new JSONObject(scanner.useDelimiter("\\A").next()).getJSONObject("current");
					}
				}catch(Exception e)
				{
					fetchFailed=true;
				}
			}
		}).start();
	}
}
