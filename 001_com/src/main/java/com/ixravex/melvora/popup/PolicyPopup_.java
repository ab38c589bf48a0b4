/*
 * Shows a web page in a popup and binds its views every time content is set. onCreate passes
 * injector to a.a.a.b.c.a before inject and the base onCreate, hands the returned value back
 * afterwards, then sets the webview_popup layout. Each setContentView overload calls injector.a
 * with this activity after the base call. a(host) looks up the webview and progress views before
 * calling onViewsBound.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixravex.melvora.R;

public final class PolicyPopup_ extends BaseWebViewPopupActivity implements a.a.a.b.a_2, a.a.a.b.b {

	private final a.a.a.b.c injector = new a.a.a.b.c();
	
	public static PolicyPopupBuilder createBuilder(Context context) {
		return new PolicyPopupBuilder(context);
	}
	
	private void inject(Bundle bundle) {
		a.a.a.b.c.a((a.a.a.b.b) this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		a.a.a.b.c previous = a.a.a.b.c.a(injector);
		
		inject(savedInstanceState);
		super.onCreate(savedInstanceState);
		a.a.a.b.c.a(previous);
		
		setContentView(R.layout.webview_popup);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When a.a.a.e.a() returns less than 5, the first back press also calls onBackPressed; the
		// base onKeyDown runs afterwards in every case.
		if (a.a.a.e.a() < 5 && (keyCode == KeyEvent.KEYCODE_BACK)
		&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/*
	 * Setup view
	 */
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		injector.a((a.a.a.b.a_2) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injector.a((a.a.a.b.a_2) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injector.a((a.a.a.b.a_2) this);
	}

	/*
	 * Bind views once the content view is set
	 */

	@Override
	public void a(a.a.a.b.a_2 host) {
	  // webView and progressView are inherited fields; they are assigned here before onViewsBound
	  // runs.
	  webView = (WebView) host.findViewById(R.id.webview);
	  progressView = host.findViewById(R.id.progress);
	  
	  onViewsBound();
	}
}
