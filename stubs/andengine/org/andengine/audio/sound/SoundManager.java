package org.andengine.audio.sound;

/** Stand-in for AndEngine's SoundManager: no sound to manage. */
public class SoundManager {
}
