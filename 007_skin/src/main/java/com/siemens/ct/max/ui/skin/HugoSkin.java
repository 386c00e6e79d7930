/*
 * Defines a skin rooted at skin/skin-132x176-hugo/ that has its own animation geometry, layout
 * numbers and colors, replacing the inherited getters. getAnimation keeps the build-once-and-cache
 * pattern on inherited fields, but unknown ids return null. Each color getter sets a color on the
 * shared graphics object and returns what graphics then reports, so every call also changes the
 * active drawing color.
 */
package com.siemens.ct.max.ui.skin;

import com.siemens.ct.max.MaxException;
import com.siemens.ct.max.io.ResourceLoader;

public class HugoSkin extends MaxSkin {

    /** offset of x direction (with respect to top-left corner) */
    private int xOffset = 0;

    public HugoSkin() {
        super();

        skinPath = "skin/" + "skin-132x176-hugo/";

        xOffset = 0;
        // Set before any animation is requested, so most y positions below become 42 - 10 = 32,
        // while happy gets 30, unhappy 34 and idle 28.
        yOffset = 10;

        baseline = 75;
    }

	public Animation getAnimation(int id) throws MaxException {
        // Load flags are pushed to ResourceLoader on every call, whether or not the animation is
        // cached.
        ResourceLoader.setLoadFlags(loadFlags);
		if (id == 102) {

			if (appearAnimation == null) {
				// Appear, disappear, speak and idle use the literal "animations/" in their paths,
				// while happy, unhappy, laugh and download use animationsPath, so changing that
				// field moves only the latter four.
				appearAnimation = new SpriteAnimation(id, xOffset, 42 - yOffset,
						skinPath + "animations/" + "appear/appear", imageExtension, 3, 50,
						130, new int[] { -1, 0, 1, 2, 3, 4, 5, 6, 7 });
			}
			return appearAnimation;

		} else if (id == 103) {

			if (disappearAnimation == null) {
				disappearAnimation = new SpriteAnimation(id, xOffset, 42 - yOffset,
				        skinPath + "animations/" + "disappear/disappear", imageExtension, 2,
                        47, 134, new int[] { 0, 1, 2, 3, 4, 5, -1 });
			}
			return disappearAnimation;

		} else if (id == 101) {

			if (speakAnimation == null) {
				speakAnimation = new SpriteAnimation(id, xOffset, 42 - yOffset,
				        skinPath + "animations/" + "speak/speak", imageExtension, 1, 43,
                        129, new int[] { 0, 1, 0, 0, 1, 0, 1, 1 });
			}
			return speakAnimation;

		} else if (id == 104) {

			if (happyAnimation == null) {
				happyAnimation = new SpriteAnimation(id, xOffset, 40 - yOffset,
				        skinPath + animationsPath + "happy/happy", imageExtension, 2, 50,
                        132, new int[] { 0, 1, 2, 3, 4, 4, 4, 4, 3, 2, 1, 0 });
			}
			return happyAnimation;

		} else if (id == 107) {
			if (unhappyAnimation == null) {
				// Builds a separate unhappy animation rather than sharing the speak instance.
				unhappyAnimation = new SpriteAnimation(id, xOffset, 44 - yOffset,
				        skinPath + animationsPath + "unhappy/unhappy", imageExtension, 2, 50,
                        128, new int[] { 0, 1, 2, 3, 4, 5, 5, 5, 5, 5, 5, 5, 5, 4, 3, 2, 1, 0 });
			}
			return unhappyAnimation;

        } else if (id == 105) {
            if (laughAnimation == null) {
                laughAnimation = new SpriteAnimation(id, xOffset, 42 - yOffset,
                        skinPath + animationsPath + "laugh/laugh", imageExtension, 2, 43, 132,
                        new int[] { 0, 1, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 1, 0 });
            }
            return laughAnimation;
		} else if (id == 106) {
			if (downloadAnimation == null) {
				downloadAnimation = new SpriteAnimation(id, xOffset, 42 - yOffset,
				        skinPath + animationsPath + "download/download", imageExtension, 1, 50,
                        129, new int[] { 0, 1, 0, 1, 0, 1, 0, 1, 0, 1 });
			}
			return downloadAnimation;

		} else if (id == 100) {

			if (idleAnimation == null) {
				// Idle receives three sequences, whereas every other id here gets one fixed
				// sequence.
				RandomAnimation ra = new RandomAnimation(id, xOffset, 38 - yOffset,
				        skinPath + "animations/idle/idle", imageExtension, 2, 47, 134);

				ra.addSequence(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
				ra.addSequence(new int[] { 0, 0, 0, 0, 0, 0, 2, 2, 1, 1, 1, 1, 1, 2, 2, 0, 0 });
				ra.addSequence(new int[] { 3, 3, 3, 3, 4, 5, 4, 3, 4, 5, 4, 3 });
				idleAnimation = ra;
			}
			return idleAnimation;
		}

		// Ids outside 100 to 107 return null, with no fallback.
		return null;
	}

    public int getSideMargin() {
        return 80 + 3;
    }

    public int getLeftOffset() {
        return 80 + 3;
    }

    public int getCenterX() {
        // Taken from the screen height minus 42 rather than from a fixed number.
        return getScreenHeight() - 42;
    }

    public int getContentWidth() {
        return 2;
    }

    /**
     * Example: getBackgroundColor leaves 255,125,0 active on graphics and returns
     * graphics.getColor().
     */
    public int getBackgroundColor() {
        graphics.setColor(255,125,0);
        return graphics.getColor();
    }

    public int getBaseOffset() {
        graphics.setColor(156,48,0);
        return graphics.getColor();
    }
    public int getOrangeColor() {
        graphics.setColor(240,72,0);
        return graphics.getColor();
    }

    public int getDeepColor() {
        graphics.setColor(24,24,24);
        return graphics.getColor();
    }

    public int getSelectedColor() {
        graphics.setColor(173,150,123);
        return graphics.getColor();
    }
}
