// Stand-in for the B4A GooglePlayBilling library's BillingClient: a plain store that connects, lists
// the products asked for and runs purchase flows that end with no purchase. Only a test's own call of
// testOnlyRecordPurchase makes the store report a purchase.
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class BillingClientWrapper {
	static final int OK = 0;
	static final int USER_CANCELED = 1;
	private static final ArrayList<String> purchased = new ArrayList<String>();

	private BA ba;
	private String eventName = "billing";

	/** For tests only: from now on the store reports a purchase of sku. */
	public static void testOnlyRecordPurchase(String sku) {
		synchronized (purchased) {
			purchased.add(sku);
		}
	}

	/** Events of purchase flows go to this BA's <eventName>_PurchasesUpdated sub. */
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Raises <event>_Connected(result) on the caller's BA; returns the sender to wait for. */
	public Object ConnectIfNeeded(BA ba) {
		// No connection is made here and the event always reports success, unlike the library,
		// which connects to Google Play and can report a failure.
		Object sender = new Object();
		ba.raiseEventFromUI(sender, eventName + "_connected", new BillingResultWrapper(OK));
		return sender;
	}

	/** Raises <event>_SkuQueryCompleted(result, list of SkuDetails), one for each id asked for. */
	public Object QuerySkuDetails(BA ba, String skuType, List skuIds) {
		// skuType is ignored here, and every id asked for comes back as a product, unlike the
		// library, which returns only the products Google Play knows.
		Object sender = new Object();
		List details = new List();
		details.Initialize();
		for (int i = 0; i < skuIds.getSize(); i++)
			details.Add(new SkuDetails(String.valueOf(skuIds.Get(i))));
		ba.raiseEventFromUI(sender, eventName + "_skuquerycompleted", new BillingResultWrapper(OK), details);
		return sender;
	}

	/**
	 * Starts the flow (success); it then ends with <event>_PurchasesUpdated(result, purchases): none
	 * (user canceled) unless a test recorded a purchase of this product.
	 */
	public BillingResultWrapper LaunchBillingFlow(BA ba, SkuDetailsWrapper skuDetails) {
		List purchases = purchasesOf(skuDetails.getObject().getSku());
		BillingResultWrapper result = new BillingResultWrapper(purchases.getSize() > 0 ? OK : USER_CANCELED);
		BA target = this.ba != null ? this.ba : ba;
		target.raiseEventFromUI(this, eventName + "_purchasesupdated", result, purchases);
		return new BillingResultWrapper(OK);
	}

	/** Raises <event>_PurchasesQueryCompleted(result, purchases) with the recorded purchases. */
	public Object QueryPurchases(BA ba, String skuType) {
		// skuType is ignored here, so every recorded purchase is reported whatever type is asked
		// for.
		Object sender = new Object();
		ba.raiseEventFromUI(sender, eventName + "_purchasesquerycompleted", new BillingResultWrapper(OK), purchasesOf(null));
		return sender;
	}

	/** The recorded purchases (of sku only, when sku is not null). */
	private static List purchasesOf(String sku) {
		List list = new List();
		list.Initialize();
		synchronized (purchased) {
			for (String s : purchased) {
				if (sku == null || sku.equals(s)) {
					PurchaseWrapper p = new PurchaseWrapper();
					p.setObject(s);
					list.Add(p);
				}
			}
		}
		return list;
	}

	public static class BillingResultWrapper {
		private final int responseCode;

		BillingResultWrapper(int responseCode) {
			this.responseCode = responseCode;
		}

		public boolean getIsSuccess() {
			return responseCode == OK;
		}
	}

	public static class SkuDetailsWrapper extends AbsObjectWrapper<SkuDetails> {
	}

	/** One purchase; it holds the product id. */
	public static class PurchaseWrapper extends AbsObjectWrapper<String> {
		public String getSku() {
			return getObject();
		}
	}
}
