/*
 * Pairs a drawing Path with an int reveal size; both fields are public and are also exposed
 * through plain getters and setters.
 */
package com.selvelix.bridal.saree.suit.scrachview;

import android.graphics.Path;

public class pathsave {

    public Path path;
    public int RevealSize;

    public pathsave(Path p, int RevealSize1) {

        path = p;
        RevealSize = RevealSize1;

    }

    public Path getP() {
        return path;
    }

    public void setP(Path p) {
        path = p;
    }

    public int getRevealSize() {
        return RevealSize;
    }

    public void setRevealSize(int RevealSize1) {
        RevealSize = RevealSize1;
    }

}
