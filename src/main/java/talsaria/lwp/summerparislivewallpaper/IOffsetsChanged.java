/*
 * Callback for wallpaper scroll offsets: the fraction, per-screen step and pixel offset on each
 * axis.
 */
package talsaria.lwp.summerparislivewallpaper;

public interface IOffsetsChanged {
	
	public void offsetsChanged(
            float pXOffset,
            float pYOffset,
            float pXOffsetStep,
            float pYOffsetStep,
            int pXPixelOffset,
            int pYPixelOffset);

}
