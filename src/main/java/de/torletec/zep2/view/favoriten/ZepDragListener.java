package de.torletec.zep2.view.favoriten;

import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennedor.R;

import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.service.FavoritenService;

/**
 * Highlights the view under a drag, moves the dragged favourite to the row it is dropped on and
 * shows the dragged view again when the drag ends.
 */
public class ZepDragListener implements View.OnDragListener
{
    Drawable enterShape;
    Drawable normalShape;

    public ZepDragListener()
    {
        enterShape = ZepApplication.getContext().getResources().getDrawable(R.drawable.shape_droptarget);
        normalShape = ZepApplication.getContext().getResources().getDrawable(R.drawable.shape);
    }

    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        int action = event.getAction();
        // Returning true, including for ACTION_DRAG_STARTED, registers this view for the rest of
        // the drag's events.
        switch (action)
        {
            case DragEvent.ACTION_DRAG_STARTED:
                // do nothing
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                v.setBackgroundDrawable(enterShape);
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                v.setBackgroundDrawable(null);
                break;
            case DragEvent.ACTION_DROP:
                // The drag's local state must be the dragged View, and that view must still have a
                // ViewGroup parent.
                View view = (View) event.getLocalState();
                ViewGroup owner = (ViewGroup) view.getParent();

                int idx1 = owner.indexOfChild(view);
                int idx2 = owner.indexOfChild(v);

                // The dragged favourite takes the place of the one it was dropped on.
                int first = ((ListView) owner).getFirstVisiblePosition();
                FavoritenService.get().move(first + idx1, first + idx2);
                ((FavoritenArrayAdapter) ((ListView) owner).getAdapter()).refresh();
                view.setVisibility(View.VISIBLE);
                break;
            // This event also arrives after drops outside any target, so the dragged view always
            // becomes visible again.
            case DragEvent.ACTION_DRAG_ENDED:
                view = (View) event.getLocalState();
                v.setBackgroundDrawable(null);
                view.setVisibility(View.VISIBLE);
            default:
                break;
        }
        return true;
    }
}
