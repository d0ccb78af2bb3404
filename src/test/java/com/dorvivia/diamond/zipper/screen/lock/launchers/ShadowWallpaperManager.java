package com.dorvivia.diamond.zipper.screen.lock.launchers;

import android.app.WallpaperManager;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own shadow of WallpaperManager dies on SDK 35 (android/app/wallpaper/
 * WallpaperDescription is missing); this empty one lets the real framework class run.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
}
