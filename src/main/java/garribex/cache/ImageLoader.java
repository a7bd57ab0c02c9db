package garribex.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pendikbelediyesi.android.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures off the main thread into ImageViews. A picture is kept in memory and in the
 * app's cache folder (file name url.hashCode()), and set on a view only if that view still asks
 * for the same url.
 */
public class ImageLoader {
	private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final Map<ImageView, String> requests = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = context.getCacheDir();
	}

	/**
	 * stub 1 shows R.drawable.noimage while loading and when the picture can't be had; 0 shows
	 * nothing then.
	 */
	public void DisplayImage(final String url, final ImageView view, final int stub) {
		requests.put(view, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
			return;
		}
		showStub(view, stub);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(cacheDir, url);
				if (loaded != null) {
					memoryCache.put(url, loaded);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!TextUtils.equals(url, requests.get(view))) {
							return;
						}
						if (loaded != null) {
							view.setImageBitmap(loaded);
						} else {
							showStub(view, stub);
						}
					}
				});
			}
		});
	}

	private void showStub(ImageView view, int stub) {
		if (stub == 1) {
			view.setImageResource(R.drawable.noimage);
		} else {
			view.setImageDrawable(null);
		}
	}

	/**
	 * From the cache folder, else downloaded there first; null when it can't be had. One picture at
	 * a time for all loaders, since screens share the folder.
	 */
	private static synchronized Bitmap getBitmap(File cacheDir, String url) {
		File file = null;
		try {
			file = new File(cacheDir, String.valueOf(url.hashCode()));
			if (!file.exists()) {
				try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				}
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap == null) {
				file.delete();
			}
			return bitmap;
		} catch (Exception e) {
			if (file != null) {
				file.delete();
			}
			return null;
		}
	}
}
