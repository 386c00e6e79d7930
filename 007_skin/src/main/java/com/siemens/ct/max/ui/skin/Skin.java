/*
 * Abstract base for the skins. Subclasses supply screen size, margins, offsets, animations, images
 * and controllers, while this class gives default paddings, insets and colors. It also keeps two
 * pieces of shared state. The Graphics object set by setGraphics is used by every color getter to
 * turn RGB parts into one packed int. The pendingActions queue collects sound players that
 * runPending releases in one pass.
 */
package com.siemens.ct.max.ui.skin;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.siemens.ct.max.MaxException;

/**
 * Base class of the skins: resource paths, layout metrics, colors and animations
 */
 
public abstract class Skin {

    /**
     * Set by subclass constructors to the folder of that skin's images.
     */
    protected String skinPath;
    protected String wavPath;
    protected String midiPath;
    
    protected int frameCount;
    
    protected int currentIndex;
    protected int lastIndex;
    
    /**
     * Must be set through setGraphics before any color getter runs, since each one calls setColor
     * on it.
     */
    protected Graphics graphics;
    protected Vector pendingActions;
    
    public abstract int getScreenWidth();
    public abstract int getScreenHeight();
    public abstract int getSideMargin();
    public abstract int getTopMargin();
    public int getContentWidth() {
        // Example: a side margin of 80 on a 132-pixel screen leaves 52.
        return getScreenWidth() - getSideMargin();
    }
    public abstract int getLeftOffset();
    public abstract int getTopOffset();
    public abstract int getBottomOffset();
    public abstract int getCenterX();
    public abstract int getColumnCount();
    public void setBasePath(String basePath) {
        // With base path "res", sounds are looked up in "res/wav/" and "res/midi/".
        wavPath = basePath + "/wav/";
        midiPath = basePath + "/midi/";
    }
    public int getPadding() {
        return 0;
    }
    public int getTopPadding() {
        return 0;
    }
    public int getLeftPadding() {
        return 0;
    }
    public int getRightPadding() {
        return 0;
    }
    public int getInsetTop() {
        return 0;
    }
    public int getInsetBottom() {
        // Returns a color, packed white 0xFFFFFF, rather than a pixel count.
        graphics.setColor(0xFF,0xFF,0xFF);
        return graphics.getColor();
    }
    public int getNoIndex() {
        return -1;
    }
    public abstract SkinPlayer getController(int level) throws MaxException; 
    public abstract Animation getAnimation(int id) throws MaxException;
    public abstract Image getImage(int id);
    public int getTextColor() {
        graphics.setColor(0xFF,0xFF,0xFF);
        return graphics.getColor();
    }
    public int getBackgroundColor() {
        // setColor followed by getColor yields 0xB6DBFF and leaves that color current on the
        // context.
        graphics.setColor(0xB6,0xDB,0xFF);
        return graphics.getColor();
    }
    public int getBorderColor() {
        graphics.setColor(0xFF,0xFF,0xFF);
        return graphics.getColor();
    }
    public int getBaseOffset() {
        return 0;
    }
    public int getSelectedColor() {
        graphics.setColor(0x92,0xb6,0xff);
        return graphics.getColor();
    }
    public int getDeepColor() {
        graphics.setColor(0x00,0x6d,0xff);
        return graphics.getColor();
    }
    public int getOrangeColor() {
        graphics.setColor(0x6d,0x92,0xff);
        return graphics.getColor();
    }
    public void setGraphics(Graphics graphics) {
        this.graphics = graphics;
    }
    public String getSkinPath() {
        return skinPath;
    }
    /**
     * Queues a sound player to be handled by {@link #runPending()}
     * @param s the sound player to queue
     */
    public void addPending(SoundPlayer s) {
    	// Created on first use, since runPending drops the vector.
    	if(pendingActions==null) {
	    pendingActions = new Vector();
	}
	pendingActions.addElement(s);
    }
    /**
     * Releases the queued sound players and clears the queue
     */
    public void runPending() {
    	if(pendingActions==null) return;
    	// Releases the players in the order they were added.
    	for(int i=0; i<pendingActions.size(); i++) {
	    ((SoundPlayer)pendingActions.elementAt(i)).release();
	}
	// Dropping the vector rather than clearing it means the next addPending starts a new one, and
	// a second runPending returns at once.
	pendingActions = null;
    }
    
}
