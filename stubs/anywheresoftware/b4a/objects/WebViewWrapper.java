// Stand-in for the B4A runtime's WebViewWrapper: an android.webkit.WebView that shows HTML text.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new WebView(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
	}

	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}
}
