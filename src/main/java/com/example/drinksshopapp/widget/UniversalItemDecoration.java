/*
 * Lets a RecyclerView give each adapter position its own gaps. The subclass returns a Decoration
 * per position, and getItemOffsets copies its sizes into the item's outer rect during layout.
 * onDraw asks again for each visible child and lets that Decoration paint around the child's drawn
 * bounds.
 */
package com.example.drinksshopapp.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps around each item, chosen per position by getItemOffsets(int); a ColorDecoration also
 * paints its gaps in a colour.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed can report NO_POSITION; it, and any position whose Decoration is
        // null, gets no gap.
        Decoration decoration = position == RecyclerView.NO_POSITION ? null : getItemOffsets(position);
        if (decoration == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Decoration decoration = getItemOffsets(position);
            if (decoration == null) {
                continue;
            }
            // The translation is added so painted gaps follow items while they animate.
            int left = child.getLeft() + (int) child.getTranslationX();
            int top = child.getTop() + (int) child.getTranslationY();
            int right = child.getRight() + (int) child.getTranslationX();
            int bottom = child.getBottom() + (int) child.getTranslationY();
            decoration.drawItemOffsets(parent, c, left, top, right, bottom);
        }
    }

    /**
     * Gap sizes in px on each side of an item.
     */
    public static class Decoration {
        public int left, top, right, bottom;

        /**
         * Paints the gaps of the item whose bounds are given; plain gaps stay transparent.
         */
        public void drawItemOffsets(RecyclerView parent, Canvas c, int left, int top, int right, int bottom) {
        }
    }

    /**
     * Gaps painted in a colour resource.
     */
    public static class ColorDecoration extends Decoration {
        private final int colorResId;
        private final Paint paint = new Paint();

        public ColorDecoration(int colorResId) {
            this.colorResId = colorResId;
        }

        @Override
        public void drawItemOffsets(RecyclerView parent, Canvas c, int left, int top, int right, int bottom) {
            // The colour is resolved from the list's context on each draw, and one Paint is reused
            // across draws.
            paint.setColor(ContextCompat.getColor(parent.getContext(), colorResId));
            if (this.left > 0) {
                // Side strips run past the item by the top and bottom gaps so the corners are
                // filled too. Example: an item spanning x 100 to 500 and y 200 to 300, with left
                // 10, top 5 and bottom 5, gets a left strip at x 90 to 100, y 195 to 305.
                c.drawRect(left - this.left, top - this.top, left, bottom + this.bottom, paint);
            }
            if (this.right > 0) {
                c.drawRect(right, top - this.top, right + this.right, bottom + this.bottom, paint);
            }
            if (this.top > 0) {
                // Top and bottom strips span only the item's own width; the corners come from the
                // side strips.
                c.drawRect(left, top - this.top, right, top, paint);
            }
            if (this.bottom > 0) {
                c.drawRect(left, bottom, right, bottom + this.bottom, paint);
            }
        }
    }
}
