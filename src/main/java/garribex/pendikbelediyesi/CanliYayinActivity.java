/*
 * Shows live-stream entries split across three tabs and opens a video screen for the tapped one.
 * onCreate sets up the sliding menu, the list and the tab buttons, and starts a background task
 * that fetches every entry through PostMethods. When the fetch finishes, the task builds one
 * adapter per sublist on the UI thread. The index field, set by the tab buttons, decides which
 * sublist the list view shows and which one the click handler reads from. The activity also turns
 * a scan result returned by another activity into either a document screen or a warning dialog,
 * and sends Back to the main screen.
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
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.AdapterCanliYayinList;
import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.CanliYayin;

import java.net.URL;
import java.util.ArrayList;

public class CanliYayinActivity extends BaseActivity
{
    ProgressDialog progressDialog;
    AdapterCanliYayinList adapterCanliYayin1, adapterCanliYayin2, adapterCanliYayin3;
    /**
     * Starts empty and is replaced as a whole by the background task. onPostExecute reads sublists
     * 0, 1 and 2, so the fetched value must hold at least three sublists or an
     * IndexOutOfBoundsException is thrown there.
     */
    ArrayList<ArrayList<CanliYayin>> canliYayinList = new ArrayList<ArrayList<CanliYayin>>();

    PostMethods postMethods;
    Button tabButton1, tabButton2, tabButton3;
    /**
     * Selected tab: 0 for the first tab, 1 for the second, and any other value for the third, both
     * here and in the click handler. It starts at 0, so the first tab's list is shown by default.
     */
    int index = 0;
    ListView listView;
    public CanliYayinActivity()
    {
        super(R.string.pendik);

    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canliyayin);

        getWindow().setWindowAnimations(0);
        getSlidingMenu().setMode(2);
        getSlidingMenu().setTouchModeAbove(0);
        getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
        getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_frame_two, new RightListFragment())
                .commit();

        TextView titleText = (TextView)findViewById(R.id.titleText);
        titleText.setText("Canlı Yayın");

        postMethods = new PostMethods(this);
        listView = (ListView) findViewById(R.id.listViewCanliYayin);
        listView.setDivider(null);
        // The position indexes the same sublist that the current tab's adapter was built from, so
        // row and entry line up. For example, on the second tab, position 3 gives
        // canliYayinList.get(1).get(3).link.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                String pURL = "";
                // pick the link from the list of the currently selected tab
                if(index==0)
                    pURL = canliYayinList.get(0).get(position).link;
                else if(index==1)
                    pURL = canliYayinList.get(1).get(position).link;
                else
                    pURL = canliYayinList.get(2).get(position).link;

                // VideoActivity receives the chosen link under the "url" extra.
                Intent i = new Intent(CanliYayinActivity.this, VideoActivity.class);
                i.putExtra("url", pURL);
                CanliYayinActivity.this.startActivity(i);
            }});
        // Started before the tab buttons are wired. The three adapters stay null until
        // onPostExecute, so a tab pressed earlier shows an empty list until its rows arrive.
        new loadingBackgroundCanliYayin().execute();

        tabButton1 = (Button)findViewById(R.id.buton1);
        tabButton2 = (Button)findViewById(R.id.buton2);
        tabButton3 = (Button)findViewById(R.id.buton3);
        // All three tab handlers follow one pattern. Each stores its index and highlights its own
        // button with the tabmenu drawable and black text. It dims the other two buttons to
        // #EDEFF2 backgrounds and #A3ABB6 text, then swaps in its adapter.
        tabButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                index=0;
                tabButton1.setBackgroundResource(R.drawable.tabmenu);
                tabButton1.setTextColor(Color.parseColor("#000000"));

                tabButton2.setBackgroundColor(Color.parseColor("#EDEFF2"));
                tabButton3.setBackgroundColor(Color.parseColor("#EDEFF2"));

                tabButton2.setTextColor(Color.parseColor("#A3ABB6"));
                tabButton3.setTextColor(Color.parseColor("#A3ABB6"));

                listView.setAdapter(adapterCanliYayin1);
            }});
        tabButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                index=1;
                tabButton2.setBackgroundResource(R.drawable.tabmenu);
                tabButton2.setTextColor(Color.parseColor("#000000"));

                tabButton1.setBackgroundColor(Color.parseColor("#EDEFF2"));
                tabButton3.setBackgroundColor(Color.parseColor("#EDEFF2"));

                tabButton1.setTextColor(Color.parseColor("#A3ABB6"));
                tabButton3.setTextColor(Color.parseColor("#A3ABB6"));

                listView.setAdapter(adapterCanliYayin2);
            }});
        tabButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                index=2;
                tabButton3.setBackgroundResource(R.drawable.tabmenu);
                tabButton3.setTextColor(Color.parseColor("#000000"));

                tabButton2.setBackgroundColor(Color.parseColor("#EDEFF2"));
                tabButton1.setBackgroundColor(Color.parseColor("#EDEFF2"));

                tabButton2.setTextColor(Color.parseColor("#A3ABB6"));
                tabButton1.setTextColor(Color.parseColor("#A3ABB6"));

                listView.setAdapter(adapterCanliYayin3);
            }});

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The vibration length signals the outcome: 100 ms for an accepted scan, 500 ms for a
        // rejected one, and 300 ms for a cancel or any other result code. In each pattern the
        // first element is a zero start delay, and repeat -1 plays the pattern once.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (resultCode == RESULT_OK) {
            // The returned Intent is read only on RESULT_OK.
            String scan_result = data.getStringExtra("SCAN_RESULT");

            // A scan text that begins with the belge_dogrula_url_prefix string is passed whole as
            // pageUrl, with status "1". Any other text only raises the warning dialog.
            if( scan_result.startsWith(getString(R.string.belge_dogrula_url_prefix)) ) {
                long[] pattern = { 0 , 100};
                vibrator.vibrate(pattern, -1);
                Intent intentDokumanImzala = new Intent(CanliYayinActivity.this,
                        DokumanImzalamaActivity.class);
                intentDokumanImzala.putExtra("status", "1");
                intentDokumanImzala.putExtra("pageUrl", data.getStringExtra("SCAN_RESULT"));
                startActivity(intentDokumanImzala);
            }else {
                long[]  pattern= { 0 , 500};
                vibrator.vibrate(pattern, -1);
                alertMessageWarn(getString(R.string.belge_dogrula_alert_title), getString(R.string.belge_dogrula_alert_message));
            }
        } else if(resultCode == RESULT_CANCELED) {

            long[]  pattern= { 0 , 300};
            vibrator.vibrate(pattern, -1);
            System.out.println("Camera request cancelled!");
        } else {

            long[] pattern = {0, 300};
            vibrator.vibrate(pattern, -1);
            System.out.println("unknown resultCode: " + resultCode);
        }
    }
    /**
     * Shows a dialog with a single "Tamam" button. Its listener does nothing, so pressing the
     * button just closes the dialog.
     */
    public void alertMessageWarn(String pTitle, String pmessege) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(pTitle);
        builder.setMessage(pmessege).setPositiveButton("Tamam", dialogClickListener).show();
    }
    /**
     * Builds the progress dialog but does not show it, so the caller must call show. Each call
     * replaces the progressDialog field. The "İptal" button only dismisses the dialog; it does not
     * stop any running work.
     */
    public void CreateDialog(String pText) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(pText);
        progressDialog.setCancelable(true);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * The URL parameters and the Long result are unused: doInBackground ignores its arguments and
     * always returns null.
     */
    private class loadingBackgroundCanliYayin extends AsyncTask<URL, Integer, Long> {
        @Override
        protected void onPreExecute() {
            CreateDialog("Lütfen Bekleyiniz...");
            progressDialog.show();
            super.onPreExecute();
        }
        @Override
        protected Long doInBackground(URL... params) {
            // Runs on a worker thread and writes the shared list field. onPostExecute reads that
            // field afterwards on the UI thread.
            canliYayinList = postMethods.getJSON_CanliYayin(URLs.canli_yayin);
            return null;
        }
        @Override
        protected void onPostExecute(Long result) {
            // The adapters are created only here, so each tab shows nothing until the fetch
            // completes.
            adapterCanliYayin1 = new AdapterCanliYayinList(CanliYayinActivity.this, canliYayinList.get(0));
            adapterCanliYayin2 = new AdapterCanliYayinList(CanliYayinActivity.this, canliYayinList.get(1));
            adapterCanliYayin3 = new AdapterCanliYayinList(CanliYayinActivity.this, canliYayinList.get(2));


            // The tab picked while loading, if any, keeps its own list.
            listView.setAdapter(index == 0 ? adapterCanliYayin1 : index == 1 ? adapterCanliYayin2 : adapterCanliYayin3);
            progressDialog.dismiss();
        }
    }

    /**
     * Does not call super, so this activity is not finished. Back always starts a new MainActivity
     * and plays a slide-right transition.
     */
    @Override
    public void onBackPressed()
    {
        Intent i = new Intent(CanliYayinActivity.this, MainActivity.class);
        startActivity(i);
        overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_right );
    }
}
