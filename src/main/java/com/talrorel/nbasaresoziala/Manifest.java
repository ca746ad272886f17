/*
 * Exposes the app-specific C2D_MESSAGE permission name as a constant.
 */
package com.talrorel.nbasaresoziala;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.talrorel.nbasaresoziala.permission.C2D_MESSAGE";
    }
}
