package garribex.pendikbelediyesi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pendikbelediyesi.android.app.R;

/**
 * Sender form of CozumNoktasiActivity. The name and surname are kept under "name" and
 * "surname" in the "gonderen" preferences, where CozumNoktasiActivity reads them back after
 * RESULT_OK.
 */
public class GonderenActivity extends Activity {

	EditText ad, soyad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gonderen);

		ad = (EditText) findViewById(R.id.editTextAd);
		soyad = (EditText) findViewById(R.id.editTextSoyad);
		Button kaydet = (Button) findViewById(R.id.buttonKaydet);

		// The stored sender is shown so it can be corrected.
		SharedPreferences settings = getSharedPreferences("gonderen", 0);
		ad.setText(settings.getString("name", ""));
		soyad.setText(settings.getString("surname", ""));

		kaydet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = getSharedPreferences("gonderen", 0).edit();
				editor.putString("name", ad.getText().toString());
				editor.putString("surname", soyad.getText().toString());
				editor.commit();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
