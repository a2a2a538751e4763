package talsaria.lwp.summerparislivewallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
