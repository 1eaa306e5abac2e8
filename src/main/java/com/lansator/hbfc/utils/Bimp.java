package com.lansator.hbfc.utils;

import java.util.ArrayList;

/**
 * The posters chosen for the activity being published, shared by the publish, album and gallery
 * screens. max counts the images the poster grid has been refreshed for.
 */
public class Bimp {
	public static int max = 0;
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
