/*
 * Shows projects in three tabs (completed, planning, in progress) and loads them from the projects
 * endpoint ten at a time. onCreate sets up the tab buttons, the item clicks and the sliding menu,
 * then starts loadingBackgroundProjeler. That task fetches on a background thread and, back on the
 * UI thread, rebuilds the adapter, restores the scroll position and appends the load-more footer
 * again. The three lists and the firstRun flag are static, so they outlive one activity instance:
 * only the first load in the process fetches all three tabs, and each later load fetches the next
 * page of one tab.
 */
package garribex.pendikbelediyesi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.AdapterProjeList;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.Projeler;

import java.net.URL;
import java.util.ArrayList;

public class ProjelerActivity extends BaseActivity {

	public ProjelerActivity() {
		super(R.string.pendik);
	}

	private static boolean loadingMore = false;
	/**
	 * Set to false by the first completed load and never set back, so every later instance of this
	 * activity skips the three-tab fetch and asks only for the next page of its tab.
	 */
	private static boolean firstRun = true;

	/**
	 * These static lists are the data the adapters wrap; because they survive the activity, a new
	 * instance shows the pages loaded earlier as soon as onCreate builds its adapters.
	 */
	public static ArrayList<Projeler> projeListCompleted = new ArrayList<Projeler>();
	public static ArrayList<Projeler> projeListInProgress = new ArrayList<Projeler>();
	public static ArrayList<Projeler> projeListPlanning = new ArrayList<Projeler>();

	ProgressDialog progressDialog;
	Button buttonCompleted, buttonPlanned, buttonInProgress;
	AdapterProjeList adapterProjeCompleted, adapterProjeInProgress, adapterProjePlanning;
	/**
	 * Starts on the completed tab, which matches the adapter onPostExecute shows after the first
	 * load.
	 */
	String projectStatus = PostMethods.PROJECT_TYPE_COMPLETED;
	ListView listView;
	PostMethods postMethods;
	/**
	 * The list of the tab on screen. The item click listener compares a tapped position with its
	 * size to tell the footer row from a project row, so it must always match the shown adapter.
	 */
	ArrayList<Projeler> currentList;

	/**
	 * Page size, used as the count for every request, both the first ones at offset 0 and the
	 * later ones.
	 */
	private final int projectFetchCount = 10;
	/**
	 * One load-more row inflated once and reused; onPostExecute removes it before changing the
	 * adapter and adds it back at the end.
	 */
	private View footerView;
	private boolean isScrollFetch = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_projeler);

		// load footer view
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.list_view_loadmore, null, false);

		postMethods = new PostMethods(this);
		listView = (ListView) findViewById(R.id.listViewCanliYayin);
		listView.setDivider(null);

		getWindow().setWindowAnimations(0);
		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);

		// set the Behind View Fragment
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("Projeler");

		buttonCompleted = (Button) findViewById(R.id.buton1);
		buttonPlanned = (Button) findViewById(R.id.buton2);
		buttonInProgress = (Button) findViewById(R.id.buton3);

		// Each tab listener highlights its own button, greys the other two, then swaps in that
		// tab's adapter, status and list together, so the footer check and the detail intent both
		// use the new tab.
		buttonCompleted.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonCompleted.setBackgroundResource(R.drawable.tabmenu);
				buttonCompleted.setTextColor(Color.parseColor("#000000"));
				buttonPlanned.setBackgroundColor(Color.parseColor("#EDEFF2"));
				buttonInProgress.setBackgroundColor(Color.parseColor("#EDEFF2"));
				buttonPlanned.setTextColor(Color.parseColor("#A3ABB6"));
				buttonInProgress.setTextColor(Color.parseColor("#A3ABB6"));
				listView.setAdapter(adapterProjeCompleted);
				projectStatus = PostMethods.PROJECT_TYPE_COMPLETED;
				currentList = projeListCompleted;
			}
		});
		buttonPlanned.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonPlanned.setBackgroundResource(R.drawable.tabmenu);
				buttonPlanned.setTextColor(Color.parseColor("#000000"));
				buttonCompleted.setBackgroundColor(Color.parseColor("#EDEFF2"));
				buttonInProgress.setBackgroundColor(Color.parseColor("#EDEFF2"));
				buttonCompleted.setTextColor(Color.parseColor("#A3ABB6"));
				buttonInProgress.setTextColor(Color.parseColor("#A3ABB6"));
				listView.setAdapter(adapterProjePlanning);
				projectStatus = PostMethods.PROJECT_TYPE_PLANNING;
				currentList = projeListPlanning;
			}
		});
		buttonInProgress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonInProgress.setBackgroundResource(R.drawable.tabmenu);
				buttonInProgress.setTextColor(Color.parseColor("#000000"));
				buttonPlanned.setBackgroundColor(Color.parseColor("#EDEFF2"));
				buttonCompleted.setBackgroundColor(Color.parseColor("#EDEFF2"));
				buttonPlanned.setTextColor(Color.parseColor("#A3ABB6"));
				buttonCompleted.setTextColor(Color.parseColor("#A3ABB6"));
				listView.setAdapter(adapterProjeInProgress);
				projectStatus = PostMethods.PROJECT_TYPE_IN_PROGRESS;
				currentList = projeListInProgress;
			}
		});

		// List View item click events; the footer row loads more projects
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The footer comes right after the project rows, so its position equals the list
				// size: with 10 projects in rows 0 to 9, a tap on position 10 loads the next page.
				if (position == currentList.size())
					new loadingBackgroundProjeler().execute();
				else {
					// The detail screen gets only the tab status and the row position.
					Intent intent = new Intent(ProjelerActivity.this, ProjeDetayActivity.class);
					intent.putExtra("projectStatus", projectStatus);
					intent.putExtra("projectIndex", position);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_left);
				}
			}
		});

		// Every screen shows the three static lists; after the first run a load rebuilds only one.
		adapterProjeCompleted = new AdapterProjeList(this, projeListCompleted);
		adapterProjePlanning = new AdapterProjeList(this, projeListPlanning);
		adapterProjeInProgress = new AdapterProjeList(this, projeListInProgress);

		// The first load; while firstRun is true it fills all three lists.
		new loadingBackgroundProjeler().execute();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Vibrator myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// A result with the SCAN_RESULT extra starting with the configured prefix opens the
		// signing screen with a short 100 ms buzz. Any other result gets a 500 ms buzz and a
		// warning dialog, and a cancel or unknown code gets 300 ms.
		if (resultCode == RESULT_OK) {
			String pageUrl = data.getStringExtra("SCAN_RESULT");
			if(pageUrl.startsWith(getString(R.string.belge_dogrula_url_prefix))) {
				// The pattern {0, 100} means start at once and vibrate for 100 ms; a repeat index
				// of -1 plays it only once.
				myVib.vibrate(new long[]{0, 100}, -1);
				Intent intentDokumanImzala = new Intent(this, DokumanImzalamaActivity.class);
				intentDokumanImzala.putExtra("status", "1");
				intentDokumanImzala.putExtra("pageUrl", data.getStringExtra("SCAN_RESULT"));
				startActivity(intentDokumanImzala);
			} else {
				myVib.vibrate(new long[]{0, 500}, -1);
				alertMessageWarn(getString(R.string.belge_dogrula_alert_title), getString(R.string.belge_dogrula_alert_message));
			}
		} else if (resultCode == RESULT_CANCELED) {
			myVib.vibrate(new long[]{0, 300}, -1);
			System.out.println("Camera request cancelled!");
		} else {
			myVib.vibrate(new long[]{0, 300}, -1);
			System.out.println("unknown resultCode: " + resultCode);
		}
	}

	/**
	 * Shows a dialog whose only button, Tamam, has an empty listener; the dialog closes because
	 * alert dialog buttons dismiss it by default.
	 */
	public void alertMessageWarn(String title, String message) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message).setPositiveButton("Tamam", dialogClickListener)
			.show();
	}

	/**
	 * Builds a new dialog on each call and stores it in the field, so onPostExecute dismisses the
	 * dialog of the latest load. The caller must still call show().
	 */
	public void CreateDialog(String message) {

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		// Cancelling only hides the dialog. The background load keeps running and still updates
		// the list when it ends.
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialog.dismiss();
					}
				});
	}

	@Override
	public void onBackPressed() {
		// Starts MainActivity with a slide to the right. Since super is not called, this activity
		// is not finished.
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/**
	 * The constructor captures status on the UI thread. onPreExecute and onPostExecute run on the
	 * UI thread and doInBackground runs on a worker thread, so the views are touched only in the
	 * first and last steps.
	 */
	private class loadingBackgroundProjeler extends AsyncTask<URL, Integer, Long> {
		/** The tab that asked for the page; the user may pick another one while it loads. */
		String status = projectStatus;

		@Override
		protected void onPreExecute() {
			// CreateDialog must run before show(), because it creates the dialog instance that
			// show() and onPostExecute use.
			CreateDialog("Lütfen Bekleyiniz...");
			progressDialog.show();
			loadingMore = true;
			super.onPreExecute();
		}

		@Override
		protected Long doInBackground(URL... params) {
			// The first load fetches offset 0 of all three statuses and makes the completed list
			// current, because the completed adapter is the one shown first.
			if (firstRun) {
				projeListCompleted = postMethods.getJSON_Projeler(URLs.projeler, PostMethods.PROJECT_TYPE_COMPLETED, 0, projectFetchCount, projeListCompleted);
				projeListInProgress = postMethods.getJSON_Projeler(URLs.projeler, PostMethods.PROJECT_TYPE_IN_PROGRESS, 0, projectFetchCount, projeListInProgress);
				projeListPlanning = postMethods.getJSON_Projeler(URLs.projeler, PostMethods.PROJECT_TYPE_PLANNING, 0, projectFetchCount, projeListPlanning);
				currentList = projeListCompleted;
			} else {
				if (status.equals(PostMethods.PROJECT_TYPE_COMPLETED)) {
					// The list size is the offset of the next page. After two pages the completed
					// list may hold 20 projects, so the request asks for 10 starting at 20.
					projeListCompleted = postMethods.getJSON_Projeler(URLs.projeler, PostMethods.PROJECT_TYPE_COMPLETED, projeListCompleted.size(), projectFetchCount, projeListCompleted);
					currentList = projeListCompleted;
				} else if (status.equals(PostMethods.PROJECT_TYPE_IN_PROGRESS)) {
					projeListInProgress = postMethods.getJSON_Projeler(URLs.projeler, PostMethods.PROJECT_TYPE_IN_PROGRESS, projeListInProgress.size(), projectFetchCount, projeListInProgress);
					currentList = projeListInProgress;
				} else {
					projeListPlanning = postMethods.getJSON_Projeler(URLs.projeler, PostMethods.PROJECT_TYPE_PLANNING, projeListPlanning.size(), projectFetchCount, projeListPlanning);
					currentList = projeListPlanning;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			// save index and top position
			Parcelable state = listView.onSaveInstanceState();
			// On the first load no footer is present yet. Later, removing it keeps exactly one
			// footer at the end after addFooterView below.
			if (listView.getFooterViewsCount() > 0)
				listView.removeFooterView(footerView);
			if (firstRun) {
				adapterProjeCompleted = new AdapterProjeList(ProjelerActivity.this, projeListCompleted);
				adapterProjePlanning = new AdapterProjeList(ProjelerActivity.this, projeListPlanning);
				adapterProjeInProgress = new AdapterProjeList(ProjelerActivity.this, projeListInProgress);
				// Flips true to false; being static, it stays false for later instances too.
				firstRun = !firstRun;
				listView.setAdapter(adapterProjeCompleted);
			} else {
				if (status.equals(PostMethods.PROJECT_TYPE_COMPLETED)) {
					adapterProjeCompleted = new AdapterProjeList(ProjelerActivity.this, projeListCompleted);
					listView.setAdapter(adapterProjeCompleted);
				} else if (status.equals(PostMethods.PROJECT_TYPE_PLANNING)) {
					adapterProjePlanning = new AdapterProjeList(ProjelerActivity.this, projeListPlanning);
					listView.setAdapter(adapterProjePlanning);
				} else {
					adapterProjeInProgress = new AdapterProjeList(ProjelerActivity.this, projeListInProgress);
					listView.setAdapter(adapterProjeInProgress);
				}
			}
			listView.requestFocus();
			// restore index and top position
			listView.onRestoreInstanceState(state);
			// A tab picked during the load shows its own list again, and currentList follows it.
			if (!status.equals(projectStatus))
				(projectStatus.equals(PostMethods.PROJECT_TYPE_COMPLETED) ? buttonCompleted : projectStatus.equals(PostMethods.PROJECT_TYPE_PLANNING) ? buttonPlanned : buttonInProgress).performClick();

			// The user may already have closed the dialog with its cancel button or the back key.
			if (progressDialog.isShowing())
				progressDialog.dismiss();

			listView.addFooterView(footerView);
			loadingMore = false;
		}
	}

}
