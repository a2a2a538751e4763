/*
 * Android live wallpaper built on AndEngine. It shows a panoramic background sprite, sun-ray and
 * shine particle layers, and optional date, weather and CPU text overlays on a HUD that stays
 * fixed while the camera pans. The engine calls onCreateEngineOptions (camera and screen size),
 * then onCreateResources (preferences and textures), then onCreateScene (entities, overlays, sound
 * and a per-frame handler). Horizontal drags move the camera in 75-pixel jumps within the
 * background's bounds. Touches feed the shine particles and can play a throttled tap sound.
 * Launcher scroll offsets give the page count and index passed to the weather overlay.
 */
package talsaria.lwp.summerparislivewallpaper;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;

import talsaria.particles.ParticleShine;
import talsaria.sprites.SpriteMovable;
import talsaria.utils.Utils;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService
implements SharedPreferences.OnSharedPreferenceChangeListener,IOffsetsChanged{
	
	 private static final String TAG = "!talsaria.lwp.summerparislivewallpaper";
	 HUD mhud= new HUD();//HUD HeadUpDiscplay - controls dates and weather
	 private Scene mScene;
	 private SmoothCamera mCamera;
	 SpriteMovable spriteBack;
	 
	 ParticleSunRays particleSunRays;
	 ParticleShine particleShine;

	 TextDateTime textdatetime;
	 TextWeatherInfo textWeatherInfo;
	 TextCPUInfo textCPUInfo;
	
	 int screenWidth=0;
	 int screenHeight=0;
	 /**
	  * -1 means "not yet set"; _onOffsetsChanged stores the first x offset it receives.
	  */
	 float previousScreenOffset=-1;
	 
	 boolean firstOnSurfaceChanged=true;
	 float mTouchX =0;
     float mTouchY=0;
	 /**
	  * Derived in _onOffsetsChanged from the launcher's offset step. Both stay 0 until the
	  * launcher reports a nonzero step.
	  */
	 int homeScreensCount = 0;
	 int currentScreen = 0;
	 ITextureRegion regionBkg;
	 BitmapTextureAtlas atlasBkg;
	 ITextureRegion regionBack;
	 ITextureRegion regionSunRay;
	 /**
	  * AtlasesLoad creates only atlasBkg, atlas7 and atlas9. AtlasesLoad(true) releases whichever
	  * of these fields are non-null.
	  */
	 BitmapTextureAtlas atlas1,atlas2,atlas3,atlas4,atlas5,atlas6,atlas7,atlas8,atlas9,atlas10,atlas11,
	 atlas12,atlas13,atlas14;
	 
	 ITextureRegion regionShine;
	 
	 Sound mSound;


	 /**
	  * Moves the camera target a fixed 75 px left or right, whatever the force, once the force
	  * reaches 0.1. SmoothCamera then glides there at its maximum velocity, and the bounds set in
	  * LoadResources keep the view over the background.
	  */
	 void smoothMoveSprites(boolean moveRight,float moveForce)
		 {
			 if(moveForce<0.1f)
				return; 
				
			 float camX=mCamera.getCenterX();
			 float camY=mCamera.getCenterY();
			 float maxOffsetX=75;
				
			 if(moveRight){
					camX+=maxOffsetX;
					}
				else
					camX-=maxOffsetX;
					
				mCamera.setCenter(camX, camY);
		 }
	 /**
	  * Plays the tap sound only when enabled and at least pauseBetweenPlaying (10000 ms) after the
	  * last play. The time is stored in App, so all engine instances share the pause. It is
	  * stamped before play, so a failed play still starts the pause.
	  */
	 void playSound()
	 {
		    if(App.playSound==false) return;
			long currentTime=System.currentTimeMillis();
			if(currentTime-App.lastPlayingSound<App.pauseBetweenPlaying)
				return;
			
    		if(mSound!=null)
			{
				  App.lastPlayingSound=currentTime;
				  try{
					  mSound.play();
			          } catch (Exception e) 
			          {
			          }    			    
			}		
	 }
	 @Override
		public void _onTouch(MotionEvent event) {
		 
		 if(event!=null)
		 {
		
			 // Left edge of the visible area in scene coordinates; adding the touch x gives a
			 // scene x. The y value is flipped so it counts from the bottom edge.
			 float cameraX=mCamera.getCenterX()-screenWidth/2;
	    	 
	    	 if(particleShine!=null)
	    	    particleShine.touch(cameraX+ event.getX(), screenHeight-event.getY());	    
	    	
	    	 if (event.getAction() == MotionEvent.ACTION_DOWN) 
	    	      {
	    	        mTouchX = event.getX();            
	    	        mTouchY = event.getY();  
	    	        playSound();
	    	      
	    	      } else if (event.getAction() == MotionEvent.ACTION_MOVE) 
	    	      {
	    	        final float eventX = event.getX();
	    	        final float eventY = event.getY();

	    	        // mTouchX is reset on every move, so deltaX is per event, and a negative delta
	    	        // (dragging left) moves the camera right. The force is 5 times the delta as a
	    	        // fraction of the width. On a 1080 px screen a 54 px step gives 0.25 and pans,
	    	        // while a 10 px step gives about 0.046 and is ignored; the threshold is about
	    	        // 21.6 px.
	    	        float deltaX = eventX - mTouchX;
	    	        if(deltaX<0)
	    	        	smoothMoveSprites(true,(-1)*((deltaX/screenWidth)*5));
	    	        else
	    	        	smoothMoveSprites(false,((deltaX/screenWidth)*5));
	    	        mTouchX=eventX;
	    	        mTouchY=eventY;
	    	      }
	    	super._onTouch(event);	
		 }
	 }
	 /**
	  * Reads the default display's pixel size. onSurfaceChanged later overwrites these values with
	  * the surface size.
	  */
	 void getScreenWidthHeight()
		 {
		   DisplayMetrics displayMetrics = new DisplayMetrics();
		   WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
		   wm.getDefaultDisplay().getMetrics(displayMetrics);
		   screenWidth=displayMetrics.widthPixels;
		   screenHeight=displayMetrics.heightPixels;
		   
		 }
	/**
	 * Builds the scene entities from the texture regions, so AtlasesLoad must have run and mScene
	 * must exist. With FreeRes the old entities are detached first, so a rebuild after a size
	 * change leaves no duplicates in the scene.
	 */
	void LoadResources(boolean FreeRes){		
	   if(FreeRes)
	   {
	     if (spriteBack != null) 
	     {
		   spriteBack.detachSelf();
		   spriteBack = null;
	     }
	     if (particleSunRays != null) 
	     {
	    	particleSunRays.detachSelf();
	    	particleSunRays = null;
	     }
	     if (particleShine != null) 
	     {
	    	particleShine.detachSelf();
	    	particleShine = null;
	     }
	   }
	   // background fills the screen height and keeps the image proportions
	   float spriteHeight=screenHeight;
	   float spriteWidth=Utils.proportionalF(regionBack.getHeight(), spriteHeight, regionBack.getWidth());
	   // A background narrower than the screen is stretched to the screen width so no empty edge
	   // shows.
	   if(spriteWidth<screenWidth)
		   spriteWidth=screenWidth;
	   
	   spriteBack = new SpriteMovable(screenWidth, screenWidth/2,screenHeight/2, spriteWidth ,spriteHeight, regionBack, this.getVertexBufferObjectManager());
	   spriteBack.setZIndex(0);
	   mScene.attachChild(spriteBack);
	   mCamera.setBoundsEnabled(true);	 
	   // The bounds span the sprite's horizontal extent (taking its x as the center) and collapse
	   // vertically to half the screen height. As a result panning is horizontal only, and the
	   // view stays over the background.
	   mCamera.setBounds(spriteBack.getX()-spriteBack.getWidth()/2,  screenHeight/2,spriteBack.getX()+spriteBack.getWidth()/2,  screenHeight/2);


	   particleSunRays = new  ParticleSunRays(screenWidth, screenHeight,  regionSunRay,  this.getVertexBufferObjectManager());
	   particleSunRays.setZIndex(250);
	   mScene.attachChild(particleSunRays);

	   // Shine particles get the smaller screen side, so the value is the same in either
	   // orientation.
	   float minside=screenHeight;
	      if(screenWidth<minside) minside=screenWidth;
    	  particleShine = new ParticleShine(minside,         	
    			  regionShine, this.getVertexBufferObjectManager());
	   particleShine.setZIndex(500);
	   mScene.attachChild(particleShine);
   	   // Z-indexes apply only after sorting: the background is 0, sun rays 250, and shine 500 on
   	   // top.
   	   mScene.sortChildren();
	}
	 /**
	  * Loads the texture atlases from the gfx/ asset folder. With FreeResources it first detaches
	  * the entities that use the regions, then unloads and clears every non-null atlas field. Each
	  * region is created before its atlas is loaded, and each atlas must be at least as large as
	  * its image.
	  */
	 void AtlasesLoad(boolean FreeResources)
	  {
		    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");//путь на ассет где лежат текстуры
		    if(FreeResources){
		    	 if (spriteBack != null) 
				     {
					   spriteBack.detachSelf();
					   spriteBack = null;
				     }
				     if (particleSunRays != null) 
				     {
				    	particleSunRays.detachSelf();
				    	particleSunRays = null;
				     }
				     if (particleShine != null) 
				     {
				    	particleShine.detachSelf();
				    	particleShine = null;
				     }
		    	 if(atlasBkg!=null){
		 		    atlasBkg.unload();
		    		atlasBkg.clearTextureAtlasSources();
		    		atlasBkg=null;}
		    	 if(atlas1!=null){
		    	    atlas1.unload();
		    		atlas1.clearTextureAtlasSources();
		    		atlas1=null;}
		    	 if(atlas2!=null){
		    	    atlas2.unload();
		    		atlas2.clearTextureAtlasSources();
		    		atlas2=null;}
		    	 if(atlas3!=null){
		    	    atlas3.unload();
		    		atlas3.clearTextureAtlasSources();
		    		atlas3=null;}
		    	 if(atlas4!=null){
		    	    atlas4.unload();
		    		atlas4.clearTextureAtlasSources();
		    		atlas4=null;}
		    	 if(atlas5!=null){
		    	    atlas5.unload();
		    		atlas5.clearTextureAtlasSources();
		    		atlas5=null;}
		    	 if(atlas6!=null){
		    	    atlas6.unload();
		    		atlas6.clearTextureAtlasSources();
		    		atlas6=null;}
		    	 if(atlas7!=null){
		    	    atlas7.unload();
		    		atlas7.clearTextureAtlasSources();
		    		atlas7=null;}
		    	 if(atlas8!=null){
		    	    atlas8.unload();
		    		atlas8.clearTextureAtlasSources();
		    		atlas8=null;}
		    	 if(atlas9!=null){
		    	    atlas9.unload();
		    		atlas9.clearTextureAtlasSources();
		    		atlas9=null;}
		    	 if(atlas10!=null){
		    	    atlas10.unload();
		    		atlas10.clearTextureAtlasSources();
		    		atlas10=null;}
		    	 if(atlas11!=null){
		    	    atlas11.unload();
		    		atlas11.clearTextureAtlasSources();
		    		atlas11=null;}
		    	 if(atlas12!=null){
		    	    atlas12.unload();
		    		atlas12.clearTextureAtlasSources();
		    		atlas12=null;}
		    	 if(atlas13!=null){
		    	    atlas13.unload();
		    		atlas13.clearTextureAtlasSources();
		    		atlas13=null;}
		    	 if(atlas14!=null){
		    	    atlas14.unload();
		    		atlas14.clearTextureAtlasSources();
		    		atlas14=null;}
		    }
		    
				 {atlasBkg=new BitmapTextureAtlas(getTextureManager(), 1280,896 , TextureOptions.BILINEAR_PREMULTIPLYALPHA );
				 regionBack =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBkg, this, "back.jpg", 0, 0);		
			     atlasBkg.load();}
				     				 
		
				 {atlas7=new BitmapTextureAtlas(getTextureManager(), 512,8 , TextureOptions.BILINEAR_PREMULTIPLYALPHA );
				 regionSunRay =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas7, this, "sun_ray.png", 0, 0 );
				 atlas7.load();
				 }

				 {atlas9 = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			     regionShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "particle.png",0, 0);	
			     atlas9.load();
				 }
	  }
	/**
	 * Preferences are loaded before any entity exists, so the overlays built in onCreateScene get
	 * the configured font size and type. The callback must come last, or the engine does not
	 * continue to onCreateScene.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) 
	{	

		App.OnStart(this.getApplicationContext());		
		App.getCommonOptions(this.getApplicationContext());
	
    	getScreenWidthHeight();	
	    	
	    AtlasesLoad(false);
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	@Override
   public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		
		// FPSLogger's onUpdate is overridden without calling super, so it works as a plain
		// per-frame hook. Each frame it re-reads the preferences (throttled to 5 s). Each overlay
		// is updated when enabled, or unloaded when disabled and loaded.
		mEngine.registerUpdateHandler(new FPSLogger() {
	         @Override
	         public void onUpdate(final float pSecondsElapsed) {

	        	 App.getCommonOptions(LiveWallpaperService.this);
	        	 // Day mode is fixed to true here and also at construction.
	        	 boolean currentIsDay=true;
	        		 // Each overlay has its own try, so a failure in one, including a null field,
	        		 // does not stop the others.
	        		 try{
	        		   if(App.showDateInfo)
	        		     textdatetime.update(App.showDateInfoFontSize,App.prfFontType, screenWidth,screenHeight, currentIsDay);
	        		   else
	        		   {
	        			   if(textdatetime.isLoaded())
	        				   textdatetime.unload();
	        		   }
	        		 }catch(Exception e){}
	        		 try{
	        		   if(App.showWeatherInfo)
	        		      textWeatherInfo.update(App.showWeatherInfoFontSize,App.prfFontType, screenWidth, screenHeight, homeScreensCount, currentScreen, currentIsDay);
	        		   else
	        		   {
	        			   if(textWeatherInfo.isLoaded())
	        				   textWeatherInfo.unload();
	        		   }
	        		 }catch(Exception e){}
	        		     
	        		 try{
	        		   if(App.showCPUInfo)
		        		   textCPUInfo.update(App.showCPUInfoFontSize,App.prfFontType, screenWidth, screenHeight, currentIsDay);
	        		   else
	        		   {
	        			   if(textCPUInfo.isLoaded())
	        				   textCPUInfo.unload();
	        		   }
   	        		 }catch(Exception e){}   

	         }
	 
	         @Override
	         public void reset() {
	         }
	 });
			// The scene must exist before LoadResources attaches entities to it.
			mScene = new Scene();
			LoadResources(false);
	 
			boolean currentIsDay=true;
			 // The three constructors share one try. If one throws, the ones after it stay null,
			 // and the per-frame handler's catches absorb the resulting exceptions.
			 try{
			 textdatetime=new TextDateTime(mhud,App.showDateInfoFontSize,App.prfFontType, getVertexBufferObjectManager(),mEngine, getAssets(), currentIsDay);							   	 						  
			 textWeatherInfo=new TextWeatherInfo(mhud,App.showWeatherInfoFontSize,App.prfFontType, getVertexBufferObjectManager(),mEngine, getAssets(), getApplicationContext(),currentIsDay);
			 textCPUInfo=new TextCPUInfo(mhud,App.showCPUInfoFontSize,App.prfFontType, getVertexBufferObjectManager(),mEngine, getAssets(), getApplicationContext(),currentIsDay);
			 }catch(Exception e){}
			 
			 SoundFactory.setAssetBasePath("sfx/");//путь на ассет где лежат звуки
				// A missing or unreadable tap.ogg leaves mSound null, and playSound checks for
				// that.
				try {	    					
			    	mSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "tap.ogg");

		        } catch (final IOException e) 
			       {
			        	mSound=null;
		           }
			 
			 pOnCreateSceneCallback.onCreateSceneFinished(mScene);
   }
	@Override
	public EngineOptions onCreateEngineOptions() {
	    Log.d(TAG, "onCreateEngineOptions");     
	    getScreenWidthHeight();
	    // The camera covers the screen in pixels. The values 35 and 35 are the maximum pan speeds
	    // in x and y, and 5 is the maximum zoom change. The screen size is read here because this
	    // method runs before onCreateResources.
	    mCamera = new SmoothCamera(0, 0,  screenWidth,screenHeight, 35, 35, 5);
        mCamera.setCenter(screenWidth/2,screenHeight/2); 
        mCamera.setResizeOnSurfaceSizeChanged(true);
	    // The HUD is drawn in camera space, so the overlays stay in place while the camera pans.
	    mCamera.setHUD(mhud);
	    mhud.setPosition(0,0);
	    EngineOptions options = new EngineOptions(true,
        	    ScreenOrientation.PORTRAIT_FIXED,
            	new FillResolutionPolicy(),
            	mCamera);
	    

	    // SoundFactory needs this flag for the sound manager used in onCreateScene.
	    options.getAudioOptions().setNeedsSound(true);//for play sounds
		 return options;
	}
	@Override
	public void onSurfaceChanged(GLState pGLState, final int pWidth, final int pHeight) 
	{	
		    // Entities are rebuilt only when the size differs from the stored one; a call with an
		    // unchanged size skips the rebuild.
		    if(screenWidth!=pWidth||screenHeight!=pHeight)
		    {
			 screenWidth=pWidth;
			 screenHeight=pHeight;
			 LoadResources(true);
		    }	  
	    		
		
	    // The camera is recentered after every surface change, which discards any panning done so
	    // far.
	    mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
	    mCamera.setCenter(screenWidth/2,screenHeight/2); 
	    mhud.setPosition(0,0);
        super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}
	@Override
	   public void onPopulateScene(Scene pScene,
	           IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
	        Log.d(TAG, "onPopulateScene");
	        pOnPopulateSceneCallback.onPopulateSceneFinished();
   }

	@Override
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) 
	{
		
		
	}
	/**
	 * Turns launcher offsets into a page count and index. With a step of 0.25 the count is
	 * (int)(1/0.25)+1 = 5, and an offset of 0.5 gives page 2 (0-based). A step of 0 leaves both
	 * values unchanged.
	 */
	public void _onOffsetsChanged(float pXOffset, float pYOffset,
			float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
			int pYPixelOffset) {
		if(pXOffsetStep!=0)
		{
		 homeScreensCount = (int)(1/pXOffsetStep)+1;
		 currentScreen=(int) (pXOffset/pXOffsetStep);
		}
		if(previousScreenOffset==-1)
			previousScreenOffset=pXOffset;
		   
	}
	
	 @Override
	 public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
		   String key) {
	 }
}
