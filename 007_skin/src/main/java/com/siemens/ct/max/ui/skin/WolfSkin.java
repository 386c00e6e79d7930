/*
 * Defines a skin that builds on HugoSkin, with its own image folder, a positive vertical offset
 * and a baseline of 80. getAnimation loads the animation for an id the first time it is asked for
 * and returns the stored object afterwards. It uses the same ids as the other skins, and ids it
 * does not know give null. Color getters set an RGB color on the shared Graphics and return it
 * packed, which needs setGraphics first and leaves that color current.
 */
package com.siemens.ct.max.ui.skin;

import com.siemens.ct.max.MaxException;
import com.siemens.ct.max.io.ResourceLoader;

public class WolfSkin extends HugoSkin {

	/**
	 * Private to this class and fixed at 0, so every x position below is 0.
	 */
	private int originX = 0;

    public WolfSkin() {
        skinPath = "skin/skin-132x176-wolf/";
        originX = 0;
        // Subtracted from each hard-coded y below, moving every animation 10 pixels up.
        yOffset = 10;
        baseline = 80;
    }

    public Animation getAnimation(int id) throws MaxException {
        //GETS Return the requested animation
        ResourceLoader.setLoadFlags(loadFlags);
        if (id == 102) {
            if (appearAnimation == null) {
                // y = 60 - 10 = 50, using two files of 50x98 frames.
                appearAnimation = new SpriteAnimation(id, originX, 60 - yOffset,
                        skinPath + animationsPath + "appear/appear",
                        imageExtension, 2, 50, 98, new int[] { 0, 1, 2, 3, 4 });
            }
            return appearAnimation;
        }
        if (id == 103) {
            if (disappearAnimation == null) {
                // y = 73 - 10 = 63, using three image files of 50x89 frames.
                disappearAnimation = new SpriteAnimation(id, originX, 73 - yOffset,
                        skinPath + animationsPath + "disappear/disappear",
                        imageExtension, 3, 50, 89, new int[] { 0, 1, 2, 3, 4,
                                5, 6, 7 });
            }
            return disappearAnimation;
        }
        if (id == 101) {
            if (speakAnimation == null) {
                // Frames 0 to 3 are mixed out of order so the mouth movement does not repeat
                // evenly.
                speakAnimation = new SpriteAnimation(id, originX, 60 - yOffset,
                        skinPath + animationsPath + "speak/speak", imageExtension, 2, 50, 99, new int[] {
                                0, 1, 2, 1, 3, 0, 1, 3, 2 });
            }
            return speakAnimation;
        }
        if (id == 104) {
            if (happyAnimation == null) {
                // The ten leading zeros hold the first frame for ten steps before frames 1 to 3
                // play.
                happyAnimation = new SpriteAnimation(id, originX, 54 - yOffset,
                        skinPath + animationsPath + "happy/happy", imageExtension, 2, 49, 108,
                        new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3 });
            }
            return happyAnimation;
        }
        if (id == 107) {
            if (unhappyAnimation == null) {
                // Starts on frame 3 for two steps, then goes back to 0 and ends holding frame 1.
                unhappyAnimation = new SpriteAnimation(id, originX, 60 - yOffset,
                        skinPath + animationsPath + "unhappy/unhappy",
                        imageExtension, 2, 50, 99, new int[] { 3, 3, 0, 0, 1, 1, 1, 1, 1 });
            }
            return unhappyAnimation;
        }
        if (id == 105) {
            if (laughAnimation == null) {
                // Ten steps on frame 0, then frames 1 to 5 once.
                laughAnimation = new SpriteAnimation(id, originX, 59 - yOffset,
                        skinPath + animationsPath + "laugh/laugh", imageExtension, 2, 50, 104,
                        new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5 });
            }
            return laughAnimation;
        }
        if (id == 106) {
            if (downloadAnimation == null) {
                // y = 83 - 10 = 73, with frame 0 held for five steps first.
                downloadAnimation = new SpriteAnimation(id, originX, 83 - yOffset,
                        skinPath + animationsPath + "download/download",
                        imageExtension, 2, 50, 78, new int[] { 0, 0, 0, 0, 0, 1, 2, 3,
                                4, 5 });
            }
            return downloadAnimation;
        }
        if (id == 100) {
            if (idleAnimation == null) {
                // Unlike BirdySkin, the idle path here uses animationsPath; y = 81 - 10 = 71.
                RandomAnimation ra = new RandomAnimation(id,originX,81 - yOffset,
                        skinPath + animationsPath + "idle/idle",
                        imageExtension, 3,50,80);
                // Sequence 0, a still frame for eleven steps, is shown at construction and on
                // alternate restarts. The three longer ones are picked at random on the other
                // restarts, never the same one twice in a row.
                ra.addSequence(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
                ra.addSequence(new int[] { 1, 2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 1 });
                ra.addSequence(new int[] { 1, 2, 3, 4, 5, 6, 7, 7,6, 7, 6, 7, 6, 5, 4,
                                3, 2, 1 });
                ra.addSequence(new int[] { 1, 2, 3, 4, 5, 6, 7, 7, 6, 7, 6, 7, 6, 7, 6, 6,
                                7, 7, 5, 4, 3, 2, 1 });
                idleAnimation = ra;
            }
            return idleAnimation;
        }                
        // Reached by any id other than 100 to 107.
        return null;
    }

    public int getSideMargin() {
        return 80;
    }

    public int getBackgroundColor() {
    	graphics.setColor(0xff,0xff,0xff);
    	return graphics.getColor();
    }
    
    public int getBorderColor() {
    	graphics.setColor(0xb5,0xd3,0xff);
    	return graphics.getColor();
    }
    
    /**
     * Returns 0, where MaxSkin and BirdySkin return a packed color.
     */
    public int getBaseOffset() {
    	return 0;
    }
    
    public int getOrangeColor() {
    	// Packed value 0x0030C8, close to the 0x0030CE of getDeepColor below.
    	graphics.setColor(0x00,0x30,0xC8);
    	return graphics.getColor();
    }
    
    public int getDeepColor() {
    	graphics.setColor(0x00,0x30,0xCE);
    	return graphics.getColor();
    }
    
    public int getSelectedColor() {
    	// Packed value 0x6B9AFF.
    	graphics.setColor(0x6B,0x9A,0xFF);
    	return graphics.getColor();
    }






}
