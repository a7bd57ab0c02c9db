package garribex.pendikbelediyesi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;

import java.util.Locale;

/**
 * Shows an event's place: the "title" and "adres" extras as text and the "lat"/"lng" extras
 * (doubles) on an OpenStreetMap page.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MapActivity extends BaseActivity {

	public MapActivity() {
		super(R.string.pendik);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		double lat = getIntent().getDoubleExtra("lat", 0);
		double lng = getIntent().getDoubleExtra("lng", 0);

		((TextView) findViewById(R.id.mapTitle)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.mapAdres)).setText(getIntent().getStringExtra("adres"));

		WebView webView = (WebView) findViewById(R.id.mapWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(mapUrl(lat, lng));
	}

	/**
	 * OpenStreetMap's embed page around the point, with a marker on it. Locale.US keeps the
	 * decimal point a dot on Turkish devices.
	 */
	private static String mapUrl(double lat, double lng) {
		double d = 0.005;
		return String.format(Locale.US,
				"https://www.openstreetmap.org/export/embed.html?bbox=%.6f,%.6f,%.6f,%.6f&layer=mapnik&marker=%.6f,%.6f",
				lng - d, lat - d, lng + d, lat + d, lat, lng);
	}
}
