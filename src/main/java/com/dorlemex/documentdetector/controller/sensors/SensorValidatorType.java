package com.dorlemex.documentdetector.controller.sensors;

/** How a sensor validator judges its readings: each against its bounds, or the last two against each other. */
public enum SensorValidatorType {
    ABSOLUTE_VALUE,
    LAST_TWO_COMPARISON
}
