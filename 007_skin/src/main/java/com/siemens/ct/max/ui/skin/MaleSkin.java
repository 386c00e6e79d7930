/*
 * Removes nearly all media: there are no animations, no sounds and no speech bubble spike, and a
 * single empty SkinPlayer serves every controller id, while the background image still loads
 * through the inherited getImage. The remaining methods fix layout numbers and colors, and the
 * color getters set their color on the shared graphics object as a side effect.
 */
package com.siemens.ct.max.ui.skin;

import com.siemens.ct.max.MaxException;
import javax.microedition.lcdui.Image;

public class MaleSkin extends BaseSkin {

    /**
     * Created with id 300 during field initialization and never given a state or handler here;
     * getController returns it for any id.
     */
    private SkinPlayer maleGroup = new SkinPlayer(300);

    public MaleSkin() {
        super();
        skinPath = "skin/" + "skin-132x176-male/";
    }

	public Animation getAnimation(int id) throws MaxException {

		return null;
	}

    public SkinPlayer getController(int id) {
        return maleGroup;
    }

    public Image getImage(int id) {
        // Id 5 is blocked so the spike image is never loaded; other ids go to the cached lookup in
        // BaseSkin.
        if (id == 5) {
            return null;
        }
        return super.getImage(id);
    }

    public int getSideMargin() {
        // Follows the screen width, which is 132 by default.
        return getScreenWidth();
    }

    public int getLeftOffset() {
        return getScreenWidth();
    }

    public int getCenterX() {
        return 134;
    }

    public int getColumnCount() {
        return 2;
    }

    public int getContentWidth() {
        return 2;
    }

    public SoundPlayer getSound(int id) {
        return null;
    }

    public int getNoIndex() {
        return -1;
    }

    public int getInsetTop() {
        graphics.setColor(255,255,255);
        return graphics.getColor();
    }

    public int getBottomOffset() {
        return 20;
    }

    public int getTopOffset() {
        // Evaluates to 135.
        return 96 + 30 + 1 + 8;
    }

    public int getTopMargin() {
        // Half the screen height, which is 176 / 2 = 88 with the default height.
        return getScreenHeight()/2;
    }

    public int getBorderColor() {
        return -1;
    }

    public int getBackgroundColor() {
        graphics.setColor(255,204,0);
        return graphics.getColor();
    }

    public int getBaseOffset() {
        graphics.setColor(156,215,247);
        return graphics.getColor();
    }

    public int getLeftPadding() {
        graphics.setColor(255,255,255);
        return graphics.getColor();
    }

    public int getSelectedColor() {
        graphics.setColor(206,235,255);
        return graphics.getColor();
    }

    public int getDeepColor() {
        graphics.setColor(255,255,255);
        return graphics.getColor();
    }
    
    public int getOrangeColor() {
        graphics.setColor(248,100,0);
        return graphics.getColor();
    }

}
