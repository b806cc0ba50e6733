package com.jallelor.sdk.core.analysis;

/**
 * One frame's face measurements, as FeatureMapBuilder writes them under their short keys: the
 * plain values, the quality flags (written as 1.0 or 0.0) and the optional readings (null when
 * not measured; left out of the map).
 */
public final class FaceMetrics {
    public double fValue;
    public double upperAValue;
    public double aValue;
    public double cValue;
    public double eValue;
    public double hMedian;
    public double hoMedian;
    public double iValue;
    public double nValue;
    public double sValue;
    public double soValue;
    public double tValue;
    public double vValue;
    public double zValue;
    public double voValue;
    public double sdValue;
    public double pValue;
    public boolean qiFlag;
    public boolean qnFlag;
    public boolean qtFlag;
    public boolean tbFlag;
    public boolean tcFlag;
    public boolean tfFlag;
    public boolean suFlag;
    public boolean slFlag;
    public Double saValue;
    public Double sbValue;
    public Double ebValue;
    public Double mmValue;
    public Double csValue;
    public Double smValue;
    public Double ccValue;
    public Double stValue;
    public Double ctValue;
    public Double gcValue;
    public Double wbValue;
    public Double drValue;
    public Double maValue;
    public Double sfValue;
}
