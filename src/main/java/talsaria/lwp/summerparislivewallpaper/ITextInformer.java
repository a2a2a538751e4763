/*
 * Contract for a text overlay that loads, redraws with size and font settings, and unloads.
 */
package talsaria.lwp.summerparislivewallpaper;

public interface ITextInformer {
	public void update(int fontSize, int fontType,int screenWidth,int screenHeight,boolean isDay);
	public void load();
	public boolean isLoaded();
	public void unload();

}
