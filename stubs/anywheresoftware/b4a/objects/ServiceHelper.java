// Stand-in for anywheresoftware.b4a.objects.ServiceHelper (B4A service and starter hand-shake).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	/** Start-up of activities and services; nothing waits for a separate starter service here. */
	public static class StarterHelper {
		private static Runnable waitForLayout;
		private static boolean starterStarted;

		/** Starts the app's starter service once (Android creates it); true: the activity goes on now. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
			if (!starterStarted) {
				starterStarted = true;
				try {
					activity.startService(new Intent(activity, Class.forName(activity.getPackageName() + ".starter")));
				} catch (ClassNotFoundException e) {
					BA.LogInfo("no starter service");
				}
			}
			return true;
		}

		/** true: the service raises Service_Create now. */
		public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
			return true;
		}

		/** Runs the start handling now and answers true. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayout = r;
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
			if (waitForLayout != null)
				BA.handler.removeCallbacks(waitForLayout);
			waitForLayout = null;
		}

		/** The start intent; one forwarded by the service's receiver is unwrapped. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent")) {
				Parcelable inner = intent.getParcelableExtra("b4a_internal_intent");
				if (inner instanceof Intent)
					intent = (Intent) inner;
			}
			iw.setObject(intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			if (foreground)
				context.startForegroundService(intent);
			else
				context.startService(intent);
		}
	}
}
