package com.weltetia.common.babel.view.view.carousel.cursor;

/**
 * The page indicator under a product carousel: built for the page count, then moved to the page
 * shown.
 */
public interface CarouselCursor {

    void createCursor(int total, boolean first);

    void toggleCursor(int position);
}
