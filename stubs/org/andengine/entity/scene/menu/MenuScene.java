// Stand-in for AndEngine (GLES2-AnchorCenter): a scene of menu items: a DOWN selects an item, its UP unselects and clicks it.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
    }

    private final Camera mCamera;
    private final ArrayList<IMenuItem> mMenuItems = new ArrayList<>();
    private IOnMenuItemClickListener mOnMenuItemClickListener;

    public MenuScene(Camera pCamera) {
        mCamera = pCamera;
    }

    public void addMenuItem(IMenuItem pMenuItem) {
        mMenuItems.add(pMenuItem);
        attachChild(pMenuItem);
        registerTouchArea((Entity) pMenuItem);
    }

    public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    /** Stacks the items top to bottom, around the camera's centre. */
    public void buildAnimations() {
        float totalHeight = 0;
        for (IMenuItem menuItem : mMenuItems) {
            totalHeight += menuItem.getHeight() * ((Entity) menuItem).getScaleY();
        }
        float top = mCamera.getHeight() / 2 + totalHeight / 2;
        for (IMenuItem menuItem : mMenuItems) {
            float height = menuItem.getHeight() * ((Entity) menuItem).getScaleY();
            menuItem.setPosition(mCamera.getWidth() / 2, top - height / 2);
            top -= height;
        }
    }

    @Override
    protected boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, Entity pTouchArea) {
        IMenuItem menuItem = (IMenuItem) pTouchArea;
        // Only DOWN and UP act here; in AndEngine a MOVE onto an item also selects it and a CANCEL
        // unselects it.
        if (pSceneTouchEvent.isActionDown()) {
            menuItem.onSelected();
        } else if (pSceneTouchEvent.isActionUp()) {
            menuItem.onUnselected();
            float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
            return mOnMenuItemClickListener != null
                    && mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, local[0], local[1]);
        }
        return true;
    }
}
