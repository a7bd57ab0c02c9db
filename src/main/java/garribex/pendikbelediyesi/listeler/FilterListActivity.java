/*
 * Lets the user choose which of 18 event categories to include. The category names go into
 * textList in a fixed order, and position i of that list is tied to the static flag
 * FilterOptions.index i. Tapping a row flips that flag, dimming the row to alpha 0.3 when it turns
 * off or restoring alpha 1 when it turns on. The save button copies all 18 flags into the private
 * "filter" preferences under keys index0 to index17, sets RESULT_OK and leaves, while the close
 * button leaves without writing preferences. FilterOptions is the only state shared between the
 * list taps and the save step.
 */
package garribex.pendikbelediyesi.listeler;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.pendikbelediyesi.android.app.R;

import java.util.ArrayList;
import java.util.List;

public class FilterListActivity extends SherlockActivity {
	/**
	 * Filled once in onCreate; its order defines which FilterOptions flag each row position
	 * controls, so reordering or inserting names shifts that mapping and the stored keys with it.
	 */
	private List<String> textList = new ArrayList<String>();
	ImageButton kapat, kaydet;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filterlist_activity);
		 
		ActionBar actionBar = getSupportActionBar();
		// The custom view is shown in place of the default title and home icon, which the next two
		// calls turn off.
		actionBar.setCustomView(R.layout.titlebarfilter);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		
		initialFilter();
		
		kaydet    = (ImageButton) findViewById(R.id.Kaydet);
		kapat    = (ImageButton) findViewById(R.id.Kapat);
		
		// Eighteen names at positions 0 to 17, one per FilterOptions flag; the switch in the item
		// click handler covers exactly these positions.
		textList.add("Anma Toplantısı");
		textList.add("Atölye Çalışmaları");
		textList.add("Çocuk Programı");
		textList.add("Festival Etkinlikleri");
		textList.add("Gezi");
		textList.add("Konferans");
		textList.add("Konser");
		textList.add("Kutlamalar");
		textList.add("Seminer");
		textList.add("Sergi");
		textList.add("Sinema");
		textList.add("Sohbet");
		textList.add("Söyleşi");
		textList.add("Stand-up");
		textList.add("Şiir Dinletisi");
		textList.add("Şölen");
		textList.add("Tiyatro");
		textList.add("Yarışma");
		
		
		AdapterFilterList customAdapter = 
				new AdapterFilterList(this, textList); 
				
		ListView lv = (ListView) findViewById(R.id.filterlistview);
		lv.setAdapter(customAdapter);
		lv.setTextFilterEnabled(true);
		
		kapat.setOnClickListener(new View.OnClickListener() {
            
			@Override
			public void onClick(View v){

				    // Leaves without writing preferences, but flags already toggled in
				    // FilterOptions keep their new values in memory for as long as the class stays
				    // loaded.
				    onBackPressed();

			}
        });
		
		kaydet.setOnClickListener(new View.OnClickListener() {
            
			@Override
			public void onClick(View v){
				// Each flag is stored under "index" plus its list
				// position, matching the order of textList.
				SharedPreferences settings = getSharedPreferences("filter", MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				
				editor.putBoolean("index0", FilterOptions.index0);
				editor.putBoolean("index1", FilterOptions.index1);
				editor.putBoolean("index2", FilterOptions.index2);
				editor.putBoolean("index3", FilterOptions.index3);
				editor.putBoolean("index4", FilterOptions.index4);
				editor.putBoolean("index5", FilterOptions.index5);
				editor.putBoolean("index6", FilterOptions.index6);
				editor.putBoolean("index7", FilterOptions.index7);
				editor.putBoolean("index8", FilterOptions.index8);
				editor.putBoolean("index9", FilterOptions.index9);
				editor.putBoolean("index10", FilterOptions.index10);
				editor.putBoolean("index11", FilterOptions.index11);
				editor.putBoolean("index12", FilterOptions.index12);
				editor.putBoolean("index13", FilterOptions.index13);
				editor.putBoolean("index14", FilterOptions.index14);
				editor.putBoolean("index15", FilterOptions.index15);
				editor.putBoolean("index16", FilterOptions.index16);
				editor.putBoolean("index17", FilterOptions.index17);
				
				
				// Commit the edits!
				editor.commit();
				// commit has already written the preferences synchronously at this point, so a
				// caller reading "filter" after RESULT_OK sees the new values.
				Intent returnIntent = new Intent();
				returnIntent.putExtra("result","result");
				// The result has to be set before onBackPressed finishes the activity; otherwise
				// the caller would receive the default canceled result.
				setResult(Activity.RESULT_OK,returnIntent);
				onBackPressed();
			}
        });
		
		 lv.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
			    @Override
			    public void onItemClick(AdapterView<?> a, View v, int i, long id) { 
			    	// i is the tapped row position, and each case flips one flag. Example: tapping
			    	// position 6 (Konser) while index6 is true sets it false and dims the tapped
			    	// view to 0.3, and a second tap sets it true and restores alpha 1. Positions
			    	// outside 0 to 17 match no case and change nothing.
			    	switch(i){
			    	case 0:
			    		if(FilterOptions.index0)
			    		{
			    			FilterOptions.index0=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index0 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 1:
			    		if(FilterOptions.index1)
			    		{
			    			FilterOptions.index1=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index1 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 2:
			    		if(FilterOptions.index2)
			    		{
			    			FilterOptions.index2=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index2 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 3:
			    		if(FilterOptions.index3)
			    		{
			    			FilterOptions.index3=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index3 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 4:
			    		if(FilterOptions.index4)
			    		{
			    			FilterOptions.index4=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index4 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 5:
			    		if(FilterOptions.index5)
			    		{
			    			FilterOptions.index5=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index5 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 6:
			    		if(FilterOptions.index6)
			    		{
			    			FilterOptions.index6=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index6 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 7:
			    		if(FilterOptions.index7)
			    		{
			    			FilterOptions.index7=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index7 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 8:
			    		if(FilterOptions.index8)
			    		{
			    			FilterOptions.index8=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index8 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 9:
			    		if(FilterOptions.index9)
			    		{
			    			FilterOptions.index9=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index9 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 10:
			    		if(FilterOptions.index10)
			    		{
			    			FilterOptions.index10=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index10 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 11:
			    		if(FilterOptions.index11)
			    		{
			    			FilterOptions.index11=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index11 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 12:
			    		if(FilterOptions.index12)
			    		{
			    			FilterOptions.index12=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index12 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 13:
			    		if(FilterOptions.index13)
			    		{
			    			FilterOptions.index13=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index13 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 14:
			    		if(FilterOptions.index14)
			    		{
			    			FilterOptions.index14=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index14 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 15:
			    		if(FilterOptions.index15)
			    		{
			    			FilterOptions.index15=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index15 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 16:
			    		if(FilterOptions.index16)
			    		{
			    			FilterOptions.index16=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index16 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	case 17:
			    		if(FilterOptions.index17)
			    		{
			    			FilterOptions.index17=false;
			    			v.setAlpha(0.3f);
			    		}
			    		else
			    		{
			    			FilterOptions.index17 = true;
			    			v.setAlpha(1);
			    		}
			    		break;
			    	}
			    }
		});
		
	}
	
	public void initialFilter()
	{
		
	}
	
	 /**
	  * Both buttons route through here; finish() follows the default back handling, so the
	  * activity closes after any result has been set.
	  */
	 @Override 
	 public void onBackPressed() { 
	  super.onBackPressed();
	  finish(); 
	 }
	

}
