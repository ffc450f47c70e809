/*
 * Builds a horizontally scrolling row of tile sprites over the same smoke effects, moving the
 * camera as the user drags. Every touch reaches onSceneTouchEvent, either directly or forwarded
 * from a tile's onAreaTouched, and is fed to a click detector and a scroll detector. A tile press
 * records its 1-based item number in iItemClicked, onClick reports it through loadLevel, and the
 * up event then clears it. onScroll keeps the camera's offset between mMinX and mMaxX and moves
 * the scrollbar and two edge arrows along so they stay in view.
 */
package com.sellevo.farts.scene;

import android.opengl.GLES20;
import android.util.Log;

import com.sellevo.farts.base.BaseScene;
import com.sellevo.farts.manager.SceneManager;

import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.adt.color.Color;

public class ScrollScene2 extends BaseScene implements IOnSceneTouchListener,
		ScrollDetector.IScrollDetectorListener, ClickDetector.IClickDetectorListener {

	/**
	 * Edge indicators built from coin_region; onScroll shows each one only while more content lies
	 * beyond its side.
	 */
	private Sprite menuleft, menuright;

	// The dragable Scrollbar
	private Rectangle scrollBar;
	private final String TAG = "X";
	/**
	 * Used for the first tile's x and y and as part of the gap between tiles.
	 */
	protected static int PADDING = 50;

	// Boundies of the scrollable content
	private float mMinX = 0;
	/**
	 * Set in createMenuBoxes to the content width beyond one screen; the largest camera offset
	 * onScroll allows.
	 */
	private float mMaxX;

	// Through dragging
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Camera's horizontal offset from its starting position, kept between mMinX and mMaxX by
	 * onScroll.
	 */
	private float mCurrentX = 0;

	// Through clicking
	private ClickDetector mClickDetector;
	/**
	 * 1-based number of the tile under the current touch, or -1 when there is none.
	 */
	private int iItemClicked = -1;

	public ScrollScene2() {
	}

	@Override
	public void createScene() {
		Log.d(TAG, "onCreateScene");
		this.getBackground().setColor(Color.BLACK);

		mScrollDetector = new SurfaceScrollDetector(this);
		mClickDetector = new ClickDetector(this);

		this.setOnSceneTouchListener(this);
		// With binding, the tile that got the down event also gets the moves, which it forwards,
		// so a drag begun on a tile still scrolls.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		Sprite SprButt = new Sprite((resourcesManager.getWidth() / 2.5f),
				(resourcesManager.getHeight() / 2f), resourcesManager.butt,
				vbom);
		this.attachChild(SprButt);

		// Same two mirrored smoke plumes as in ScrollScene; the sprite above has no animation
		// here.
		final BatchedPseudoSpriteParticleSystem particleSystem2 = new BatchedPseudoSpriteParticleSystem(
				new PointParticleEmitter(resourcesManager.getWidth() / 2f,
						resourcesManager.getHeight() / 2f), 6, 10, 200,
				resourcesManager.smoke, this.vbom);

		particleSystem2.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);

		particleSystem2.addParticleInitializer(new VelocityParticleInitializer<>(
				15, 22, -60, -90));

		particleSystem2
				.addParticleInitializer(new AccelerationParticleInitializer<>(
						5, 15));

		particleSystem2
				.addParticleInitializer(new RotationParticleInitializer<>(
						0.0f, 360.0f));

		particleSystem2
				.addParticleInitializer(new ColorParticleInitializer<>(1,
						0, 0));

		particleSystem2
				.addParticleInitializer(new ExpireParticleInitializer<>(
						11.5f));

		particleSystem2.addParticleModifier(new ScaleParticleModifier<>(
				0, 5, 0.5f, 2));

		particleSystem2.addParticleModifier(new AlphaParticleModifier<>(
				2.5f, 3.5f, 1.0f, 0.0f));

		particleSystem2.addParticleModifier(new AlphaParticleModifier<>(
				3.5f, 4.5f, 0.0f, 1.0f));

		particleSystem2.addParticleModifier(new ColorParticleModifier<>(
				0, 11.5f, 1, 0, 1, 0, 0, 1));

		particleSystem2.addParticleModifier(new AlphaParticleModifier<>(
				4.5f, 11.5f, 1.0f, 0.0f));

		this.attachChild(particleSystem2);

		// Smoke Batched

		final BatchedPseudoSpriteParticleSystem particleSystem3 = new BatchedPseudoSpriteParticleSystem(
				new PointParticleEmitter(resourcesManager.getWidth() / 2f,
						resourcesManager.getHeight() / 2f), 8, 12, 200,
				resourcesManager.smoke, this.vbom);

		particleSystem3.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);

		particleSystem3
				.addParticleInitializer(new VelocityParticleInitializer<>(
						-15, -22, -60, -90));

		particleSystem3
				.addParticleInitializer(new AccelerationParticleInitializer<>(
						-5, 15));

		particleSystem3
				.addParticleInitializer(new RotationParticleInitializer<>(
						0.0f, 360.0f));

		particleSystem3
				.addParticleInitializer(new ColorParticleInitializer<>(0,
						0, 1));

		particleSystem3
				.addParticleInitializer(new ExpireParticleInitializer<>(
						11.5f));

		particleSystem3.addParticleModifier(new ScaleParticleModifier<>(
				0, 5, 0.5f, 2));

		particleSystem3.addParticleModifier(new AlphaParticleModifier<>(
				2.5f, 3.5f, 1.0f, 0.0f));

		particleSystem3.addParticleModifier(new AlphaParticleModifier<>(
				3.5f, 4.5f, 0.0f, 1.0f));

		particleSystem3.addParticleModifier(new ColorParticleModifier<>(
				0, 11.5f, 1, 0, 1, 0, 0, 1));

		particleSystem3.addParticleModifier(new AlphaParticleModifier<>(
				4.5f, 11.5f, 1.0f, 0.0f));

		this.attachChild(particleSystem3);

		createMenuBoxes();
	}

	private void createMenuBoxes() {
		int spriteX = PADDING;
		int spriteY = PADDING;
		// Items are numbered from 1, while tile indices start at 0.
		int iItem = 1;

		for (int i = 0; i < resourcesManager.farts_region
				.getTileCount(); i++) {

			resourcesManager.farts_region.setCurrentTileIndex(i);
			// A final copy per pass, so each sprite's touch handler keeps its own number while
			// iItem keeps counting.
			final int itemToLoad = iItem;
			Sprite sprite = new Sprite(spriteX, spriteY,
					resourcesManager.farts_region, vbom) {

				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// Touched Mouse or finger down
						this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
						this.setScale(1.2f);
						// Recorded on the down event so that onClick, which the click detector
						// fires later in the same gesture, can read it.
						iItemClicked = itemToLoad;
						break;
					case TouchEvent.ACTION_UP:
						// finger or mouse is Up
						this.setScale(1);
						this.setColor(1f, 1f, 1f);
						break;
					}
					// The tile keeps the touch, so the scene's click and scroll detectors get it
					// from here.
					return ScrollScene2.this.onSceneTouchEvent(ScrollScene2.this, pAreaTouchEvent);
				}
			};
			iItem++;
			this.attachChild(sprite);
			this.registerTouchArea(sprite);
			// The next tile starts PADDING + 20 units plus one tile width further right; with
			// 100-wide tiles the x values run 50, 220, 390 and so on.
			spriteX = (int) (spriteX + (PADDING + 20 + sprite.getWidth()));
		}

		// spriteX now lies one step past the last tile. Example: 16 tiles of width 100 give
		// spriteX 2770 and, on an 800-wide camera, mMaxX 1970.
		mMaxX = spriteX - camera.getWidth();
		Log.i("Log", "Max is _____" + mMaxX);
		// Equals camera width squared over spriteX, the screen width scaled by the visible share
		// of the content: 800 * 800 / 2770 is about 231.
		float scrollbarsize = camera.getWidth()
				/ ((mMaxX + camera.getWidth()) / camera.getWidth());

		scrollBar = new Rectangle(0, camera.getHeight() - 20, scrollbarsize,
				20, vbom);
		scrollBar.setColor(1, 0, 0);

		this.attachChild(scrollBar);
		
		menuleft = new Sprite(0, camera.getHeight() / 2 - (resourcesManager.coin_region.getHeight() / 2), resourcesManager.coin_region, vbom);
		
		menuright = new Sprite(camera.getWidth()
				- (resourcesManager.coin_region.getWidth()),
				camera.getHeight() / 2
						- (resourcesManager.coin_region.getHeight() / 2),
				resourcesManager.coin_region, vbom);
		this.attachChild(menuright);
		
		// Starts hidden because the camera begins at the left bound; onScroll toggles it from then
		// on.
		menuleft.setVisible(false);
		this.attachChild(menuleft);
	}

	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {

	}

	/**
	 * Start and finish need no work; onScroll handles every drag step.
	 */
	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {

		Log.i("LOG", "Scrolling the Scene.." + mMaxX);
		// A step that would take mCurrentX outside mMinX to mMaxX is dropped whole rather than
		// clamped, so the camera can stop short of a bound by up to one step.
		if (mCurrentX - pDistanceX < mMinX) {
			Log.i("LOG", "Hitting Min @ .." + mMinX);
		} else if (mCurrentX - pDistanceX > mMaxX) {
			Log.i("LOG", "Hitting Max @ .." + mMaxX);

		} else {
			// pDistanceX is negated so the content follows the finger: dragging right moves the
			// camera left.
			camera.offsetCenter(-pDistanceX, 0);
			mCurrentX -= pDistanceX;

			// tempX is the camera's left edge in scene units; the added term moves the bar across
			// the screen in proportion to scroll progress. With mMaxX 1970 and an 800-wide camera,
			// a left edge of 985 gives 985 + 985 * 800 / 2770, about 1269.5, which is 284.5 into
			// the screen.
			float tempX = camera.getCenterX() - camera.getWidth() / 2;
			tempX += (tempX / (mMaxX + camera.getWidth()) * camera.getWidth());

			scrollBar.setPosition(tempX, scrollBar.getY());

			// Both arrows are set from the camera centre after each move, so they keep the same
			// place on screen.
			menuright.setPosition(camera.getCenterX() + camera.getWidth() / 2
					- menuright.getWidth(), menuright.getY());
			
			menuleft.setPosition(camera.getCenterX()
					- camera.getWidth() / 2, menuleft.getY());

			if (camera.getXMin() < 0) {
				camera.offsetCenter(0, 0);
				mCurrentX = 0;
			}
		}

		// Visibility is checked on every scroll event, including dropped steps; each arrow hides
		// within 15 units of its bound.
		if (camera.getXMin() <= mMinX + 15) {
			menuleft.setVisible(false);
		} else {
			menuleft.setVisible(true);
		}

		if (camera.getXMin() > mMaxX - 15) {
			menuright.setVisible(false);
		} else {
			menuright.setVisible(true);
		}
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {

	}

	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID,
			float pSceneX, float pSceneY) {
		// Uses whatever tile number the down event recorded; a tap on empty space gives -1, which
		// loadLevel ignores.
		loadLevel(iItemClicked);
	}

	private void loadLevel(int iLevel) {
		if (iLevel != -1) {
			Log.i("LOG", "You clicked..." + iLevel);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Both detectors see every event, so a short tap can count as a click and a drag as a
		// scroll within the same stream.
		this.mClickDetector.onTouchEvent(pSceneTouchEvent);
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		// A tile chooses its item for its own touch only.
		if (pSceneTouchEvent.isActionUp()) {
			// Cleared only after the detectors have run, because the click detector reports on
			// this same up event and needs the value still set.
			iItemClicked = -1;
		}
		Log.i("LOG", "Touching the Scene..");
		return true;
	}

}
