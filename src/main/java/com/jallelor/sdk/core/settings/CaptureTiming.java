/*
 * Holds capture timing settings read from a JSON object by short keys, each falling back to a
 * default, and produces copies whose minimum and maximum intervals have been passed through an
 * IntervalLimiter. clampIntervals packs its two arguments into an array for
 * dispatchClampIntervals, which unpacks them, limits each interval separately and builds a new
 * instance with every other field unchanged. Fields are final, so the original instance is never
 * altered.
 */
package com.jallelor.sdk.core.settings;

import com.jallelor.sdk.core.timing.IntervalLimiter;
import org.json.JSONObject;

public final class CaptureTiming { public final float targetSpacing;
   public final int framesPerFace; public final int captureFrameCount;
   public final int probeFrameCount; public final int analysisFrameCount;
   public final int lowFrameDelay; public final int upperFrameDelay;

   public final int minInterval; public final int maxInterval;
   private static int nextSeed; private static int lastSeed = 1;

   /**
    * Used within this class only by dispatchClampIntervals, to build the limited copy from
    * already-resolved values.
    */
   private CaptureTiming(int targetSpacing, int framesPerFace,
                         int captureFrameCount, int probeFrameCount,
                         int analysisFrameCount,
                         int lowFrameDelay, int upperFrameDelay,
                         int minInterval, int maxInterval)
   { this.targetSpacing = targetSpacing; this.framesPerFace = framesPerFace;
         this.captureFrameCount = captureFrameCount;
         this.probeFrameCount = probeFrameCount;
         this.analysisFrameCount = analysisFrameCount;
      this.lowFrameDelay = lowFrameDelay; this.upperFrameDelay = upperFrameDelay; this.minInterval = minInterval;
      this.maxInterval = maxInterval; }

    //Capture timing settings; built-in defaults are used when no JSON is given.
   public CaptureTiming(JSONObject capture) { if(capture == null) {
      // A null object yields exactly the same values as the optInt fallbacks below, so both paths
      // agree.
      targetSpacing = 3500;   framesPerFace = 2;    captureFrameCount = 1;
      probeFrameCount = 2;    analysisFrameCount = 2;      lowFrameDelay = 250;
      upperFrameDelay = 800;  minInterval = 200;    maxInterval = 350; }
   else {
        // optInt falls back to the default when a key is absent or not numeric, and truncates
        // fractions; for example {"mid": 150} gives minInterval 150 with all else at defaults.
        targetSpacing = capture.optInt("frs", 3500);
      framesPerFace = capture.optInt("fpf", 2); captureFrameCount = capture.optInt("cfc", 1);
         probeFrameCount = capture.optInt("pfc", 2); analysisFrameCount = capture.optInt("afc", 2);
         lowFrameDelay = capture.optInt("lfd", 250); upperFrameDelay = capture.optInt("ufd", 800);
         minInterval = capture.optInt("mid", 200); maxInterval = capture.optInt("mxd", 350); }  }

   //args[0] is the CaptureTiming, args[1] the IntervalLimiter; returns a copy with both intervals passed through the limiter.
   public static Object dispatchClampIntervals(Object[] args, int keyA, int keyB, int salt) {
      Object[] maxArgs = new Object[2]; Object[] minArgs = new Object[2];
      CaptureTiming timing = (CaptureTiming) args[0];
      IntervalLimiter config = (IntervalLimiter) (minArgs[0] = (IntervalLimiter) args[1]);
      // Each limiter call gets its own two-element array holding the limiter and the value to
      // limit.
      int minInterval = timing.minInterval; minArgs[1] = minInterval; maxArgs[0] = config;
      int mnI = ((Integer) IntervalLimiter.clampSubEachMinimum(minArgs, -911511339, 911511352, minInterval)).intValue();
      int maxInterval = timing.maxInterval; maxArgs[1] = maxInterval;
      int mxI = ((Integer) IntervalLimiter.clampSubEachMinimum(maxArgs, -1124309606, 1124309644, maxInterval)).intValue();
      // The cast is lossless because targetSpacing was only ever assigned an int.
      CaptureTiming met = new CaptureTiming((int)timing.targetSpacing, timing.framesPerFace, timing.captureFrameCount, timing.probeFrameCount,
              timing.analysisFrameCount, timing.lowFrameDelay, timing.upperFrameDelay, mnI, mxI);
      int seed = nextSeed; lastSeed = ((seed ^ 0x6B) + ((seed & 0x6B) << 1)) % 128;
      return met; }

   /**
    * Returns a new instance; the passed timing object keeps its original intervals.
    */
   public static CaptureTiming clampIntervals(CaptureTiming timing, IntervalLimiter config) {
      return (CaptureTiming) dispatchClampIntervals(new Object[]{timing, config}, 897503351, -897503351, (int) System.currentTimeMillis()); } }
