/*
 * Keeps process-wide static settings for the wallpaper and fills them from the default
 * SharedPreferences, together with opt-in flags and a run counter. getCommonOptions copies the
 * preferences into the public static fields at most once per 5000 ms, and callers read those
 * fields directly. The first method that needs sharedPref caches it, and getListPrefToInt relies
 * on it already being set. The static flags onStartRunInThisApp and wasWriteCount make OnStart and
 * WriteRunCount take effect only once per process.
 */
package talsaria.lwp.summerparislivewallpaper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class App extends Application {
	public static boolean onStartRunInThisApp=false;
	public static boolean wasWriteCount=false;
	public static SharedPreferences sharedPref=null;
	/**
	 * Milliseconds that must pass after lastPrefsLoad before getCommonOptions reads the
	 * preferences again.
	 */
	static final long MIN_BEFORE_LOAD_INTERVAL=5000;
	
	public static int prfDayPeriod=-1;
	public static int prfFontType=2;//0 default - 1 arial - 2 writed - 3 old
	public static String prfFontTypeName="";
	
	public static boolean showDateInfo=false;
	public static int showDateInfoXProcents=50;
	public static int showDateInfoYProcents=50;
	public static int showDateInfoFontSize=20;
	
	public static boolean showWeatherInfo=false;
	public static int showWeatherInfoXProcents=50;
	public static int showWeatherInfoYProcents=50;
	public static int showWeatherInfoFontSize=20;
	public static boolean inCelsius=true;
	public static boolean showHumidity=false;
	public static boolean showWindSpeed=false;
	
	public static boolean showCPUInfo=false;
	public static int showCPUInfoXProcents=50;
	public static int showCPUInfoYProcents=50;
	public static int showCPUInfoFontSize=20;
	
	public static long lastPlayingSound=0;
	public static final long pauseBetweenPlaying=10000;
	
	/**
	 * Wall-clock time of the last preference read. Because it starts at 0, the first
	 * getCommonOptions call always loads: the current time is far beyond the interval.
	 */
	public static long lastPrefsLoad=0;
	
	public static boolean showGPSError=false;
	public static boolean playSound=true;

	/**
	 * Returns the boolean stored under the given key, or false if the key was never written.
	 * writeOptIn is the only method here that sets it, and it only ever sets true.
	 */
	public static boolean checkIsOptIn(Context context,String adv_name) {	
		
		if(sharedPref==null)
			sharedPref = PreferenceManager.getDefaultSharedPreferences(context);		
		
		return sharedPref.getBoolean(adv_name, false);
	}
	
	
	public static void writeOptIn(Context context,String adv_name) {	
			
		if(sharedPref==null)
			sharedPref = PreferenceManager.getDefaultSharedPreferences(context);		
		
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(adv_name, true);
		// commit writes synchronously, so the flag is persisted before the method returns.
		editor.commit();
	}

	public static void getCommonOptions(Context context)
	{
		// The engine's per-frame handler calls this, so any call within 5000 ms of the last load
		// returns at once. For example, a load at 10000 followed by a call at 12000 gives 2000 <
		// 5000, and nothing is read.
		if(System.currentTimeMillis()-lastPrefsLoad<MIN_BEFORE_LOAD_INTERVAL)
			return;		
		if(sharedPref==null)
			sharedPref = PreferenceManager.getDefaultSharedPreferences(context);		
		
		lastPrefsLoad=System.currentTimeMillis();
		
		// List preferences are stored as strings, which is why the parse helper is used. A missing
		// or non-numeric value gives 0.
		prfDayPeriod=getListPrefToInt("prfDayPeriod",0);
		prfFontType=getListPrefToInt("prfFontType",0);
		
		// Maps the font index to an asset file name. Index 0 and any unknown index give an empty
		// name.
		switch(prfFontType)
		{
		case 0:
			prfFontTypeName="";
			break;
		case 1:
			prfFontTypeName="arial.ttf";
			break;
		case 2:
			prfFontTypeName="writed.ttf";
			break;
		case 3:
			prfFontTypeName="old.ttf";
			break;
		default:
			prfFontTypeName="";
			break;				
		}
		
		showDateInfo=sharedPref.getBoolean("showDateInfo", false);
		showWeatherInfo=sharedPref.getBoolean("showWeatherInfo", false);
		showCPUInfo=sharedPref.getBoolean("showCPUInfo", false);
		playSound=sharedPref.getBoolean("playSound", true);
		
		inCelsius=sharedPref.getBoolean("inCelsius", true);
		showHumidity=sharedPref.getBoolean("showHumidity", false);
		showWindSpeed=sharedPref.getBoolean("showWindSpeed", false);
		
		showDateInfoXProcents=sharedPref.getInt("showDateInfoXProcents", 50);
		showDateInfoYProcents=sharedPref.getInt("showDateInfoYProcents", 50);
		
		showWeatherInfoXProcents=sharedPref.getInt("showWeatherInfoXProcents", 75);
		showWeatherInfoYProcents=sharedPref.getInt("showWeatherInfoYProcents", 75);
		
		showCPUInfoXProcents=sharedPref.getInt("showCPUInfoXProcents", 20);
		showCPUInfoYProcents=sharedPref.getInt("showCPUInfoYProcents", 20);
		
		// After a load these defaults replace the field initializers; for example, the date font
		// becomes 64 instead of 20.
		showDateInfoFontSize=sharedPref.getInt("showDateInfoFontSize", 64);
		showWeatherInfoFontSize=sharedPref.getInt("showWeatherInfoFontSize", 26);
		showCPUInfoFontSize=sharedPref.getInt("showCPUInfoFontSize", 26);
		
	}
	
	/**
	 * Reads a string preference and parses it as an int. The default is also passed in as a
	 * string, and a NumberFormatException falls back to def. It needs sharedPref to be set, which
	 * getCommonOptions does before calling it.
	 */
	private static int getListPrefToInt(String PrefName, int def)
	{
		String prfVal=sharedPref.getString(PrefName, Integer.toString(def));
	       int retVal=def;
	    try
	    {
		retVal= Integer.parseInt(prfVal);
	    } catch (NumberFormatException ex)
	    {
	    }
		return retVal;
	    
	}
	
	/**
	 * The body runs once per process; the flag stays true until the process ends.
	 */
	public static void OnStart(Context ctx) {
		if(onStartRunInThisApp==false){
		try{ctx=ctx.getApplicationContext();}catch(Exception e){}
		
		onStartRunInThisApp=true;
      }
		}
	/**
	 * True when a stored prfRunCount above 0 exists, meaning WriteRunCount has run in an earlier
	 * process.
	 */
	public static boolean isSecondRun(Context ctx) {
		SharedPreferences sharedPref =  PreferenceManager.getDefaultSharedPreferences(ctx);
		int runCount=sharedPref.getInt("prfRunCount", 0);
		if(runCount>0) return true;
		else 
			return false;
	}
	
	/**
	 * Increments prfRunCount at most once per process. It returns true only on that first call,
	 * and only if the stored count was already above 0. On first install it reads 0, writes 1 and
	 * returns false; in the next process it reads 1, writes 2 and returns true. Later calls in the
	 * same process return false.
	 */
	public static boolean WriteRunCount(Context ctx)
	{		
		
		if(wasWriteCount==false){
			
			SharedPreferences sharedPref =  PreferenceManager.getDefaultSharedPreferences(ctx);
			int runCount=sharedPref.getInt("prfRunCount", 0);
			
			SharedPreferences.Editor editor = sharedPref.edit();	
			editor.putInt("prfRunCount",runCount+1);
			editor.commit();
			wasWriteCount=true;
			
			if(runCount>0)
			return true;
		}
		
		return false;	
	}
}
