/*
 * Computes aspect-ratio geometry: centered 3:4 boxes inside a width and height, normalized crop
 * and fit ranges between two Sizes, a weighted blend, and a height-inset rectangle. Each public or
 * private entry method packs its arguments into an Object array and forwards to dispatch with a
 * key pair whose sum picks one switch case; the noise argument is the current time. Some cases
 * call dispatch again, so makeRect runs case 6, which runs case 3, which runs case 5 or case 7.
 * The two static counters are rewritten on every path, and in some cases their parity picks the
 * branch taken.
 */
package com.jallelor.sdk.core.geometry;

import android.graphics.RectF;
import android.util.Size;

import crypto.BitMath;

/**
 * Has only static members; dispatch is public, so any routine can also be reached directly with
 * the matching key pair.
 */
public final class AspectGeometry {
   // Opaque-predicate state; only feeds the parity checks inside dispatch.
   private static int stateCounter = 1;
   private static int shadowCounter = 0;

   /**
    * The keys sum to 6, so the result is the 3:4 box from computePair, centered in a width by
    * height area.
    */
   public static RectF makeRect(int width, int height) {
      return (RectF) dispatch(
              new Object[]{width, height},
              1471397335,
              -1471397329,
              width
      );
   }

   /**
    * The keys sum to 4; the noise argument is truncated time and does not affect which case runs.
    */
   public static float screenBlend(float value, float weight, float base) {
      return (Float) dispatch(
              new Object[]{value, weight, base},
              -530740887,
              530740891,
              (int)System.currentTimeMillis()
      );
   }

   /**
    * The keys sum to 0, which matches no case label, so the default branch handles it.
    */
   public static RectF centerRect(RectF bounds, float inset) {
      return (RectF) dispatch(
              new Object[]{bounds, inset},
              -213005588,
              213005588,
              (int)System.currentTimeMillis()
      );
   }

   /**
    * The keys sum to 2.
    */
   public static float[] computeFitRange(Size source, Size target) {
      return (float[]) dispatch(
              new Object[]{source, target},
              -1687605335,
              1687605337,
              (int)System.currentTimeMillis()
      );
   }

   /**
    * The keys sum to 1.
    */
   public static float[] computeCropRange(Size source, Size target) {
      return (float[]) dispatch(
              new Object[]{source, target},
              -1077989914,
              1077989915,
              (int)System.currentTimeMillis()
      );
   }

   /**
    * The keys sum to 7, the width-limited box.
    */
   private static float[] computeUnitPair(float width) {
      return (float[]) dispatch(new Object[]{width},
              752280833,
              -752280826,
              (int)System.currentTimeMillis());
   }

   /**
    * The keys sum to 5, the height-limited box.
    */
   private static float[] computeHeightPair(float height) {
      return (float[]) dispatch(new Object[]{height},
              1924051861,
              -1924051856,
              (int)System.currentTimeMillis());
   }

   /**
    * The keys sum to 3, which chooses between the width-limited and height-limited box.
    */
   private static float[] computePair(float width, float height) {
      return (float[]) dispatch(
              new Object[]{width, height},
              -607344594,
              607344597,
              (int)System.currentTimeMillis()
      );
   }

   // The selected routine is keyA + keyB; noise does not change the result.
   public static Object dispatch(Object[] args, int keyA, int keyB, int noise) {
      int notKeyA = ~keyA;
      int notNoise = ~noise;
      int notKeyB = ~keyB;
      int keyAOrNotNoise = keyA | notNoise;
      // Traced with noise 0, the three bracketed terms reduce to a|b, a&b and a, so the value is
      // 904(a|b)+904(a&b)-1808a-903b+905a, which equals a+b.
      switch((~keyAOrNotNoise | (~(keyB | notKeyA) | ~(noise | notKeyB))) * 904
              + ((~(keyAOrNotNoise | keyB) | ~(notKeyA | notKeyB | noise)) * 904
              + ((~(notKeyA | noise) | ~(notNoise | keyB)) * -1808 + (keyB * -903 + keyA * 905)))) {
         case 1: {
            // Produces a normalized horizontal [left, right] range of the source that matches the
            // target's aspect.
            Size source = (Size)args[0];
            Size target = (Size)args[1];
            int state = stateCounter;
            int common = state & 0x33;
            int merged = state ^ 0x33 | common;
            int sum = (common & merged) + (merged | common);
            shadowCounter = sum % 128;
            float[] range;
            compute: {
               float targetRatio;
               if (sum % 2 != 0) {
                  range = new float[4];
                  float sourceRatio = (float)source.getWidth() + source.getHeight();
                  targetRatio = (float)target.getWidth() * target.getHeight();
                  if (!(sourceRatio > targetRatio)) {
                     range[0] = 0.0F;
                     range[1] = 1.0F;
                     shadowCounter = (stateCounter + 93) % 128;
                     break compute;
                  }
               } else {
                  range = new float[2];
                  // In this branch both ratios are width over height, so a zero height yields
                  // infinity or NaN instead of throwing.
                  float sourceRatio = (float)source.getWidth() / source.getHeight();
                  targetRatio = (float)target.getWidth() / target.getHeight();
                  // A source that is not wider than the target keeps its full width, giving [0,
                  // 1].
                  if (!(sourceRatio > targetRatio)) {
                     range[0] = 0.0F;
                     range[1] = 1.0F;
                     shadowCounter = (stateCounter + 93) % 128;
                     break compute;
                  }
               }
               int shadow = shadowCounter;
               int low = shadow & 0x75;
               int xor = (shadow | 0x75) & ~low;
               int carry = -(-(low << 1));
               int check = (xor & carry) + (xor | carry);
               stateCounter = check % 128;
               if (check % 2 == 0) {
                  float scaledWidth = source.getHeight() % targetRatio;
                  float offset = (scaledWidth - 0.0F) * (source.getWidth() - 0.0F);
                  range[0] = source.getWidth() + offset;
                  range[1] = (scaledWidth - offset) % source.getWidth();
               } else {
                  // Example: source 200x100, target ratio 1. The width that fits is 100, the
                  // offset is 100-50=50, and the range is [0.25, 0.75].
                  float scaledWidth = source.getHeight() * targetRatio;
                  float offset = source.getWidth() / 2.0F - scaledWidth / 2.0F;
                  range[0] = offset / source.getWidth();
                  range[1] = (scaledWidth + offset) / source.getWidth();
               }
            }
            int next = stateCounter + 111;
            shadowCounter = next % 128;
            if (next % 2 != 0) {
               int trap = 49 / 0;
            }
            return range;
         }
         case 2: {
            // Produces a normalized vertical pair [bottom, top] of the source that matches the
            // target's aspect; the larger value comes first.
            Size source = (Size)args[0];
            Size target = (Size)args[1];
            int state = stateCounter;
            shadowCounter = BitMath.combine(state & ~0x59 | ~state & 0x59, ~-(-((state & 0x59) << 1)), 1, 128);
            float[] range = new float[2];
            float sourceRatio = (float)source.getWidth() / source.getHeight();
            float targetRatio = (float)target.getWidth() / target.getHeight();
            int next;
            // A source wider than the target returns [1, 0], the full height written bottom-first.
            if (sourceRatio > targetRatio) {
               int shadow = shadowCounter;
               int updated = (((shadow | 0x6b) << 1) - (shadow ^ 0x6b)) % 128;
               stateCounter = updated;
               range[0] = 1.0F;
               range[1] = 0.0F;
               int common = updated & 0x6b;
               next = ((updated ^ 0x6b | common) << 1) - (~common & (updated | 0x6b));
            } else {
               // Example: source 100x200, target ratio 1. The height that fits is 100, the offset
               // is 50, and the range is [0.75, 0.25].
               float scaledHeight = source.getWidth() / targetRatio;
               float offset = source.getHeight() / 2.0F - scaledHeight / 2.0F;
               range[0] = (scaledHeight + offset) / source.getHeight();
               range[1] = offset / source.getHeight();
               int current = stateCounter;
               int common = current & 0x59;
               next = ((current | 0x59) & ~common) + (common << 1);
            }
            shadowCounter = next % 128;
            int latest = stateCounter;
            int xor = latest ^ 0x23;
            int doubled = (latest & 0x23 | xor) << 1;
            int negated = -xor;
            int check = (doubled & negated) + (doubled | negated);
            shadowCounter = check % 128;
            if (check % 2 != 0) {
               throw null;
            }
            return range;
         }
         case 3: {
            float width = ((Number)args[0]).floatValue();
            float height = ((Number)args[1]).floatValue();
            int state = stateCounter;
            int common = state & 0x73;
            int sum = ((state | 0x73) & ~common) - ~-(-(common << 1)) - 1;
            int next = sum % 128;
            shadowCounter = next;
            // Both arms of the conditional make the same test, so the counter parity has no effect
            // here; a width/height ratio below 0.75 is narrower than 3:4 and is limited by width.
            if (sum % 2 != 0 ? 0.75F > width / height : 0.75F > width / height) {
               next += 65;
               stateCounter = next % 128;
               // Example: 400x600 has ratio 0.667, so case 7 gives 360x480.
               float[] size = (float[]) dispatch(new Object[]{width}, 752280833, -752280826,
                       (int)System.currentTimeMillis());
               int shadow = shadowCounter;
               int check = (shadow & 0x16) + (shadow | 0x16) - 1;
               stateCounter = check % 128;
               if (check % 2 == 0) {
                  throw null;
               }
               return size;
            }
            // Example: 600x800 has ratio exactly 0.75, which is not below it, so case 5 gives
            // 540x720.
            float[] size = (float[]) dispatch(new Object[]{height}, 1924051861, -1924051856,
                    (int)System.currentTimeMillis());
            int shadow = shadowCounter;
            int low = shadow & 0x15;
            stateCounter = (((shadow | 0x15) & ~low) + (low << 1)) % 128;
            return size;
         }
         case 4: {
            float value = ((Number)args[0]).floatValue();
            float weight = ((Number)args[1]).floatValue();
            float base = ((Number)args[2]).floatValue();
            int state = stateCounter;
            shadowCounter = ((state & 0xf) + (state | 0xf)) % 128;
            // Expands to value*weight + base*(1-weight); example: value 1, weight 0.25, base 0.5
            // gives 0.25+0.5-0.125=0.625.
            float blended = value * weight + base - base * weight;
            // Results below 0.0001, negative ones included, are returned as 0.
            if (blended < 0.0001F) {
               int common = state & 0x47;
               int merged = -(-(state ^ 0x47 | common));
               int updated = ((common ^ merged) + ((common & merged) << 1)) % 128;
               shadowCounter = updated;
               int xor = updated ^ 0x3b;
               int doubled = (updated & 0x3b | xor) << 1;
               int negated = -xor;
               int check = (doubled & negated) + (negated | doubled);
               stateCounter = check % 128;
               if (check % 2 == 0) {
                  throw null;
               }
               return 0.0F;
            }
            shadowCounter = ((state & 0x49) + (state | 0x49)) % 128;
            return blended;
         }
         case 5: {
            float height = ((Number)args[0]).floatValue();
            int shadow = shadowCounter;
            // Uses 90% of the height, and the width is three quarters of that, so 800 gives [540,
            // 720].
            float scaled = height * 0.9F;
            float[] size = new float[]{0.75F * scaled, scaled};
            int xor = shadow ^ 0x6b;
            int doubled = (shadow & 0x6b | xor) << 1;
            int negated = -xor;
            stateCounter = ((doubled & negated) + (negated | doubled)) % 128;
            return size;
         }
         case 6: {
            Object[] pairArgs = new Object[2];
            // The arguments are read as ints and then widened to float, so fractional inputs are
            // truncated before the box is computed.
            int width = ((Number)args[0]).intValue();
            int height = ((Number)args[1]).intValue();
            float widthF = width;
            float heightF = height;
            pairArgs[0] = widthF;
            pairArgs[1] = heightF;
            float[] box = (float[]) dispatch(pairArgs, -607344594, 607344597, (int)System.currentTimeMillis());
            // Centering example: in 600x800 the box is 540x720, so left is 30, top is 40, and the
            // rect is (30, 40, 570, 760).
            float left = (widthF - box[0]) / 2.0F;
            float top = (heightF - box[1]) / 2.0F;
            RectF rect = new RectF(left, top, box[0] + left, box[1] + top);
            int state = stateCounter;
            int common = state & 9;
            int merged = state ^ 9 | common;
            shadowCounter = ((common & merged) + (merged | common)) % 128;
            return rect;
         }
         case 7: {
            float width = ((Number)args[0]).floatValue();
            int state = stateCounter;
            // Uses 90% of the width, and the height is that divided by 0.75, so 400 gives [360,
            // 480].
            float scaled = width * 0.9F;
            float[] size = new float[]{scaled, scaled / 0.75F};
            int bumped = state + 56;
            shadowCounter = (~bumped + (bumped << 1)) % 128;
            return size;
         }
         default: {
            RectF bounds = (RectF)args[0];
            float inset = ((Number)args[1]).floatValue();
            float height = bounds.height();
            // Shrinks the width by the same factor as the height so the aspect ratio is kept; a
            // zero-height bounds makes this factor a division by zero in float.
            float width = bounds.width() * ((height - inset * 2.0F) / height);
            float sideInset = (bounds.width() - width) / 2.0F;
            // Example: bounds (0,0,200,100) with inset 10 gives a height factor of 0.8, a width of
            // 160 and a side inset of 20, so the result is (20, 10, 180, 90).
            RectF rect = new RectF(bounds.left + sideInset, bounds.top + inset, bounds.right - sideInset,
                    bounds.bottom - inset);
            int shadow = shadowCounter;
            int xor = shadow & ~0x1f | ~shadow & 0x1f;
            int carry = -(-((shadow & 0x1f) << 1));
            int check = ((xor | carry) << 1) - (carry ^ xor);
            stateCounter = check % 128;
            if (check % 2 == 0) {
               throw null;
            }
            return rect;
         }
      }
   }
}
