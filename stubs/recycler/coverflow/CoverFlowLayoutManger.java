/*
 * Replacement for the recycler.coverflow library (not served from a public registry): a
 * horizontal row of items; when scrolling comes to rest, the item nearest the centre is selected
 * and reported to OnSelected.
 */
package recycler.coverflow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out as a plain horizontal LinearLayoutManager row, unlike the library's manager,
 * which overlaps and scales the items beside the centre one.
 */
public class CoverFlowLayoutManger extends LinearLayoutManager {

    private OnSelected listener;
    private int selected = 0;

    public CoverFlowLayoutManger(Context context) {
        super(context, HORIZONTAL, false);
    }

    void setOnSelectedListener(OnSelected listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int center = getWidth() / 2;
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        if (nearest != null && getPosition(nearest) != selected) {
            selected = getPosition(nearest);
            if (listener != null) {
                listener.onItemSelected(selected);
            }
        }
    }

    public interface OnSelected {
        void onItemSelected(int position);
    }
}
