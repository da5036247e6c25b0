// Stand-in for the B4A Phone library: device facts and the ContentChooser (Android's ACTION_GET_CONTENT).
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** Lets the user pick a file with another app; raises <event>_Result(success, dir, fileName). */
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** The chosen item arrives as ("ContentDir", its content URI), which File.OpenInput opens. */
		public void Show(final BA ba, String mimeType, String title) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType(mimeType);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			final String event = eventName + "_result";
			ba.startActivityForResult(new IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
						ba.raiseEvent(null, event, true, "ContentDir", data.getData().toString());
					else
						ba.raiseEvent(null, event, false, "", "");
				}
			}, Intent.createChooser(intent, title));
		}
	}
}
