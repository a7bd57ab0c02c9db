/*
 * Detail screen for one diary entry. It reads the "baslik" and "icerik" extras that
 * BaskanGunlukActivity puts on its Intent and renders both as HTML. A custom action bar provides
 * two buttons: the left one runs the same back handling as the key, and the right one opens the
 * secondary sliding menu. Back finishes the screen with a slide-right transition.
 */
package garribex.pendikbelediyesi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;

public class BaskanGunlukDetayActivity extends BaseActivity {

	PostMethods postMethods;
	ProgressDialog progressDialog;
	TextView baslik, detay;
	Intent i;

	public BaskanGunlukDetayActivity() {
		super(R.string.pendik);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hizmetrehberidetay);

		detay = (TextView) findViewById(R.id.detay);
		baslik = (TextView) findViewById(R.id.baslik);
		// The intent is expected to carry both extras; they are read without a fallback.
		i = getIntent();

		postMethods = new PostMethods(this);

		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		ActionBar ab = getSupportActionBar();
		ab.setCustomView(R.layout.titlebaretkinlikdetay);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowCustomEnabled(true);

		final ImageButton kapat = (ImageButton) findViewById(R.id.leftpanel);
		final ImageButton right = (ImageButton) findViewById(R.id.rightpanel);
		TextView title = (TextView) findViewById(R.id.titleText);
		title.setText("Detay");

		// Html.fromHtml interprets tags and entities, so markup in the server text is shown as
		// formatted text rather than raw tags.
		baslik.setText(Html.fromHtml(i.getStringExtra("baslik")));
		detay.setText(Html.fromHtml(i.getStringExtra("icerik")));

		kapat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSecondaryMenu();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity and returns to the list below it, unlike the
		// list screen, which starts MainActivity. The transition is set right after, so it applies
		// to this exit.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

}
