package org.eclipse.ohf.h3et.instanceeditor.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

/**
 * The images of the instance editor's wizards, made once.
 */
public class ImageDescriptorCache {

	private static ImageDescriptorCache instance;

	/** The banner of the new-instance wizards: a blank, fully transparent image of banner size. */
	public final ImageDescriptor newMessageInstanceWizardBanner;

	private ImageDescriptorCache() {
		ImageData banner = new ImageData(75, 66, 1, new PaletteData(new RGB[] { new RGB(255, 255, 255) }));
		banner.transparentPixel = 0;
		newMessageInstanceWizardBanner = ImageDescriptor.createFromImageData(banner);
	}

	public static synchronized ImageDescriptorCache getInstance() {
		if (instance == null)
			instance = new ImageDescriptorCache();
		return instance;
	}
}
