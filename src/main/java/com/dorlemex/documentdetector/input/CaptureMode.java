/*
 * Two deprecated constants selecting automatic or manual capture, stored by CaptureStage.
 */
package com.dorlemex.documentdetector.input;

import java.io.Serializable;

@Deprecated
public enum CaptureMode implements Serializable {

    AUTOMATIC,

    MANUAL

}
