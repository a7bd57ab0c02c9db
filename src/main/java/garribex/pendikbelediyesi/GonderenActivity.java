package garribex.pendikbelediyesi;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;

/**
 * Sender form of CozumNoktasiActivity. The name and surname are kept under "name" and
 * "surname" in the "gonderen" preferences, where CozumNoktasiActivity reads them back after
 * RESULT_OK.
 */
public class GonderenActivity extends BaseActivity {

	public GonderenActivity() {
		super(R.string.pendik);
	}

	EditText ad, soyad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gonderen);

		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		ad = (EditText) findViewById(R.id.editTextAd);
		soyad = (EditText) findViewById(R.id.editTextSoyad);
		Button kaydet = (Button) findViewById(R.id.buttonKaydet);

		// The stored sender is shown so it can be corrected.
		SharedPreferences settings = getSharedPreferences("gonderen", MODE_PRIVATE);
		ad.setText(settings.getString("name", ""));
		soyad.setText(settings.getString("surname", ""));

		kaydet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = getSharedPreferences("gonderen", MODE_PRIVATE).edit();
				editor.putString("name", ad.getText().toString());
				editor.putString("surname", soyad.getText().toString());
				editor.commit();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
