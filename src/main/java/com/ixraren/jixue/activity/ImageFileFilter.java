package com.ixraren.jixue.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lets through the jpg, jpeg and png files of a folder.
 */
class ImageFileFilter implements FilenameFilter {
	final AlbumSelectorActivity owner;

	ImageFileFilter(AlbumSelectorActivity activity) {
		owner = activity;
	}

	@Override
	public boolean accept(File dir, String filename) {
		String name = filename.toLowerCase();
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
	}
}
