/*
 * Holds a skin described by a skin file, as one shared object whose int and string settings are
 * filled through its setters while a SkinParser configures it. The getters then return those
 * settings. loadSkin reads and parses the file registered for a name in the static skinFiles
 * table, so putSkinFile must come first. getImage, getAnimation, getSound and getController then
 * build resources lazily and keep them in one imageCache keyed by Integer id. Image and sound
 * paths combine the skin path, the configured prefix, folder and extension, and the base name
 * looked up in animationNames.
 */
package com.siemens.ct.max.ui.skin;

import com.siemens.ct.max.Config;
import com.siemens.ct.max.MaxException;
import com.siemens.ct.max.io.ResourceLoader;
import com.siemens.ct.max.xml.SkinParser;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class SkinData extends Skin {
    /**
     * Created on the first getInstance call; every skin file loaded through SkinManager reuses
     * this one object.
     */
    private static SkinData instance;
    /**
     * Maps a skin name to its file name. It is null until the first putSkinFile and again after
     * clearSkinFiles; while null, getSkinFile returns null and loadSkin returns false.
     */
    private static Hashtable skinFiles;

    protected String skinName;
    /**
     * Images, animations, sound players and controllers all share this table, keyed by Integer id,
     * and each getter casts what it finds to its own type. An id cached by one getter and read
     * through another would fail that cast. It stays null until a file parses in loadSkin, so the
     * getters need a successful loadSkin first.
     */
    public Hashtable imageCache;

    protected String imagePrefix;
    protected String imageSuffix;
    protected String soundName;

    /**
     * Defaults that setImageExtension and setSoundExtension can replace while the parser
     * configures the skin.
     */
    protected String imageExtension = ".rgb";
    protected String soundExtension = ".wav";

    protected int quality;
    protected int alpha;
    protected int hue;
    protected int saturation;
    protected int speed;
    protected int frameCount2; // also sideMargin;
    protected int spacing;
    protected int padding;
    protected int brightness;
    protected int columns;
    protected int lineSpacing;
    protected int startFrame;
    protected int loopStart;
    protected int endFrame;
    protected int frameWidth;
    protected int frameHeight;
    protected int frameDuration;
    protected int repeatCount;
    protected int rate;
    protected int bitDepth;

    protected int rows;

    /**
     * Passed to ResourceLoader.setLoadFlags and as the SoundPlayer mode; loadSkin resets it to 0, so
     * sound paths get the root prefix.
     */
    protected int loadFlags;

    protected int volume;
    protected int offsetX;
    protected int offsetY;

    protected SkinParser xmlParser;

    /**
     * Maps ids to the base file names used in image and sound paths. The groups 100–107, 200–205
     * and 300–360 reuse the same words; for example, 330 gives idle and 100 gives idleAnim.
     */
    public Hashtable animationNames = new Hashtable();

    /**
     * Private, so getInstance is the only way to obtain the object, and animationNames is filled
     * only once.
     */
    private SkinData() {
        animationNames.put(new Integer(102),  "appearAnim");
        animationNames.put(new Integer(103),  "disappearAnim");
        animationNames.put(new Integer(106),  "downloadAnim");
        animationNames.put(new Integer(104),  "happyAnim");
        animationNames.put(new Integer(107),  "unhappyAnim");
        animationNames.put(new Integer(100),  "idleAnim");
        animationNames.put(new Integer(105),  "laughAnim");
        animationNames.put(new Integer(101),  "speakAnim");
        
        animationNames.put(new Integer(300), "appear");
        animationNames.put(new Integer(310), "disappear");
        animationNames.put(new Integer(360), "download");
        animationNames.put(new Integer(340), "happy");
        animationNames.put(new Integer(345), "unhappy");
        animationNames.put(new Integer(330), "idle");
        animationNames.put(new Integer(350), "laugh");
        animationNames.put(new Integer(320), "speak");
        
        animationNames.put(new Integer(200), "appear");
        animationNames.put(new Integer(205), "disappear");
        animationNames.put(new Integer(201), "speak");
        animationNames.put(new Integer(202), "laugh");
        animationNames.put(new Integer(203), "happy");
        animationNames.put(new Integer(204), "unhappy");
    }

    /**
     * These getters return stored settings under the Skin method names; for example,
     * getContentWidth yields what setSpeed stored. currentFrame, animCount, layer, skinPath and
     * skinFolder are inherited fields.
     */
    public int getContentWidth() { return speed; }

    public void setSpeed(int i) { speed = i; }

    public int getLeftPadding() { return volume; }

    public void setVolume(int i) { volume = i; }

    public int getTextColor() { return frameWidth; }

    public void setFrameWidth(int i) { frameWidth = i; }

    public int getTopPadding() { return frameHeight; }

    public void setFrameHeight(int i) { frameHeight = i; }

    public int getPadding() { return frameDuration; }

    public void setFrameDuration(int i) { frameDuration = i; }

    public int getInsetTop() { return repeatCount; }

    public void setRepeatCount(int i) { repeatCount = i; }

    public int getBorderColor() { return startFrame; }

    public int getBaseOffset() { return endFrame; }

    public int getCenterX() { return currentFrame; }

    public int getBackgroundColor(){
        return loopStart;
    }

    public int getRightPadding() { return offsetX; }
    public int getSelectedColor() { return offsetY; }
    public int getDeepColor() { return columns; }
    public int getOrangeColor() { return rows; }

    public int getInsetBottom() { return rate; }

    public void setStartFrame(int i)   { startFrame = i; }
    public void setEndFrame(int i)   { endFrame = i; }
    public void setLoopStart(int i)   { loopStart = i; }

    public void setLineSpacing(int i) { lineSpacing = i; }

    public void setOffsetX(int i) { offsetX = i; }
    public void setOffsetY(int i) { offsetY = i; }

    public void setColumns(int i) { columns = i; }
    public void setRows(int i) { rows = i; }
    public void setBitDepth(int i) { bitDepth = i; }

    public void setRate(int i) { rate = i; }

    /**
     * Builds the instance lazily on first use and returns the same one afterwards.
     */
    public static SkinData getInstance() {
        if (instance == null) {
            instance = new SkinData();
        }

        return instance;
    }

    /**
     * Creates the table on first use; registering the same name again replaces its file name.
     */
    public static void putSkinFile(String skinName, String file) {
        if (skinFiles == null)
            skinFiles = new Hashtable();
        skinFiles.put(skinName, file);
    }

    public static String getSkinFile(String skinName) {
        if (skinFiles == null)
            return null;
        return (String) skinFiles.get(skinName);
    }

    /**
     * listSkins calls this before rescanning, and the scan registers again each skin file it
     * finds.
     */
    public static void clearSkinFiles() {
        skinFiles = null;
    }

    /**
     * Reads the file skin/name/file for a name registered with putSkinFile, or returns false. The
     * name, parser and cache are replaced once the file parses, before configure, so the previous
     * skin's entries are dropped even if configure then fails; skinPath changes only on success.
     */
    public boolean loadSkin(String name) {
        if (skinFiles == null)
            return false;
        loadFlags = 0;
        // For an unregistered name, file is null and the path is built with the text null in place
        // of a file name.
        String file = (String) skinFiles.get(name);
        byte[] xmldata = null;

        try {
            // Any exception while reading returns false before any field of this object changes.
            xmldata = ResourceLoader.loadBytes("skin/" + name + "/" + file);
        } catch (Exception e) {
            return false;
        }

        SkinParser parser = new SkinParser();
        try {
            // Parsing comes first, so a file that fails to parse leaves the old name, parser and
            // cache in place.
            parser.parse(new ByteArrayInputStream(xmldata));
            this.skinName = name;
            xmlParser = parser;
            imageCache = new Hashtable();
            xmlParser.configure(this);
            // Assigned last, so image paths switch to the new folder only after configure has
            // completed.
            skinPath = "skin/" + name + "/";
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void setFrameCount(int i) { frameCount2 = i; }
    public void setSaturation(int i) { saturation = i; }
    public void setHue(int i) { hue = i; }

    public int getHue() { return hue; }
    public int getSaturation() { return saturation; }

    public void setQuality(int i) { quality = i; }

    public int getScreenWidth() { return quality; }

    public void setAlpha(int i) { alpha = i; }

    public int getScreenHeight() { return alpha; }

    public int getTopMargin() { return brightness; }

    public void setBrightness(int i) { brightness = i; }

    public void setSoundName(String soundName) { this.soundName = soundName; }

    public void setImagePrefix(String key) { this.imagePrefix = key; }
    public void setSkinFolder(String key) { this.skinFolder = key; }
    public void setImageSuffix(String key) { this.imageSuffix = key; }
    public void setImageExtension(String extension) { this.imageExtension = extension; }
    public void setSoundExtension(String extension) { this.soundExtension = extension; }

    public String getImageExtension() { return this.imageExtension; }

    public String getSkinPath() { return skinPath; }

    public String getSoundName() { return soundName; }

    public int getSideMargin() { return frameCount2; }

    public int getLeftOffset() { return animCount; }
    public int getColumnCount() { return layer; }

    public void setCurrentFrame(int i) { this.currentFrame = i; }
    public void setLayer(int i) { this.layer = i; }

    public int getTopOffset() { return spacing; }

    public void setSpacing(int i) { spacing = i; }

    public int getBottomOffset() { return padding; }

    public void setPadding(int i) { padding = i; }

    public void setAnimCount(int i) { this.animCount = i; }

    /**
     * On a cache miss the path is skinPath + imagePrefix, then imageSuffix for key 5 only, then
     * the animationNames entry and imageExtension. For example, with prefix p, key 100 becomes
     * skinPath + pidleAnim.rgb. A failed load is not cached, so null is returned and the next call
     * tries again.
     */
    public Image getImage(int key) {
        Integer id = new Integer(key);

        // Set on every call, cache hits included, because this is a static loader setting that
        // other code can change in between.
        ResourceLoader.setLoadFlags(loadFlags);
        if (! imageCache.containsKey(id)) {
            StringBuffer imgPath = new StringBuffer(skinPath);
            imgPath.append(imagePrefix);
            // only the background image (5) carries the image suffix
            if (key == 5)
                imgPath.append(imageSuffix);
            imgPath.append((String) animationNames.get(id));
            imgPath.append(imageExtension);
            try {
                Image img = ResourceLoader.loadImage(imgPath.toString());
                imageCache.put(id, img);
            } catch (Exception e) {}
        }
        return (Image) imageCache.get(id);
    }

    /**
     * Parses through the parser that loadSkin kept and caches whatever comes back, null included,
     * so each key is parsed at most once. If parsing throws, the exception propagates and nothing
     * is cached.
     */
    public Animation getAnimation(int key) throws MaxException {
        Integer id = new Integer(key);

        ResourceLoader.setLoadFlags(loadFlags);
        if (! imageCache.containsKey(id)) {
            Animation img = xmlParser.parseAnimation(key);
            imageCache.put(id, img);
        }
        return (Animation) imageCache.get(id);
    }

    /**
     * Returns null while sound is off. Each id gets one SoundPlayer, cached even if its creation
     * failed; the path uses backslashes and loadFlags as mode.
     */
    public SoundPlayer getSound(int id) {
        if (! Config.soundEnabled)
            return null;

        Integer key = new Integer(id);
        if (! imageCache.containsKey(key)) {
            // The path is skin, the skin name and skinFolder joined with backslashes, with no
            // separator after skinFolder, then the mapped name and soundExtension. With the
            // default extension, id 320 ends in speak.wav.
            StringBuffer path = new StringBuffer("skin\\");
            path.append(skinName);
            path.append("\\");
            path.append(skinFolder);
            path.append((String) animationNames.get(new Integer(id)));
            path.append(soundExtension);
            // On success the SoundPlayer constructor also registers the player with SkinManager's
            // current skin through addPending.
            imageCache.put(key, new SoundPlayer(id, path.toString(), loadFlags));
        }
        return (SoundPlayer) imageCache.get(key);
    }

    /**
     * A cache miss parses a new SkinPlayer for id. If that fails, the controller for 320 is
     * fetched recursively and cached under 320, given setLevel(id), and stored under id too, so
     * both ids hold the same object. If 320 itself fails, MaxException(230) is thrown and nothing
     * is cached for it.
     */
    public SkinPlayer getController(int id) throws MaxException {
        Integer key = new Integer(id);
        SkinPlayer xmlDisplay = new SkinPlayer(id);

        if (! imageCache.containsKey(key)) {
            try {
                xmlParser.parseController(this, xmlDisplay, id);
                imageCache.put(key, xmlDisplay);
                return (SkinPlayer) imageCache.get(key);
            } catch (Exception e) {
                // fall back to the speak controller, which itself has no fallback
                if (id == 320)
                    throw new MaxException(230);
                xmlDisplay = getController(320);
                xmlDisplay.setLevel(id);
                imageCache.put(key, xmlDisplay);
                return xmlDisplay;
            }
        }
        return (SkinPlayer) imageCache.get(key);
    }
}
