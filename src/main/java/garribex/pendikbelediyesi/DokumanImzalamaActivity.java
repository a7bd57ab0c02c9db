/*
 * Shows the web page named by the "pageUrl" extra in a WebView with JavaScript and zoom controls,
 * inside the app's sliding-menu frame. A WebChromeClient opens a progress dialog while a page
 * loads and closes it at 100 percent, and canceling that dialog stops the load. The back key steps
 * back through the WebView's history before falling through to onBackPressed. onBackPressed opens
 * MainActivity with a slide direction taken from the "status" extra.
 */
package garribex.pendikbelediyesi;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.actionbarsherlock.app.ActionBar;
import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;

public class DokumanImzalamaActivity extends BaseActivity {
    /**
     * Shown and dismissed only from onProgressChanged; its cancel listener stops the WebView's
     * load.
     */
    private ProgressDialog prgDialog;
    WebViewClient wvClient = null;
    Intent intent = null;
    String strUrl = "";
    WebView webView = null;

    public DokumanImzalamaActivity() {
        super(R.string.pendik);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dokumanimzalama);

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
        ab.setCustomView(R.layout.titlebardokumanimzalama);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowCustomEnabled(true);

        ImageButton left_panel_btn = (ImageButton) findViewById(R.id.leftpanel);
        ImageButton right_panel_btn = (ImageButton) findViewById(R.id.rightpanel);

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

        // Webview Progress
        prgDialog = new ProgressDialog(this);
        // Touches outside the dialog do not close it; the back key can still cancel it.
        prgDialog.setCanceledOnTouchOutside(false);
        webView = (WebView) findViewById(R.id.wvDokumanImzaGoruntuleView);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // Shows the dialog on any progress callback while it is hidden, and dismisses it once
            // progress reaches 100.
            public void onProgressChanged(WebView view, int progress) {
                if (!prgDialog.isShowing()) {
                    prgDialog.show();
                }
                if (progress == 100 && prgDialog.isShowing()) {
                    prgDialog.dismiss();
                }
            }
        });

        // Canceling the dialog with the back key stops the load, leaving whatever part of the page
        // has already arrived.
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                webView.stopLoading();
            }
        };

        prgDialog.setOnCancelListener(cancelListener);


        wvClient = new WebViewClient();
        webView.setWebViewClient(wvClient);

        wvClient.onPageStarted(webView, webView.getUrl(), null);

        intent = getIntent();
        // The scan handler in CozumNoktasiActivity supplies this extra as the scanned text.
        strUrl = intent.getExtras().getString("pageUrl");

        // A URL kept across a configuration change takes priority over the intent's extra.
        String currentURL = (String) getLastNonConfigurationInstance();
        if (currentURL != null) {
            webView.loadUrl(currentURL);
        } else {
            webView.loadUrl(strUrl);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView != null) {
            // Only when the WebView has history; otherwise the key falls through to onBackPressed.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        // "1" is the value CozumNoktasiActivity sends, which gives the left slide; any other value
        // slides right.
        if (getIntent().getStringExtra("status").equals("1")) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }
}
