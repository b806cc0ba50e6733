package com.dorlemex.documentdetector.input;

/**
 * This enum defines the document mask type.
 */
@Deprecated
public enum MaskType {
    /**
     * Declaration order fixes the ordinals: DEFAULT is 0, DETAILED 1 and NONE 2.
     */
    DEFAULT, DETAILED, NONE
}
