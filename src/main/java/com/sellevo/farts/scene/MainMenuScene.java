/*
 * Builds the main menu scene: a looping animated background, corner sprites for mail, exit and a
 * check-in, and a MenuScene child holding play, levels and apps items. createScene builds these
 * once, and menuChildScene is kept so that every dialog can hand it back as the child scene. Each
 * dialog method builds a fresh Scene, slides it into view and installs it with setChildScene; its
 * dismissing buttons reinstall menuChildScene, and the quit dialog's Yes ends the process. Menu
 * clicks return through onMenuItemClicked, which maps item IDs to scene loads in SceneManager or
 * to a dialog. The exit button reads the level and review counters on resourcesManager to pick
 * between the review prompt and the quit dialog.
 */
package com.sellevo.farts.scene;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;

import com.heyzap.sdk.HeyzapLib;
import com.sellevo.farts.base.BaseScene;
import com.sellevo.farts.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**
 * Acts as its own menu click listener, so the MENU_ constants below must match the IDs passed to
 * each SpriteMenuItem; MENU_QUIT has no item built for it in createMenuChildScene.
 */
public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

	//	---------------------------------------------
	//	MENU ITEM VARIABLES
	//	---------------------------------------------

	private final int MENU_PLAY = 0;
	private final int MENU_LEVELS = 1;
	private final int MENU_APPS = 2;
	private final int MENU_QUIT = 3;

	/**
	 * Built once in createMenuChildScene and reused by every dialog's dismiss path, so it must not
	 * be disposed or rebuilt while a dialog is open.
	 */
	private MenuScene menuChildScene;

	// 	---------------------------------------------
	//	SHOW THE MENU
	//	---------------------------------------------

	@Override
	public void createScene() {
		// Children are drawn in attach order, so the background must be attached first or it would
		// cover the buttons; the menu child scene is installed last so that it is the active child
		// once the scene is built.
		createBackground();
		createMailButton();
		createExitButton();
		createMenuChildScene();
		createHeyZap();


	}

	/**
	 * Shared by every tap on the check-in sprite and attached only to the last modifier of the
	 * bounce, so the check-in runs after the animation ends rather than when it starts.
	 */
	IEntityModifier.IEntityModifierListener buttonHeyZapListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			HeyzapLib.checkin(activity);

		}

	};

	@SuppressWarnings("unused")
	private void createHeyZap() {

		// Placed 50 units in from the left edge and 50 below the top, using the camera height read
		// once at build time.
		Sprite sprHeyZap = new Sprite(50, this.resourcesManager.camera.getHeight() - 50, this.resourcesManager.heyzap, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()){

					// Three quick scale bursts of 0.09, 0.07 and 0.06 seconds, so the check-in
					// fires about 0.22 seconds after the finger lifts.
					SequenceEntityModifier entityModifier = new SequenceEntityModifier(
							new ScaleModifier(0.09f, 0.5f, 1.5f),
							new ScaleModifier(0.07f, 0.8f, 1.5f),
							new ScaleModifier(0.06f, 0.5f, 1.5f, buttonHeyZapListener));

					this.registerEntityModifier(entityModifier);
				}
				// Returning true for every action consumes the touch, including the down and move
				// events that do nothing here.
				return true;
			}
		};

		attachChild(sprHeyZap);
		registerTouchArea(sprHeyZap);
	}

	private void createMuteButton() {

		// Drawn from the shared buttons atlas with tile 1 chosen below; its tap both pauses the
		// background track and zeroes the master volume, so sound effects go silent as well.
		TiledSprite mMute = new TiledSprite(camera.getWidth() - 50, 50, resourcesManager.buttons_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					setScale(0.7f);

					// The toggle is decided on finger down by the track's playing state, so the
					// grey tint marks the muted state and the white tint marks playing.
					if (resourcesManager.sBackGround.isPlaying()){
						setColor(0.7058824f, 0.7058824f, 0.7058824f);
						resourcesManager.sBackGround.pause();
						engine.getSoundManager().setMasterVolume(0.0f);

					} else {
						setColor(1, 1, 1);
						resourcesManager.sBackGround.play();
						engine.getSoundManager().setMasterVolume(1.0f);
					}

					break;
				case TouchEvent.ACTION_UP:
					setScale(0.5f);
					break;
				}
				return true;
			}
		};

		// The resting scale of 0.5 is the value ACTION_UP restores, and 0.7 is the pressed size.
		mMute.setScale(0.5f);
		mMute.setCurrentTileIndex(1);
		this.attachChild(mMute);
		this.registerTouchArea(mMute);

	}

	private void sendEmail() {



		/* Create the Intent */
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		/* Fill it with Data */
		Uri myUri = Uri.parse("http://www.studio.example/");
		Uri myAppUri = Uri.parse("https://play.google.com/store/apps/details?id=com.sellevo.farts");

		// The recipient array and subject prefill the mail app; the body is HTML turned into a
		// Spanned by Html.fromHtml so that mail clients that render text/html show the links.
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out this Great new App from Studio.example");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("Check out this great application by <a href=\"" + myUri + "\">Studio.example</a> " +
				"\n\nTry it now at <a href=\"" + myAppUri + "\">" + myAppUri + "</a>"));
		// Wrapping in a chooser lets the user pick any app that handles ACTION_SEND for this type
		// instead of a default.
		emailIntent.setType("text/html");

		/* Send it off to the Activity-Chooser */
		activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	} 

	private void createMailButton() {

		// Shares the top right position with the mute button's layout, and uses tile 2 of the same
		// buttons atlas.
		TiledSprite mMail = new TiledSprite(camera.getWidth() - 50, 50, resourcesManager.buttons_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					setScale(0.7f);
					setColor(0.7058824f, 0.7058824f, 0.7058824f);

					// The chooser opens on finger down, so the pressed tint is cleared only when
					// the matching ACTION_UP reaches this sprite.
					sendEmail();

					break;
				case TouchEvent.ACTION_UP:
					setColor(1, 1, 1);
					setScale(0.5f);
					break;
				}

				return true;
			}
		};

		mMail.setScale(0.5f);
		mMail.setCurrentTileIndex(2);
		this.attachChild(mMail);
		this.registerTouchArea(mMail);

	}

	private void createExitButton() {

		// Sits in the bottom left corner at (50, 50) and shows tile 7 of the buttons atlas.
		TiledSprite mExit = new TiledSprite(50, 50, resourcesManager.buttons_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					setColor(0.7058824f, 0.7058824f, 0.7058824f);
					setScale(0.7f);

					Log.i("LOG", "Max level is " + resourcesManager.intMaxLevel);
					Log.i("LOG", "App has been reviewed " + resourcesManager.intAppReview);


					// The review prompt is shown only after the player has reached a max level
					// above 2 and no review was recorded; for example max level 3 with review flag
					// 0 opens it, while max level 2 or flag 1 goes straight to the quit dialog.
					if (resourcesManager.intMaxLevel > 2 && resourcesManager.intAppReview == 0) {

						showDialogReview();
					} else {
						showDialogQuit();
					}



					break;
				case TouchEvent.ACTION_UP:

					setColor(1, 1, 1);
					setScale(0.5f);
					break;
				}

				return true;
			}
		};

		mExit.setScale(0.5f);
		mExit.setCurrentTileIndex(7);
		this.attachChild(mExit);
		this.registerTouchArea(mExit);

	}

	@SuppressWarnings("unused")
	private void createSprites() {

		// Dithering is switched on in preDraw after the parent's setup so that gradients in the
		// texture show less colour banding.
		Sprite sprPlat = new Sprite(100, 100, resourcesManager.platform1_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};

		// Moves the platform from y 100 to 115 and back, half a second each way, repeated forever
		// by the loop wrapper.
		SequenceEntityModifier sequenceMod = new SequenceEntityModifier(
				new MoveYModifier(0.5f, 100, 115),
				new MoveYModifier(0.5f, 115, 100)
				);
		sprPlat.registerEntityModifier(new LoopEntityModifier(sequenceMod));
		attachChild(sprPlat);
		sprPlat.setScale(1.5f);

		// Placed at three quarters of the camera width and half its height, using the camera size
		// read once at build time.
		Sprite sprPig = new Sprite((camera.getWidth() * 3 / 4) , camera.getHeight() / 2, resourcesManager.player_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};

		// Each two second loop shrinks the pig from scale 2 to 1.5, grows it back, then spins it a
		// full 360 degrees with an eased start and finish.
		SequenceEntityModifier groundMod = new SequenceEntityModifier(
				new ScaleModifier(0.5f, 2f, 1.5f), 
				new ScaleModifier(0.5f, 1.5f, 2f),
				new RotationModifier(1f, 0, 360, EaseBackInOut.getInstance())
				);
		sprPig.registerEntityModifier(new LoopEntityModifier(groundMod));
		attachChild(sprPig);
		sprPig.setScale(2f);

	}

	@Override
	public void onBackKeyPressed() {
		// The back key skips the review check that the exit button makes and always opens the
		// plain quit dialog.
		showDialogQuit();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// Returning true marks the click as handled; unknown IDs return false so the menu can
		// treat them as unhandled.
		switch(pMenuItem.getID()) {
		case MENU_PLAY:
			//Load Game Scene!
			resourcesManager.sFart.play();
			// The sound is started before the scene load so it plays over the transition.
			SceneManager.getInstance().loadScrollScene(engine);
			return true;

		case MENU_LEVELS:

			resourcesManager.sFart.play();
			SceneManager.getInstance().loadLevelScene(engine);
			return true;

		case MENU_APPS:

			showDialogApps();
			return true;

		case MENU_QUIT:

			showDialogQuit();
			return true;

		default:
			return false;
		}
	}

	// 	---------------------------------------------
	//	--------- SHOW DIALOG QUIT / NO -------------
	// 	---------------------------------------------

	@SuppressWarnings("unused")
	private void showDialogQuit() {

		final Scene dialogYesNo = new Scene();

		// Children are placed relative to the dialog scene, which starts at y 0 and is slid up by
		// the modifier below; the dialog sprite ends at the camera's centre height and the buttons
		// 50 units below it.
		final Sprite mDialog = new Sprite(camera.getCenterX(), 0, resourcesManager.dialog_region, vbom);		
		dialogYesNo.attachChild(mDialog);

		final TiledSprite mYes = new TiledSprite(camera.getCenterX() + 100, -50, resourcesManager.buttons_region, this.vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					setColor(0.7058824f, 0.7058824f, 0.7058824f);
					setScale(1.2f);
					// The process ends on finger down, so the pressed tint and scale never get a
					// frame to show.
					System.exit(0);

					break;
				}
				return true;
			}

		};

		dialogYesNo.attachChild(mYes);

		final TiledSprite mNo = new TiledSprite(camera.getCenterX() - 100, -50, resourcesManager.buttons_region, this.vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					setColor(0.7058824f, 0.7058824f, 0.7058824f);
					setScale(1.2f);
					break;

				case TouchEvent.ACTION_UP:
					resourcesManager.sFart.play();
					// Replacing the child scene with the menu drops this dialog, which is only
					// referenced from this method's locals.
					setChildScene(menuChildScene);
					break;
				}

				return true;
			}

		};

		mYes.setScale(0.5f);
		mNo.setScale(0.5f);

		mYes.setCurrentTileIndex(5);
		mNo.setCurrentTileIndex(8);

		dialogYesNo.attachChild(mNo);

		dialogYesNo.registerTouchArea(mNo);
		dialogYesNo.registerTouchArea(mYes);

		// The title's y is half the Yes button's unscaled height, so it sits just above the
		// dialog's centre once the scene has slid into place.
		Text txtQuit = new Text(camera.getCenterX(), mYes.getHeight() / 2, resourcesManager.font, "Quit?", vbom);

		dialogYesNo.attachChild(txtQuit);

		// Moves the whole dialog scene from y 0 to the camera's centre height over one second with
		// an overshooting ease, carrying every child with it.
		SequenceEntityModifier mod =  new SequenceEntityModifier(
				new MoveYModifier(1f, 0, camera.getCenterY(), EaseBackInOut.getInstance())
				);  

		dialogYesNo.registerEntityModifier(mod);
		dialogYesNo.setBackgroundEnabled(false);
		// Disabling the background lets the menu scene behind stay visible around the dialog
		// sprite.
		setChildScene(dialogYesNo);

	}

	// 	---------------------------------------------
	//	*************** SHOW DIALOG APPS **************
	// 	---------------------------------------------

	@SuppressWarnings("unused")
	private void showDialogApps() {
		resourcesManager.sFartBeer.play();

		final Scene dialogYesNo = new Scene();

		final Sprite mDialog = new Sprite(camera.getCenterX(), 0, resourcesManager.dialog_region, vbom);		
		dialogYesNo.attachChild(mDialog);

		final TiledSprite mYes = new TiledSprite(camera.getCenterX() + 100, -50, resourcesManager.buttons_region, this.vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					setColor(0.7058824f, 0.7058824f, 0.7058824f);
					setScale(1.2f);
					resourcesManager.sFart.play();
					// The menu is restored before the external link opens, so the menu is showing
					// when the user returns.
					setChildScene(menuChildScene);
					resourcesManager.gotoSellevoApps();
					break;
				}

				return true;
			}

		};

		// The info sprite's y is a third of its region's height relative to the sliding dialog
		// scene, and unlike the buttons it acts on finger up and resets its tint and scale first.
		final Sprite mSellevoInfo = new Sprite(camera.getCenterX(), resourcesManager.sellevo_region.getHeight() / 3, resourcesManager.sellevo_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					setColor(0.7058824f, 0.7058824f, 0.7058824f);
					setScale(1.2f);
					break;

				case TouchEvent.ACTION_UP:
					setScale(1f);
					setColor(1, 1, 1);
					resourcesManager.sFart.play();
					resourcesManager.gotoSellevo();
					break;
				}
				return true;
			}

		};



		final TiledSprite mNo = new TiledSprite(camera.getCenterX() - 100, -50, resourcesManager.buttons_region, this.vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					setColor(0.7058824f, 0.7058824f, 0.7058824f);
					setScale(1.2f);
					break;

				case TouchEvent.ACTION_UP:
					resourcesManager.sFart.play();
					setChildScene(menuChildScene);
					break;
				}

				return true;
			}

		};

		mSellevoInfo.setScale(0.5f);

		mYes.setScale(0.5f);
		mNo.setScale(0.5f);

		mYes.setCurrentTileIndex(5);
		mNo.setCurrentTileIndex(8);

		dialogYesNo.attachChild(mSellevoInfo);
		dialogYesNo.attachChild(mNo);
		dialogYesNo.attachChild(mYes);

		dialogYesNo.registerTouchArea(mNo);
		dialogYesNo.registerTouchArea(mSellevoInfo);
		dialogYesNo.registerTouchArea(mYes);

		SequenceEntityModifier mod =  new SequenceEntityModifier(
				new MoveYModifier(1f, 0, camera.getCenterY(), EaseBackInOut.getInstance())
				);  

		dialogYesNo.registerEntityModifier(mod);
		dialogYesNo.setBackgroundEnabled(false);
		setChildScene(dialogYesNo);

	}

	// 	---------------------------------------------
	//	--------- SHOW DIALOG REVIEW ---------------
	// 	---------------------------------------------

	@SuppressWarnings("unused")
	private void showDialogReview() {

		// Reuses the quit dialog's layout, adding a third button at the centre between Yes and No
		// and a different title.
		resourcesManager.sSqueel.play();

		final Scene dialogYesNo = new Scene();

		final Sprite mDialog = new Sprite(camera.getCenterX(), 0, resourcesManager.dialog_region, vbom);		
		dialogYesNo.attachChild(mDialog);

		final TiledSprite mYes = new TiledSprite(camera.getCenterX() + 100, -50, resourcesManager.buttons_region, this.vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					setColor(0.7058824f, 0.7058824f, 0.7058824f);
					setScale(1.2f);
					resourcesManager.sYouDidIt.play();

					// Setting the flag to 1 and saving it makes later exit taps skip the review
					// prompt, since the exit button only shows it while the flag is 0.
					resourcesManager.intAppReview = 1;
					resourcesManager.SavePreferences();

					setChildScene(menuChildScene);
					resourcesManager.gotoReview();
					break;

				}

				return true;
			}

		};

		final TiledSprite mNo = new TiledSprite(camera.getCenterX() - 100, -50, resourcesManager.buttons_region, this.vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					setColor(0.7058824f, 0.7058824f, 0.7058824f);
					setScale(1.2f);
					break;

				case TouchEvent.ACTION_UP:
					resourcesManager.sOink.play();
					// Declining the review replaces this dialog with the quit dialog rather than
					// returning to the menu.
					showDialogQuit();

					break;
				}
				return true;
			}

		};

		// Sits between No and Yes at the dialog's centre, showing tile 3, and on release restores
		// the menu before opening the apps link.
		final TiledSprite mApps = new TiledSprite(camera.getCenterX(), -50, resourcesManager.buttons_region, this.vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					setColor(0.7058824f, 0.7058824f, 0.7058824f);
					setScale(1.2f);
					break;

				case TouchEvent.ACTION_UP:
					resourcesManager.sOink.play();
					setChildScene(menuChildScene);
					resourcesManager.gotoSellevoApps();
					break;
				}
				return true;
			}

		};

		mYes.setScale(0.5f);
		mNo.setScale(0.5f);
		mApps.setScale(0.5f);

		mYes.setCurrentTileIndex(5);
		mNo.setCurrentTileIndex(8);
		mApps.setCurrentTileIndex(3);

		dialogYesNo.attachChild(mNo);
		dialogYesNo.attachChild(mYes);
		dialogYesNo.attachChild(mApps);

		dialogYesNo.registerTouchArea(mNo);
		dialogYesNo.registerTouchArea(mYes);
		dialogYesNo.registerTouchArea(mApps);

		Text txtQuit = new Text(camera.getCenterX(), mYes.getHeight() / 2, resourcesManager.font, "Rate App?", vbom);

		dialogYesNo.attachChild(txtQuit);

		SequenceEntityModifier mod =  new SequenceEntityModifier(
				new MoveYModifier(1f, 0, camera.getCenterY(), EaseBackInOut.getInstance())
				);  

		dialogYesNo.registerEntityModifier(mod);
		dialogYesNo.setBackgroundEnabled(false);
		setChildScene(dialogYesNo);

	}

	// 	---------------------------------------------
	//	******* CREATE THE BACKGROUND IMAGE *********
	// 	---------------------------------------------

	private void createBackground() {

		// Centred at (400, 240) and scaled by 2.5 so its edges stay off screen while it drifts up
		// to 25 units vertically and 15 sideways.
		Sprite sprBackground = new Sprite(400, 240, resourcesManager.menu_background_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};

		sprBackground.setScale(2.5f);
		attachChild(sprBackground);

		// The start x and y are read once here, so each loop returns to the same spot; one cycle
		// lasts 4.5 seconds: a 1.5 second bob down and back, a half second pause, a 1.5 second
		// sway right, left and centre, then a one second pause.
		SequenceEntityModifier sequenceMod = new SequenceEntityModifier(

				new MoveYModifier(1, sprBackground.getY(), sprBackground.getY() + 25, EaseBackInOut.getInstance()),
				new MoveYModifier(0.5f, sprBackground.getY() + 25, sprBackground.getY(), EaseBackInOut.getInstance()),
				new DelayModifier(0.5f),
				new MoveXModifier(0.5f, sprBackground.getX(),sprBackground.getX() + 15, EaseBackInOut.getInstance()),
				new MoveXModifier(0.5f, sprBackground.getX() + 15, sprBackground.getX() - 15, EaseBackInOut.getInstance()),
				new MoveXModifier(0.5f, sprBackground.getX() - 15, sprBackground.getX(), EaseBackInOut.getInstance()),
				new DelayModifier(1f)
				);
		sprBackground.registerEntityModifier(new LoopEntityModifier(sequenceMod));

	}

	// 	---------------------------------------------
	//	******** CREATE THE MAIN MENU SCENE *********
	// 	---------------------------------------------

	private void createMenuChildScene() {

		// Each SpriteMenuItem takes the tile that is current on buttons_region when it is built.
		// The index must be set just before each constructor: tile 6 for play, tile 9 for levels, tile 0 for apps.
		menuChildScene = new MenuScene(camera);
		// Items are laid out by buildAnimations, so each must be added before that call or it
		// would not be placed.
		menuChildScene.setPosition(0, 0);

		resourcesManager.buttons_region.setCurrentTileIndex(6);
		IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resourcesManager.buttons_region, vbom), 1.2f, 1);
		resourcesManager.buttons_region.setCurrentTileIndex(9);
		IMenuItem levelsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_LEVELS, resourcesManager.buttons_region, vbom), 1.2f, 1);
		resourcesManager.buttons_region.setCurrentTileIndex(0);
		IMenuItem appsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_APPS, resourcesManager.buttons_region, vbom), 1.2f, 1);

		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(levelsMenuItem);
		menuChildScene.addMenuItem(appsMenuItem);

		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);

		menuChildScene.setOnMenuItemClickListener(this);

		// Installed last so it becomes the active child and receives menu touches once the scene
		// is shown.
		setChildScene(menuChildScene);

	}
}
