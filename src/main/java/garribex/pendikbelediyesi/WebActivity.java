/*
 * Displays a web page in a WebView under a two-sided sliding menu and a custom title bar. The page
 * is the "URL" intent extra unless getLastNonConfigurationInstance yields a retained String. A
 * progress dialog follows load progress, and cancelling it stops loading. Back first walks the
 * WebView history, then onBackPressed starts MainActivity with a slide chosen by the "status"
 * extra.
 */
package garribex.pendikbelediyesi;

import android.annotation.SuppressLint;
import android.app.Activity;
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

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity{
	
	Intent intent =null;
	String strUrl="";
	WebView webView =null;
	final Activity activity =this;
	WebViewClient wvClient =null;
	ProgressDialog prgDialog =null;

	public WebActivity() {
		super(R.string.pendik);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		
		// menus on both sides
		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		
		
		// Fills the right menu's frame; commit is asynchronous, so the fragment attaches after
		// onCreate returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, new RightListFragment()).commit();
		int id = getSlidingMenu().getSecondaryMenu().getId();
		// The secondary menu's root view starts INVISIBLE; nothing in this class sets it visible
		// again.
		findViewById(id).setVisibility(View.INVISIBLE);

		ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.titlebar);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        
        ImageButton leftPanel;
        ImageButton rightPanel;
        leftPanel = (ImageButton) findViewById(R.id.leftpanel);
        rightPanel = (ImageButton) findViewById(R.id.rightpanel);
        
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
		
		prgDialog =new ProgressDialog(this);
		prgDialog.setMessage("Yükleniyor");
		// Outside taps are ignored, but the back key still cancels the dialog and so triggers the
		// cancel listener set below.
		prgDialog.setCanceledOnTouchOutside(false);
		
		webView =(WebView)findViewById(R.id.wvWebView);
		webView.getSettings().setBuiltInZoomControls(true); 
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient()
				{
			@Override
			public void onProgressChanged(WebView view, int progress) {
				if(!prgDialog.isShowing()) prgDialog.show();
				// For progress reports 10, 60, 100 the dialog opens at 10 and closes at 100; a
				// load reporting only 100 opens and closes it in the same call.
				if(progress == 100 && prgDialog.isShowing()) prgDialog.dismiss();
			}
				});
		
		DialogInterface.OnCancelListener cancelListener =new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface arg0) {
				webView.stopLoading();
			}
		};
		prgDialog.setOnCancelListener(cancelListener);
		
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser app.
		wvClient =new WebViewClient();
		webView.setWebViewClient(wvClient);
		wvClient.onPageStarted(webView, webView.getUrl(), null);
		
		intent =getIntent();

	    // getExtras() is null for an intent without extras, so the starting code must supply the
	    // "URL" extra.
	    strUrl =intent.getExtras().getString("URL");
		// Null on a first launch; after a configuration change it is what
		// onRetainNonConfigurationInstance returned, and a non-String value fails the cast.
		String currentURL =(String)getLastNonConfigurationInstance();//For handling orientation changes
	    if(currentURL != null){
	    	webView.loadUrl(currentURL);
	    }
	    else{
	    	webView.loadUrl(strUrl);
	    }
	
	}
	
	@Override
    public void onBackPressed() {
           // super is not called, so this activity is not finished and stays on the back stack
           // under MainActivity.
           Intent i = new Intent(this,
				MainActivity.class);
			startActivity(i);
			String status = getIntent().getStringExtra("status");
			// A missing or any other status picks the right-hand slide; the constant-first equals
			// tolerates a null extra.
			if("1".equals(status)){
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
			}
			else{
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
				
			}
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
	// Back with history steps one page back and consumes the event; without history the default
	// handling runs and reaches onBackPressed.
	if (webView != null && keyCode ==KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
		webView.goBack();
		return true;
	}
		return super.onKeyDown(keyCode, event);
	}

}
