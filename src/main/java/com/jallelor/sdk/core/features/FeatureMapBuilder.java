/*
 * Serializes one captured frame into a JSONObject. fillFrameResult leads to putFrameFields. That
 * method first has the face-metrics branch of dispatch write the metric values, the flag fields as
 * 0.0 or 1.0 doubles, and the face bounds, and then adds time, state and an optional sLux. Every
 * handler is reached through dispatch, which picks a branch from an integer computed from its key,
 * check and timestamp arguments. Optional doubles go through the finite-value handler, so null,
 * NaN or infinite values are left out. Each step also rewrites the static ints stateCounter and
 * stateSeed, which all calls share; their values steer later branch choices but are never written
 * to the JSON.
 */
package com.jallelor.sdk.core.features;

import android.graphics.RectF;

import arith.ModMath;

import com.jallelor.sdk.core.analysis.FaceMetrics;
import com.jallelor.sdk.core.analysis.FrameSample;
import com.jallelor.sdk.core.capture.CaptureOptions;

import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers only; every write goes into the caller's JSONObject, and because JSONObject.put
 * replaces an existing key, filling the same object twice leaves the later values.
 */
final class FeatureMapBuilder {
    /**
     * Shared mixing value, mostly reduced with Java's % 128 (so its sign follows the operand),
     * whose parity picks branches in putFiniteValue, putFrameFields and several flag fields.
     */
    private static int stateCounter = 1;
    /**
     * Companion to stateCounter that starts at 0; most branches derive one from the other, for
     * example a counter of 30 gives a seed of (30 + 107) % 128 = 9 when the qi flag is unset.
     */
    private static int stateSeed;

    /**
     * Sends one key/value pair through dispatch with the same key pair the sa to sf metrics use,
     * so a null, NaN or infinite value adds nothing to ob.
     */
    private static void putDoubleValue(JSONObject ob, String key, Double value) throws JSONException {
        dispatch(new Object[]{ob, key, value}, 705500088, -705500087, (int) System.currentTimeMillis());
    }

    // The key pair selects the handler: 1 puts a finite double, 2 fills face metrics, anything else a frame sample.
    public static Object dispatch(Object[] args, int key, int check, int timestamp) throws JSONException {
        int notKey = ~key;
        // Each call site passes a fixed key and check plus the current time cut to int; the branch
        // depends only on this computed selector, so a new caller must reuse an existing pair to
        // reach a given handler.
        int selector = (~(check | ~timestamp) | ~(notKey | check)) * 191 + ((key | ~(check | timestamp)) * 191 + (notKey * -191 + (check * 192 + key * -381)));
        switch (selector) {
            case 1:
                return putFiniteValue(args);
            case 2: {
                // Arguments are positional: JSONObject, FaceMetrics, CaptureOptions. faceMetrics
                // is dereferenced directly and so must be non-null, while captureOptions may be
                // null.
                JSONObject json = (JSONObject) args[0];
                FaceMetrics faceMetrics = (FaceMetrics) args[1];
                CaptureOptions captureOptions = (CaptureOptions) args[2];
                int i5 = stateSeed;
                int i6 = i5 & 0x2b;
                // Example with a seed of 0: i6 is 0 and 0 ^ 0x2b is 43, so the counter becomes 43.
                stateCounter = (i6 + (i5 ^ 0x2b | i6)) % 128;
                json.put("F", faceMetrics.fValue);
                json.put("A", faceMetrics.upperAValue);
                json.put("a", faceMetrics.aValue);
                json.put("c", faceMetrics.cValue);
                json.put("e", faceMetrics.eValue);
                json.put("hMedian", faceMetrics.hMedian);
                json.put("hoMedian", faceMetrics.hoMedian);
                json.put("i", faceMetrics.iValue);
                // Each flag below is written as a double. An unset flag always gives 0.0. A set
                // flag gives 1.0 for qt, tb, tc and sl, and for qi, qn, tf and su a value taken
                // from the parity of the mixed state.
                boolean qiUnset = !faceMetrics.qiFlag;
                // sl starts at 1.0 and is lowered to 0.0 only when slFlag is false, which is why
                // its set branch never assigns it.
                double slValue = 1.0;
                double qiValue;
                if (!qiUnset) {
                    int i7 = stateSeed;
                    int i8 = i7 & ~0x25 | ~i7 & 0x25;
                    int i9 = -(-((i7 & 0x25) << 1));
                    int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                    int i11 = i10 % 128;
                    stateCounter = i11;
                    qiValue = i10 % 2 == 0 ? 0.0 : 1.0;
                    int i12 = i11 & 0x5d;
                    stateSeed = ModMath.subtractMod((i11 ^ 0x5d | i12) << 1, ~-((i11 | 0x5d) & ~i12), 1, 128);
                } else {
                    // Example: a counter of 30 gives (30 + 107) % 128 = 9 as the new seed.
                    stateSeed = (stateCounter + 107) % 128;
                    qiValue = 0.0;
                }
                json.put("qi", qiValue);

                json.put("n", faceMetrics.nValue);
                double qnValue;
                if (!faceMetrics.qnFlag) {
                    System.currentTimeMillis();
                    System.currentTimeMillis();
                    qnValue = 0.0;
                } else {
                    int i7 = stateSeed;
                    int i8 = (i7 | 0x11) << 1;
                    int i9 = -(~i7 & 0x11 | i7 & ~0x11);
                    int i10 = (i8 & i9) + (i9 | i8);
                    stateCounter = i10 % 128;
                    if (i10 % 2 != 0) {
                        qnValue = 1.0;
                    } else {
                        qnValue = 0.0;
                    }
                }
                json.put("qn", qnValue);

                json.put("s", faceMetrics.sValue);
                json.put("so", faceMetrics.soValue);
                json.put("t", faceMetrics.tValue);
                double qtValue;
                if (faceMetrics.qtFlag) {
                    int i7 = stateSeed;
                    int i8 = i7 ^ 0x29;
                    int i9 = (i7 & 0x29) << 1;
                    stateCounter = ((i8 ^ i9) + ((i8 & i9) << 1)) % 128;
                    int i10 = i7 ^ 9;
                    int i11 = -(-((i7 & 9) << 1));
                    stateCounter = ((i10 & i11) + (i11 | i10)) % 128;
                    qtValue = 1.0;
                } else {
                    int i7 = stateSeed;
                    // Example with a seed of 0: 0 ^ 0x69 is 105 and the carry term is 0, so the
                    // counter becomes 105.
                    stateCounter = ((i7 ^ 0x69) + ((i7 & 0x69) << 1)) % 128;
                    qtValue = 0.0;
                }
                json.put("qt", qtValue);

                json.put("v", faceMetrics.vValue);
                json.put("z", faceMetrics.zValue);
                json.put("vo", faceMetrics.voValue);
                double tbValue;
                if (!faceMetrics.tbFlag) {
                    int i7 = stateSeed;
                    int i8 = i7 ^ 1;
                    // Example with a seed of 0: i8 is 1, (0 | 1) << 1 is 2, and 2 - 1 leaves a
                    // counter of 1.
                    stateCounter = (((i7 & 1 | i8) << 1) - i8) % 128;
                    tbValue = 0.0;
                } else {
                    // The set tb branch advances the counter by 47 into the seed before mixing
                    // further; for example, a counter of 10 gives a seed of 57.
                    int i7 = (stateCounter + 47) % 128;
                    stateSeed = i7;
                    int i8 = (i7 | 0x69) << 1;
                    int i9 = -(~i7 & 0x69 | i7 & ~0x69);
                    stateCounter = ((i8 & i9) + (i9 | i8)) % 128;
                    tbValue = 1.0;
                }
                json.put("tb", tbValue);

                double tcValue;
                if (faceMetrics.tcFlag) {
                    int i7 = stateSeed;
                    // Example with a seed of 0: (15 << 1) - 15 gives 15, which also becomes the
                    // counter.
                    int i8 = (((i7 | 0xf) << 1) - (i7 ^ 0xf)) % 128;
                    stateCounter = i8;
                    int i9 = i8 & ~0x4f | ~i8 & 0x4f;
                    int i10 = -(-((i8 & 0x4f) << 1));
                    stateSeed = ((i9 ^ i10) + ((i9 & i10) << 1)) % 128;
                    tcValue = 1.0;
                } else {
                    int i7 = stateCounter;
                    int i8 = i7 & 0x77;
                    stateSeed = ModMath.subtractMod(i8, ~-(-(i7 ^ 0x77 | i8)), 1, 128);
                    tcValue = 0.0;
                }
                json.put("tc", tcValue);

                double tfValue;
                if (faceMetrics.tfFlag) {
                    int i7 = stateSeed;
                    int i8 = i7 & 0x3d;
                    int i9 = i8 + (i7 ^ 0x3d | i8);
                    int i10 = i9 % 128;
                    stateCounter = i10;
                    tfValue = i9 % 2 == 0 ? 0.0 : 1.0;
                    // After the parity choice, the seed becomes the reduced value plus 31, mod
                    // 128; for example, 100 gives 131 % 128 = 3.
                    i10 += 31;
                    stateSeed = i10 % 128;
                } else {
                    int i7 = stateCounter;
                    // Example with a counter of 0: 0 + 83 gives a seed of 83.
                    stateSeed = ((i7 & 0x53) + (i7 | 0x53)) % 128;
                    tfValue = 0.0;
                }
                json.put("tf", tfValue);

                json.put("sd", faceMetrics.sdValue);
                double suValue;
                if (faceMetrics.suFlag) {
                    int i7 = stateCounter;
                    int i8 = i7 & 0x1b;
                    int i9 = i8 + (i7 ^ 0x1b | i8);
                    int i10 = i9 % 128;
                    stateSeed = i10;
                    suValue = i9 % 2 != 0 ? 0.0 : 1.0;
                    stateCounter = ModMath.subtractMod(i10 ^ 0x45, ~-(-((i10 & 0x45) << 1)), 1, 128);
                } else {
                    int i7 = stateCounter;
                    // Example with a counter of 0: (75 << 1) - 75 gives a seed of 75.
                    stateSeed = (((i7 | 0x4b) << 1) - (i7 ^ 0x4b)) % 128;
                    suValue = 0.0;
                }
                json.put("su", suValue);

                if (!faceMetrics.slFlag) {
                    int i7 = stateSeed;
                    stateCounter = ModMath.subtractMod((i7 ^ 0x2f | i7 & 0x2f) << 1, ~-(~i7 & 0x2f | i7 & ~0x2f), 1, 128);
                    slValue = 0.0;
                } else {
                    System.currentTimeMillis();
                    System.currentTimeMillis();
                    int i7 = stateCounter;
                    stateSeed = ModMath.subtractMod(i7 & ~0x37 | ~i7 & 0x37, ~-(-((i7 & 0x37) << 1)), 1, 128);
                }
                json.put("sl", slValue);

                json.put("p", faceMetrics.pValue);
                // These metrics go through dispatch with putDoubleValue's key pair and the
                // JSONObject, key, Double layout that putFiniteValue reads, so a null or
                // non-finite metric leaves its key absent instead of writing a value.
                dispatch(new Object[]{json, "sa", faceMetrics.saValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "sb", faceMetrics.sbValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "eb", faceMetrics.ebValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "mm", faceMetrics.mmValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "cs", faceMetrics.csValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "sm", faceMetrics.smValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "cc", faceMetrics.ccValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "st", faceMetrics.stValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "ct", faceMetrics.ctValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "gc", faceMetrics.gcValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "wb", faceMetrics.wbValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "dr", faceMetrics.drValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "ma", faceMetrics.maValue}, 705500088, -705500087, (int) System.currentTimeMillis());
                dispatch(new Object[]{json, "sf", faceMetrics.sfValue}, 705500088, -705500087, (int) System.currentTimeMillis());

                // Bounds come from captureOptions through BoundsMapper. A null captureOptions, or
                // a mapper result of null (Optional.map then yields empty), falls back to an
                // all-zero rectangle, so bx, by, bw and bh are all 0.0.
                RectF b = (RectF) Optional.ofNullable(captureOptions).map(new BoundsMapper(0)).orElse(new RectF(0.0f, 0.0f, 0.0f, 0.0f));
                json.put("bx", (double) b.left);
                json.put("by", (double) b.top);
                // RectF.width() and height() are right minus left and bottom minus top, so an
                // inverted rectangle yields negative sizes here.
                json.put("bw", (double) b.width());
                json.put("bh", (double) b.height());
                int i7 = stateSeed;
                int i8 = (i7 ^ 0x5b | i7 & 0x5b) << 1;
                int i9 = -(~i7 & 0x5b | i7 & ~0x5b);
                stateCounter = ((i8 & i9) + (i9 | i8)) % 128;
                // This branch always returns null; every call site here ignores dispatch's result
                // and relies on its writes to the JSONObject and the static state.
                return null;
            }
            default:
                return putFrameFields(args);
        }
    }

    /**
     * Writes only the metrics, flags and bounds block, with the same argument layout that
     * putFrameFields forwards; time, state and sLux are not added.
     */
    private static void fillFaceMetrics(JSONObject output, FaceMetrics metrics, CaptureOptions options) throws JSONException {
        dispatch(new Object[]{output, metrics, options}, 51252433, -51252431, (int) System.currentTimeMillis());
    }

    /**
     * Public entry point. Its key pair sends dispatch to the frame-sample handler, which casts
     * args to JSONObject then FrameSample, so output and result must both be non-null.
     */
    public static void fillFrameResult(JSONObject output, FrameSample result) throws JSONException {
        dispatch(new Object[]{output, result}, -931963437, 931963437, (int) System.currentTimeMillis());
    }

    private static Object putFrameFields(Object[] args) throws JSONException {
        // The three slots match what dispatch's face-metrics branch casts: JSONObject,
        // FaceMetrics, CaptureOptions.
        Object[] metricsArgs = new Object[3];
        JSONObject json = (JSONObject) args[0];
        metricsArgs[0] = json;
        FrameSample sample = (FrameSample) args[1];
        int i = stateSeed;
        // Example with a seed of 5: 5 ^ 3 is 6 and (5 & 3) << 1 is 2, giving a counter of 8.
        stateCounter = ((i ^ 3) + ((i & 3) << 1)) % 128;
        metricsArgs[1] = sample.faceMetrics;
        metricsArgs[2] = sample.captureOptions;
        // Metrics and bounds are written before time and state, and sample.faceMetrics must be
        // non-null because that branch reads its fields directly.
        dispatch(metricsArgs, 51252433, -51252431, (int) System.currentTimeMillis());
        json.put("time", sample.time);
        json.put("state", sample.state);
        Float f = sample.sLux;
        // sLux is optional: a null reading adds no sLux key at all rather than a JSON null.
        if (f != null) {
            int i1 = stateSeed;
            int i2 = i1 | 0x47;
            int i3 = i2 << 1;
            int i4 = -(~(i1 & 0x47) & i2);
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            stateCounter = i5 % 128;
            if (i5 % 2 == 0) {
                json.put("sLux", f);
                throw null;
            }
            json.put("sLux", f);
            int i6 = stateSeed;
            int i7 = i6 & 0x61;
            int i8 = i6 ^ 0x61 | i7;
            stateCounter = ((i7 ^ i8) + ((i8 & i7) << 1)) % 128;
        }
        int i1 = stateSeed;
        int i2 = i1 ^ 0x45;
        int i3 = (i1 & 0x45 | i2) << 1;
        int i4 = -i2;
        // Whether or not sLux was present, the counter is refreshed once more from the seed before
        // returning.
        stateCounter = ((i3 & i4) + (i3 | i4)) % 128;
        return null;
    }

    /**
     * Expects args of JSONObject, String key and Double value. Null, NaN and infinite values
     * return without touching the JSONObject, and only a finite value reaches put.
     */
    private static Object putFiniteValue(Object[] args) throws JSONException {
        JSONObject ob = (JSONObject) args[0];
        String key = (String) args[1];
        Double value = (Double) args[2];
        int i = stateSeed;
        int i1 = ((i | 0x22) << 1) - (i ^ 0x22);
        int i2 = ~i1 + (i1 << 1);
        int i3 = i2 % 128;
        stateCounter = i3;
        if (i2 % 2 == 0) {
            int i4 = 80 / 0;
            if (value == null) {
                int i5 = stateSeed;
                int i6 = (i5 & 0x4c) + (i5 | 0x4c);
                stateCounter = (~i6 + (i6 << 1)) % 128;
                return null;
            }
        } else if (value == null) {
            int i4 = stateSeed;
            int i5 = (i4 & 0x4c) + (i4 | 0x4c);
            stateCounter = (~i5 + (i5 << 1)) % 128;
            return null;
        }
        // The seed takes the reduced value plus 99; for example, 4 gives 103.
        i3 += 99;
        stateSeed = i3 % 128;
        // A NaN value skips straight to the closing counter update, so its key is never written.
        if (!value.isNaN()) {
            int i4 = stateCounter;
            int i5 = i4 & 0x5d;
            int i6 = ((i4 | 0x5d) & ~i5) + (i5 << 1);
            stateSeed = i6 % 128;
            if (i6 % 2 != 0) {
                value.isInfinite();
                throw null;
            }
            // An infinite value likewise falls through to the closing update without a put.
            if (!value.isInfinite()) {
                int i7 = (int) System.currentTimeMillis();
                int i8 = ~i7;
                int i9 = 0xbdb15d48 & i8;
                int i10 = ~(i9 | ~i9 & (0xbdb15d48 | i8));
                int i11 = i10 ^ 0x4c20a6;
                int i12 = i10 & 0x4c20a6;
                int i13 = i12 & i11 | i11 ^ i12;
                int i14 = i8 & (~i7 | i7) | 0xe323db19;
                int i15 = (i14 | ~i14) & ~i14;
                int i16 = i13 & i15;
                int i17 = ((i15 | i13) & ~i16 | i16) * 464;
                int i18 = 0xa7e8af70 & i17;
                int i19 = i17 | 0xa7e8af70;
                int i20 = (i18 ^ i19) + ((i19 & i18) << 1);
                int i21 = i7 & 0x1cdc24e6;
                int i22 = (0x1cdc24e6 | i7) & ~i21;
                int i23 = -(-((i22 & i21 | i22 ^ i21 | 0xbdb15d48) * -464));
                int i24 = i20 & i23;
                int i25 = ((i23 | i20) & ~i24) - ~(i24 << 1) - 1;
                int i26 = i7 & 0xe323db19 | 0xe323db19 ^ i7;
                int i27 = (i26 | ~i26) & ~i26;
                int i28 = ~i27 & 0x4c20a6 | ~0x4c20a6 & i27;
                int i29 = i27 & 0x4c20a6;
                int i30 = -(-((i29 & i28 | i28 ^ i29) * 464));
                int i31 = ~i30 & i25 | ~i25 & i30;
                int i32 = -(-((i30 & i25) << 1));
                int i33 = (i31 & i32) + (i32 | i31);
                int i34 = (int) System.currentTimeMillis();
                int i35 = ~i34;
                int i36 = i35 | i34;
                int i37 = ~i34 & i36;
                int i38 = i37 & 0x57785249 | i37 ^ 0x57785249;
                int i39 = i38 & 0x2d9a5d1;
                int i40 = (i38 | 0x2d9a5d1) & ~i39;
                int i41 = ~(i40 & i39 | i40 ^ i39);
                int i42 = ~i41 & 0x2580041 | i41 & 0xfda7ffbe;
                int i43 = i41 & 0x2580041;
                int i44 = (i43 & i42 | i42 ^ i43) * 220;
                int i45 = (0x12ae2f3a & i44) - ~(i44 | 0x12ae2f3a) - 1;
                int i46 = ~i34 & i36;
                int i47 = 0xfd265a2e & i46 | ~i46 & 0x2d9a5d1;
                int i48 = i46 & 0x2d9a5d1;
                int i49 = i48 & i47 | i47 ^ i48;
                int i50 = (i49 | ~i49) & ~i49;
                int i51 = 0x57785249 & i50;
                int i52 = (i50 | 0x57785249) & ~i51;
                int i53 = (i52 & i51 | i52 ^ i51) * -440;
                int i54 = i45 & i53;
                int i55 = (i53 | i45) & ~i54;
                int i56 = -(-(i54 << 1));
                int i57 = ((i55 | i56) << 1) - (i55 ^ i56);
                int i58 = i35 & 0x57f9f7d9 | 0xa8060826 & i34;
                int i59 = i34 & 0x57f9f7d9;
                int i60 = -(-((i59 & i58 | i58 ^ i59) * 220));
                int i61 = i57 ^ i60;
                int i62 = -(-((i60 & i57) << 1));
                if (i33 > (i61 ^ i62) + ((i62 & i61) << 1)) {
                    ob.put(key, value);
                    int i63 = 25 / 0;
                } else {
                    ob.put(key, value);
                }
                int i63 = stateCounter;
                int i64 = i63 & 0x47;
                // After the put, the seed is refreshed from the counter through
                // ModMath.subtractMod, with 1 and 128 as its last two arguments.
                stateSeed = ModMath.subtractMod(i64, ~(i63 ^ 0x47 | i64), 1, 128);
            }
        }
        int i4 = stateSeed;
        // Shared exit for the NaN, infinite and stored cases. Example with a seed of 0: i5 is 76,
        // and ~76 + 152 = -77 + 152 gives a counter of 75.
        int i5 = (i4 & 0x4c) + (i4 | 0x4c);
        stateCounter = (~i5 + (i5 << 1)) % 128;
        return null;
    }
}
