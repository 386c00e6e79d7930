/*
 * Supplies a skin variant built on MaxSkin, with its own image folder, vertical offset, baseline,
 * animations and colors. getAnimation builds the animation for an id on its first request and
 * stores it in the matching field, so later calls return the same object. An unknown id gives
 * null. The color getters go through the shared Graphics object, so setGraphics must have been
 * called before any of them, and each call leaves its color set on that context.
 */
package com.siemens.ct.max.ui.skin;

import com.siemens.ct.max.MaxException;
import com.siemens.ct.max.io.ResourceLoader;

public class BirdySkin extends MaxSkin {

	/**
	 * Private to this class, so it is separate from the field of the same name in MaxSkin; the
	 * positions below read this one, which stays 0.
	 */
	private int originX=0;

    /**
     * Runs after the MaxSkin constructor, so the path and yOffset set here replace the ones
     * MaxSkin sets.
     */
    public BirdySkin() {
        skinPath = "skin/skin-132x176-birdy/";
        originX = 0;
        yOffset = -10;
        baseline = 65;
    }
    
    public Animation getAnimation(int id) throws MaxException {
        //GETS Return the requested animation
        ResourceLoader.setLoadFlags(loadFlags);
        if (id == 102) {
            if (appearAnimation == null) {
                // With originX 0 and yOffset -10, this sprite sits at x = -1 and y = -64 + 3 + 10
                // = -51. The leading -1 is skipped by showFrame, so right after construction
                // nothing is visible until the sequence reaches frame 0.
                appearAnimation = new SpriteAnimation(id, originX-1, -64 + 3 - yOffset,
                        skinPath + animationsPath + "appear/appear",
                        imageExtension, 2, 47, 156, new int[] { -1, 0, 1, 2, 3, 4, 5 });
            }
            return appearAnimation;
        }
        if (id == 103) {
            if (disappearAnimation == null) {
                disappearAnimation = new SpriteAnimation(id, originX, -28 + 3 - yOffset,
                        skinPath + animationsPath + "disappear/disappear",
                        imageExtension, 2, 50, 119, new int[] { 0, 1, 2, 3, -1 });
            }
            return disappearAnimation;
        }
        if (id == 101) {
            if (speakAnimation == null) {
                // y works out to 36 + 10 = 46. The repeated entries hold a frame for two steps.
                speakAnimation = new SpriteAnimation(id, originX, 36 - yOffset,
                        skinPath + animationsPath + "speak/speak",
                        imageExtension, 2, 46, 59, new int[] {0, 1, 1, 2, 2, 3, 3, 4 });
            }
            return speakAnimation;
        }
        if (id == 104) {
            if (happyAnimation == null) {
                // The ten leading zeros hold frame 0 for ten steps before frames 1 to 4 play.
                happyAnimation = new SpriteAnimation(id, originX, 37 - yOffset,
                        skinPath + animationsPath + "happy/happy", imageExtension, 2, 46, 57,
                        new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4 });
            }
            return happyAnimation;
        }
        if (id == 107) {
            if (unhappyAnimation == null) {
                // Subtracts originX rather than adding it, which still gives x = -3 while originX
                // is 0.
                unhappyAnimation = new SpriteAnimation(id, -3 - originX, 37 - yOffset,
                        skinPath + animationsPath + "unhappy/unhappy",
                        imageExtension, 2, 50, 57, new int[] { 0, 1, 2, 3, 4, 5, 5, 5, 5, 5, 5, 5  });
            }
            return unhappyAnimation;
        }
        if (id == 105) {
            if (laughAnimation == null) {
                laughAnimation = new SpriteAnimation(id, originX + 1 , 37 - yOffset,
                        skinPath + animationsPath + "laugh/laugh", imageExtension, 2, 45, 57,
                        new int[] { 0, 1, 2, 3, 4, 5 });
            }
            return laughAnimation;
        }
        if (id == 106) {
            if (downloadAnimation == null) {
                // x = 0 - 3 = -3 and y = -16 + 10 = -6.
                downloadAnimation = new SpriteAnimation(id, originX - 3, -16 - yOffset,
                        skinPath + animationsPath + "download/download",
                        imageExtension, 2, 50, 110, new int[] { 0, 1, 2, 3 });
            }
            return downloadAnimation;
        }
        if (id == 100) {
            if (idleAnimation == null) {
        	// Loads five idle image files from the literal "animations/" folder rather than
        	// animationsPath. The first sequence added is the one shown at construction and on
        	// alternate restarts; the others are picked at random on the remaining restarts.
        	RandomAnimation ra = new RandomAnimation(id,originX,37 - yOffset,
                        skinPath + "animations/idle/idle",imageExtension,5,46,58);
                ra.addSequence(new int[] { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4 });
                ra.addSequence(new int[] { 0, 0, 4, 4, 1, 1 });
                ra.addSequence(new int[] { 0, 4, 1 });
                ra.addSequence(new int[] { 4, 5, 6, 5, 6, 5, 6, 5, 6, 5, 6, 5, 4 });
                ra.addSequence(new int[] { 4, 12,
                                4, 12, 4, 12, 4, 12 });                

                idleAnimation = ra;
            }
            return idleAnimation;
        }
        // Any id not matched above gets null, so callers must check the result.
        return null;
    }

    public int getSideMargin() {
    	return 80;
    }
    
    /**
     * Fixed value that replaces the 45 returned by MaxSkin.
     */
    public int getContentWidth() {
    	return 2;
    }
     public int getBackgroundColor() {
    	// Returns the packed RGB int read back from the Graphics context, here 0xFFFFFF.
    	graphics.setColor(0xff,0xff,0xff);
    	return graphics.getColor();
    }
    
    public int getBorderColor() {
    	graphics.setColor(0xc6,0xdf,0xef);
    	return graphics.getColor();
    }
    
    public int getBaseOffset() {
    	// Returns a packed color, 0x08559C, where Skin's version returns 0.
    	graphics.setColor(0x08,0x55,0x9c);
    	return graphics.getColor();
    }

    public int getInsetBottom() {
    	// Same white as Skin's default. MaxSkin returns 0 here, so this override brings back a
    	// color value.
    	graphics.setColor(0xff,0xff,0xff);
    	return graphics.getColor();
    }
    
    public int getOrangeColor() {
    	graphics.setColor(0xf8,0x3c,0x0);
    	return graphics.getColor();
    }
    
    public int getDeepColor() {
    	graphics.setColor(0x63,0xa3,0xd4);
    	return graphics.getColor();
    }
    
    public int getSelectedColor() {
    	graphics.setColor(0x84,0xc3,0xe7);
    	return graphics.getColor();
    }



	
}
