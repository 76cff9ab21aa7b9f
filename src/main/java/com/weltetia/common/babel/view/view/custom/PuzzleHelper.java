/*
 * Builds puzzle items in two steps. createPuzzle stacks the given picture and a new
 * CustomAdPuzzleView in one FrameLayout and returns both in a PuzzleResult. bindPuzzle later fills
 * that puzzle view, so callers keep the result until they bind.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.view.view.floor.CustomAdPuzzleView;

import java.util.List;

/**
 * A custom floor's puzzle picture: the picture with a puzzle layer over it, which places the
 * product's pictures and titles as the element's puzzle style says.
 */
class PuzzleHelper {

    /**
     * The picture is added first, so the puzzle view, added second, draws on top of it; both fill
     * the frame. The picture must have no parent yet, because addView throws IllegalStateException
     * for a view that already has one.
     */
    static PuzzleResult createPuzzle(View picture, Context context) {
        FrameLayout item = new FrameLayout(context);
        item.addView(picture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        CustomAdPuzzleView puzzleView = new CustomAdPuzzleView(context);
        item.addView(puzzleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return new PuzzleResult(item, puzzleView);
    }

    /**
     * Passes the style, list, index and pixel size straight to the puzzle view, which does the
     * placing.
     */
    static void bindPuzzle(FloorEntity floorEntity, FlexibleStyleEntity styleEntity, CustomAdPuzzleView puzzleView,
                           int index, int width, int height, List<CustomerChildEntity> list) {
        puzzleView.bindPuzzle(styleEntity, list, index, width, height);
    }

    /**
     * Pairs the frame that goes into a parent with the puzzle layer inside it, which bindPuzzle
     * needs later.
     */
    static class PuzzleResult {
        private final View itemView;
        private final CustomAdPuzzleView puzzleView;

        PuzzleResult(View itemView, CustomAdPuzzleView puzzleView) {
            this.itemView = itemView;
            this.puzzleView = puzzleView;
        }

        View getItemView() {
            return itemView;
        }

        CustomAdPuzzleView getPuzzleView() {
            return puzzleView;
        }
    }
}
