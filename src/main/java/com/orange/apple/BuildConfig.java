package com.orange.apple;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
