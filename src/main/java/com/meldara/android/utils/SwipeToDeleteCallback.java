/*
 * Base class for RecyclerView rows dismissed by a left swipe. ItemTouchHelper queries its movement
 * flags and threshold and calls onChildDraw on each frame, which paints a colored strip in the
 * space the row uncovers plus a trash icon at the right edge. When the row rests unswiped it
 * erases that strip instead. Subclasses supply onSwiped, which ItemTouchHelper.Callback leaves
 * abstract.
 */
package com.meldara.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meldara.android.R;

abstract public class SwipeToDeleteCallback extends ItemTouchHelper.Callback {
    private Context mContext;
    private final ColorDrawable mBackground;
    private final int backgroundColor;
    private final Drawable deleteDrawable;
    /**
     * Its CLEAR transfer mode erases pixels instead of painting, which lets clearCanvas wipe the
     * strip.
     */
    private final Paint mClearPaint;
    private final int intrinsicWidth;
    private final int intrinsicHeight;

    public SwipeToDeleteCallback(Context context) {
        super();

        mContext = context;
        mBackground =  new ColorDrawable();
        backgroundColor = Color.parseColor("#FF3823");
        mClearPaint = new Paint();
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        deleteDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_trash);
        intrinsicWidth = deleteDrawable.getIntrinsicWidth();
        intrinsicHeight = deleteDrawable.getIntrinsicHeight();
    }

    private void clearCanvas(Canvas c, float left, float top, float right, float bottom){
        c.drawRect(left, top, right, bottom, mClearPaint);
    }

    public final Context getMContext() {
        return mContext;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // A row counts as swiped once it has moved 30% of its width.
        return 0.3f;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag directions, and only a leftward swipe.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Dragging is never enabled, so a move is never accepted.
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int height = itemView.getHeight();

        // Swipe released without offset: clear whatever was drawn behind the item
        boolean isCancelled = dX == 0f && !isCurrentlyActive;
        if (isCancelled) {
            clearCanvas(c, itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            //add delete button
            mBackground.setColor(backgroundColor);
            // dX is negative for a left swipe, so the background runs from right + dX to right:
            // with right 1080 and dX -300 it spans 780 to 1080.
            mBackground.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            mBackground.draw(c);

            int delButtonTop = itemView.getTop() + (height -intrinsicHeight)/2;
            // The inset is half the leftover height, so the icon sits as far from the right edge
            // as from the top: height 120 and a 48 x 48 icon give inset 36, with bounds 996 to
            // 1044 horizontally and top + 36 to top + 84 vertically.
            int delButtonLeft = itemView.getRight() - (height -intrinsicHeight)/2 - intrinsicWidth;
            int delButtonRight = itemView.getRight() - (height -intrinsicHeight)/2;
            int delButtonBottom = delButtonTop + intrinsicHeight;

            deleteDrawable.setBounds(delButtonLeft, delButtonTop, delButtonRight, delButtonBottom);
            deleteDrawable.draw(c);
        }


        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public final  void setMContext(@NonNull Context context) {
        // Only the constructor reads the context, so replacing it does not reload deleteDrawable.
        mContext = context;
    }
}
