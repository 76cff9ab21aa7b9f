package com.weltetia.common.babel.common.utils.view;

/**
 * Shifts HorizontalMoreRecyclerView left by its overscroll offset past the last item (0 puts it back).
 */
class PostScrollTask implements Runnable {
    final HorizontalMoreRecyclerView view;
    final int offsetX;

    PostScrollTask(HorizontalMoreRecyclerView view, int offsetX) {
        this.view = view;
        this.offsetX = offsetX;
    }

    @Override
    public void run() {
        view.setTranslationX(-offsetX);
    }
}
