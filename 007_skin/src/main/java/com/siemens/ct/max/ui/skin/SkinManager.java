/*
 * Chooses, lists and deletes skins, keeping the active Skin and its name in static state. setSkin
 * turns a selection (null, minimal, a localized standard or theme label, a built-in name, or a
 * skin-file folder) into a built-in Skin class or the shared SkinData, and falls back to the
 * minimal skin. It then records the selection as the max:skin preference. listSkins scans the skin
 * folder under the root path and registers the skin files it finds in SkinData. It caches the
 * names until deleteSkin or removeCurrentSkin marks them stale. changeSkin wraps setSkin with the
 * ScreenManager calls that redraw the screen.
 */
package com.siemens.ct.max.ui.skin;

import com.siemens.ct.max.Config;
import com.siemens.ct.max.controller.Controller;
import com.siemens.ct.max.io.ResourceLoader;
import com.siemens.ct.max.io.StorageFolders;
import com.siemens.ct.max.ui.ScreenManager;
import com.siemens.ct.max.xml.SkinFormat;
import com.siemens.mp.io.file.FileConnection;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Image;

/**
 * A Centralized location for skin sounds and animation controllers.
 */
public class SkinManager
{
    /**
     * Display names and folder names of the built-in skins; each folder is skinPrefix plus a
     * lowercase word, for example skin-132x176-hugo.
     */
    private static String maxName = "Max";
    private static String skinPrefix = "skin-132x176-";
    private static String maxPath = skinPrefix+"max";
    private static String hugoName = "Hugo";
    private static String hugoPath = skinPrefix+"hugo";
    private static String wolfName = "Wolf";
    private static String wolfPath = skinPrefix+"wolf";
    private static String birdyName = "Birdy";
    private static String birdyPath = skinPrefix+"birdy";
    private static String maleName = "Male";
    private static String malePath = skinPrefix+"male";
    private static String femaleName = "Female";
    private static String femalePath = skinPrefix+"female";

    /**
     * setSkin sets this to null before resolving, and any case where nothing is assigned ends in
     * useMinimalSkin.
     */
    private static Skin currentSkin;
    private static String currentName;
    private static String previousName;

    /** Whether the standard skin was found when listing skins. */
    private static boolean standardListed = false;

    /**
     * Set after the first loadStandardConfig call even when the property is absent, so the
     * property is read only once.
     */
    private static boolean standardLoaded;
    /**
     * Until this is set, listSkins returns the cached skinList without rescanning.
     */
    private static boolean listStale;
    private static String[] skinList;

    private static String standardName;
    private static String standardPath;
    private static String standardDescription;

    /**
     * Splits the Standard-Skin property at its first two commas into name, folder and description,
     * trimming each. For example, " Max , skin-132x176-max , Default " gives Max, skin-132x176-max
     * and Default. With fewer than two commas substring throws, and standardLoaded stays false.
     */
    public static void loadStandardConfig() {
        if (! standardLoaded) {
            String standardConfig = Controller.getAppProperty("Standard-Skin");
            if (standardConfig != null) {
                int p1 = standardConfig.indexOf(",");
                standardName = standardConfig.substring(0, p1).trim();
                int p2 = standardConfig.indexOf(",", p1+1);
                standardPath = standardConfig.substring(p1+1, p2).trim();
                standardDescription = standardConfig.substring(p2+1).trim();
            }
            standardLoaded = true;
        }
    }

    /**
     * Builds the list with theme and minimal first, then standard if its folder was found, then
     * the other entries in folder order. A built-in folder adds its display name, and any
     * non-standard folder holding a skin file also adds its folder name. For example,
     * skin-132x176-hugo with a skin file yields both Hugo and skin-132x176-hugo.
     */
    public static String[] listSkins()
    {
        if (skinList != null && ! listStale)
            return skinList;

        final Vector tempList = new Vector();

        // Registrations are rebuilt during the scan, so entries for folders that no longer exist
        // are gone afterwards.
        SkinData.clearSkinFiles();

        int pos = -1;
        try {
            FileConnection fc = (FileConnection) Connector.open(Config.rootPath + "skin" + "/");
            Enumeration e = fc.list();
            while (e.hasMoreElements()) {
                String name = (String) e.nextElement();
                // Directory entries from FileConnection.list end with a slash, which must go
                // before comparing with the stored folder names.
                if (name.endsWith("/")) {
                    name = name.substring(0, name.length() - 1);
                }

                if (name.equals(hugoPath)) tempList.addElement(hugoName);
                else if (name.equals(birdyPath)) tempList.addElement(birdyName);
                else if (name.equals(wolfPath)) tempList.addElement(wolfName);
                else if (name.equals(malePath)) tempList.addElement(maleName);
                else if (name.equals(femalePath)) tempList.addElement(femaleName);
                else if (name.equals(maxPath) && ! name.equals(standardPath)) tempList.addElement(maxName);

                // pos records where standard sits so it can be moved right after the fixed
                // entries.
                if (name.equals(standardPath)) {
                    tempList.addElement("standard");
                    pos = tempList.size()-1;
                } else {
                    findSkinFile(tempList, name);
                }
            }
            fc.close();

            int newPos;
            // The two extra slots hold the fixed theme and minimal entries.
            skinList = new String[tempList.size() + 2];
            skinList[0] = "theme";
            skinList[1] = "minimal";
            newPos = 2;

            // the standard skin comes right after the fixed entries
            if (pos != -1) {
                skinList[newPos] = (String) tempList.elementAt(pos);
                tempList.removeElementAt(pos);
                newPos++;
            }
            for (int i = 0; i < tempList.size(); i++) {
                skinList[newPos] = (String) tempList.elementAt(i);
                newPos++;
            }
        }
        catch (Exception e)
        {
            // A failure midway discards the partial list, but skin files already registered in
            // SkinData stay registered.
            skinList = new String[]{"theme", "minimal"};
        }

        // remember whether the standard skin is installed
        if (pos != -1) standardListed = true;
        listStale = false;

        return skinList;
    }

    /**
     * Returns the first entry in skin/name whose name ends with the SkinFormat extension. It
     * registers that entry in SkinData under the name without a trailing slash and appends the
     * name to tempList when one is given. It returns null if the folder is not a directory or
     * holds no such file. An IOException from opening the folder propagates.
     */
    private static String findSkinFile(final Vector tempList, String name) throws IOException {
        String skinName = name;
        if (skinName.endsWith("/")) {
            skinName = skinName.substring(0, skinName.length() - 1);
        }

        String skinPath = "skin/" +
                name;
        FileConnection fc2 = (FileConnection) Connector.open(Config.rootPath + skinPath);
        if (fc2.isDirectory()) {
            Enumeration e2 = fc2.list();
            while (e2.hasMoreElements()) {
                String skinFileName = (String) e2.nextElement();
                if (skinFileName.endsWith(new SkinFormat().getExtension())) {
                    SkinData.putSkinFile(skinName, skinFileName);
                    if (tempList != null) { tempList.addElement(skinName); }

                    fc2.close();
                    return skinFileName;
                }
            }
        }
        fc2.close();
        return null;
    }

    public static boolean hasStandardSkin() {
        return standardListed;
    }

    public static int getSkinEventId(String state) {
        if (state.equals("skin://speak")) return 320;

        if (state.equals("skin://idle")) return 330;
        if (state.equals("skin://appear")) return 300;
        if (state.equals("skin://disappear")) return 310;

        if (state.equals("skin://happy")) return 340;
        if (state.equals("skin://unhappy")) return 345;
        if (state.equals("skin://laugh")) return 350;
        if (state.equals("skin://download")) return 360;

        return 320;
    }

    /** The currently selected skin, loaded from the stored preference on first use.
     * @return The selected skin.
     */
    public static Skin getCurrentSkin() {
        if (currentSkin == null) {
            setSkin(Config.getPreference("max:skin"));
        }
        return currentSkin;
    }

    public static void setSkin(String selected) {
        loadStandardConfig();
        // SoundPlayer adds its players to the current skin through addPending; runPending is
        // called on the outgoing skin before it is dropped.
        if (currentSkin != null)
            currentSkin.runPending();
        currentSkin = null;

        currentName = selected;
        boolean themeSelected = false;
        if (currentName == null)
            currentName = "minimal";
        else if (currentName.equals("minimal"))
            useMinimalSkin();
        else if (currentName.equals(Config.getText(92)) || currentName.equals(standardName))
            currentName = "standard";
        else if (currentName.equals(Config.getText(112)))
            currentName = "theme";

        // The phone theme property picks a built-in skin by case-insensitive name and defaults to
        // standard. Removing the mask preference keeps the skin-file fallback below from reusing
        // an older mask for the theme.
        if (currentName.equals("theme")) {
            themeSelected = true;
            String theme = System.getProperty("com.siemens.mp.theme");

            Config.removePreference("mask");
            if (birdyName.equalsIgnoreCase(theme))
                currentName = birdyName;
            else if (wolfName.equalsIgnoreCase(theme))
                currentName = wolfName;
            else if (hugoName.equalsIgnoreCase(theme))
                currentName = hugoName;
            else if (maleName.equalsIgnoreCase(theme))
                currentName = maleName;
            else if (femaleName.equalsIgnoreCase(theme))
                currentName = femaleName;
            else currentName = "standard";
            
            // A Siemens Mobile theme is then resolved through the skin-file lookup under that
            // name.
            if ("siemens mobile".equalsIgnoreCase(theme)) {
                currentName = "Siemens Mobile";
            }
            if (currentName.equals("theme"))
                currentName = theme;
        }

        String skinDir = null;
        // standard becomes MaxSkin when the configured folder is the max folder. Otherwise that
        // folder name becomes currentName and is loaded as a skin file below. A missing folder
        // setting or folder gives the minimal skin.
        if (currentName.equals("standard"))
        {
            if (standardPath == null || ! skinExists(standardPath))
                useMinimalSkin();
            else
            {
                if (maxPath.equals(standardPath))
                {
                    currentSkin = new MaxSkin();
                    skinDir = maxPath;
                }
                else
                    currentName = standardPath;
            }
        }
        else if (currentName.equals(maxName) && skinExists(maxPath))
        {
            currentSkin = new MaxSkin();
            skinDir = maxPath;
        }
        else if (currentName.equals(hugoName) && skinExists(hugoPath))
        {
            currentSkin = new HugoSkin();
            skinDir = hugoPath;
        }
        else if (currentName.equals(birdyName) && skinExists(birdyPath))
        {
            currentSkin = new BirdySkin();
            skinDir = birdyPath;
        }
        else if (currentName.equals(wolfName) && skinExists(wolfPath))
        {
            currentSkin = new WolfSkin();
            skinDir = wolfPath;
        }
        else if (currentName.equals(maleName))
        {
            currentSkin = new MaleSkin();
        }
        else if (currentName.equals(femaleName))
            currentSkin = new FemaleSkin();

        // Only skins resolved with a folder get a sound base path here; Male and Female get none.
        if (skinDir != null && currentSkin != null) {
            currentSkin.setBasePath("skin/" + skinDir + "/sounds");
        }

        // Skins described by a skin file
        if (currentSkin == null) {
            String skinFile = SkinData.getSkinFile(currentName);

            // fall back to the last used mask
            if (skinFile == null) {
                skinFile = Config.getPreference("mask");
            }

            // if it wasn't found before, look for it directly
            if (skinFile == null) {
                try {
                    skinFile = findSkinFile(null, currentName);
                } catch (IOException e) {}
            }

            if (skinFile != null) {
                // loadSkin looks the file up by name, so it must be registered first. On success
                // its file name becomes the mask preference used as the fallback on later calls.
                SkinData.putSkinFile(currentName, skinFile);
                SkinData sd = SkinData.getInstance();
                if (sd.loadSkin(currentName)) {
                    currentSkin = sd;
                    Config.setPreference("mask", SkinData.getSkinFile(currentName));
                }
            }
        }

        // If nothing else is available use the minimal skin
        if (currentSkin == null)
            useMinimalSkin();

        // Set only the first time, so the first resolved name stays until setPreviousSkin replaces
        // it.
        if (previousName == null)
            previousName = currentName;

        // Storing theme rather than the resolved name lets a later start follow the phone theme
        // again.
        if (themeSelected)
            Config.setPreference("max:skin", "theme");
        else
            Config.setPreference("max:skin", currentName);
    }

    /**
     * Sets both name and skin, so callers reach a consistent minimal state with this one call.
     */
    private static void useMinimalSkin() {
        currentName = "minimal";
        currentSkin = new UlyssesSkin();
    }

    /**
     * Deletes the folder's contents, then the folder itself, under the storage folder registered
     * for application/vnd.mask or else the root path. Errors removing the folder are ignored. The
     * result depends only on deleting the contents: success marks the list stale, and failure is
     * reported to the screen manager.
     */
    public static boolean deleteSkin(String skin)  {
        String maskPath = StorageFolders.getFolder("application/vnd.mask");
        String path;
        if (maskPath == null)
            path = Config.rootPath + skin ;
        else
            path = "file:///"+maskPath+"/" + skin ;
        boolean result = ResourceLoader.deleteContents(path);
        try {
            FileConnection fc = (FileConnection) Connector.open(path);
            fc.delete();
            fc.close ();
        } catch (Exception e) {}
        if (result) {
            listStale = true;
            return true;
        }
        ScreenManager.getInstance().notifyResult(false);
        return false;
    }

    /** Stores the name of the previously selected skin. */
    public static void setPreviousSkin(String skinName) {
        previousName = skinName;
    }

    /**
     * @return The name of the previously selected skin
     */
    public static String getPreviousSkin() {
        return previousName;
    }

    /** To set and refresh a new skin. */
    public static void changeSkin(String newSkin) {
        // Animation stops before the switch, and the layout is reset before the new skin gets
        // background image 5 and the graphics; repaint then shows the result.
        ScreenManager ui = ScreenManager.getInstance();
        ui.stopAnimation();
        setSkin(newSkin);
        ui.resetLayout();
        ui.getView().refresh();
        Skin skin = getCurrentSkin();
        Image bgImage = skin.getImage(5);
        ui.getBackgroundLayer().setImage(bgImage);
        skin.setGraphics(ui.getGraphics());
        ui.repaint();
    }

    /**
     * Needs a current skin; its files are deleted only after animation and pending work stop, and
     * then minimal takes over.
     */
    public static void removeCurrentSkin() {
        String name = currentSkin.getSkinPath();
        ScreenManager.getInstance().stopAnimation();
        currentSkin.runPending();
        ResourceLoader.delete(name);
        listStale = true;
        changeSkin("minimal");
    }

    /**
     * Everything except the two fixed list entries counts as custom, including standard and the
     * built-in names.
     */
    public static boolean isCustomSkin(String name) {
        if (name.equals("theme") || name.equals("minimal"))
            return false;
        return true;
    }

    public static String getStandardName() {
        return standardName;
    }

    public static String getStandardPath() {
        return standardDescription;
    }

    /**
     * True only if skin/name/ under the root path exists; an IOException while opening counts as
     * absent.
     */
    private static boolean skinExists(String name) {
        String path = Config.rootPath + "skin" + "/" + name + "/";
        try {
            FileConnection fc = (FileConnection) Connector.open(path);
            boolean exists = fc.exists();
            fc.close();
            if (! exists)
                return false;
        } catch (IOException e) {
            return false;
        }
        return true;
    }
}
