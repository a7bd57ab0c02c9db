/*
 * Lets the user pick a day on a month calendar and lists the events that begin on that day;
 * tapping one opens the event detail screen. All events live in the static Etkinlikler.etkinlikler
 * list, and this screen only filters them into gunEtkinlikleri, which the adapter shows. The list
 * must therefore be refilled, and notifyDataSetChanged called, whenever the day or the shared list
 * changes. When the shared list is empty, a background task fills it first and the filter runs
 * after that task finishes.
 */
package garribex.pendikbelediyesi.takvim;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.BaseActivity;
import garribex.pendikbelediyesi.EtkinlikDetayActivity;
import garribex.pendikbelediyesi.MainActivity;
import garribex.pendikbelediyesi.PostMethods;
import garribex.pendikbelediyesi.URLs;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.Etkinlik;
import garribex.pendikbelediyesi.objeler.Etkinlikler;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Events calendar: a month view and, under it, the events of Etkinlikler.etkinlikler that start
 * on the chosen day (today at first). The day is matched on the "yyyy-MM-dd" start of
 * Etkinlik.tarih, the event's baslangic_tarihi.
 */
public class CalendarView extends BaseActivity {

	PostMethods postMethods;
	ProgressDialog progressDialog;
	ListView listView;
	CalendarAdapterEtkinlikList adapter;
	/**
	 * The adapter holds this same list object, so it is always cleared and refilled in place,
	 * never replaced.
	 */
	ArrayList<Etkinlik> gunEtkinlikleri = new ArrayList<Etkinlik>();
	int yil, ay, gun;

	public CalendarView() {
		super(R.string.pendik);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takvim);

		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.titlebar);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		ImageButton leftPanel = (ImageButton) findViewById(R.id.leftpanel);
		ImageButton rightPanel = (ImageButton) findViewById(R.id.rightpanel);
		((TextView) findViewById(R.id.titleText)).setText("Etkinlikler");

		leftPanel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggle();
			}
		});
		rightPanel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSecondaryMenu();
			}
		});

		postMethods = new PostMethods(this);

		// Starts at today's date, the day the calendar shows when it opens.
		Calendar bugun = Calendar.getInstance();
		yil = bugun.get(Calendar.YEAR);
		ay = bugun.get(Calendar.MONTH);
		gun = bugun.get(Calendar.DAY_OF_MONTH);

		listView = (ListView) findViewById(R.id.takvimListView);
		adapter = new CalendarAdapterEtkinlikList(this, gunEtkinlikleri);
		listView.setAdapter(adapter);

		android.widget.CalendarView takvim = (android.widget.CalendarView) findViewById(R.id.takvimCalendarView);
		takvim.setOnDateChangeListener(new android.widget.CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int dayOfMonth) {
				// The listener also counts the month from 0, so it is stored unchanged.
				yil = year;
				ay = month;
				gun = dayOfMonth;
				gunEtkinlikleriniGoster();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes gunEtkinlikleri, the list the adapter shows, so each row matches its
				// event.
				Etkinlik e = gunEtkinlikleri.get(pos);
				// The extras MainActivity's event rows pass to the detail screen.
				Intent i = new Intent(CalendarView.this, EtkinlikDetayActivity.class);
				i.putExtra("baslik", e.baslik);
				i.putExtra("icerik", e.icerik);
				i.putExtra("yer", e.yer);
				i.putExtra("tarih", e.tarih);
				i.putExtra("kategori", e.kategori);
				// The start and end times are passed as long values, so parseLong throws
				// NumberFormatException if either field is not a whole number.
				i.putExtra("baslangic", Long.parseLong(e.baslangic_saat));
				i.putExtra("bitis", Long.parseLong(e.bitis_saat));
				i.putExtra("lat", e.lat);
				i.putExtra("lng", e.lng);
				i.putExtra("adres", e.adres);
				i.putExtra("foto", e.photo);
				i.putExtra("tel", e.tel);
				i.putExtra("link", e.link);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});

		// The events are shared with the home screen; they are fetched only when no screen has
		// loaded them yet.
		if (Etkinlikler.etkinlikler.size() == 0) {
			new loadingBackgroundEtkinlikler().execute();
		} else {
			gunEtkinlikleriniGoster();
		}
	}

	/**
	 * Refills the list with the events starting on yil/ay/gun (ay counts from 0).
	 */
	private void gunEtkinlikleriniGoster() {
		// For example, ay 2 and gun 5 become "03" and "05". Without the zero padding, day 5 would
		// print as "5" and fail the prefix test against the padded tarih.
		String tarih = String.format(Locale.US, "%04d-%02d-%02d", yil, ay + 1, gun);
		gunEtkinlikleri.clear();
		for (Etkinlik e : Etkinlikler.etkinlikler) {
			// Events without a tarih are skipped.
			if (e.tarih != null && e.tarih.startsWith(tarih))
				gunEtkinlikleri.add(e);
		}
		adapter.notifyDataSetChanged();
	}

	private class loadingBackgroundEtkinlikler extends AsyncTask<URL, Integer, Long> {
		@Override
		protected void onPreExecute() {
			CreateDialog("Lütfen Bekleyiniz...");
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Long doInBackground(URL... urls) {
			// Same choice as the home screen's loader: the filtered address when one is set.
			if (!URLs.etkinlik_url.equals("")) {
				postMethods.getJSON_Etkinlikler(URLs.etkinlik_url);
			} else {
				postMethods.getJSON_Etkinlikler(URLs.etkinlikler);
			}
			// Nothing is returned; onPostExecute reads the shared list again instead of a result.
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			// Filtering runs on the main thread before the dialog closes, so the adapter is only
			// ever touched on that thread.
			gunEtkinlikleriniGoster();
			progressDialog.dismiss();
		}
	}

	/**
	 * Each call replaces progressDialog with a new dialog. Cancel only closes it: the load carries
	 * on and still refreshes the list when it finishes.
	 */
	public void CreateDialog(String message) {
		progressDialog = new ProgressDialog(CalendarView.this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "İptal",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.dismiss();
					}
				});
	}

	@Override
	public void onBackPressed() {
		// Like the other menu screens, back goes to the home screen.
		Intent i = new Intent(this, MainActivity.class);
		// The calendar is not finished, so it remains on the back stack beneath the new home
		// screen.
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
