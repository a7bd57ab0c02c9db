/*
 * Streams the video whose address arrives in the intent. After the right sliding menu is set up,
 * the address is parsed into a Uri and handed to the VideoView, which starts playing at once with
 * a MediaController attached.
 */
package garribex.pendikbelediyesi;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pendikbelediyesi.android.app.R;

import garribex.pendikbelediyesi.listeler.RightListFragment;

/**
 * Plays the video address passed in the "url" extra, with the standard media controls.
 */
public class VideoActivity extends BaseActivity {

	public VideoActivity() {
		super(R.string.pendik);
	}

	VideoView videoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);

		getSlidingMenu().setMode(2);
		getSlidingMenu().setTouchModeAbove(0);
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_right);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_two, new RightListFragment()).commit();

		String url = getIntent().getStringExtra("url");

		videoView = (VideoView) findViewById(R.id.videoView);
		MediaController mediaController = new MediaController(this);
		// Anchoring to the VideoView places the play, pause and seek controls over the video.
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		videoView.setVideoURI(Uri.parse(url));
		videoView.requestFocus();
		videoView.start();
	}
}
