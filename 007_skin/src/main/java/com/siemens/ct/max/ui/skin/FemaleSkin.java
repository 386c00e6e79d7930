package com.siemens.ct.max.ui.skin;

public class FemaleSkin extends MaleSkin
{
    public FemaleSkin() {
        super();
        skinPath = "skin/skin-132x176-female/";
    }

    /**
     * Each getter leaves g set to the color it returns, so drawing done afterwards inherits that
     * color.
     */
    public int getBackgroundColor(){
        g.setColor(255, 154, 206);
        return g.getColor();
    }

    public int getBaseOffset(){
        g.setColor(255, 255, 255);
        return g.getColor();
    }

    public int getSelectedColor(){
        g.setColor(255, 207, 206);
        return g.getColor();
    }

    public int getOrangeColor(){
        g.setColor(248, 48, 152);
        return g.getColor();
    }
}
