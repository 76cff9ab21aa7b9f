/*
 * Holds a start point and an end point, both at the origin until setStart and setEnd move them.
 * overlaps tests whether a segment reaches this range.
 */
package com.weltetia.app.mall.utils.touch;

public final class TouchRange {
    TimedPoint endPoint;
    TimedPoint startPoint;

    public TouchRange() {
        this.startPoint = new TimedPoint(0, 0);
        this.endPoint = new TimedPoint(0, 0);
    }

    public TouchRange(int x1, int y1, int x2, int y2) {
        this.startPoint = new TimedPoint(0, 0);
        this.endPoint = new TimedPoint(0, 0);
    }

    public final void setStart(int x, int y) {
        this.startPoint.x = x;
        this.startPoint.y = y;
    }

    public final void setEnd(int x, int y) {
        this.endPoint.x = x;
        this.endPoint.y = y;
    }

    public final boolean overlaps(int x1, int y1, int x2, int y2) {
        // The segment's y values must reach into the band from start y to end y, and its x span,
        // in either order, must include the start point's x. For example, with start (10,0) and
        // end (10,100), the segment (5,50)-(15,60) passes, since 50 ≥ 0, 50 ≤ 100 and 5 ≤ 10 ≤ 15.
        return (y1 >= this.startPoint.y || y2 >= this.startPoint.y) && (y1 <= this.endPoint.y || y2 <= this.endPoint.y) && ((x1 >= this.startPoint.x && x2 <= this.startPoint.x) || (x1 <= this.startPoint.x && x2 >= this.startPoint.x));
    }
}
