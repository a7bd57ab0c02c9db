/*
 * Shows one item's detail from three intent extras: "foto" goes to ImageLoader for the picture,
 * "baslik" becomes the title and "icerik" is rendered as HTML in a WebView. It sets up the same
 * two-sided sliding menu with RightListFragment and a custom action bar whose left button goes
 * back and whose right button opens the right menu. Going back by either route plays a
 * slide-to-the-right transition.
 */
package garribex.pendikbelediyesi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.pendikbelediyesi.android.app.R;

import garribex.cache.ImageLoader;
import garribex.pendikbelediyesi.listeler.RightListFragment;

public class MansetDigerDetayActivity extends BaseActivity {
    public ImageLoader imageLoader;
    ImageView image;
    TextView title,tarih;
    WebView content;

    public MansetDigerDetayActivity() {
        super(R.string.pendik);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detayhaber);

        Intent i = getIntent();

        // Created before DisplayImage is called below, because that call needs it.
        imageLoader                 = new ImageLoader(this);
        // menus on both sides, touch only at the margin
        getSlidingMenu().setMode(2);
        getSlidingMenu().setTouchModeAbove(0);
        getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
        getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, new RightListFragment()).commit();

        image = (ImageView) findViewById(R.id.HaberDetayResim);
        title = (TextView) findViewById(R.id.haberDetayBaslik);
        content = (WebView) findViewById(R.id.habericerikwebview);

        imageLoader.DisplayImage(i.getStringExtra("foto"), image,1);
        title.setText(i.getStringExtra("baslik"));

        String summary = i.getStringExtra("icerik");
        // A null base URL leaves relative links or images in the HTML with nothing to resolve
        // against; the content is read as UTF-8.
        content.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
        // Transparent so the layout's background shows behind the HTML.
        content.setBackgroundColor(Color.TRANSPARENT);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.titlebaretkinlikdetay);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // Found through the activity only after the custom action bar view has been set and shown.
        TextView baslik = (TextView)findViewById(R.id.titleText);
        baslik.setText("Detay");
        ImageButton kapat       = (ImageButton)findViewById(R.id.leftpanel);
        ImageButton right       = (ImageButton)findViewById(R.id.rightpanel);
        kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden onBackPressed, so this button also plays the slide
                // transition.
                onBackPressed();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecondaryMenu();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after super.onBackPressed finishes the activity, so these slide animations
        // replace the default exit transition.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
    }
}
