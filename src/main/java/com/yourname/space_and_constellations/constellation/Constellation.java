package com.yourname.space_and_constellations.constellation;

import java.util.List;

/**
 * The id must equal the constellation's position in ConstellationManager's list. The screen reads
 * levels by id, while the sync packet and MAX_UPGRADES go by position.
 */
public class Constellation {
    public final int id;
    /** The translation key of the name the telescope screen shows. */
    public final String name;
    public final List<ConstellationPoint> points;
    /** Indices into points, traced in this order; each consecutive pair is one line. */
    public final int[] path;

    /**
     * Stores the list and array as given, not copies.
     */
    public Constellation(int id, String name, List<ConstellationPoint> points, int[] path) {
        this.id = id;
        this.name = name;
        this.points = points;
        this.path = path;
    }
}
