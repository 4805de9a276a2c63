/*
 * An ArrayAdapter that binds each Movies item's name into txtName. Each row is inflated from the
 * layout id passed to the constructor, or reused when the list hands back an old one.
 */
package videostatus.clipvideo.video.indic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import videostatus.clipvideo.video.indic.R;
import videostatus.clipvideo.video.indic.model.Movies;

/**
 * One row a sub-category, showing its name.
 */
public class CategoryVideoAdapter extends ArrayAdapter<Movies> {

    /**
     * The layout id is kept so getView can inflate rows itself.
     */
    private final int resource;

    public CategoryVideoAdapter(Context context, int resource, List<Movies> list) {
        super(context, resource, list);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when the list has no recycled row. attachToRoot is false because the list
        // view adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtName)).setText(getItem(position).name);
        return convertView;
    }
}
