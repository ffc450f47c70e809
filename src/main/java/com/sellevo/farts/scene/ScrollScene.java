/*
 * Builds a scene with a bobbing sprite, two coloured smoke plumes from the screen centre, and a
 * looping horizontal carousel of tile sprites that plays a sound when its centre item is pressed.
 * createScene sets up the visuals and then calls createScroll. createScroll fills the buttons list
 * and only then constructs the LoopScrollMenu, whose constructor pulls that list in through
 * onAddMenuItems. Every scene touch goes to LoopScrollMenu.passTouch, which drags an inner binder
 * entity, wraps items from one end of the row to the other as the drag passes a slot, and springs
 * back on release; a press on the centre item reaches playFarts with that item's tag.
 */
package com.sellevo.farts.scene;

import android.opengl.GLES20;
import android.util.Log;

import com.sellevo.farts.base.BaseScene;
import com.sellevo.farts.manager.SceneManager;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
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
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseBackInOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class ScrollScene extends BaseScene implements IOnSceneTouchListener {
	private final String TAG = "X";
	/**
	 * Filled by createScroll before the carousel is built; index i holds the sprite made from tile
	 * i.
	 */
	private ArrayList<Sprite> buttons;
	/**
	 * Receives every scene touch through onSceneTouchEvent once createScroll has run.
	 */
	private LoopScrollMenu loopMenu;

	public ScrollScene() {
	}

	@Override
	public void createScene() {
		Log.d(TAG, "onCreateScene");
		getBackground().setColor(Color.BLACK);
		// Placed at 40% of the width (width / 2.5) and half the height; this start position is
		// also the rest point of every step of the animation below.
		Sprite SprButt = new Sprite((resourcesManager.getWidth() / 2.5f),
				(resourcesManager.getHeight() / 2f), resourcesManager.butt,
				vbom);
		attachChild(SprButt);

		// One loop lasts 11 seconds: up 15 units over 1 s and back over 0.5 s, a 3 s pause, a
		// wiggle of +5, -5 and back over three 0.5 s steps, then a 5 s pause. Each step starts and
		// ends on the creation position, so repeated loops never drift.
		LoopEntityModifier animation = new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveYModifier(1.0f, SprButt.getY(),
								SprButt.getY() + 15f, EaseBackInOut
										.getInstance()),
						new MoveYModifier(.5f, SprButt.getY() + 15f,
								SprButt.getY(), EaseBackInOut.getInstance()),

						new DelayModifier(3.0f), new MoveXModifier(.5f,
								SprButt.getX(), SprButt.getX() + 5f,
								EaseBackInOut.getInstance()),
						new MoveXModifier(.5f, SprButt.getX() + 5f,
								SprButt.getX() - 5f, EaseBackInOut
										.getInstance()),
						new MoveXModifier(.5f, SprButt.getX() - 5f, SprButt
								.getX(), EaseBackInOut.getInstance()),
						new DelayModifier(5.0f)));
		SprButt.registerEntityModifier(animation);

		// Emits 6 to 10 particles per second from the screen centre with a cap of 200 alive; at
		// the 11.5 s lifetime set below, at most about 10 * 11.5 = 115 are alive, which stays
		// under the cap.
		final BatchedPseudoSpriteParticleSystem particleSystem2 = new BatchedPseudoSpriteParticleSystem(
				new PointParticleEmitter(resourcesManager.getWidth() / 2f,
						resourcesManager.getHeight() / 2f), 6, 10, 200,
				resourcesManager.smoke, this.vbom);

		// Source alpha with GL_ONE as the destination factor adds each particle's colour onto what
		// lies behind it, so overlapping smoke brightens instead of covering.
		particleSystem2.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE);

		// Horizontal speed of 15 to 22 per second; particleSystem3 uses the negative range, so the
		// two plumes from the same emitter point spread to opposite sides.
		particleSystem2.addParticleInitializer(new VelocityParticleInitializer<>(
				15, 22, -60, -90));

		particleSystem2
				.addParticleInitializer(new AccelerationParticleInitializer<>(
						5, 15));

		particleSystem2
				.addParticleInitializer(new RotationParticleInitializer<>(
						0.0f, 360.0f));

		// The colour modifier below spans 0 s to 11.5 s, the whole lifetime set next, so it
		// governs the tint while the particle lives.
		particleSystem2
				.addParticleInitializer(new ColorParticleInitializer<>(1,
						0, 0));

		particleSystem2
				.addParticleInitializer(new ExpireParticleInitializer<>(
						11.5f));

		// Grows from half size to double size over the first 5 s of life.
		particleSystem2.addParticleModifier(new ScaleParticleModifier<>(
				0, 5, 0.5f, 2));

		// Alpha goes from 1 to 0 between 2.5 s and 3.5 s, back to 1 by 4.5 s, then fades to 0 by
		// 11.5 s, giving one flicker before the slow fade.
		particleSystem2.addParticleModifier(new AlphaParticleModifier<>(
				2.5f, 3.5f, 1.0f, 0.0f));

		particleSystem2.addParticleModifier(new AlphaParticleModifier<>(
				3.5f, 4.5f, 0.0f, 1.0f));

		// Arguments are the time span, then from/to pairs per channel: red 1 to 0, green 1 to 0,
		// blue 0 to 1 across the full lifetime.
		particleSystem2.addParticleModifier(new ColorParticleModifier<>(
				0, 11.5f, 1, 0, 1, 0, 0, 1));

		// The final fade ends exactly at the 11.5 s expiry, so particles are fully transparent
		// when they are removed.
		particleSystem2.addParticleModifier(new AlphaParticleModifier<>(
				4.5f, 11.5f, 1.0f, 0.0f));

		this.attachChild(particleSystem2);

		// Smoke Batched

		final BatchedPseudoSpriteParticleSystem particleSystem3 = new BatchedPseudoSpriteParticleSystem(
				new PointParticleEmitter(resourcesManager.getWidth() / 2f,
						resourcesManager.getHeight() / 2f), 8, 12, 200,
				resourcesManager.smoke, this.vbom);

		// Same additive blending and modifier schedule as particleSystem2; only the mirrored
		// horizontal velocity and acceleration and the blue start colour differ.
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

		// Called after both particle systems are attached, so the carousel is attached last and
		// draws above them.
		createScroll();
		resourcesManager.loadads();
	}

	/**
	 * The buttons list has to be complete before the LoopScrollMenu constructor runs, because that
	 * constructor calls onAddMenuItems and copies the list at that moment.
	 */
	public void createScroll() {

		Log.d(TAG, "onPopulateScene");

		this.setOnSceneTouchListener(this);
		// Binds the rest of a gesture to this listener after its down event, so move and up events
		// keep arriving here.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		// --------- ACTIVITIES LOOP MENU -----------//
		buttons = new ArrayList<Sprite>(resourcesManager.farts_region
				.getTileCount());

		for (int i = 0; i < resourcesManager.farts_region
				.getTileCount(); i++) {
			// Tile i is made current before the Sprite is built, so sprite i is created from tile
			// i's coordinates.
			resourcesManager.farts_region.setCurrentTileIndex(i);

			final Sprite newShape = new Sprite(0, 0,
					resourcesManager.farts_region, vbom);
			buttons.add(newShape);
			Log.d(TAG, "rectangle created");
		}

		loopMenu = new LoopScrollMenu(resourcesManager.getWidth(),
				resourcesManager.getHeight() / 2f) {
			@Override
			void onAddMenuItems(ArrayList<IEntity> pMenuList) {

				// The order of buttons decides each item's starting slot and its tag.
				pMenuList.addAll(buttons);

			}

			@Override
			void onButtonTouchedActionDown(int pButtonIndex) {

				Log.i("Log", "Touched Item..." + pButtonIndex);
				playFarts(pButtonIndex);

			}

			@Override
			void onButtonTouchedActionUp(int pButtonIndex) {

			}
		};

		this.attachChild(loopMenu);

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Forwards the whole touch stream; passTouch returns true every time, so the scene treats
		// each event as handled.
		return loopMenu.passTouch(pSceneTouchEvent);
	}

	// Plays the sound matching the tile index of the touched item.
	private void playFarts(int pButtonIndex) {
		// Sixteen cases cover indices 0 to 15; any other index plays nothing.
		switch (pButtonIndex) {
		case 0:
			resourcesManager.sFartSpiral.play();
			break;
		case 1:
			resourcesManager.sFartBeer.play();
			break;
		case 2:
			resourcesManager.sFartThree.play();
			break;
		case 3:
			resourcesManager.sFartDia.play();
			break;
		case 4:
			resourcesManager.sFartBend.play();
			break;
		case 5:
			resourcesManager.sFartSqueek.play();
			break;
		case 6:
			resourcesManager.sFartTone.play();
			break;
		case 7:
			resourcesManager.sFartAir.play();
			break;
		case 8:
			resourcesManager.sFartDouble.play();
			break;
		case 9:
			resourcesManager.sFartMotor.play();
			break;
		case 10:
			resourcesManager.sFartGrandma.play();
			break;
		case 11:
			resourcesManager.sFartGrandpa.play();
			break;
		case 12:
			resourcesManager.sFartTunnel.play();
			break;
		case 13:
			resourcesManager.sFartBig.play();
			break;
		case 14:
			resourcesManager.sFartSpeed.play();
			break;
		case 15:
			resourcesManager.sFartBowl.play();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackKeyPressed() {
		// Switches the engine back to the menu scene through the SceneManager singleton.
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {

	}

	/**
	 * Each item sits inside a fixed holder entity, and the holders stand in a row on binder.
	 * Dragging moves binder; whenever binder has moved past one margin either way, items are
	 * handed to the neighbouring holders and binder is pulled back by one slot, so the row seems
	 * endless. Needs at least three items, since passTouch reads menuList entries 0 to 2.
	 */
	abstract class LoopScrollMenu extends Entity {
		private final ArrayList<IEntity> menuList;
		/**
		 * holder.get(i) is the parent of menuList.get(i) after construction and after every
		 * rotate, so index 1 always names the item in the centre slot.
		 */
		private final ArrayList<Entity> holder;
		private final int menuCount;
		private final Entity binder;
		/**
		 * Reused for every release: reset with binder's current x and registered again, and
		 * unregistered on the next down.
		 */
		private final MoveXModifier band;

		private int touched;
		private float touchOrigin, touchOffset;
		/**
		 * binder's base x for the current gesture: 0 at action down, shifted by one slot width (2
		 * * margin) on each wrap; the drawn x is binderX plus the finger's offset.
		 */
		private float binderX;
		private float scale;
		private float margin, origin;
		private float offset, newX, lastX;

		/**
		 * Slots are 2 * margin apart. With a camera width of 800, margin is 176 and origin -352,
		 * so holders sit at x = -352, 0, 352, 704 and so on from the menu's centre, and holder 1
		 * lands on the centre.
		 */
		LoopScrollMenu(float pCameraWidth, float pY) {
			super(pCameraWidth * 0.5f, pY); // center
			margin = pCameraWidth * 0.22f; // margin of each menu item.
			origin = -2 * margin; // the 2nd menu will sit on center.

			menuList = new ArrayList<IEntity>();
			holder = new ArrayList<Entity>();

			// Runs before any subclass field is initialised; the anonymous subclass in
			// createScroll reads the outer buttons field, which is already filled.
			this.onAddMenuItems(menuList);

			// Fixed here, so holders exist only for items present at this point.
			this.menuCount = menuList.size();

			binder = new Entity(0, 0);
			this.attachChild(binder);

			for (int i = 0; i < menuCount; i++) {
				// Wrap each menu in an Entity to prevent it recycled outside
				// the scrollable area.
				holder.add(new Entity(i * 2 * margin + origin, 0));
				// padding around the button.

				// So that it sits in the middle especially when rotated and
				// scaled.

				holder.get(i).setSize(50, 50);
				holder.get(i).attachChild(menuList.get(i));
				// Centres the item in its 50 by 50 holder, at (25, 25).
				menuList.get(i).setPosition(holder.get(i).getWidth() * .5f,
						holder.get(i).getHeight() * .5f);

				// The tag keeps the item's original index and stays on the entity through
				// rotations, so it names the tile, not the slot.
				menuList.get(i).setTag(i);
				menuList.get(i).setCullingEnabled(true);
				// Items are drawn at half size; onManagedUpdate scales the centre holder on top of
				// this.
				menuList.get(i).setScale(.5f);
				binder.attachChild(holder.get(i));
			}
			// you can customise here
			holder.get(1).setZIndex(99);
			// Applies the z index just set, so the centre holder draws above its neighbours when
			// scaled up.
			binder.sortChildren();

			// you can customise here
			band = new MoveXModifier(1, 0, 0, EaseElasticOut.getInstance());
		}

		boolean passTouch(TouchEvent pTouchEvent) {
			if (pTouchEvent.isActionDown()) {

				// Stops a snap-back still running so it does not move binder during the new drag.
				binder.unregisterEntityModifier(band); // can be removed!
				touchOrigin = pTouchEvent.getX(); // reset started position.
				binderX = 0;

				// Only the centre item (index 1) reacts to a press, and its tag rather than its
				// index is passed on.
				if (menuList.get(1).contains(pTouchEvent.getX(),
						pTouchEvent.getY())) {
					onButtonTouchedActionDown(menuList.get(1).getTag());
				}
			}

			if (pTouchEvent.isActionMove()) {
				touchOffset = pTouchEvent.getX() - touchOrigin; // offset is
																// determined
																// by the
																// difference
																// between
																// starting Touch
																// and end Touch.
				if (binder.getX() > margin) {
					// Example with margin 176: if the previous move left binder at 180, binderX
					// drops by 352 and items shift one holder right; a touchOffset of 200 then
					// draws binder at -152, putting the item 200 past its old holder with no jump.
					// The check reads the x set by the previous move, so a wrap happens one event
					// after the crossing.
					binderX -= 2 * margin;
					rotate(1);
				}

				// Mirror case: past -margin, items shift one holder left and binderX rises by one
				// slot width.
				if (binder.getX() < -margin) {
					binderX += 2 * margin;
					rotate(-1);
				}
				binder.setX(binderX + touchOffset);
			}

			if (pTouchEvent.isActionUp()) {
				touchOffset = pTouchEvent.getX() - touchOrigin; // offset is
																// determined
																// by the
																// difference
																// between
																// starting Touch
																// and end Touch.
				band.reset(1, binder.getX(), 0);
				binder.registerEntityModifier(band); // can be removed if you
														// want quick
														// flicking.

				if (touchOffset > -0.2f * margin && touchOffset < 0.2f * margin) {
					Log.d("touch", "acceptable");
					// A release counts as a tap only if the finger moved less than 0.2 * margin
					// either way, e.g. under 35.2 units for margin 176.
					if (menuList.get(1).contains(pTouchEvent.getX(),
							pTouchEvent.getY())) {
						onButtonTouchedActionUp(menuList.get(1).getTag());
					}

					else if (menuList.get(2).contains(pTouchEvent.getX(),
							pTouchEvent.getY())) {
						Log.d("touch log", "Touch registered on button 2");
					}

					else if (menuList.get(0).contains(pTouchEvent.getX(),
							pTouchEvent.getY())) {
						Log.d("touch log", "Touch registered on button 0");
					}
				}
			}
			return true;
		}

		private void rotate(int pStep) {
			// A step of 1 moves each item to the next index and the last item to index 0; -1 does
			// the opposite.
			Collections.rotate(menuList, pStep);
			for (int i = 0; i < menuCount; i++) {
				// An entity has only one parent, so each item is detached before being attached to
				// the holder that now matches its index.
				menuList.get(i).detachSelf(); // wrap to a new parent
				holder.get(i).attachChild(menuList.get(i));

				// This is important to make the menu list look like iterating
				// with no parent-child relationship.

				// If you want to apply another modifier or to add some child
				// menu to it.
				// Don't forget accumulation of modifier combination.
			}
		}

		private void scroll() {
			binder.setX(touched++);
			scroll();
		}

		abstract void onAddMenuItems(ArrayList<IEntity> pMenuList);

		abstract void onButtonTouchedActionDown(int pButtonIndex);

		abstract void onButtonTouchedActionUp(int pButtonIndex);

		// You can customise here.
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// The centre scale is recomputed only on frames where binder moved since the previous
			// update.
			lastX = newX;
			newX = binder.getX();
			if (lastX != newX) {
				// Scale the centre item down as it moves away from the centre.
				offset = binder.getX() / margin;
				// Scale falls with the square of binder's distance in margins: x = 0 gives 1.5, x
				// = ±margin / 2 gives 1.375, x = ±margin gives 1.0.
				scale = offset * offset * 0.5f;
				holder.get(1).setScale(1.5f - scale);
				Log.d("LoopScrollMenu", "scale");
			}
			// super keeps updating the children, including binder, which is what runs the band
			// modifier.
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

}
