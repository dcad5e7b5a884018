/*
 * Value holder for one face's bounding box. It is filled in by detection and read through
 * getPosition and the public size fields.
 */
package unnamed;

import android.graphics.PointF;

/**
 * A detected face's box in the pixels of the image it was found in.
 */
public class FaceInfo {
    /**
     * The box's top-left corner.
     */
    public PointF position;
    public float width;
    public float height;

    public FaceInfo(PointF position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public PointF getPosition() {
        return position;
    }
}
