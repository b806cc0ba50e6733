/*
 * Defines an enum with three constants: NORMAL, ERROR and SUCCESS.
 */
package com.dorlemex.documentdetector.controller.utils;

public enum Status {
    NORMAL, ERROR, SUCCESS
}
