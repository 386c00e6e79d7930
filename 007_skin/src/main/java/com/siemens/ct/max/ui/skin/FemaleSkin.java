package com.siemens.ct.max.ui.skin;

public class FemaleSkin extends MaleSkin
{
    public FemaleSkin() {
        super();
        skinPath = "skin/skin-132x176-female/";
    }

    /**
     * Each getter leaves graphics set to the color it returns, so drawing done afterwards inherits that
     * color.
     */
    public int getBackgroundColor(){
        graphics.setColor(255, 154, 206);
        return graphics.getColor();
    }

    public int getBaseOffset(){
        graphics.setColor(255, 255, 255);
        return graphics.getColor();
    }

    public int getSelectedColor(){
        graphics.setColor(255, 207, 206);
        return graphics.getColor();
    }

    public int getOrangeColor(){
        graphics.setColor(248, 48, 152);
        return graphics.getColor();
    }
}
