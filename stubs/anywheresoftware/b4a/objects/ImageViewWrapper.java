// Stand-in for the B4A runtime's ImageViewWrapper: an ImageView showing a bitmap.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new ImageView(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
		PanelWrapper.hookTouch(ba, getObject(), eventName);
	}

	public void setBitmap(Bitmap bmp) {
		getObject().setImageBitmap(bmp);
	}
}
