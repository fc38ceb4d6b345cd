package io.dcloud.feature.gallery.imageedit.cropview;

/**
 * Sizes shared by the crop frame: where its grid lines fall and how its corner handles are drawn.
 */
public interface CropConstants {

    /**
     * Shares of the frame size per grid point: the two edges first, then the two third lines, so
     * that index 0 and 1 (the only ones the corner handles use) are the frame's edges.
     */
    float[] gridFactors = {0.0f, 1.0f, 1.0f / 3.0f, 2.0f / 3.0f};

    /**
     * Along-the-edge part of a handle coordinate: none, along, or against the axis. The length
     * (48) matches the touch distance of hitTest, so the drawn mark covers the area that grabs it.
     */
    float[] handleOffsets = {0.0f, 48.0f, -48.0f};

    /**
     * Outward part of a handle coordinate: none, towards the right/bottom, or towards the
     * left/top. 3 is half the handle stroke (10) less half the border stroke (4), so the handle's
     * inner side lies on the border.
     */
    float[] handleScales = {0.0f, 3.0f, -3.0f};

    /**
     * One entry per coordinate of the eight handle lines (x0, y0, x1, y1 each), clockwise from the
     * top-left corner along the top edge: the low two bits pick from handleOffsets, the rest from
     * handleScales.
     */
    int[] handleIndices = {
            8, 8, 9, 8,   // top-left, along the top edge
            4, 8, 6, 8,   // top-right, along the top edge
            4, 8, 4, 9,   // top-right, down the right edge
            4, 4, 4, 6,   // bottom-right, up the right edge
            4, 4, 6, 4,   // bottom-right, along the bottom edge
            8, 4, 9, 4,   // bottom-left, along the bottom edge
            8, 4, 8, 6,   // bottom-left, up the left edge
            8, 8, 8, 9    // top-left, down the left edge
    };
}
