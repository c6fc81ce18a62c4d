package com.yourname.space_and_constellations.constellation;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed data shared by the screen and the sky. Every path entry must be a valid index into its
 * points, and every id must equal its list position.
 */
public class ConstellationManager {
    // Stick figures after a star chart, as the stars stand to each other.
    private static final List<Constellation> CONSTELLATIONS = List.of(
            // Dubhe, Merak, Phecda, Megrez, Alioth, Mizar, Alkaid: the handle, then round the bowl
            new Constellation(0, "constellation.space_and_constellations.ursa_major",
                    points(700, 300, 650, -150, 200, -250, 150, 100, -250, 150, -550, 200, -950, 0),
                    new int[] {6, 5, 4, 3, 0, 1, 2, 3}),
            // Regulus, Eta, Algieba, Adhafera, Rasalas, Epsilon, Zosma, Denebola, Chertan: the sickle, then the body
            new Constellation(1, "constellation.space_and_constellations.leo",
                    points(600, -300, 550, 50, 450, 300, 500, 550, 750, 700, 850, 550, -300, 250, -800, 0, -300, -100),
                    new int[] {5, 4, 3, 2, 1, 0, 8, 7, 6, 2}),
            // Algedi, Dabih, Psi, Omega, Zeta, Deneb Algedi, Nashira, Theta: the closed triangle
            new Constellation(2, "constellation.space_and_constellations.capricorn",
                    points(800, 400, 750, 150, 500, -350, 450, -550, -100, -400, -700, 100, -550, 150, 0, 200),
                    new int[] {0, 1, 2, 3, 4, 5, 6, 7, 0}),
            // Alrescha, the cord west to the circlet, and the cord north to the northern fish
            new Constellation(3, "constellation.space_and_constellations.pisces",
                    points(0, -800, 250, -600, 500, -400, 700, -300, 850, -250, 950, -150, 900, 0, 780, -80,
                            -200, -500, -350, -250, -400, 200, -500, 500, -250, 600),
                    new int[] {12, 11, 10, 9, 8, 0, 1, 2, 3, 4, 5, 6, 7, 3}));

    /**
     * Pairs flat values into points: (700, 300, 650, -150) gives (700, 300) and (650, -150). An
     * odd count throws at xy[i + 1].
     */
    private static List<ConstellationPoint> points(int... xy) {
        List<ConstellationPoint> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) points.add(new ConstellationPoint(xy[i], xy[i + 1]));
        return points;
    }

    /** The constellations in id order; the same list on every call. */
    public static List<Constellation> getConstellations() {
        return CONSTELLATIONS;
    }
}
