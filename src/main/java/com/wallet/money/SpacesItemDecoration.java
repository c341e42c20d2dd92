/*
 * Spaces items in a RecyclerView grid. Every item gets the full space below and none above, and
 * left and right insets that depend on its column, found from its adapter position and spanCount.
 * With haveHead, position 0 is a header with full space on both sides and columns are counted from
 * position 1. Without a header, outer columns get no outer inset, and every edge between two items
 * gets half the space on each side.
 */
package com.wallet.money;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    /**
     * Column count; it must not be zero, because the column is found with a modulo by it.
     */
    private final int spanCount;
    private final boolean haveHead;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (outRect != null) {
            outRect.bottom = this.space;
        }

        if (outRect != null) {
            outRect.top = 0;
        }

        // A null parent leaves the position null, and the throwNpe checks below then end the call.
        Integer position = parent != null ? parent.getChildAdapterPosition(view) : null;
        if (this.haveHead) {
            if (position == null) {
                Intrinsics.throwNpe();
            }

            // the first item is the header; grid columns start after it
            if (position.intValue() > 0) {
                // E.g. space 20, spanCount 3, position 4: (4-1)%3 is 0, the first column, so left
                // 20 and right 10; position 6 gives 2, the last column, so left 10 and right 20.
                if (((position.intValue() - 1) % this.spanCount) == 0) {
                    if (outRect != null) {
                        outRect.left = this.space;
                    }

                    if (outRect != null) {
                        outRect.right = this.space / 2;
                    }
                } else if (((position.intValue() - 1) % this.spanCount) == (this.spanCount - 1)) {
                    if (outRect != null) {
                        outRect.left = this.space / 2;
                    }

                    if (outRect != null) {
                        outRect.right = this.space;
                    }
                } else {
                    if (outRect != null) {
                        outRect.left = this.space / 2;
                    }

                    if (outRect != null) {
                        outRect.right = this.space / 2;
                    }
                }
            } else {
                // The header, and any position not above 0 such as RecyclerView.NO_POSITION (-1),
                // gets the full space on both sides.
                if (outRect != null) {
                    outRect.left = this.space;
                }

                if (outRect != null) {
                    outRect.right = this.space;
                }
            }

            String message = "space:" + this.space + " left:" + (outRect != null ? outRect.left : null) + "  right:" + (outRect != null ? outRect.right : null);
        } else {
            if (position == null) {
                Intrinsics.throwNpe();
            }

            // Position 3 in a 3-column grid gives 0, so left 0 and right space/2; with spanCount 1
            // every item takes this first branch.
            if ((position.intValue() % this.spanCount) == 0) {
                if (outRect != null) {
                    outRect.right = this.space / 2;
                }

                if (outRect != null) {
                    outRect.left = 0;
                }
            } else if ((position.intValue() % this.spanCount) == (this.spanCount - 1)) {
                if (outRect != null) {
                    outRect.left = this.space / 2;
                }

                if (outRect != null) {
                    outRect.right = 0;
                }
            } else {
                if (outRect != null) {
                    outRect.left = this.space / 2;
                }

                if (outRect != null) {
                    outRect.right = this.space / 2;
                }
            }
        }

    }

    /**
     * space is used directly as Rect offsets, which RecyclerView reads as pixels.
     */
    public SpacesItemDecoration(int space, int spanCount, boolean haveHead) {
        this.space = space;
        this.spanCount = spanCount;
        this.haveHead = haveHead;
    }

    // default-argument form: bit 4 of the mask makes haveHead default to false
    public SpacesItemDecoration(int space, int spanCount, boolean haveHead, int mask, DefaultConstructorMarker marker) {
        // mask 4 forces haveHead to false whatever was passed; mask 0 keeps the given value.
        this(space, spanCount, (mask & 4) != 0 ? false : haveHead);
    }
}
