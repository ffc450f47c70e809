/*
 * A single process-wide holder that every scene reads for the shared engine objects, the loaded
 * art, font and sounds, and the player's progress. prepareManager must run first, because
 * loadResources, the preference helpers and the page helpers all go through the stored activity or
 * engine. loadResources fills every region, the font and the sounds, and throws IOException when
 * an asset cannot be opened. LoadPreferences fills the progress fields from a private preferences
 * file and SavePreferences writes them back, while the score is never written. Three helpers open
 * pages with a view intent, and getWidth and getHeight report the camera size.
 */
package com.sellevo.farts.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;

import com.sellevo.farts.GameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds what every scene shares: the engine, the activity, the camera, the buffer manager, the
 * art, the font, the sounds and the player's progress.
 */
public class ResourcesManager
{
    /**
     * Created eagerly, so getInstance never returns null, but every field below stays null or at
     * its default until prepareManager and loadResources have run.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * The file name and keys of the saved progress: changing any of them makes LoadPreferences
     * fall back to its defaults and lose what was stored.
     */
    private static final String PREFERENCES = "farts";
    private static final String PREF_LEVEL = "intLevel";
    private static final String PREF_MAX_LEVEL = "intMaxLevel";
    private static final String PREF_APP_REVIEW = "intAppReview";

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.sellevo.farts";
    private static final String STUDIO_SITE = "http://www.studio.example/";
    private static final String STUDIO_APPS = "https://play.google.com/store/apps/developer?id=Studio.example";

    /**
     * These four are set only by prepareManager.
     */
    public Engine engine;
    public GameActivity activity;
    public BoundCamera camera;
    public VertexBufferObjectManager vbom;

    // The level being played, the highest level unlocked, and whether the app has been reviewed.
    public int intLevel = 1;
    public int intMaxLevel = 1;
    public int intAppReview = 0;
    // The score gathered since the game started; it is not saved.
    public long lngScore = 0;

    public Font font;

    // Menus and soundboard
    public ITextureRegion menu_background_region;
    public ITextureRegion heyzap;
    public ITextureRegion dialog_region;
    public ITextureRegion sellevo_region;
    public ITextureRegion butt;
    public ITextureRegion smoke;
    public ITextureRegion coin_region;
    public ITiledTextureRegion buttons_region;
    public ITiledTextureRegion farts_region;

    // Game
    public ITextureRegion mParallaxLayerBackTextureRegion;
    public ITextureRegion mParallaxLayerMidTextureRegion;
    public ITextureRegion mParallaxLayerFrontTextureRegion;
    public ITextureRegion platform1_region;
    public ITextureRegion platform2_region;
    public ITextureRegion platform3_region;
    public ITextureRegion platform4_region;
    public ITextureRegion platform5_region;
    public ITextureRegion blackhole_region;
    public ITextureRegion upbutton_region;
    public ITextureRegion mOnScreenControlBaseTextureRegion;
    public ITextureRegion mOnScreenControlKnobTextureRegion;
    public ITextureRegion complete_window_region;
    public ITiledTextureRegion complete_stars_region;
    public ITiledTextureRegion player_region;
    public ITiledTextureRegion balloon_region;
    public ITiledTextureRegion animals_region;

    /**
     * Twenty-three sounds across these three lines, each one created by loadSounds.
     */
    public Sound sFart, sFartBeer, sSqueel, sYouDidIt, sOink, sOops, sRocks, sSplash;
    public Sound sFartSpiral, sFartThree, sFartDia, sFartBend, sFartSqueek, sFartTone, sFartAir, sFartDouble;
    public Sound sFartMotor, sFartGrandma, sFartGrandpa, sFartTunnel, sFartBig, sFartSpeed, sFartBowl;
    // Read only by MainMenuScene.createMuteButton, which nothing calls, so no music is loaded.
    public Music sBackGround;

    public static ResourcesManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Only stores the references and loads nothing, so it is cheap but must be called before
     * loadResources, loadads, the preference methods or the page helpers.
     */
    public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom)
    {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    public void loadResources() throws IOException
    {
        // The steps run in this order, and an asset that fails in loadGraphics throws before the
        // font and sounds are created, which leaves them null.
        loadGraphics();
        loadFont();
        loadSounds();
    }

    private void loadGraphics() throws IOException
    {
        menu_background_region = region("menu_background.png");
        heyzap = region("heyzap.png");
        dialog_region = region("dialog.png");
        sellevo_region = region("sellevo.png");
        butt = region("butt.png");
        smoke = region("smoke.png");
        coin_region = region("coin.png");
        // A tiled region cuts the image into columns times rows equal tiles; for example, buttons
        // gives 5 × 2 = 10 tiles and farts gives 4 × 4 = 16.
        buttons_region = tiledRegion("buttons.png", 5, 2);
        farts_region = tiledRegion("farts.png", 4, 4);

        mParallaxLayerBackTextureRegion = region("parallax_back.png");
        mParallaxLayerMidTextureRegion = region("parallax_mid.png");
        mParallaxLayerFrontTextureRegion = region("parallax_front.png");
        platform1_region = region("platform1.png");
        platform2_region = region("platform2.png");
        platform3_region = region("platform3.png");
        platform4_region = region("platform4.png");
        platform5_region = region("platform5.png");
        blackhole_region = region("blackhole.png");
        upbutton_region = region("upbutton.png");
        mOnScreenControlBaseTextureRegion = region("onscreen_control_base.png");
        mOnScreenControlKnobTextureRegion = region("onscreen_control_knob.png");
        complete_window_region = region("levelCompleteWindow.png");
        complete_stars_region = tiledRegion("stars.png", 2, 1);
        player_region = tiledRegion("player.png", 3, 1);
        balloon_region = tiledRegion("balloons.png", 5, 1);
        animals_region = tiledRegion("animals.png", 2, 1);
    }

    private void loadFont()
    {
        // Builds a 256x256 glyph texture for the default bold typeface at size 32; load() must run
        // before any Text can draw with it.
        font = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256, Typeface.DEFAULT_BOLD, 32);
        font.load();
    }

    private void loadSounds() throws IOException
    {
        // This sets a static base path on SoundFactory, so every sound name below resolves under
        // sfx/, whereas texture() adds gfx/ to each name itself.
        SoundFactory.setAssetBasePath("sfx/");
        sFart = sound("fart.wav");
        sFartBeer = sound("fart_beer.wav");
        sSqueel = sound("squeel.wav");
        sYouDidIt = sound("you_did_it.wav");
        sOink = sound("oink.wav");
        sOops = sound("oops.wav");
        sRocks = sound("rocks.wav");
        sSplash = sound("splash.wav");
        sFartSpiral = sound("fart_spiral.wav");
        sFartThree = sound("fart_three.wav");
        sFartDia = sound("fart_dia.wav");
        sFartBend = sound("fart_bend.wav");
        sFartSqueek = sound("fart_squeek.wav");
        sFartTone = sound("fart_tone.wav");
        sFartAir = sound("fart_air.wav");
        sFartDouble = sound("fart_double.wav");
        sFartMotor = sound("fart_motor.wav");
        sFartGrandma = sound("fart_grandma.wav");
        sFartGrandpa = sound("fart_grandpa.wav");
        sFartTunnel = sound("fart_tunnel.wav");
        sFartBig = sound("fart_big.wav");
        sFartSpeed = sound("fart_speed.wav");
        sFartBowl = sound("fart_bowl.wav");
    }

    private ITexture texture(String file) throws IOException
    {
        // Each file gets its own texture, loaded at once, so there is one texture per region.
        AssetBitmapTexture texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), "gfx/" + file);
        texture.load();
        return texture;
    }

    private ITextureRegion region(String file) throws IOException
    {
        // The region spans the whole texture.
        return TextureRegionFactory.extractFromTexture(texture(file));
    }

    private ITiledTextureRegion tiledRegion(String file, int columns, int rows) throws IOException
    {
        return TextureRegionFactory.extractTiledFromTexture(texture(file), columns, rows);
    }

    private Sound sound(String file) throws IOException
    {
        // Passes the activity as the asset context; the file name is resolved against the sfx/
        // base path set at the top of loadSounds.
        return SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, file);
    }

    public void loadads()
    {
        // Requires onCreateResources to have created the interstitial first.
        GameActivity.interstitial.load();
    }

    public void SavePreferences()
    {
        // All three values go in one edit; apply() commits in memory at once and writes to disk in
        // the background. The score is left out.
        getPreferences().edit()
                .putInt(PREF_LEVEL, intLevel)
                .putInt(PREF_MAX_LEVEL, intMaxLevel)
                .putInt(PREF_APP_REVIEW, intAppReview)
                .apply();
    }

    public void LoadPreferences()
    {
        SharedPreferences preferences = getPreferences();
        // The defaults on a first launch (level 1, maximum 1, not reviewed) match the field
        // initialisers, so a fresh install and a never-loaded manager agree.
        intLevel = preferences.getInt(PREF_LEVEL, 1);
        intMaxLevel = preferences.getInt(PREF_MAX_LEVEL, 1);
        intAppReview = preferences.getInt(PREF_APP_REVIEW, 0);
    }

    private SharedPreferences getPreferences()
    {
        // Load and save both come through here, so they always use the same private file.
        return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void gotoReview()
    {
        openPage(STORE_PAGE);
    }

    public void gotoSellevo()
    {
        openPage(STUDIO_SITE);
    }

    public void gotoSellevoApps()
    {
        openPage(STUDIO_APPS);
    }

    private void openPage(String address)
    {
        // Hands the parsed address to whatever app handles ACTION_VIEW; if no app handles it,
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    public float getWidth()
    {
        // The camera's size, which is 800 by 480 as the activity creates it.
        return camera.getWidth();
    }

    public float getHeight()
    {
        return camera.getHeight();
    }
}
