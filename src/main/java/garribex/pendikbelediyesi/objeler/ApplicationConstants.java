/*
 * Shared constants: the scanner request code, a date pattern, and shared preference names.
 */
package garribex.pendikbelediyesi.objeler;

public class ApplicationConstants 
{
	/**
	 * Request code that RightListFragment uses when it starts the code scanner.
	 */
	public static final int BARCODE_SCANNER_REQUEST = 2;
	public static final String DATE_FORMAT_PATTERN_USA = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * Preference file name; the two keys below are option names stored in it.
	 */
	public static final String SHARED_PREFERENCE_FILE_NAME_PUSH = "PushServiceLastDateKeys";
	public static final String SHARED_PREFERENCE_OPTION_NAME_PUSH_NEWS_LAST_DATE_KEY = "NewsLastDateKey";
	public static final String SHARED_PREFERENCE_OPTION_NAME_PUSH_EVENT_LAST_DATE_KEY = "EventLastDateKey";
}
