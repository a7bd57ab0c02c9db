/*
 * Sets up the main screen: a sliding menu with a right-hand panel holding RightListFragment, a
 * horizontal ViewPager fed by CustomPagerAdapter, three tab buttons and a filter button. Before
 * the buttons are wired, onCreate copies the stored filter flags into the static FilterOptions
 * fields, so any code that reads FilterOptions sees the values from the "filter" preferences. The
 * tab buttons only swap styling among themselves, and the filter button opens FilterListActivity.
 * The pager's touch listener keeps horizontal swipes inside the pager so a parent view does not
 * take them.
 */
package garribex.pendikbelediyesi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.FilterListActivity;
import garribex.pendikbelediyesi.listeler.FilterOptions;
import garribex.pendikbelediyesi.listeler.RightListFragment;

import java.util.ArrayList;
import java.util.List;

public class LeftAndRightActivity extends BaseActivity {
    /**
     * Kept as a field because the anonymous touch listener below reads it to reach the pager's
     * parent.
     */
    ViewPager myPager;
    /**
     * Filled with twelve strings at the end of onCreate; as an instance field it starts empty
     * again whenever the activity is recreated.
     */
    private List<String> textList = new ArrayList<String>();
    /**
     * The three tab buttons refer to one another inside their listeners, so they are fields rather
     * than locals.
     */
    Button etkinlikler,haberler,duyurular,filterbuton;

    public LeftAndRightActivity() {
        // The string resource is handed to BaseActivity's constructor.
        super(R.string.pendik);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // customize the SlidingMenu: menus on both sides, touch only at the margin
        getSlidingMenu().setMode(2);
        getSlidingMenu().setTouchModeAbove(0);
        setContentView(R.layout.activity_main);
        // nothing here ends activity_main's splash, and its filter bar starts hidden
        findViewById(R.id.splash).setVisibility(View.GONE);
        findViewById(R.id.filterlayout).setVisibility(View.VISIBLE);
        getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
        getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
        // Puts RightListFragment into menu_frame_two; commit schedules the replace rather than
        // running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, new RightListFragment()).commit();

        myPager = (ViewPager) findViewById(R.id.customviewpager);
        // A new adapter is built on each onCreate, and the pager opens on page 0.
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter();
        myPager.setAdapter(customPagerAdapter);
        myPager.setCurrentItem(0);
        myPager.setOnTouchListener(new View.OnTouchListener() { // YATAY PAGER ICIN :)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asking the parent not to intercept lets horizontal drags reach the pager instead
                // of being read as a menu swipe or a parent scroll; returning false leaves the
                // event unconsumed, so the pager's own touch handling still runs.
                myPager.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Runs once per onCreate, before the buttons are bound, so the static flags match the
        // saved preferences as they stood when this activity was created.
        setFilterOptions();

        etkinlikler = (Button)findViewById(R.id.anasayfa_etkinlikler);
        haberler    = (Button)findViewById(R.id.anasayfa_haberler);
        duyurular   = (Button)findViewById(R.id.anasayfa_duyurular);
        filterbuton = (Button)findViewById(R.id.filterbuton);

        etkinlikler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setBackgroundColor on the other two buttons drops any rounded drawable they got
                // from an earlier click, so after each click exactly one of the three looks
                // selected; the next two listeners repeat this pattern with the roles swapped.
                etkinlikler.setBackgroundResource(R.drawable.roundedbutton);
                etkinlikler.setTextColor(Color.parseColor("#000000"));
                haberler.setBackgroundColor(Color.parseColor("#EDEFF2"));
                duyurular.setBackgroundColor(Color.parseColor("#EDEFF2"));
                haberler.setTextColor(Color.parseColor("#A3ABB6"));
                duyurular.setTextColor(Color.parseColor("#A3ABB6"));


            }
        });


        haberler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                haberler.setBackgroundResource(R.drawable.roundedbutton);
                haberler.setTextColor(Color.parseColor("#000000"));
                etkinlikler.setBackgroundColor(Color.parseColor("#EDEFF2"));
                duyurular.setBackgroundColor(Color.parseColor("#EDEFF2"));
                etkinlikler.setTextColor(Color.parseColor("#A3ABB6"));
                duyurular.setTextColor(Color.parseColor("#A3ABB6"));

            }
        });

        duyurular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                duyurular.setBackgroundResource(R.drawable.roundedbutton);
                duyurular.setTextColor(Color.parseColor("#000000"));
                haberler.setBackgroundColor(Color.parseColor("#EDEFF2"));
                etkinlikler.setBackgroundColor(Color.parseColor("#EDEFF2"));
                haberler.setTextColor(Color.parseColor("#A3ABB6"));
                etkinlikler.setTextColor(Color.parseColor("#A3ABB6"));

            }
        });


        filterbuton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Starts FilterListActivity with no extras, and this activity stays on the back
                // stack beneath it.
                Intent i = new Intent(LeftAndRightActivity.this, FilterListActivity.class);
                startActivity(i);

            }
        });


        // Twelve entries, "Haber1" to "Haber12", are appended in order after all the listeners are
        // set.
        textList.add("Haber1");
        textList.add("Haber2");
        textList.add("Haber3");
        textList.add("Haber4");
        textList.add("Haber5");
        textList.add("Haber6");
        textList.add("Haber7");
        textList.add("Haber8");
        textList.add("Haber9");
        textList.add("Haber10");
        textList.add("Haber11");
        textList.add("Haber12");
    }

    /**
     * Copies the 18 flags "index0" to "index17" from the "filter" preferences into FilterOptions.
     * A missing key reads as true, so on first run every filter is on. A new flag needs its key
     * here and a matching field.
     */
    public void setFilterOptions() {

        // All 18 keys live in one private preferences file named "filter".
        SharedPreferences settings = getSharedPreferences("filter", MODE_PRIVATE);

        FilterOptions.index0 = settings.getBoolean("index0", true);
        FilterOptions.index1 = settings.getBoolean("index1", true);
        FilterOptions.index2 = settings.getBoolean("index2", true);
        FilterOptions.index3 = settings.getBoolean("index3", true);
        FilterOptions.index4 = settings.getBoolean("index4", true);
        FilterOptions.index5 = settings.getBoolean("index5", true);
        FilterOptions.index6 = settings.getBoolean("index6", true);
        FilterOptions.index7 = settings.getBoolean("index7", true);
        FilterOptions.index8 = settings.getBoolean("index8", true);
        FilterOptions.index9 = settings.getBoolean("index9", true);
        FilterOptions.index10 = settings.getBoolean("index10", true);
        FilterOptions.index11 = settings.getBoolean("index11", true);
        FilterOptions.index12 = settings.getBoolean("index12", true);
        FilterOptions.index13 = settings.getBoolean("index13", true);
        FilterOptions.index14 = settings.getBoolean("index14", true);
        FilterOptions.index15 = settings.getBoolean("index15", true);
        FilterOptions.index16 = settings.getBoolean("index16", true);
        FilterOptions.index17 = settings.getBoolean("index17", true);

        // Writes one log line per flag, with the tag "FiltrelemeN:" carrying the index and the
        // message "true" or "false", made by concatenating the flag with an empty string.
        Log.i("Filtreleme0:", "" + FilterOptions.index0);
        Log.i("Filtreleme1:", "" + FilterOptions.index1);
        Log.i("Filtreleme2:", "" + FilterOptions.index2);
        Log.i("Filtreleme3:", "" + FilterOptions.index3);
        Log.i("Filtreleme4:", "" + FilterOptions.index4);
        Log.i("Filtreleme5:", "" + FilterOptions.index5);
        Log.i("Filtreleme6:", "" + FilterOptions.index6);
        Log.i("Filtreleme7:", "" + FilterOptions.index7);
        Log.i("Filtreleme8:", "" + FilterOptions.index8);
        Log.i("Filtreleme9:", "" + FilterOptions.index9);
        Log.i("Filtreleme10:", "" + FilterOptions.index10);
        Log.i("Filtreleme11:", "" + FilterOptions.index11);
        Log.i("Filtreleme12:", "" + FilterOptions.index12);
        Log.i("Filtreleme13:", "" + FilterOptions.index13);
        Log.i("Filtreleme14:", "" + FilterOptions.index14);
        Log.i("Filtreleme15:", "" + FilterOptions.index15);
        Log.i("Filtreleme16:", "" + FilterOptions.index16);
        Log.i("Filtreleme17:", "" + FilterOptions.index17);
    }

}
