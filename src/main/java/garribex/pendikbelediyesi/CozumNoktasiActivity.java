/*
 * Lets the user fill in a report with an optional photo, a sender name and a location text, then
 * posts it to a server as URL-encoded form fields. onCreate sets up the sliding menus and action
 * bar, starts a background lookup that writes the last known position into tvLocation, and
 * attaches the click handlers. A photo comes from the camera (request 0, into a file made by
 * createImageFile) or the gallery (request 1) and is decoded into bitmapImage in onActivityResult.
 * Editing the sender goes through GonderenActivity (request 2), and the name is then reloaded from
 * the "gonderen" preferences. submitForm copies the three text views on the UI thread, sends them
 * with the photo as a base64 JPEG, and reports the result in a dialog.
 */
package garribex.pendikbelediyesi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class CozumNoktasiActivity extends BaseActivity {

    final int STEP_ONE_COMPLETE = 1;
    final int STEP_TWO_COMPLETE = 2;
    /* Location */
    double myLat, myLong;
    String gps = "";
    /**
     * Only showProgressDialog touches timerForStart, canceling it from the dialog's cancel button.
     */
    CountDownTimer timerForStart, timer;
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * Activity-level dialog used by showProgressDialog; submitForm keeps its own dialog under the
     * same name.
     */
    ProgressDialog progressDialog;
    double latitude, longitude;
    ImageView img;
    /**
     * Holds the decoded photo from onActivityResult; submitForm adds the "fotograf" field only
     * while this is non-null.
     */
    Bitmap bitmapImage;
    int PostResult;
    TextView text;
    String mCurrentPhotoPath;
    Handler handler;
    String message = " ";
    TextView tvGonderen;
    TextView tvLocation;
    ProgressBar prgLocation;

    public CozumNoktasiActivity() {
        super(R.string.pendik);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored because the camera app may run while this activity is destroyed; onCreate reads
        // it back so case 0 can still find the photo file.
        savedInstanceState.putString("fileName", mCurrentPhotoPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cozumnoktasi);

        // left and right menus, touch only on the margin
        getSlidingMenu().setMode(2);
        getSlidingMenu().setTouchModeAbove(0);
        getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
        getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
        //set the right menu fragment
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_frame_two, new RightListFragment())
                .commit();
        //Hide the right menu initially
        int id = getSlidingMenu().getSecondaryMenu().getId();
        findViewById(id).setVisibility(View.INVISIBLE);
        //customize the action bar
        ActionBar ab = getSupportActionBar();
        ab.setCustomView(R.layout.titlebarcozumnoktasi);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowCustomEnabled(true);

        ImageButton left_panel_btn = (ImageButton) findViewById(R.id.leftpanel);
        ImageButton right_panel_btn = (ImageButton) findViewById(R.id.rightpanel);

        RelativeLayout foto_ekle = (RelativeLayout) findViewById(R.id.cozumnoktasi_fotoekle);

        Button gonder_button = (Button) findViewById(R.id.buttonGonder);
        text = (TextView) findViewById(R.id.cozum_noktasi_text);

        tvGonderen = (TextView) findViewById(R.id.textViewGonderen);

        SharedPreferences settings = getSharedPreferences("gonderen", MODE_PRIVATE);
        // Name and surname are joined with a space, so with both empty the text is " "; the send
        // handler's trim treats that as empty and blocks sending.
        tvGonderen.setText(settings.getString("name", "") + " " + settings.getString("surname", ""));

        tvLocation = (TextView) findViewById(R.id.txtLocation);
        // takeGpsBackgroundProcess swaps these two views when its lookup ends: the bar is hidden
        // and the text shown, fix or not.
        prgLocation = (ProgressBar) findViewById(R.id.prgLocation);


        /* Take location in bacgkround process */
        new takeGpsBackgroundProcess().execute();

        // Restores the path saved by onSaveInstanceState, so a camera result that arrives after
        // recreation still has a file to read.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("fileName");
        }

        /* Fotoğraf ekleme kısmı */

        foto_ekle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showDialog();
            }
        });
        img = (ImageView) findViewById(R.id.cozumnoktasi_foto);

        /* Form gönderme kısmı */

        gonder_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Only the sender is required; location and note text are sent as they stand.
                if (tvGonderen.getText().toString().trim().length() == 0) {
                    alertMessageWarn("Eksik Giriş", "Gönderen alanı dolu olmalıdır!");
                } else {
                    // A new task object per click, since an AsyncTask instance can be executed
                    // only once.
                    new submitForm().execute();
                }
            }
        });

        LinearLayout gonderen = (LinearLayout) findViewById(R.id.cozumnoktasi_gonderen);
        gonderen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(CozumNoktasiActivity.this, GonderenActivity.class);
                // Request code 2 is matched in onActivityResult, which reloads the sender text
                // from preferences.
                startActivityForResult(i, 2);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

            }
        });

        left_panel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Toggles the left menu
                toggle();
            }
        });
        right_panel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Opens the right menu
                showSecondaryMenu();
            }
        });

    }


/* HELPER FUNCTIONS */

    public void showDialog() {

        // The click handler compares these labels as text, not by index, so any change here must
        // be made in the comparisons too.
        final CharSequence[] items = {"Kamera ile Fotoğraf Çek", "Galeriden Fotoğraf Seç", "İptal"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fotoğraf Ekle");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // When no activity resolves the capture intent, or the file cannot be created, the
                // tap does nothing beyond printing a stack trace.
                if (items[item].equals("Kamera ile Fotoğraf Çek")) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            // Besides returning the file, this sets mCurrentPhotoPath, which the
                            // camera result handler depends on.
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            // Error occurred while creating the File
                            ex.printStackTrace();
                        }

                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            // The camera writes the full image into this file; case 0 reads it
                            // back through mCurrentPhotoPath when the returned intent carries no
                            // data.
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(photoFile));
                            startActivityForResult(takePictureIntent, 0);
                        }
                    }


                } else if (items[item].equals("Galeriden Fotoğraf Seç")) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 1: the result intent carries the picked image's content URI.
                    startActivityForResult(pickPhoto, 1);
                } else if (items[item].equals("İptal")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Builds a send intent with a fixed recipient and subject, the given text and the image URI as
     * an attached stream; a chooser lets the user pick the app.
     */
    public void sendMail(Uri resimadress, String mesaj) {
        Intent i = new Intent(Intent.ACTION_SEND);

        // A generic binary type, so the chooser offers apps that accept any attachment, not only
        // image or mail handlers.
        i.setType("application/octet-stream");

        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"user@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Fotoğraf");
        i.putExtra(Intent.EXTRA_TEXT, mesaj);


        i.putExtra(Intent.EXTRA_STREAM, resimadress);

        try {
            startActivity(Intent.createChooser(i, "E-mail Gönder"));
        } catch (ActivityNotFoundException ex) {
            // Reached when no installed app can handle the send intent.
            Toast.makeText(this, "Telefonunuzda e-mail uygulaması bulunmuyor", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent imageReturnedIntent) {

        // Codes 0, 1 and 2 are the camera, gallery and sender requests started here; any other
        // code is treated as a scan result.
        switch (requestCode) {
            case 0:

                if (resultCode == RESULT_OK) {

                    Uri selectedImage;

                    // A data URI in the result is preferred; otherwise the file created before
                    // capture is used.
                    if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                        selectedImage = imageReturnedIntent.getData();
                    } else {
                        selectedImage = Uri.parse(mCurrentPhotoPath);
                    }


                    try {
                        // If decoding throws, the exception is only printed and bitmapImage keeps
                        // its previous value.
                        bitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.i("FilePath", selectedImage.getPath());
                    // The view shows a fixed "photo ok" icon, not the photo itself.
                    img.setImageResource(R.drawable.photo_ok);
                    text.setText("Fotoğraf Eklendi");
                }
                break;

            case 1:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = imageReturnedIntent.getData();
                    try {
                        bitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The resource set on the next line replaces this image, so the view ends up
                    // showing the photo_ok icon.
                    img.setImageURI(selectedImage);
                    img.setImageResource(R.drawable.photo_ok);
                    text.setText("Fotoğraf Eklendi");
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    SharedPreferences settings = getSharedPreferences("gonderen", MODE_PRIVATE);
                    // Re-reads the same two keys as onCreate, so whatever the sender screen saved
                    // shows up here.
                    tvGonderen.setText(settings.getString("name", "") + " " + settings.getString("surname", ""));
                }
                break;

            default:
                // The scanned text arrives in the "SCAN_RESULT" extra.
                Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (resultCode == Activity.RESULT_OK) {
                    String valScan = imageReturnedIntent.getStringExtra("SCAN_RESULT");
                    // A match opens DokumanImzalamaActivity with status "1" and the whole scanned
                    // text as the page URL.
                    if (valScan.startsWith(getString(R.string.belge_dogrula_url_prefix))) {       // Kod belge kodu ise
                        // The pattern is no delay then 100 ms of vibration, and -1 means no
                        // repeat; rejects use 500 ms and cancels 300 ms, so each outcome feels
                        // different.
                        vibe.vibrate(new long[]{0, 100}, -1);
                        Intent intentDokumanImzala = new Intent(this, DokumanImzalamaActivity.class);
                        intentDokumanImzala.putExtra("status", "1");
                        intentDokumanImzala.putExtra("pageUrl", imageReturnedIntent.getStringExtra("SCAN_RESULT"));
                        startActivity(intentDokumanImzala);
                    } else {
                        vibe.vibrate(new long[]{0, 500}, -1);
                        alertMessageWarn(getString(R.string.belge_dogrula_alert_title), getString(R.string.belge_dogrula_alert_message));
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    vibe.vibrate(new long[]{0, 300}, -1);
                    System.out.println("Camera request cancelled!");
                } else {
                    vibe.vibrate(new long[]{0, 300}, -1);
                    System.out.println("unknown resultCode: " + resultCode);
                }

                break;


        }
    }

    /**
     * Shows a dialog with one "Tamam" button; its listener does nothing, and the button's default
     * dismissal closes the dialog.
     */
    public void alertMessageWarn(String title, String message) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message).setPositiveButton("Tamam", dialogClickListener).show();
    }


    /**
     * The cancel button dismisses the dialog, stops timerForStart and removes location updates;
     * the catch of Throwable absorbs the NullPointerException raised when those fields were never
     * set.
     */
    public void showProgressDialog() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Konum Bilgileriniz Alınıyor...");
        progressDialog.setCancelable(true);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "İptal", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.dismiss();
                try {
                    timerForStart.cancel();
                    locationManager.removeUpdates(locationListener);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        progressDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity and picks the slide direction from the "status" extra: "1" slides
        // left, any other value slides right.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        if (getIntent().getStringExtra("status").equals("1")) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PendikBel_" + timeStamp + "_";
        // The shared public Pictures directory, so the photo stays on the device and is visible to
        // other apps.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Kept so the camera result can be read back from this file
        mCurrentPhotoPath = "file:///" + image.getAbsolutePath();
        return image;
    }

    /* Async Tasks */

    /* Gonderi Islemleri */

    private class submitForm extends AsyncTask<String, Integer, Long> {
        /**
         * isSuccess starts true and is cleared by an exception or by an answer whose status is not
         * 2xx. The body of an accepted answer is not read for success.
         */
        boolean isSuccess = true;
        /**
         * This task's own non-cancelable dialog, separate from the activity field with the same
         * name.
         */
        ProgressDialog progressDialog;

        String txtGonderen;
        String txtKonum;
        String txtNot;
        String strErrorMessage;

        protected void onPreExecute() {

            super.onPreExecute();
            // Views may only be read on the UI thread, so the texts are copied here for
            // doInBackground to use.
            txtGonderen = (String) tvGonderen.getText();
            txtKonum = (String) tvLocation.getText();
            txtNot = (String) text.getText();

            progressDialog = new ProgressDialog(CozumNoktasiActivity.this);
            progressDialog.setMessage("Form Gönderiliyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        protected Long doInBackground(String... args) {

            // Fields sent in order: fotograf (when a photo exists), konum, aciklama, gonderen.
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            if (bitmapImage != null) {
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                // JPEG at quality 90 re-encodes the full bitmap, so large camera photos give large
                // request bodies.
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, bao);
                byte[] ba = bao.toByteArray();
                // Base64.DEFAULT breaks lines every 76 characters; URL-encoding then escapes those
                // newlines along with the data.
                String ba1 = "data:image/jpg;base64," + Base64.encodeToString(ba, Base64.DEFAULT);
                Log.i("Pendik Belediye", ba1);

                nameValuePairs.add(new BasicNameValuePair("fotograf", ba1));

                Log.i("Pendik Belediye", "photo added");
            }


            nameValuePairs.add(new BasicNameValuePair("konum", txtKonum));
            nameValuePairs.add(new BasicNameValuePair("aciklama", txtNot));
            nameValuePairs.add(new BasicNameValuePair("gonderen", txtGonderen));


            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(URLs.cozum_noktasi);
                httppost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                // The entity encodes names and values as UTF-8, matching the charset in the header
                // set above.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                HttpResponse response = httpclient.execute(httppost);
                // Integer division keeps the status class: 200 or 201 gives 2 and counts as
                // success, while 302 gives 3 and 404 gives 4, which both fail.
                if (response.getStatusLine().getStatusCode() / 100 != 2) {
                    isSuccess = false;
                    strErrorMessage = response.getStatusLine().toString();
                }
                // The body is read only to be logged; success was already decided from the status
                // code.
                HttpEntity entity = response.getEntity();
                BufferedReader in = new BufferedReader(new InputStreamReader(entity.getContent()));
                StringBuilder out = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    out.append(line);
                }
                in.close();
                // Releases the client's connections, since a new DefaultHttpClient is built for
                // each submission.
                httpclient.getConnectionManager().shutdown();
                Log.i("Pendik Belediye", "Result of Cozum Noktasi form submission: " + out.toString());
            } catch (Exception e) {
                // show error
                isSuccess = false;
                Log.e("Pendik Belediye", "Error in submitting Cozum Noktasi form:  " + e.toString());
                // getMessage can be null, and onPostExecute would then append the text "null" to
                // the error message.
                strErrorMessage = e.getMessage();
            }
            // The Long result is not used; onPostExecute decides only from isSuccess.
            return null;
        }

        protected void onPostExecute(Long result) {
            progressDialog.dismiss();
            // Runs on the UI thread after doInBackground, so it is safe to close the dialog and
            // show the outcome here.
            if (isSuccess) {
                alertMessageWarn(getString(R.string.app_name), "Formunuz başarılı bir şekilde iletilmiştir.");
            } else {
                alertMessageWarn(getString(R.string.app_name), "Bir hata oluştu, lütfen daha sonra tekrar deneyin. " + strErrorMessage);
            }
        }
    }

    /* End of Gonderi Islemleri */
/* GPS Islemleri */
    private class takeGpsBackgroundProcess extends AsyncTask<String, Integer, Long> {

        /**
         * Chosen in onPreExecute: network if enabled, else GPS, else null, which skips the lookup.
         */
        String provider;
        LocationManager locationManager;
        Location location;
        String locationText = null;

        protected void onPreExecute() {

            super.onPreExecute();
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The network provider is checked first and wins whenever both providers are enabled.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }else{
                provider = null;
            }


        }

        protected Long doInBackground(String... args) {

            if (provider != null) {
                // Returns the cached last fix without requesting a new one, and null when the
                // provider has none, which leaves locationText null.
                location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    // Formats the fix as "lat, long", for example 41.0 and 29.2 give "41.0, 29.2";
                    // this is the text submitForm later sends as "konum".
                    locationText = location.getLatitude() + ", " + location.getLongitude();
                }
            }

            return null;
        }

        protected void onPostExecute(Long result) {

            // Without a fix the view keeps its layout text, and that text is what submitForm would
            // send.
            if (locationText != null) {
                tvLocation.setText(locationText);
            }
            tvLocation.setVisibility(View.VISIBLE);
            prgLocation.setVisibility(View.GONE);
        }
    }
}

/* End of GPS Islemleri. */
