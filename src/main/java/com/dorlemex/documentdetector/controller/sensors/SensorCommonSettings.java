package com.dorlemex.documentdetector.controller.sensors;

import java.io.Serializable;

/** The base of the light, orientation and stability sensor settings. */
public abstract class SensorCommonSettings implements Serializable {
}
