/*
 * Extends the overlay update with a page count and the current page index.
 */
package talsaria.lwp.summerparislivewallpaper;

public interface IWeatherTextInformer extends ITextInformer {
	public void update(int fontSize, int fontType,int screenWidth,int screenHeight, int pageCount, int currentPage,boolean isDay);
}
