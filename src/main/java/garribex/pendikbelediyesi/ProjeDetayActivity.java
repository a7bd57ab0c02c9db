/*
 * Shows one project, picked by the "projectStatus" and "projectIndex" extras from the static lists
 * in ProjelerActivity: its bitmap, name and description, plus a row that opens its location in a
 * map app through a geo URI. The sliding menu and custom action bar use the same two-sided setup
 * as the other detail screens. onActivityResult treats a returned "SCAN_RESULT" as a page address.
 * It passes that address to DokumanImzalamaActivity when it starts with a configured prefix;
 * otherwise it vibrates longer and shows a warning dialog through alertMessageWarn.
 */
package garribex.pendikbelediyesi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;
import garribex.pendikbelediyesi.objeler.Projeler;

public class ProjeDetayActivity extends BaseActivity {
    ImageView imgProjeResim;
    TextView txtProjeIsim,txtProjeAciklama;
    LinearLayout lytShowInMaps;
    /**
     * Set in onCreate by reference from a shared static list; the map click listener reads its
     * coordinates later.
     */
    Projeler proje;


    public ProjeDetayActivity() {
        super(R.string.pendik);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projedetay);
        getWindow().setWindowAnimations(0);
        // menus on both sides, touch only at the margin
        getSlidingMenu().setMode(2);
        getSlidingMenu().setTouchModeAbove(0);
        getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
        getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, new RightListFragment()).commit();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.titlebarprojedetay);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        ImageButton kapat       = (ImageButton)findViewById(R.id.leftpanel);
        ImageButton right       = (ImageButton)findViewById(R.id.rightpanel);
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

        imgProjeResim       = (ImageView)findViewById(R.id.projephoto);
        txtProjeIsim        = (TextView)findViewById(R.id.projeismi);
        txtProjeAciklama    = (TextView)findViewById(R.id.projeaciklama);
        lytShowInMaps       = (LinearLayout)findViewById(R.id.lytShowInMaps);

        // The status picks one of three static lists, and the index defaults to 0; for example,
        // status PROJECT_TYPE_PLANNING with projectIndex 2 reads projeListPlanning.get(2), so that
        // list must still hold the item when this screen opens.
        if(getIntent().getStringExtra("projectStatus").equals(PostMethods.PROJECT_TYPE_COMPLETED)) proje = ProjelerActivity.projeListCompleted.get(getIntent().getIntExtra("projectIndex",0));
        else if(getIntent().getStringExtra("projectStatus").equals(PostMethods.PROJECT_TYPE_PLANNING)) proje = ProjelerActivity.projeListPlanning.get(getIntent().getIntExtra("projectIndex",0));
        else if(getIntent().getStringExtra("projectStatus").equals(PostMethods.PROJECT_TYPE_IN_PROGRESS)) proje = ProjelerActivity.projeListInProgress.get(getIntent().getIntExtra("projectIndex",0));

        // The project object already holds the bitmap, so nothing is loaded here.
        imgProjeResim.setImageBitmap(proje.fotoBmp);
        txtProjeIsim.setText(proje.proje_adi);
        txtProjeAciklama.setText(proje.icerik);

        // The map row is hidden only when both coordinates are null.
        if(proje.latitude == null && proje.longitude==null){
            lytShowInMaps.setVisibility(View.GONE);
        }

        lytShowInMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are joined as they stand, so latitude 41.0 and longitude 29.0
                // give "geo:41.0,29.0"; ACTION_VIEW lets whichever app handles geo URIs open it.
                Uri gmmIntentUri = Uri.parse("geo:"+proje.latitude+","+proje.longitude);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                startActivity(mapIntent);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // Kameradan Alınan Sonuç
        // Fetched before the branches because every outcome vibrates.
        Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        // The request code is not checked, so every result delivered here is handled as a scan.
        if (resultCode == RESULT_OK) {
            String pageUrl   = data.getStringExtra("SCAN_RESULT");
            if(pageUrl.startsWith(getString(R.string.belge_dogrula_url_prefix))){
                // The pattern {0, 100} with repeat -1 means no delay, one 100 ms pulse and no
                // repeat; the rejected path uses a 500 ms pulse and the cancelled and error paths
                // use 300 ms.
                v.vibrate(new long[]{0, 100}, -1);
                Intent intentDokumanImzala = new Intent(this,DokumanImzalamaActivity.class);
                // The target activity gets status "1" and the scanned text, unchanged, as
                // "pageUrl".
                intentDokumanImzala.putExtra("status","1");
                intentDokumanImzala.putExtra("pageUrl",data.getStringExtra("SCAN_RESULT"));
                startActivity(intentDokumanImzala);
            }else{
                v.vibrate(new long[]{0, 500}, -1);
                alertMessageWarn(getString(R.string.belge_dogrula_alert_title),getString(R.string.belge_dogrula_alert_message));
            }
        } else if (resultCode == RESULT_CANCELED) { 			// Handle cancel
            v.vibrate(new long[]{0, 300}, -1);
            System.out.println("Camera request cancelled!");
        } else { 												// Handle other errors
            v.vibrate(new long[]{0, 300}, -1);
            System.out.println("unknown resultCode: "+resultCode);
        }
    }

    public void alertMessageWarn(String title, String message){
        // The listener does nothing, so pressing "Tamam" only dismisses the dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message).setPositiveButton("Tamam", dialogClickListener).show();
    }
}
