// Stand-in for the B4A RuntimePermissions library: Android's runtime permission check and request.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/**
	 * A granted permission raises activity_permissionresult(permission, true) on the activity's BA
	 * (posted); otherwise Android's request dialog runs and the activity's onRequestPermissionsResult
	 * raises the event.
	 */
	public void CheckAndRequest(BA ba, String permission) {
		BA activityBA = ba.getActivityBA();
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			activityBA.raiseEventFromUI(null, "activity_permissionresult", permission, true);
			return;
		}
		Activity activity = activityBA.activity;
		if (activity != null)
			activity.requestPermissions(new String[] {permission}, 1);
	}

	/** The app's own folder on the external storage (+ subFolder), created if missing. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File dir = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
		dir.mkdirs();
		return dir.getPath();
	}
}
