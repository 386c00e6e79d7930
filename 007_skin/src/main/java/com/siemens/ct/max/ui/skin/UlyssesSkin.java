/*
 * Provides a skin with only two animations and no sounds: speak for id 101 and a default animation
 * with a one-entry sequence for every other id. It sets load flag 1, which is applied through
 * ResourceLoader whenever it loads.
 */
package com.siemens.ct.max.ui.skin;

import com.siemens.ct.max.MaxException;
import com.siemens.ct.max.io.ResourceLoader;

public class UlyssesSkin extends MaxSkin {

	public UlyssesSkin() {
		super();
		skinPath = "skin-132x176-buildin-ulysses/";

		yOffset = 1;

		loadFlags = 1;
	}

	public Animation getAnimation(int id) throws MaxException {
        ResourceLoader.setLoadFlags(loadFlags);
		if (id == 101) {

			if (speakAnimation == null) {
				speakAnimation = new SpriteAnimation(id, -1, yOffset, skinPath
						+ "animations/" + "speak", imageExtension, 1, 49, 59,
						new int[] { 0, 1, 2, 3, 4 });
			}
			return speakAnimation;

		}
		// every other id uses the idle animation
		if (idleAnimation == null) {
			// Built with id 100 whatever id was requested and then cached, so every non-speak id
			// returns this same object.
			idleAnimation = new SpriteAnimation(100, 1, yOffset, skinPath
					+ "animations/" + "default", imageExtension, 1, 46, 59,
					new int[] { 0 });
		}
		return idleAnimation;
	}
	
	public SoundPlayer getSound(int id) {
		
		return null;
	}
}
