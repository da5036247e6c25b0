// Stand-in for the B4A runtime's B4AApplication (the Application keyword): the app's name and
// version, read from its package.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	public String getLabelName() {
		return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
	}

	public String getVersionName() throws PackageManager.NameNotFoundException {
		return BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName;
	}
}
