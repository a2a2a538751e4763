package talsaria.lwp.summerparislivewallpaper;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * HUD text with the CPU load in percent, from two reads of /proc/stat at least a second apart.
 */
public class TextCPUInfo extends TextInformer {
	static final long MIN_READ_INTERVAL=1000;
	long lastRead=-MIN_READ_INTERVAL, lastIdle=0, lastTotal=0;
	int load=0;

	public TextCPUInfo(HUD hud,int fontSize,int fontType,VertexBufferObjectManager vbom,Engine engine,AssetManager assets,Context context,boolean isDay)
	{
		super(hud, fontSize, fontType, vbom, assets);
	}

	@Override
	int[] getProcents()
	{
		return new int[]{App.showCPUInfoXProcents, App.showCPUInfoYProcents};
	}

	// "cpu user nice system idle iowait irq softirq steal guest ..." in ticks; guest is in user
	@Override
	String getInfo()
	{
		if(SystemClock.elapsedRealtime()-lastRead>=MIN_READ_INTERVAL)
		{
			lastRead=SystemClock.elapsedRealtime();
			try(BufferedReader reader=new BufferedReader(new FileReader("/proc/stat")))
			{
				String[] ticks=reader.readLine().trim().split("\\s+");
				long idle=Long.parseLong(ticks[4])+Long.parseLong(ticks[5]);
				long total=0;
				for(int i=1;i<=8&&i<ticks.length;i++)
					total+=Long.parseLong(ticks[i]);
				if(lastTotal>0&&total>lastTotal)
					load=(int)(100-100*(idle-lastIdle)/(total-lastTotal));
				lastIdle=idle;
				lastTotal=total;
			}catch(IOException e){}
		}
		return "CPU: "+load+"%";
	}
}
