// Stand-in for agraham's JpegUtils ExifUtils: EXIF tags of a JPEG file through android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {
	private ExifInterface exif;

	/** Reads the EXIF data of dir/fileName (an empty fileName: dir is the whole path). */
	public void Initialize(String dir, String fileName) throws IOException {
		String path = fileName.length() == 0 ? dir : new java.io.File(dir, fileName).getPath();
		exif = new ExifInterface(path);
	}

	/** The tag's value as text, or null when the file lacks it. */
	public String getAttribute(String tag) {
		return exif.getAttribute(tag);
	}
}
