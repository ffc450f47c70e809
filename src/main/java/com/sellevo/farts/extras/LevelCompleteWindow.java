/*
 * A 650 by 400 end-of-level window built as a sprite with child stars, buttons and text. The
 * constructor attaches three star sprites, menu and redo buttons, and the score text. display then
 * sets star tiles from a StarsCount, sets button tiles and registers their touch areas on the
 * given scene, plays sounds, and adds the next button for two or three stars. Finally it hides the
 * HUD, stops camera chasing, moves itself to the camera centre and attaches to the scene. Each
 * button, on release, runs a short scale bounce whose last step's listener loads the menu or game
 * scene.
 */
package com.sellevo.farts.extras;

import com.sellevo.farts.manager.ResourcesManager;
import com.sellevo.farts.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class LevelCompleteWindow extends Sprite
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    
    private Text txtScore;
    private TiledSprite sprMenu;
    private TiledSprite sprNext;
    private TiledSprite sprRedo;
    private TiledSprite star1, star2, star3;
    
    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------

    public LevelCompleteWindow(VertexBufferObjectManager pSpriteVertexBufferObject)
    {
        // Children below are placed in this window's local coordinates, within the 650 by 400
        // area.
        super(0, 0, 650, 400, ResourcesManager.getInstance().complete_window_region, pSpriteVertexBufferObject);
        // Children draw in the order they are attached, so the text, attached last, draws above
        // stars and buttons.
        attachStars(pSpriteVertexBufferObject);
        attachButtons(pSpriteVertexBufferObject);
        attachText(pSpriteVertexBufferObject);
    }
    
    private void attachButtons(VertexBufferObjectManager pSpriteVertexBufferObject)
    {
        // All buttons share buttons_region; display picks their graphics by tile index (menu 0,
        // redo 4, next 6).
        sprMenu = new TiledSprite(150, 70, ResourcesManager.getInstance().buttons_region, pSpriteVertexBufferObject)
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                // Only a release starts the bounce, but true is returned for every action, so down
                // and move events are also consumed. The bounce snaps to 0.5, grows to 0.8 over
                // 0.09s, shrinks to 0.5 over 0.07s, then grows to 0.8 over 0.06s: 0.22s in all,
                // and only the last step carries the listener.
                if (pSceneTouchEvent.isActionUp())
                {
                    SequenceEntityModifier entityModifier = 
                            new SequenceEntityModifier
                            (new ScaleModifier(0.09f, 0.5f,  0.8f),
                                    new ScaleModifier(0.07f, 0.8f, 0.5f),
                                    new ScaleModifier(0.06f, 0.5f, 0.8f, buttonMenuListener));
                    registerEntityModifier(entityModifier);
                }
                
                return true;
            }
        };
        
        sprRedo = new TiledSprite(325, 70, ResourcesManager.getInstance().buttons_region, pSpriteVertexBufferObject)
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if (pSceneTouchEvent.isActionUp())
                {
                    SequenceEntityModifier entityModifier = 
                            new SequenceEntityModifier
                            (new ScaleModifier(0.09f, 0.5f,  0.8f),
                                    new ScaleModifier(0.07f, 0.8f, 0.5f),
                                    new ScaleModifier(0.06f, 0.5f, 0.8f, buttonRedoListener));
                    registerEntityModifier(entityModifier);
                }
                
                return true;
            }
        };
        
        sprNext = new TiledSprite(500, 70, ResourcesManager.getInstance().buttons_region, pSpriteVertexBufferObject)
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if (pSceneTouchEvent.isActionUp())
                {
                    SequenceEntityModifier entityModifier = 
                            new SequenceEntityModifier
                            (new ScaleModifier(0.09f, 0.5f,  0.8f),
                                    new ScaleModifier(0.07f, 0.8f, 0.5f),
                                    new ScaleModifier(0.06f, 0.5f, 0.8f, buttonNextListener));
                    registerEntityModifier(entityModifier);
                }
                
                return true;
            }
        };
        
        // 0.8 matches the bounce's final scale, so a button rests at the same size after being
        // tapped.
        sprMenu.setScale(0.8f);
        sprNext.setScale(0.8f);
        sprRedo.setScale(0.8f);
                
        attachChild(sprMenu);
        // sprNext is created here but attached only by display, when two or three stars are
        // earned.
        attachChild(sprRedo);
    }
    
    private void attachText(VertexBufferObjectManager pSpriteVertexBufferObject)
    {
        // The initial text sets the Text's character capacity to its length, 25 characters, so
        // later setText strings must fit: "Oops Try Again!\n " is 17 characters, and "Level
        // Cleared!\n " is 16 plus the score digits, leaving room for 9 digits.
        txtScore = new Text(300, 300, ResourcesManager.getInstance().font, "Level Cleared! 0123456789", 
                new TextOptions(HorizontalAlign.CENTER), pSpriteVertexBufferObject);
        
        attachChild(txtScore);
    }
    
    private void attachStars(VertexBufferObjectManager pSpriteVertexBufferObject)
    {
        star1 = new TiledSprite(150, 200, 
                ResourcesManager.getInstance().complete_stars_region, pSpriteVertexBufferObject);
        
        star2 = new TiledSprite(325, 200, 
                ResourcesManager.getInstance().complete_stars_region, pSpriteVertexBufferObject);
        
        star3 = new TiledSprite(500, 200, 
                ResourcesManager.getInstance().complete_stars_region, pSpriteVertexBufferObject);
        
        // Each star loops a 2 second cycle: scale 1 to 1.2 in 0.5s, back to 1 in 0.5s, then a full
        // 360 degree eased turn over 1s.
        star1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.5f, 1, 1.2f),
                new ScaleModifier(0.5f, 1.2f, 1), 
                new RotationModifier(1, 0, 360, EaseBackInOut.getInstance()))));
        
        star2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.5f, 1, 1.2f),
                new ScaleModifier(0.5f, 1.2f, 1), 
                new RotationModifier(1, 0, 360, EaseBackInOut.getInstance()))));
        
        star3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.5f, 1, 1.2f),
                new ScaleModifier(0.5f, 1.2f, 1), 
                new RotationModifier(1, 0, 360, EaseBackInOut.getInstance()))));
        
        star1.setScale(0.5f);
        star2.setScale(0.5f);
        star3.setScale(0.5f);
        
        attachChild(star1);
        attachChild(star2);
        attachChild(star3);    
    }
    
    /**
     * pStarsCount must not be null, since switching on a null enum throws NullPointerException.
     */
    public void display(StarsCount pStarsCount, Scene pScene, Camera pCamera)
    {
        // The number of stars on tile 0 equals the count; the remaining stars use tile 1, e.g. TWO
        // gives tiles 0, 0, 1.
        switch (pStarsCount)
        {
            case ZERO:
                star1.setCurrentTileIndex(1);
                star2.setCurrentTileIndex(1);
                star3.setCurrentTileIndex(1);
                break;
            case ONE:
                star1.setCurrentTileIndex(0);
                star2.setCurrentTileIndex(1);
                star3.setCurrentTileIndex(1);
                break;
            case TWO:
                star1.setCurrentTileIndex(0);
                star2.setCurrentTileIndex(0);
                star3.setCurrentTileIndex(1);
                break;
            case THREE:
                star1.setCurrentTileIndex(0);
                star2.setCurrentTileIndex(0);
                star3.setCurrentTileIndex(0);
                break;
            }
        
        // This must always show
        sprMenu.setCurrentTileIndex(0);
        sprRedo.setCurrentTileIndex(4);
        // Registering on the passed scene is what lets onAreaTouched fire; without it the buttons
        // show but ignore touches.
        pScene.registerTouchArea(sprMenu);
        pScene.registerTouchArea(sprRedo);
        
        // ZERO and ONE count as failure and get no next button; TWO and THREE count as cleared.
        switch (pStarsCount)
        {
            case ZERO:
            case ONE:
                // Show oops message
                txtScore.setText("Oops Try Again!\n ");
                ResourcesManager.getInstance().sOops.play();
                break;
                
            case TWO:
            case THREE:
                ResourcesManager.getInstance().sFart.play();
                // The score goes on a second line after the newline and must keep the whole string
                // within the 25 character capacity.
                txtScore.setText("Level Cleared!\n "+ResourcesManager.getInstance().lngScore);
                
                // Show next button
                attachChild(sprNext);
                sprNext.setCurrentTileIndex(6);
                pScene.registerTouchArea(sprNext);
                ResourcesManager.getInstance().sYouDidIt.play();
                break;
        }
        
        // With the HUD hidden and chasing stopped, the camera stays still, so the window centred
        // on it below stays on screen.
        pCamera.getHUD().setVisible(false);
        pCamera.setChaseEntity(null);
        setPosition(pCamera.getCenterX(), pCamera.getCenterY());
        // Attached last, once children, tiles and position are set.
        pScene.attachChild(this);
    }
    
    //---------------------------------------------
    // ENUMS
    //---------------------------------------------
    
    public enum StarsCount
    {
        ZERO,
        ONE,
        TWO,
        THREE
    }
    
    //---------------------------------------------
    // LISTENERS
    //---------------------------------------------
    
    IEntityModifier.IEntityModifierListener  buttonNextListener = new IEntityModifier.IEntityModifierListener() {
        // Runs when the final scale step begins, about 0.16s after release. The level rises only
        // while below 16, so it stops at 16, and it is saved here so it is already updated when
        // onModifierFinished loads the game scene.
        @Override
        public void onModifierStarted(IModifier<IEntity> pIModifier, IEntity pIEntity) 
        { 
        	if(ResourcesManager.getInstance().intLevel < 16)
        	{
        		ResourcesManager.getInstance().intLevel++;
        		ResourcesManager.getInstance().SavePreferences();
        	}
        }
   
        @Override
        public void onModifierFinished(IModifier<IEntity> pIModifier, IEntity pIEntity) 
        { 
            // Loads the game scene once the bounce has fully finished, 0.22s after release.
            SceneManager.getInstance().loadGameScene(ResourcesManager.getInstance().engine);
        }            
    };
  
    IEntityModifier.IEntityModifierListener  buttonRedoListener = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pIModifier, IEntity pIEntity) 
        { 
        }
   
        @Override
        public void onModifierFinished(IModifier<IEntity> pIModifier, IEntity pIEntity) 
        { 
            // Reloads the game scene without touching the level, so the same level replays.
            SceneManager.getInstance().loadGameScene(ResourcesManager.getInstance().engine);
        }            
    };
  
    IEntityModifier.IEntityModifierListener  buttonMenuListener = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pIModifier, IEntity pIEntity) 
        { 
        }
   
        @Override
        public void onModifierFinished(IModifier<IEntity> pIModifier, IEntity pIEntity) 
        { 
            // Returns to the menu scene with the level and saved preferences unchanged.
            SceneManager.getInstance().loadMenuScene(ResourcesManager.getInstance().engine);
        }            
    };

}
