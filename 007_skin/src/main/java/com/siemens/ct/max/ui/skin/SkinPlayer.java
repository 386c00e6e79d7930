package com.siemens.ct.max.ui.skin;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * class SkinPlayer allow to play an array of animations, controlling transitions depending on
 * the animation state
 *
 */
public class SkinPlayer {

    private int level;
    /**
     * Position in states for plain sequential advance; following a transition does not update it.
     */
    private int currentIndex;
    private Animation current;
    private Animation[] states;
    private SoundPlayer handler;
    private SoundPlayer[] handlers;
    private Image image;
    private Hashtable transitions;
    private Hashtable fallbacks;
    private boolean finished;
    private boolean looping;


    public void setLevel(int level) {
        this.level = level;
    }

    public SkinPlayer(int level) {
        this.level = level;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Finished when flagged, when looping and the last state has run out, or when looping with no
     * current state.
     */
    public boolean isFinished() {
        if (finished)
            return true;

        if (current != null) {
            if (current.isFinished() && looping && states[states.length-1] == current) {
                return true;
            }
        } else {
            if (looping) {
                return true;
            }
        }
        return finished;
    }
    
    /**
     * Idle (100) and download (106) always count as busy. Otherwise the player is busy only while
     * looping and the current animation has finished or is missing.
     */
    public boolean isBusy() {
        if (current != null) {
            int animationId = current.getId();
            if (animationId == 100 || animationId == 106) { // idle or download
                return true;
            }
            if (current.isFinished() && looping) {
                return true;
            }
        } else {
            if (looping) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the animations of the state machine
     */
    public Animation[] getStates() {
        return states;
    }

    /**
     * draws background, draws current animation, handles automatic transition to
     * next animation
     * @param g the graphic context related to the display
     */
    public void draw(Graphics g) {
        // Unless one was set through setImage, the background is fetched from the current skin.
        // Without one, the screen is filled grey.
        if (image == null)
            image = SkinManager.getCurrentSkin().getImage(0);
        if (image != null)
            g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
        else {
            g.setColor(200,200,200);
            Skin skin = SkinManager.getCurrentSkin();
            g.fillRect(0, 0, skin.getScreenWidth(), skin.getScreenHeight());
        }
        if (current != null) {
            current.draw(g);
            if (current.isFinished()) {
                Object next = null;
 
                if (transitions != null)
                    next = transitions.get(current);
                if (next != null && next instanceof Animation) {
                    current = (Animation) next;
                    current.restart();
                } else {
                    // Past the last state, current stays on the finished animation and the index
                    // keeps growing on each draw.
                    currentIndex++;
                    if (states != null && currentIndex < states.length) {
                        current = states[currentIndex];
                        current.restart();
                    }
                }
            }

        }
    }

    public void updateHandler() {
        if(handler!=null) {
            handler.play();
        }
    }
    /**
     * Sets the array of animations modeling the state machine
     * @param states a group of animation objects
     */
    public void setStates(Animation[] states) {
        this.states = states;
        currentIndex = 0;
        if (states != null && states.length > 0)
            current = states[0];
    }
    /**
     * Set the state machine to a single state
     * @param state A animation object representing the state
     */
    public void setState(Animation state) {
        if (state != null) {
            states = new Animation[1];
            states[0] = state;
            current = state;
            currentIndex = 0;
        }
    }

    public void setHandler(SoundPlayer handler) {
        if (handler != null) {
            // Only the most recent handler is kept.
            handlers = new SoundPlayer[1];
            handlers[0] = handler;
            this.handler = handler;
        }
    }


    /**
     * @param fromState the starting state of transition
     * @param toState the state resulting from fromState transition
     */
    public void addTransition(Object fromState, Object toState) {
        if (transitions == null)
            transitions = new Hashtable();
        transitions.put(fromState, toState);
    }
    /**
     * @param fromState the starting state of transition
     * @param toState the fallback state of fromState
     */
    public void addFallback(Object fromState, Object toState) {
        if (fallbacks == null)
            fallbacks = new Hashtable();
        fallbacks.put(fromState, toState);
    }
    /**
     * 
     * Animation object that represents the current state
     */
    public Animation getCurrent() {
        return current;
    }


    /**
     *  Restore the state machine to its initial condition
     */
    public void reset() {
        if (states != null && states.length > 0) {
            // Every state is restarted and unflagged, and the sequence starts again at index 0.
            for (int i = 0; i< states.length; i++) {
                states[i].restart();
                states[i].setFinished(false);
            }
            current = states[0];
            currentIndex = 0;
        }
        if(handler != null){
            handler.resetPlaying();
        }
        finished=false;
    }

    /**
     * @param image the background image
     */
    public void setImage(Image image) {
        this.image = image;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (looping) { //restart idle state if needed
            // Turning looping on interrupts speak (101) or a repeating animation by switching to
            // the first idle (100) state. Without an idle state, current is left as is.
            if (current != null && current.getId() != 100 && (
                current.getId() == 101 || current.isRepeating())) { // speak can be interruped
                // states must be non-null whenever current is set.
                for (int i=0; i < states.length; i++) {
                    if (states[i].getId() == 100) {
                        current = states[i];
                        current.restart();
                        break;
                    }
                }
            }
        }
    }

}
