/*
 * Builds a preference screen from R.xml.settings; its widgets store their values in the default
 * shared preferences, where App reads them.
 */
package talsaria.lwp.summerparislivewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen, named by res/xml/wallpaper.xml.
 */
public class LiveWallpaperSettings extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
