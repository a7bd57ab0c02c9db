/*
 * Loads the current poll in the background, then shows its title and question. If this device has
 * already voted it shows a note; otherwise it shows one radio button per option plus the send
 * button. Sending posts the chosen option's id with the poll and question ids taken from the
 * loaded Poll, so voting depends on loading having set the poll field first. Both background tasks
 * replace the shared progressDialog through CreateDialog before showing it, and dismiss it when
 * they finish.
 */
package com.pendikbelediyesi.android.app;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import garribex.pendikbelediyesi.BaseActivity;
import garribex.pendikbelediyesi.MainActivity;
import garribex.pendikbelediyesi.PostMethods;
import garribex.pendikbelediyesi.URLs;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.Poll;
import garribex.pendikbelediyesi.objeler.PollItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * The open poll of URLs.anket: title, question and one radio button per option. The chosen
 * option is posted to URLs.anket_post with the poll and question ids. A poll this device has
 * already answered (cevap 1) shows a note instead of the options.
 */
public class PollActivity extends BaseActivity {

	PostMethods postMethods;
	ProgressDialog progressDialog;
	/**
	 * Set when loading finishes. The vote task reads its ids, which is why the send button stays
	 * hidden until then.
	 */
	Poll poll;
	TextView baslik, soru, mesaj;
	RadioGroup secenekler;
	Button gonder;

	public PollActivity() {
		super(R.string.pendik);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poll);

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
		((TextView) findViewById(R.id.titleText)).setText("Anket");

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

		baslik = (TextView) findViewById(R.id.pollBaslik);
		soru = (TextView) findViewById(R.id.pollSoru);
		mesaj = (TextView) findViewById(R.id.pollMesaj);
		secenekler = (RadioGroup) findViewById(R.id.pollSecenekler);
		gonder = (Button) findViewById(R.id.pollGonder);
		// Shown once the poll has loaded and offers a vote.
		gonder.setVisibility(View.GONE);

		gonder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// RadioGroup returns -1 when no button is checked.
				int checkedId = secenekler.getCheckedRadioButtonId();
				if (checkedId == -1) {
					alertMessageWarn("Anket", "Lütfen bir seçenek seçiniz");
				} else {
					// Each radio button carries its option's id as tag.
					String secenekId = (String) findViewById(checkedId).getTag();
					new sendingBackgroundOy().execute(secenekId);
				}
			}
		});

		postMethods = new PostMethods(this);
		new loadingBackgroundAnket().execute();
	}

	private class loadingBackgroundAnket extends AsyncTask<Void, Integer, Poll> {
		@Override
		protected void onPreExecute() {
			// The dialog has to be created before it is shown, because progressDialog is null
			// until the first CreateDialog call.
			CreateDialog("Lütfen Bekleyiniz...");
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Poll doInBackground(Void... params) {
			// Runs on the worker thread; PostMethods.getJSON_Anket fetches the poll and builds the
			// Poll.
			return postMethods.getJSON_Anket(URLs.anket);
		}

		@Override
		protected void onPostExecute(Poll result) {
			poll = result;
			baslik.setText(poll.getBaslik());
			soru.setText(poll.getSoru());
			// A device that already voted gets the note and no options. The send button also stays
			// hidden in that case, as it does when the poll has no option list.
			if (poll.getCevap() == 1) {
				mesaj.setText("Bu ankete daha önce oy verdiniz");
				mesaj.setVisibility(View.VISIBLE);
				secenekler.setVisibility(View.GONE);
			} else if (poll.getSecenekler() != null) {
				for (PollItem item : poll.getSecenekler()) {
					RadioButton rb = new RadioButton(PollActivity.this);
					// Each button gets a generated id that is unique within the group, so
					// getCheckedRadioButtonId can lead back to that button and its tag.
					rb.setId(View.generateViewId());
					rb.setText(item.getText());
					rb.setTag(item.getId());
					secenekler.addView(rb);
				}
				gonder.setVisibility(View.VISIBLE);
			}
			progressDialog.dismiss();
		}
	}

	/**
	 * Posts the vote as a form, as PostMethods posts its forms. The result is true when the
	 * server answered 200.
	 */
	private class sendingBackgroundOy extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected void onPreExecute() {
			CreateDialog("Gönderiliyor...");
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(URLs.anket_post);
				// The three form fields are URL-encoded as UTF-8, so non-ASCII values are sent
				// intact.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("anket_id", poll.getId()));
				nameValuePairs.add(new BasicNameValuePair("soru_id", poll.getSoruId()));
				nameValuePairs.add(new BasicNameValuePair("secenek_id", params[0]));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				HttpResponse response = httpclient.execute(httppost);
				// Any status other than 200, and any exception while building or sending the
				// request, counts as a failure, and the user is asked to try again.
				return response.getStatusLine().getStatusCode() == 200;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			if (result) {
				alertMessageWarn("Anket", "Oyunuz için teşekkürler");
			} else {
				alertMessageWarn("Anket", "Oyunuz gönderilemedi, lütfen tekrar deneyiniz");
			}
		}
	}

	/**
	 * Each call builds a new dialog and replaces the field, so whichever task called it last owns
	 * progressDialog. Cancel only closes the dialog: the task keeps running, and its onPostExecute
	 * still dismisses the dialog and updates the screen.
	 */
	public void CreateDialog(String message) {
		progressDialog = new ProgressDialog(PollActivity.this);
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
		startActivity(i);
		// This activity is not finished here, so it stays on the back stack beneath the new home
		// screen.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}
}
