/*
 * Checks, after launch, that the first scene is the main menu with its Play and Levels items, its
 * tiled buttons and the heyzap sprite. It then walks ResourcesManager's public fields by
 * reflection to check that every texture region is loaded and that 23 sounds each hold a distinct
 * sound id.
 */
package com.sellevo.farts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sellevo.farts.manager.ResourcesManager;
import com.sellevo.farts.scene.MainMenuScene;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;

public class GameActivityTest extends GameTestCase {

    @Test
    public void launchShowsTheMainMenuWithEveryResourceLoaded() throws IllegalAccessException {
        assertTrue(scene() instanceof MainMenuScene);
        MenuScene menu = (MenuScene) scene().getChildScene();
        List<Integer> itemIds = new ArrayList<>();
        for (Entity entity : descendants(menu)) {
            // Only direct children of the menu child scene count as items, so any nested item is
            // not counted.
            if (entity instanceof IMenuItem && entity.getParent() == menu) {
                itemIds.add(((IMenuItem) entity).getID());
            }
        }
        assertTrue(itemIds.contains(0) && itemIds.contains(2));

        List<Integer> buttonTiles = new ArrayList<>();
        boolean checkIn = false;
        for (Entity entity : descendants(scene())) {
            // Tiled sprites report the tile they show, which identifies each button, while plain
            // sprites are only checked for the heyzap region.
            if (entity instanceof TiledSprite) {
                buttonTiles.add(((TiledSprite) entity).getCurrentTileIndex());
            } else if (entity instanceof Sprite) {
                checkIn |= ((Sprite) entity).getTextureRegion() == resources.heyzap;
            }
        }
        assertTrue(buttonTiles.contains(2) && buttonTiles.contains(7) && checkIn);

        HashSet<Integer> soundIds = new HashSet<>();
        int sounds = 0;
        // getFields lists only public fields; tiled regions pass the ITextureRegion check as well,
        // because ITiledTextureRegion extends it.
        for (Field field : ResourcesManager.class.getFields()) {
            if (ITextureRegion.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.getName(), field.get(resources));
            } else if (field.getType() == Sound.class) {
                soundIds.add(((Sound) field.get(resources)).getSoundID());
                sounds++;
            }
        }
        assertEquals(23, sounds);
        // A set as large as the count means no two sound fields share an id, so every field holds
        // its own loaded sound.
        assertEquals(sounds, soundIds.size());
    }
}
