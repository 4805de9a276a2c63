/*
 * Replacement for the recycler.coverflow library (not served from a public registry): a
 * RecyclerView laid out by CoverFlowLayoutManger that snaps the item nearest the centre into it.
 */
package recycler.coverflow;

import android.content.Context;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CoverFlowLayoutManger(context));
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        ((CoverFlowLayoutManger) getLayoutManager()).setOnSelectedListener(listener);
    }
}
