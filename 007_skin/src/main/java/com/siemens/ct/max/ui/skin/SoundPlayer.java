package com.siemens.ct.max.ui.skin;

import com.siemens.ct.max.Config;
import com.siemens.ct.max.Max;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * An individual sound cue for a movement, phrase, or event.
 */
public class SoundPlayer implements PlayerListener {
    private String path;
    private Player player;
    private boolean playing;
    private boolean finished;
    private boolean ready;
    private boolean releaseOnStop;
    private int soundId;
    /**
     * Players from the byte and resource constructors, closed together by releaseAll; file-path
     * players are not added here.
     */
    private static Vector playerList = new Vector();

    /**
     * Creates and prefetches a player for a sound file.
     *
     * @param soundId Skin constant for the audio.
     * @param fileName The path of the sound file.
     * @param mode 1 to use the path as given; otherwise a path not starting with file:// is taken relative to the root.
     */
    public SoundPlayer(int soundId, String fileName, int mode) {
        this.soundId = soundId;
		path = fileName;
        try {
            if (mode != 1 && ! path.startsWith("file://"))
				path = Config.rootPath + path;
            player = Manager.createPlayer(path);
			
            player.addPlayerListener(this);
            ready = true;

            player.realize();
            player.prefetch();
            // File players go to the current skin's pending list instead of playerList.
            SkinManager.getCurrentSkin().addPending(this);
        }
         catch (IOException ioe) {}
         catch (MediaException me) {}
         catch (RuntimeException re) {}
    }

    /**
     * Creates a player for sound data.
     *
     * @param soundBytes The data of the wav format audio file.
     * @param mimeType The audio format, e.g. "audio/x-wav" or "audio/x-midi".
     */
    public SoundPlayer(byte[] soundBytes, String mimeType) {
        try {
            player = Manager.createPlayer(new ByteArrayInputStream(soundBytes), mimeType);
            player.addPlayerListener(this);
            ready = true;
            playerList.addElement(player);
        }
         catch (IOException ioe) {}
         catch (MediaException me) {}
         catch (RuntimeException re) {}
    }

    /**
     * Creates a player for a sound resource.
     *
     * @param resourcePath The resource path of the wav format audio file.
     * @param mimeType The audio format, e.g. "audio/x-wav" or "audio/x-midi".
     */
    public SoundPlayer(String resourcePath, String mimeType) {
        try {
            InputStream is = Max.instance.getClass().getResourceAsStream(resourcePath);
            player = Manager.createPlayer(is, mimeType);
            player.addPlayerListener(this);
            ready = true;
            playerList.addElement(player);
        }
         catch (IOException ioe) {}
         catch (MediaException me) {}
         catch (RuntimeException re) {}
    }

    /**
     * Starts playing the audio.
     */
    public void play() {
        // playing is set before start, so a failing start still blocks further play() calls until
        // pause or resetPlaying.
        if (Config.soundEnabled && ready && ! playing) {
            playing = true;
            try {
                if (player != null) {
                    finished = false;
                    player.start();
                }
            } catch (Exception e) {}
        }
    }

    public void pause() {
        if (Config.soundEnabled && ready && playing)
        {
            playing = false;
            try {
                if (player != null) {
                    player.stop();
                    finished = true;
					// Closing here makes the cue single-use: player becomes null, and later play()
					// calls only set playing and start nothing.
					if (releaseOnStop) {
						release();
					}
                }
            } catch (Exception e) {}
        }
    }
	
	/**
	 * Clears the flag without stopping the player, so the next play() calls start again; 201 is
	 * the id SkinData maps to speak.
	 */
	public void resetPlaying() {
		// sound 201 keeps its playing state
		if (this.soundId != 201) {
			playing = false;
		}
	}

    /**
     * Only end of media is handled; playing stays true, so play() does nothing until pause or
     * resetPlaying.
     */
    public void playerUpdate(Player pp, String event, Object eventInfo)
    {
        if (event.equals(PlayerListener.END_OF_MEDIA))
            finished = true;        
    }

    public void release() {
        if (player != null) {
            player.close();
        }
        player = null;
    }

    /**
     * Set to repeating.
     */
    public void setInfiniteLoop(boolean flag) {
        // false leaves the loop count unchanged. -1 loops without end; MMAPI rejects setLoopCount
        // on a started player, so call this before play.
        if (player != null) {
            if (flag)
                player.setLoopCount(-1);
        }
    }

    /**
     * Entries are closed but stay in the list, so a later call closes them again.
     */
    public static void releaseAll() {
        for (int i=0; i<playerList.size(); i++) {
            Player pp = (Player) playerList.elementAt(i);
            if (pp != null) {
                pp.close();
            }
            pp = null;
        }
    }
	
	public void setReleaseOnStop(boolean releaseOnStop) {
		this.releaseOnStop = releaseOnStop;
	}
}
