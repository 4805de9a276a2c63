/*
 * Binds LatestModel items to list rows: name goes into txtName, and smallThumb is loaded by
 * Picasso into imgThumb. A recycled row from the list is rebound rather than inflated again, so
 * both views are overwritten on every call.
 */
package videostatus.clipvideo.video.indic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import videostatus.clipvideo.video.indic.R;
import videostatus.clipvideo.video.indic.model.LatestModel;

/**
 * One row a video, showing its name and its small thumbnail.
 */
public class NewVideoAdapter extends ArrayAdapter<LatestModel> {

    private final int resource;

    public NewVideoAdapter(Context context, int resource, List<LatestModel> list) {
        super(context, resource, list);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled row is offered; otherwise the old row's views are reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        LatestModel video = getItem(position);
        ((TextView) convertView.findViewById(R.id.txtName)).setText(video.name);
        // Picasso ties each request to its ImageView. Rebinding a recycled row therefore replaces
        // the load still pending for the previous item.
        Picasso.with(getContext()).load(video.smallThumb)
                .into((ImageView) convertView.findViewById(R.id.imgThumb));
        return convertView;
    }
}
