/*
 * Binds activity_history_record. inflate builds the view tree, then looks up the three child views
 * by id in order: back, delete all, then the list. It either wraps all three in one binding or
 * throws. The fields are final, so a binding keeps the views of the tree it was built from.
 */
package bubble.level.bubblelevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bubble.level.bubblelevel.R;

/** Views of activity_history_record: the back and delete-all buttons and the record list. */
public final class ActivityHistoryRecordBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView historyBack;
    public final ImageView historyDeleteAll;
    public final RecyclerView historyRecyclerView;

    public ActivityHistoryRecordBinding(LinearLayout root, ImageView historyBack, ImageView historyDeleteAll,
            RecyclerView historyRecyclerView) {
        this.root = root;
        this.historyBack = historyBack;
        this.historyDeleteAll = historyDeleteAll;
        this.historyRecyclerView = historyRecyclerView;
    }

    /**
     * Inflates activity_history_record without a parent. Throws naming the first required view
     * that is missing.
     */
    public static ActivityHistoryRecordBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is the layout's own root
        // and is not attached anywhere yet; the caller must attach it, for example through
        // getRoot.
        View rootView = inflater.inflate(R.layout.activity_history_record, null, false);
        // id always holds the view being looked up, so the exception names the first missing one.
        int id = R.id.history_back;
        ImageView historyBack = ViewBindings.findChildViewById(rootView, R.id.history_back);
        if (historyBack != null) {
            id = R.id.history_delete_all;
            ImageView historyDeleteAll = ViewBindings.findChildViewById(rootView, R.id.history_delete_all);
            if (historyDeleteAll != null) {
                id = R.id.history_recycler_view;
                RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, R.id.history_recycler_view);
                if (historyRecyclerView != null) {
                    // The cast assumes the layout's root element is a LinearLayout; any other root
                    // type fails here with ClassCastException instead of the missing-view error.
                    return new ActivityHistoryRecordBinding((LinearLayout) rootView, historyBack, historyDeleteAll,
                            historyRecyclerView);
                }
            }
        }
        // getResourceName gives the full package:type/name form, so a missing list is reported as
        // package:id/history_recycler_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
