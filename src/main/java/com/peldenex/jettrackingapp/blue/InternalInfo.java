/*
 * Carries only the type tag "internal", fixed and read-only.
 */
package com.peldenex.jettrackingapp.blue;

public class InternalInfo {
    String type = "internal";

    public String getType() {
        return type;
    }
}
