/*
 * Fills the screen from the starting intent's string extras. Only keycode is kept in a field,
 * because the Play listener runs later and needs it. The thumbnail load and the click handler both
 * finish after onCreate returns.
 */
package videostatus.clipvideo.video.indic.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import videostatus.clipvideo.video.indic.R;

/**
 * Shows one video: its name, description and big thumbnail. Play opens the video by its keycode.
 */
public class Teamindic_VideoDescriptionActivity extends AppCompatActivity {

    /**
     * Read once in onCreate. The Play listener reads it on every tap.
     */
    private String keycode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teamindic_activity_description);
        Intent intent = getIntent();
        keycode = intent.getStringExtra("keycode");
        ((TextView) findViewById(R.id.txtName)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.txtDescription)).setText(intent.getStringExtra("description"));
        ((TextView) findViewById(R.id.txtAppName)).setText(intent.getStringExtra("app_name"));
        // Picasso loads the bigThumb URL off the main thread. The three texts above are already
        // set before the image arrives.
        Picasso.with(this).load(intent.getStringExtra("bigThumb"))
                .into((ImageView) findViewById(R.id.imgThumb));
        findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keycode is appended to a watch-page query unchanged, so keycode cAt003 gives
                // a URL ending in v=cAt003. The system then chooses the app that handles
                // ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + keycode)));
            }
        });
    }
}
