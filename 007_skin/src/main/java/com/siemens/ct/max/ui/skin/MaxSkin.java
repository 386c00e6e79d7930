/*
 * Defines a skin on top of BaseSkin, with its own image folder and offsets, and serves as the
 * parent of BirdySkin. getAnimation maps each animation id to a SpriteAnimation, or to a
 * RandomAnimation for the idle id. Each one is built once and cached in the field for that id, so
 * later requests return the cached object, while unknown ids return null. Layout getters return
 * fixed numbers. Color getters set a color on the shared Graphics and read it back as a packed RGB
 * int, so setGraphics must come first.
 */
package com.siemens.ct.max.ui.skin;

import com.siemens.ct.max.MaxException;
import com.siemens.ct.max.io.ResourceLoader;

public class MaxSkin extends BaseSkin {

	/**
	 * Private, so a subclass that declares its own originX does not change the offsets computed
	 * here.
	 */
	private int originX = 0;

    public MaxSkin() {
        skinPath = "skin/skin-132x176-max/";
        // Added to the hard-coded x values below, so 10 + originX puts the appear sprite at x = 0.
        originX = -10;
        yOffset = 4;
    }

    public Animation getAnimation(int id) throws MaxException {
        //GETS Return the requested animation
        ResourceLoader.setLoadFlags(loadFlags);
        if (id == 102) {
            if (appearAnimation == null) {
                // y = 0 - 4 = -4, using three image files of 52x116 frames. The -1 at the start
                // keeps the sprite hidden right after construction.
                appearAnimation = new SpriteAnimation(id, 10 + originX, 0 - yOffset,
                        skinPath + animationsPath + "appear/appear",
                        imageExtension, 3, 52, 116, new int[] { -1, 0, 1, 2, 3,
                                4, 5, 6, 7 });
            }
            return appearAnimation;
        }
        if (id == 103) {
            if (disappearAnimation == null) {
                // Reuses the appear image files instead of its own folder, playing frames 7 down
                // to 0, then 8 and -1.
                disappearAnimation = new SpriteAnimation(id, 10 + originX, 0 - yOffset,
                        skinPath + animationsPath + "appear/appear",
                        imageExtension, 3, 52, 116, new int[] { 7, 6, 5, 4, 3, 2, 1,
                                0, 8, -1 });
            }
            return disappearAnimation;
        }
        if (id == 101) {
            if (speakAnimation == null) {
                // y = 5 - 4 = 1.
                speakAnimation = new SpriteAnimation(id, 10 + originX, 5 - yOffset,
                        skinPath + animationsPath + "speak/speak",
                        imageExtension, 2, 49, 104, new int[] { 0, 1, 2, 3, 4 });
            }
            return speakAnimation;
        }
        if (id == 104) {
            if (happyAnimation == null) {
                happyAnimation = new SpriteAnimation(id, 6 + originX, 0 - yOffset,
                        skinPath + animationsPath + "happy/happy",
                        imageExtension, 2, 57, 109, new int[] { 0, 1, 2, 3, 3,
                                3, 2, 1, 0 });
            }
            return happyAnimation;
        }
        if (id == 107) {
            if (unhappyAnimation == null) {
                // Only one image file is loaded, so a frame index past what it holds makes
                // showFrame end the animation at that step.
                unhappyAnimation = new SpriteAnimation(id, 5 + originX, 5 - yOffset,
                        skinPath + animationsPath + "unhappy/unhappy",
                        imageExtension, 1, 57, 104, new int[] { 0, 0, 1, 1, 1,
                                1, 1, 1 });
            }
            return unhappyAnimation;
        }
        if (id == 105) {
            if (laughAnimation == null) {
                // Alternates frames 1 and 2 in pairs between a first and last frame 0.
                laughAnimation = new SpriteAnimation(id, 10 + originX, 5 - yOffset,
                        skinPath + animationsPath + "laugh/laugh",
                        imageExtension, 2, 49, 104, new int[] { 0, 1, 1, 2, 2, 1,
                                1, 2, 2, 1, 1, 2, 2, 1, 1, 0 });
            }
            return laughAnimation;
        }
        if (id == 106) {
            if (downloadAnimation == null) {
                // The repeated 2, 3, 4, 5 runs replay the middle frames three times before the
                // last frame 6.
                downloadAnimation = new SpriteAnimation(id, 5 + originX, 0 - yOffset,
                        skinPath + animationsPath + "download/download",
                        imageExtension, 3, 54, 112, new int[] { 0, 0, 1, 2, 3,
                                4, 5, 2, 3, 4, 5, 2, 3, 4, 5, 6 });
            }
            return downloadAnimation;
        }
        if (id == 100) {
            if (idleAnimation == null) {
                // Six sequences are added. The first, all frame 0, is shown at construction and on
                // alternate restarts. The other five are chosen at random on the remaining
                // restarts, never the same one twice in a row.
                RandomAnimation ra = new RandomAnimation(id,5 + originX,5 - yOffset,
                        skinPath + "animations/idle/idle",imageExtension,5,57,104);
                ra.addSequence(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0 });
                ra.addSequence(new int[] { 0, 8, 9, 10, 0, 8, 9, 10, 0, 8, 9,
                                10 });
                ra.addSequence(new int[] { 0, 1, 0, 1 });
                ra.addSequence(new int[] { 0, 2, 2, 2, 2, 3, 4, 4, 3, 2, 2,
                        2, 2 });
                ra.addSequence(new int[] { 0, 11, 11, 12, 12, 12, 12, 12,
                        11, 11 });
                ra.addSequence(new int[] { 0, 5, 6, 7, 7, 7, 7, 6, 5, 0 });
                idleAnimation = ra;
            }
            return idleAnimation;
        }
        // Any id not matched above gives null.
        return null;
    }

    public int getSideMargin() {
    	return 85;
    }
    
    public int getLeftOffset() {
    	// Ties the left offset to whatever getScreenWidth reports.
    	return getScreenWidth();
    }
    
    public int getCenterX() {
    	return 50;
    }
    
    public int getColumnCount() {
    	return 2;
    }
    
    public int getContentWidth() {
    	// Fixed 45, replacing Skin's screen width minus side margin.
    	return 45;
    }
    
    public int getNoIndex() {
    	return -1;
    }
    
    public int getTopOffset() {
    	return 135;
    }
    public int getBottomOffset() {
    	return 20;
    }
    public int getInsetTop() {
    	return 0;
    }
    public int getInsetBottom() {
    	// Returns 0 here, where Skin returns packed white.
    	return 0;    	
    }
    
    public int getBackgroundColor() {
    	// Packed RGB 0xDDE5E7, read back from the Graphics context, which also keeps this color
    	// for the next drawing call.
    	graphics.setColor(0xdd,0xe5,0xe7);
    	return graphics.getColor();
    }
    
    public int getBaseOffset() {
    	// Returns the packed color 0x636563, not the 0 of Skin.
    	graphics.setColor(0x63,0x65,0x63);
    	return graphics.getColor();
    }
    
    public int getSelectedColor() {
    	graphics.setColor(0x7b,0x8e,0x80);
    	return graphics.getColor();
    }
    
    public int getDeepColor() {
    	graphics.setColor(0x31,0x25,0x52);
    	return graphics.getColor();
    }
    
    public int getOrangeColor() {
    	// Packed value is 0xF86400.
    	graphics.setColor(0xf8,0x64,0);
    	return graphics.getColor();
    }

	
}
