/*
 * Holds one permission-name string constant in a nested permission class.
 */
package com.norvomex.mafatih;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=".permission.C2D_MESSAGE";
    }
}
