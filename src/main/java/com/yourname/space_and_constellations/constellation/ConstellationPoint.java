package com.yourname.space_and_constellations.constellation;

/** A star of a constellation: its offset on the sky's tangent plane; ±1000 spans about 40 degrees. */
public class ConstellationPoint {
    /**
     * Positive y is up. The telescope screen negates it for screen rows.
     */
    public final float x;
    public final float y;

    public ConstellationPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
