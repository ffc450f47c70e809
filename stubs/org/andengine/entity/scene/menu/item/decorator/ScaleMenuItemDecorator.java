// Stand-in for AndEngine (GLES2-AnchorCenter): wraps a menu item, at one scale while selected and another while not.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Here a parent entity is scaled; AndEngine's decorator forwards entity calls to the wrapped item,
 * scaling it.
 */
public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
    private final IMenuItem mMenuItem;
    private final float mSelectedScale, mUnselectedScale;

    public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
        super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
        mMenuItem = pMenuItem;
        mSelectedScale = pSelectedScale;
        mUnselectedScale = pUnselectedScale;
        pMenuItem.setPosition(getWidth() / 2, getHeight() / 2);
        attachChild(pMenuItem);
        setScale(pUnselectedScale);
    }

    @Override
    public int getID() {
        return mMenuItem.getID();
    }

    @Override
    public void onSelected() {
        setScale(mSelectedScale);
        mMenuItem.onSelected();
    }

    @Override
    public void onUnselected() {
        setScale(mUnselectedScale);
        mMenuItem.onUnselected();
    }
}
