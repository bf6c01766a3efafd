package com.torbeza.ringtones.sounds.galaxys2tones;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
