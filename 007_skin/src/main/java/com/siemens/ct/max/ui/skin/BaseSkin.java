/*
 * Supplies a skin's images, animations, sounds and playback groups by integer id, building most of
 * them on first request and caching them in protected fields so later calls return the same
 * object. getController sits at the top of the chain: each SkinPlayer it builds takes one or two
 * animations from getAnimation as states and, for most groups, a sound from getSound as handler.
 * Resource paths join skinPath (or wavPath for sounds) with the directory fields here, so a
 * subclass moves its resources by setting those fields in its constructor. Objects are created
 * lazily, so offsets such as yOffset are read at first request, after any subclass constructor has
 * run. The layout getters return fixed numbers or values taken from width, height and baseline.
 */
package com.siemens.ct.max.ui.skin;

import com.siemens.ct.max.Config;
import com.siemens.ct.max.MaxException;
import com.siemens.ct.max.io.ResourceLoader;
import javax.microedition.lcdui.Image;

/**
 * This class is base class of skin, others extend it and load skin data.
 *
 */

public class BaseSkin extends Skin {

    /* Images of this skin */
    protected Image backgroundImage;
    protected Image speechBubbleSpikeImage;

    /* Animations of this skin */
    protected Animation idleAnimation;
    protected Animation speakAnimation;
    protected Animation appearAnimation;
    protected Animation disappearAnimation;
    protected Animation happyAnimation;
    /**
     * May end up holding the same object as speakAnimation, because id 107 reuses id 101.
     */
    protected Animation unhappyAnimation;
    protected Animation laughAnimation;
    protected Animation downloadAnimation;

    /* Sounds of this skin */
    protected SoundPlayer appearSound;
    protected SoundPlayer disappearSound;
    protected SoundPlayer speakSound;
    protected SoundPlayer laughSound;
    protected SoundPlayer happySound;
    protected SoundPlayer unhappySound;

    /* Media Groups of this skin */
    protected SkinPlayer appearGroup;
    protected SkinPlayer disappearGroup;
    protected SkinPlayer speakGroup;
    protected SkinPlayer idleGroup;
    protected SkinPlayer happyGroup;
    protected SkinPlayer unhappyGroup;
    protected SkinPlayer laughGroup;
    protected SkinPlayer downloadGroup;

    /* path of image directory */
    protected String imagesPath = "images/";

    /**
     * Subdirectory below imagesPath; getImage joins them as skinPath + imagesPath +
     * speechBubblePath.
     */
    protected String speechBubblePath = "speechbubble/";

    /* path of animation directory */
    protected String animationsPath = "animations/";

    /* extension of image file */
    protected String imageExtension = Config.IMAGE_EXTENSION;

    /**
     * Default screen size is 132x176, reported by getScreenWidth and getScreenHeight; subclasses
     * may overwrite these protected fields.
     */
    protected int width = 132;

    public int getScreenWidth() {
        return width;
    }

    protected int height = 176;

    public int getScreenHeight() {
        return height;
    }

    /**
     * Subtracted from the y position of each animation built here at the moment it is created; it
     * stays 0 unless a subclass constructor sets it, so speak is placed at 5 - 0 = 5.
     */
    protected int yOffset;

    /**
     * Returned by getTopMargin; 51 unless a subclass constructor overwrites it.
     */
    protected int baseline = 51;

    /**
     * Passed to ResourceLoader.setLoadFlags before image and animation loading, and handed to each
     * SoundPlayer; 0 by default.
     */
    protected int loadFlags = 0;

    public int getTopMargin() {
        return baseline;
    }

    /**
     * These return fixed numbers that do not follow width or height, unlike getTopOffset.
     */
    public int getSideMargin() {
        return 66;
    }

    public int getLeftOffset() {
        return 66;
    }

    public int getCenterX() {
        return 81;
    }

    public int getColumnCount() {
        return 2;
    }

    public int getTopOffset() {

        // With the default height of 176 this gives 174, and it follows height if a subclass
        // changes it.
        return height - 2;
    }

    public int getBottomOffset() {
        return 1;
    }

    @Override
    public int getNoIndex() {
        // Sets the shared graphics color to RGB 26,109,170 and returns graphics.getColor(), so the
        // call also leaves that color active on graphics.
        graphics.setColor(26, 109, 170);
        return graphics.getColor();
    }

    /*
     * Constructor of class.
     */
    public BaseSkin() {
        // Runs after the field initializers, so the Config.IMAGE_EXTENSION value is replaced and
        // paths built here end in .png unless a subclass changes the field afterwards.
        imageExtension = ".png";
    }

    public Image getImage(int id) {
        // The load flags are a static setting on ResourceLoader, so they are set on every call
        // before any loading, even when the image is already cached.
        ResourceLoader.setLoadFlags(loadFlags);
        try {
            switch (id) {
            case 0:
                // Example: with skinPath "skin/skin-132x176-male/" this loads
                // skin/skin-132x176-male/images/background.png.
                if(backgroundImage == null)
                    backgroundImage = ResourceLoader.loadImage(skinPath
                            + imagesPath + "background" + imageExtension);
                return backgroundImage;
            case 5:
                if (speechBubbleSpikeImage == null)
                    speechBubbleSpikeImage = ResourceLoader.loadImage(skinPath
                            + imagesPath + speechBubblePath + "speechbubbleSpike"
                            + imageExtension);
                return speechBubbleSpikeImage;
            default:
                return null;
            }
        } catch (Exception ioe) {
            // Any failure yields null and leaves the field unset, so the next call tries to load
            // the image again.
            return null;
        }
    }

    /**
     * Returns the cached animation for ids 100 to 107, creating it on first use, and null for any
     * other id. Nothing is caught here, so an exception while building reaches the caller and the
     * field stays null for a later retry.
     */
    public Animation getAnimation(int id) throws MaxException {
        ResourceLoader.setLoadFlags(loadFlags);
        if (id == 102) {
            if (appearAnimation == null) {
                // The y position is fixed from yOffset when the animation is first created, so
                // later changes to yOffset do not move an animation that is already cached.
                appearAnimation = new SpriteAnimation(id, 0, 0 - yOffset,
                        skinPath + animationsPath + "appear/appear",
                        imageExtension, 2, 36, 75, new int[] { 0, 0, 1, 1, 2,
                                2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8 });
            }
            return appearAnimation;

        } else if (id == 103) {
            if (disappearAnimation == null) {
                // Uses the same appear/appear frames as id 102, with the appear sequence reversed,
                // running from 8 back to 0.
                disappearAnimation = new SpriteAnimation(id, 0, 0 - yOffset,
                        skinPath + animationsPath + "appear/appear",
                        imageExtension, 2, 36, 75, new int[] { 8, 8, 7, 7, 6,
                                6, 5, 5, 4, 4, 3, 3, 2, 2, 1, 1, 0, 0 });
            }
            return disappearAnimation;

        } else if (id == 101) {
            if (speakAnimation == null) {
                speakAnimation = new SpriteAnimation(id, 0, 5 - yOffset,

                skinPath + animationsPath + "speak/speak", imageExtension, 1,
                        36, 70, new int[] { 0, 1, 2, 3, 4 });
            }
            return speakAnimation;
        } else if (id == 100) {
            if (idleAnimation == null) {
                // Idle is a RandomAnimation that receives the six sequences added below, each of
                // which starts with 0.
                RandomAnimation ra = new RandomAnimation(id, 0, 5 - yOffset,
                        skinPath + animationsPath + "idle/idle", imageExtension,
                        3, 36, 70);

                ra.addSequence(new int[] { 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0 });
                ra.addSequence(new int[] { 0, 1, 2, 3, 0, 1, 2, 3,
                        0, 1, 2, 3 });
                ra.addSequence(new int[] { 0, 4, 0, 4 });
                ra.addSequence(new int[] { 0, 5, 5, 5, 5, 6, 7, 7,
                        6, 5, 5, 5, 5 });
                ra.addSequence(new int[] { 0, 8, 8, 9, 9, 9, 9, 9,
                        8, 8 });
                ra.addSequence(new int[] { 0, 10, 11, 12, 12, 12,
                        12, 12, 11, 10 });
                idleAnimation = ra;
            }
            return idleAnimation;
        } else if (id == 104) {
            if (happyAnimation == null) {
                happyAnimation = new SpriteAnimation(id, 0, 0 - yOffset,
                        skinPath + animationsPath + "happy/happy",
                        imageExtension, 1, 36, 75, new int[] { 0, 1, 2, 3, 3,
                                2, 1, 0 });
            }
            return happyAnimation;
        } else if (id == 107) {
            // The recursive call also caches speakAnimation, so both fields then point to one
            // object and share its state.
            if (unhappyAnimation == null) {
                // reuses the speak animation
                unhappyAnimation = getAnimation(101);
            }
            return unhappyAnimation;

        } else if (id == 105) {
            if (laughAnimation == null) {
                laughAnimation = new SpriteAnimation(id, 0, 5 - yOffset,
                        skinPath + animationsPath + "laugh/laugh",
                        imageExtension, 1, 36, 70, new int[] { 0, 1, 2, 1, 2,
                                1, 2, 1, 0 });
            }
            return laughAnimation;
        } else if (id == 106) {
            if (downloadAnimation == null) {
                downloadAnimation = new SpriteAnimation(id, 0, 0 - yOffset,
                        skinPath + animationsPath + "download/download",
                        imageExtension, 2, 36, 75, new int[] { 0, 1, 2, 3, 4,
                                5, 6 });
            }
            return downloadAnimation;
        }

        return null;
    }

    /**
     * Returns the cached SoundPlayer for ids 200 to 205, built from wavPath plus a fixed .wav
     * name, and null for other ids. loadFlags is passed at construction, so a player keeps the
     * flags that were in force when it was first created.
     */
    public SoundPlayer getSound(int id) {
        // The switch is read on each call and nothing is cached while it is off, so players can
        // still be built if sound is enabled later.
        if (!Config.soundEnabled) {
            return null;
        }
        if (id == 200) {
            if (appearSound == null) {
                appearSound = new SoundPlayer(id, wavPath + "appear"
                        + ".wav", loadFlags);
            }
            return appearSound;
        } else if (id == 201) {
            if (speakSound == null) {
                speakSound = new SoundPlayer(id, wavPath + "speak" + ".wav",
                        loadFlags);
            }
            return speakSound;
        } else if (id == 202) {
            if (laughSound == null) {
                laughSound = new SoundPlayer(id, wavPath + "laugh" + ".wav",
                        loadFlags);
            }
            return laughSound;
        } else if (id == 203) {
            if (happySound == null) {
                happySound = new SoundPlayer(id, wavPath + "happy" + ".wav",
                        loadFlags);
            }
            return happySound;
        } else if (id == 204) {
            if (unhappySound == null) {
                unhappySound = new SoundPlayer(id, wavPath + "unhappy"
                        + ".wav", loadFlags);
            }
            return unhappySound;
        } else if (id == 205) {
            if (disappearSound == null) {
                disappearSound = new SoundPlayer(id, wavPath + "disappear"
                        + ".wav", loadFlags);
            }
            return disappearSound;
        }
        return null;
    }

    /**
     * Builds each group only once, using getAnimation for its states and, for appear, disappear,
     * speak, happy, unhappy and laugh, getSound for its handler. The handler is fixed when the
     * group is built, so a group built while sound is disabled keeps a null handler.
     */
    public SkinPlayer getController(int id) throws MaxException {
        // animation groups
        if (id == 300) { // appear
            if (appearGroup == null) {
                appearGroup = new SkinPlayer(id);
                appearGroup.setState(getAnimation(102));
                appearGroup.setHandler(getSound(200));
            }
            return appearGroup;

        } else if (id == 310) { // disappear
            if (disappearGroup == null) {
                disappearGroup = new SkinPlayer(id);
                disappearGroup.setState(getAnimation(103));
                disappearGroup.setHandler(getSound(205));
            }
            return disappearGroup;

        } else if (id == 320) { // speak
            if (speakGroup == null) {
                speakGroup = new SkinPlayer(id);
                // The order matters: index 0 holds the speak animation and index 1 the idle one,
                // and each of the two transitions below links a state to itself.
                speakGroup.setStates(
                        new Animation[] { getAnimation(101), getAnimation(100) });
                speakGroup.setHandler(getSound(201));
                speakGroup.addTransition(speakGroup.getStates()[0],
                        speakGroup.getStates()[0]);
                speakGroup.addTransition(speakGroup.getStates()[1],
                        speakGroup.getStates()[1]);
            }
            return speakGroup;

        } else if (id == 340) { // happy
            if (happyGroup == null) {
                happyGroup = new SkinPlayer(id);
                happyGroup.setState(getAnimation(104));
                happyGroup.setHandler(getSound(203));
            }
            return happyGroup;

        } else if (id == 345) { // unhappy
            if (unhappyGroup == null) {
                unhappyGroup = new SkinPlayer(id);
                unhappyGroup.setState(getAnimation(107));
                unhappyGroup.setHandler(getSound(204));
            }
            return unhappyGroup;

        } else if (id == 350) { // laugh
            if (laughGroup == null) {
                laughGroup = new SkinPlayer(id);
                // Same two-state layout as speak, with laugh at index 0 and idle at index 1, each
                // given a transition to itself.
                laughGroup.setStates(
                        new Animation[] { getAnimation(105), getAnimation(100) });
                laughGroup.setHandler(getSound(202));
                laughGroup.addTransition(laughGroup.getStates()[0],
                        laughGroup.getStates()[0]);
                laughGroup.addTransition(laughGroup.getStates()[1],
                        laughGroup.getStates()[1]);

            }
            return laughGroup;

        } else if (id == 330) { // idle
            if (idleGroup == null) {
                idleGroup = new SkinPlayer(id);
                idleGroup.setState(getAnimation(100));
                // Single-state groups read their state back through getStates()[0] to add a
                // self-transition; appear, disappear, happy and unhappy add none.
                idleGroup.addTransition(idleGroup.getStates()[0],
                        idleGroup.getStates()[0]);
            }
            return idleGroup;

        } else if (id == 360) { // download
            if (downloadGroup == null) {
                downloadGroup = new SkinPlayer(id);
                downloadGroup.setState(getAnimation(106));
                downloadGroup.addTransition(downloadGroup.getStates()[0],
                        downloadGroup.getStates()[0]);
            }
            return downloadGroup;
        }
        // unknown ids fall back to the speak group
        getController(320);
        // The recursive call builds speakGroup if it does not exist yet; its return value is
        // ignored because the field holds the same object, so for example id 999 returns the speak
        // group.
        return speakGroup;
    }
}
