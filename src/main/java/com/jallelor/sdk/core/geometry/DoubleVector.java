/*
 * Holds a fixed-length vector of doubles and offers element-wise difference, product, minimum and
 * maximum, scaling, a three-way combine, dot product, Euclidean norm and a bracketed text form.
 * Each public method packs its receiver and operands into an Object array and calls dispatch with
 * two integers whose sum picks the case that does the work. The identity hash passed along does
 * not change that choice. Two-operand cases first compare dimensions by re-entering dispatch with
 * the size selector pair, and throw IllegalArgumentException when they differ. Each path also
 * rewrites two static counters that all instances share.
 */
package com.jallelor.sdk.core.geometry;

import arith.IntMath;

import crypto.BitMath;

/**
 * Every result is a new vector built through the private int constructor; no shown method writes
 * into the receiver's or an operand's array.
 */
public final class DoubleVector {
    /**
     * Fixed at construction. Every element-wise loop runs up to this bound of the first operand,
     * so the size checks are what keep the other operands' indices in range.
     */
    private final int dimension;
    /**
     * Backing array of exactly dimension elements, allocated by each constructor.
     */
    private double[] values;

    // Obfuscation counters; they never affect the results returned.
    private static int primaryCounter = 1;

    /**
     * Starts at 0. Like primaryCounter it is static, so every operation on any instance reads and
     * rewrites the same pair of values, each update reduced with % 128.
     */
    private static int secondaryCounter;

    /**
     * Copies the components into a fresh array, so later writes to the caller's array do not reach
     * the vector. No arguments gives a zero-length vector, and a null array fails at
     * components.length with NullPointerException.
     */
    public DoubleVector(double... components) {
        this.dimension = components.length;
        this.values = new double[this.dimension];
        // The second update subtracts 77, so the index advances by one per pass.
        for (int i = 0; i < this.dimension; i += 78, i = ((i | 0xffffffb3) << 1) - (i ^ 0xffffffb3)) {
            this.values[i] = components[i];
        }
    }

    /**
     * Backs minus: args[0] is the minuend and args[1] the subtrahend, and each result element is
     * first minus second, so (5, 7) minus (2, 3) gives (3, 4). A dimension mismatch leaves the
     * labelled block and reaches the IllegalArgumentException after it.
     */
    private static Object subtractImpl(Object[] args) {
        DoubleVector first = (DoubleVector) args[0];
        DoubleVector second = (DoubleVector) args[1];
        int state = primaryCounter;
        int common = state & 0x1d;
        // Reduces to state + 29. Here common - ~x - 1 equals common + x, and (state & 0x1d) plus
        // (state | 0x1d) is state plus 0x1d.
        int next = common - ~-(-(state ^ 0x1d | common)) - 1;
        secondaryCounter = next % 128;
        check: {
            if (next % 2 != 0) {
                int firstSize = ((Integer) dispatch(new Object[]{first}, 781646238, -781646230,
                        System.identityHashCode(first))).intValue();
                int secondSize = ((Integer) dispatch(new Object[]{second}, 781646238, -781646230,
                        System.identityHashCode(second))).intValue();
                int trap = 41 / 0;
                if (firstSize != secondSize) {
                    break check;
                }
            } else if (((Integer) dispatch(new Object[]{first}, 781646238, -781646230, System.identityHashCode(first)))
                    .intValue() != ((Integer) dispatch(new Object[]{second}, 781646238, -781646230,
                    System.identityHashCode(second))).intValue()) {
                // Sizes come from dispatch with the pair 781646238 and -781646230, whose sum 8
                // selects sizeImpl; unequal sizes break out of the block to the exception.
                break check;
            }
            // Java picks the int overload over the varargs constructor here. That allocates a
            // zero-filled vector of first's length, not a one-element vector holding that number.
            DoubleVector difference = new DoubleVector(first.dimension);
            int afterState = secondaryCounter;
            // Equals (afterState + 93) % 128, because (x | c) * 2 - (x ^ c) is x + c and 0x5d is
            // 93.
            primaryCounter = (((afterState | 0x5d) << 1) - (afterState ^ 0x5d)) % 128;
            int index = 0;
            while (index < first.dimension) {
                int loopState = primaryCounter;
                int loopNext = (((loopState ^ 0x59 | loopState & 0x59) << 1) - (~loopState & 0x59 | loopState & ~0x59)) % 128;
                secondaryCounter = loopNext;
                // The loop bound comes only from first; indexing second stays in range because the
                // sizes were found equal above.
                difference.values[index] = first.values[index] - second.values[index];
                // These six steps work out to index + 1. The first three give index - 100
                // (0xffffff9c is ~0x63, i.e. -100), and the last three add 0x65, which is 101, so
                // index 0 becomes -100 and then 1.
                int doubled = (index ^ 0xffffff9c | index & ~0x63) << 1;
                int negated = -(~index & ~0x63 | index & 0x63);
                int partial = (doubled ^ negated) + ((negated & doubled) << 1);
                int partialCommon = partial & 0x65;
                int partialMerged = -(-(partial ^ 0x65 | partialCommon));
                index = ((partialCommon & partialMerged) << 1) + (partialCommon ^ partialMerged);
                int mixed = loopNext | 0x4b;
                int mixedDoubled = mixed << 1;
                int mixedNegated = -(mixed & ~(loopNext & 0x4b));
                primaryCounter = ((mixedDoubled & mixedNegated) + (mixedNegated | mixedDoubled)) % 128;
            }
            int exitState = secondaryCounter;
            int exitSum = (exitState & 3) + (exitState | 3);
            primaryCounter = exitSum % 128;
            if (exitSum % 2 == 0) {
                int trap = 22 / 0;
            }
            return difference;
        }
        throw new IllegalArgumentException("dimensions disagree");
    }

    /**
     * Backs toString through the default case. It appends each element with StringBuilder's double
     * formatting, puts a comma and space after every element but the last, and wraps the whole in
     * parentheses. So (1.0, 2.5) prints as "(1.0, 2.5)", and a zero-length vector gives "()"
     * because the bound check comes before any element is read.
     */
    private static Object toStringImpl(Object[] args) {
        int index = 0;
        DoubleVector vector = (DoubleVector) args[0];
        StringBuilder builder = new StringBuilder("(");
        int nextState = (secondaryCounter + 15) % 128;
        while (true) {
            primaryCounter = nextState;
            if (index >= vector.dimension) {
                break;
            }
            int loopState = primaryCounter;
            int flipped = loopState ^ 0x63;
            int carry = -(-((loopState & 0x63) << 1));
            secondaryCounter = ((flipped & carry) + (carry | flipped)) % 128;
            builder.append(vector.values[index]);
            int length = vector.dimension;
            // length + (~length | length) is length - 1
            if (index < length + (~length | length)) {
                secondaryCounter = (primaryCounter + 85) % 128;
                builder.append(", ");
                int separatorState = secondaryCounter;
                int separatorCommon = separatorState & 0x7d;
                primaryCounter = (((separatorState | 0x7d) & ~separatorCommon) + (separatorCommon << 1)) % 128;
            }
            // Same as index + 1: (index & 1) - ~(index | 1) - 1 equals (index & 1) + (index | 1),
            // which is index + 1.
            index = (index & 1) - ~(index | 1) - 1;
            int afterState = secondaryCounter;
            nextState = BitMath.sumMod(afterState & 0x62, afterState | 0x62, -1, 128);
        }
        String text = builder.append(')').toString();
        int exitState = primaryCounter;
        int exitFlipped = exitState ^ 3;
        int exitCarry = (exitState & 3) << 1;
        int exitSum = (exitFlipped ^ exitCarry) + ((exitCarry & exitFlipped) << 1);
        secondaryCounter = exitSum % 128;
        if (exitSum % 2 != 0) {
            throw null;
        }
        return text;
    }

    /**
     * Backs multiply (selector sum 1) and throws when dimensions differ. On the path that stores
     * the plain product, each result element is second times first at that index, so (2, 3) times
     * (4, 5) gives (8, 15).
     */
    private static Object multiplyImpl(Object[] args) {
        Object[] sizeArgs = new Object[1];
        DoubleVector first = (DoubleVector) args[0];
        sizeArgs[0] = first;
        DoubleVector second = (DoubleVector) args[1];
        int state = primaryCounter;
        int common = state & 0x43;
        int merged = (state | 0x43) & ~common;
        int carry = -(-(common << 1));
        // Reduces to (state + 67) % 128, since merged is state ^ 0x43 and carry is twice the bits
        // state shares with 0x43.
        secondaryCounter = ((merged & carry) + (merged | carry)) % 128;
        if (((Integer) dispatch(sizeArgs, 781646238, -781646230, System.identityHashCode(first))).intValue()
                != ((Integer) dispatch(new Object[]{second}, 781646238, -781646230, System.identityHashCode(second)))
                .intValue()) {
            throw new IllegalArgumentException("dimensions disagree");
        }
        DoubleVector product = new DoubleVector(first.dimension);
        int afterState = secondaryCounter;
        int afterCommon = afterState & 0x59;
        int afterMerged = -(-(afterState ^ 0x59 | afterCommon));
        primaryCounter = ((afterCommon & afterMerged) + (afterMerged | afterCommon)) % 128;
        int index = 0;
        while (index < first.dimension) {
            int loopState = primaryCounter;
            int loopCommon = loopState & 3;
            int loopMerged = -(-(loopState ^ 3 | loopCommon));
            // next works out to loopState + 3, so which branch runs follows the parity of the
            // shared counter at that moment.
            int next = ((loopCommon | loopMerged) << 1) - (loopMerged ^ loopCommon);
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                product.values[index] = second.values[index] % first.values[index];
                index += 83;
                continue;
            }
            product.values[index] = second.values[index] * first.values[index];
            // These two steps add 21 and then subtract 20 (0xffffffec is -20), giving index + 1;
            // index 4 becomes 25 and then 5.
            int partial = (index ^ 0x15) + ((index & 0x15) << 1);
            index = (partial ^ 0xffffffec) + ((partial & ~0x13) << 1);
        }
        int exitState = primaryCounter;
        int exitValue = ((exitState | 0x48) << 1) - (exitState ^ 0x48) - 1;
        secondaryCounter = exitValue % 128;
        if (exitValue % 2 != 0) {
            int trap = 17 / 0;
        }
        return product;
    }

    /**
     * Backs every dimension check in this class, reached with selector sum 8. Callers unbox the
     * returned Integer and compare two of them.
     */
    private static Object sizeImpl(Object[] args) {
        DoubleVector vector = (DoubleVector) args[0];
        // Obfuscating arithmetic over the identity hash; only the dimension is returned.
        int hash = System.identityHashCode(vector);
        int term0 = ~hash;
        int term1 = term0 & 0xfe02dd9a | 0xfe02dd9a ^ term0;
        int term2 = (term1 | ~term1) & ~term1;
        int term3 = 0x1f145b16 & hash;
        int term4 = ~term3 & (0x1f145b16 | hash);
        int term5 = ~(term3 & term4 | term4 ^ term3);
        int term6 = term2 & term5;
        int term7 = (term2 | term5) & ~term6;
        int term8 = term7 & term6 | term7 ^ term6;
        int term9 = ~hash;
        int term10 = term9 & 0x1f145b16;
        int term11 = ~term9 & 0xe0eba4e9 | term10 | term9 & 0xe0eba4e9;
        int term12 = (term11 | ~term11) & ~term11;
        int term13 = (term8 & term12 | term8 ^ term12) * 959;
        int term14 = 0xdce62a1c & term13;
        int term15 = -(-(term13 | 0xdce62a1c));
        int term16 = ((term14 | term15) << 1) - (term15 ^ term14);
        int term17 = (term16 & 0x9cb25593) + (0x9cb25593 | term16);
        int term18 = (0x1f145b16 | term9) & ~term10;
        int term19 = ~(term18 & term10 | term18 ^ term10);
        int term20 = 0xfe02dd9a ^ hash;
        int term21 = 0xfe02dd9a & hash;
        int term22 = ~(term21 & term20 | term20 ^ term21);
        int term23 = ~term22 & term19 | ~term19 & term22;
        int term24 = term22 & term19;
        int term25 = term24 & term23 | term23 ^ term24;
        int term26 = 0xe0eba4e9 & hash;
        int term27 = ~((hash | 0xe0eba4e9) & ~term26 | term26);
        int term28 = (term27 & term25 | term25 ^ term27) * 959 + (~term17 + (term17 << 1));
        int secondHash = System.identityHashCode(vector);
        int term29 = 0xd17cebea & secondHash;
        int term30 = ~term29 & (0xd17cebea | secondHash);
        int term31 = ~(term29 & term30 | term30 ^ term29);
        int term32 = term31 & 0x2e010410 | 0x2e010410 ^ term31;
        int term33 = ~secondHash;
        int term34 = 0xd19290c5 & term33 | 0x2e6d6f3a & secondHash;
        int term35 = 0xd19290c5 & secondHash;
        int term36 = ~(term34 & term35 | term34 ^ term35);
        int term37 = term32 & term36;
        int term38 = (term32 | term36) & ~term37;
        int term39 = (term38 & term37 | term38 ^ term37) * -754;
        int term40 = ((0xbc78667a | term39) << 1) - (term39 ^ 0xbc78667a);
        int term41 = 0xd1fefbef & secondHash;
        int term42 = (0xd1fefbef | secondHash) & ~term41;
        int term43 = ~(term42 & term41 | term42 ^ term41);
        int term44 = (secondHash | term33) & ~secondHash;
        int term45 = 0x2e831415 | term44;
        int term46 = term45 ^ 0xd19290c5;
        int term47 = term45 & 0xd19290c5;
        int term48 = ~(term47 & term46 | term46 ^ term47);
        int term49 = ~term48 & term43 | ~term43 & term48;
        int term50 = term43 & term48;
        int term51 = -(-((term50 & term49 | term49 ^ term50) * -754));
        int term52 = term40 & term51;
        int term53 = ((term51 | term40) & ~term52) + (term52 << 1);
        int term54 = 0xd17cebea & term44;
        int term55 = -~-(-(((term44 | 0xd17cebea) & ~term54 | term54) * 754));
        int size = vector.dimension;
        if (term28 > ((term53 | term55) << 1) - (term55 ^ term53) - 1) {
            int trap = 10 / 0;
        }
        // Each size query leaves primaryCounter at (secondaryCounter + 115) % 128, so even a plain
        // comparison moves the shared counters.
        primaryCounter = (secondaryCounter + 115) % 128;
        return size;
    }

    /**
     * Backs dot (selector sum 9). After the size check it adds first[i] * second[i] in index
     * order, so (1, 2) and (3, 4) give 3 + 8 = 11.0, returned as a boxed Double. Empty vectors
     * give 0.0.
     */
    private static Object dotImpl(Object[] args) {
        int index = 0;
        DoubleVector first = (DoubleVector) args[0];
        DoubleVector second = (DoubleVector) args[1];
        int state = secondaryCounter;
        // Equals state + 103, by the same identity as in subtractImpl: (s & c) - ~(s | c) - 1 is
        // (s & c) + (s | c), which is s + c.
        int next = (state & 0x67) - ~(state | 0x67) - 1;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            ((Integer) dispatch(new Object[]{first}, 781646238, -781646230, System.identityHashCode(first))).intValue();
            ((Integer) dispatch(new Object[]{second}, 781646238, -781646230, System.identityHashCode(second))).intValue();
            throw null;
        }
        if (((Integer) dispatch(new Object[]{first}, 781646238, -781646230, System.identityHashCode(first))).intValue()
                != ((Integer) dispatch(new Object[]{second}, 781646238, -781646230, System.identityHashCode(second)))
                .intValue()) {
            throw new IllegalArgumentException("dimensions disagree");
        }
        int afterState = primaryCounter;
        int common = afterState & 0x17;
        int doubled = (afterState ^ 0x17 | common) << 1;
        int negated = -((afterState | 0x17) & ~common);
        secondaryCounter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        double sum = 0.0;
        while (index < first.dimension) {
            int loopState = secondaryCounter;
            primaryCounter = (loopState + 25) % 128;
            sum += first.values[index] * second.values[index];
            index++;
            // flipped is loopState ^ 0x63 and carry is twice the shared bits, so primaryCounter
            // becomes (loopState + 99) % 128. That overwrites the +25 value written at the top of
            // the same pass.
            int flipped = loopState & ~0x63 | ~loopState & 0x63;
            int carry = (loopState & 0x63) << 1;
            primaryCounter = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
        }
        primaryCounter = (secondaryCounter + 11) % 128;
        return sum;
    }

    /**
     * Element-wise maximum. The pair sums to 2, the case that checks sizes and stores Math.max of
     * the two values at each index.
     */
    public final DoubleVector max(DoubleVector other) {
        return (DoubleVector) dispatch(new Object[]{this, other}, 2075793713, -2075793711, System.identityHashCode(this));
    }

    /**
     * The pair sums to 1, routing to multiplyImpl; it throws IllegalArgumentException when the
     * dimensions differ.
     */
    public final DoubleVector multiply(DoubleVector other) {
        return (DoubleVector) dispatch(new Object[]{this, other}, 1401026669, -1401026668, System.identityHashCode(this));
    }

    /**
     * Element-wise minimum. The pair sums to 3, the case that stores Math.min at each index and
     * returns through combined after the switch.
     */
    public final DoubleVector min(DoubleVector other) {
        return (DoubleVector) dispatch(new Object[]{this, other}, -1744867121, 1744867124, System.identityHashCode(this));
    }

    /**
     * The pair sums to 4, routing to subtractImpl, which computes this minus other.
     */
    public final DoubleVector minus(DoubleVector other) {
        return (DoubleVector) dispatch(new Object[]{this, other}, -1901619846, 1901619850, System.identityHashCode(this));
    }

    /**
     * Boxes factor so it fits the Object array. The pair sums to 6, where each element is
     * multiplied by factor; there is no size check because only one vector is involved.
     */
    public final DoubleVector scale(double factor) {
        return (DoubleVector) dispatch(new Object[]{this, Double.valueOf(factor)}, -513129156, 513129162, System.identityHashCode(this));
    }

    /**
     * The pair sums to 7. This, first and second must share one dimension, and each result element
     * comes from ScalarMath.dispatch applied to the three values at that index.
     */
    public final DoubleVector combine(DoubleVector first, DoubleVector second) {
        return (DoubleVector) dispatch(new Object[]{this, first, second}, -673101501, 673101508, System.identityHashCode(this));
    }

    /**
     * The pair sums to 9, routing to dotImpl, and the Double it returns is unboxed here.
     */
    public final double dot(DoubleVector other) {
        return ((Double) dispatch(new Object[]{this, other}, 527230532, -527230523, System.identityHashCode(this))).doubleValue();
    }

    /**
     * The pair sums to 8, routing to sizeImpl.
     */
    private int size() {
        return ((Integer) dispatch(new Object[]{this}, 781646238, -781646230, System.identityHashCode(this))).intValue();
    }

    /**
     * The pair sums to 5, the case that returns the square root of the sum of squares; (3, 4)
     * gives sqrt(25) = 5.0.
     */
    public final double norm() {
        return ((Double) dispatch(new Object[]{this}, 1893253521, -1893253516, System.identityHashCode(this))).doubleValue();
    }

    @Override
    public final String toString() {
        // The pair sums to 0, which matches no case, so the default branch runs toStringImpl.
        return (String) dispatch(new Object[]{this}, 1787885221, -1787885221, System.identityHashCode(this));
    }

    /**
     * Routes every operation. identityHash cancels out of the switch value, and sums 1 to 9 pick
     * an operation while any other sum falls to toStringImpl. args must hold the operands each
     * case casts, in order; a wrong type fails with ClassCastException. Cases 3 and 7 break out of
     * the switch and return combined; the other cases return directly.
     */
    public static Object dispatch(Object[] args, int selector, int selectorOffset, int identityHash) {
        // With a = selector and b = selectorOffset, the two -964 terms in the switch add up to
        // -964 * (b - a - 1). Together with 965 * b - 963 * a - 964, that leaves a + b.
        int notOffset = ~selectorOffset;
        // Shared by the looping cases. Each case starts from 0 because only one case runs per
        // call.
        int index = 0;
        Object result;
        DoubleVector combined;
        // The case expression reduces to selector + selectorOffset.
        switch ((~(selector | notOffset) | ~(~identityHash | notOffset)) * -964 + ((~selector | ~(notOffset | identityHash)) * -964 + (selectorOffset * 965 + (selector * -963 - 964)))) {
            case 1:
                return multiplyImpl(args);
            case 2:
                {
                    Object[] sizeArgs = new Object[1];
                    DoubleVector first = (DoubleVector) args[0];
                    sizeArgs[0] = first;
                    DoubleVector second = (DoubleVector) args[1];
                    int state = secondaryCounter;
                    // Equals (state + 81) % 128, since 0x51 is 81 and 2 * (s | c) - (s ^ c) is s +
                    // c.
                    primaryCounter = (((state | 0x51) << 1) - (~state & 0x51 | state & ~0x51)) % 128;
                    if (((Integer) dispatch(sizeArgs, 781646238, -781646230, System.identityHashCode(first))).intValue()
                            != ((Integer) dispatch(new Object[]{second}, 781646238, -781646230,
                            System.identityHashCode(second))).intValue()) {
                        throw new IllegalArgumentException("dimensions disagree");
                    }
                    // Zero-filled result of first's length, filled below with the larger value at
                    // each index. Math.max yields NaN if either value is NaN.
                    DoubleVector maximum = new DoubleVector(first.dimension);
                    int afterState = primaryCounter;
                    int flipped = afterState & ~3 | ~afterState & 3;
                    int carry = -(-((afterState & 3) << 1));
                    secondaryCounter = ((flipped & carry) + (carry | flipped)) % 128;
                    while (index < first.dimension) {
                        int loopState = secondaryCounter;
                        int loopCommon = loopState & 0x19;
                        int next = ((loopState | 0x19) & ~loopCommon) + (loopCommon << 1);
                        primaryCounter = next % 128;
                        if (next % 2 == 0) {
                            maximum.values[index] = Math.max(second.values[index], first.values[index]);
                            index = ((index | 0x43) << 1) - (index ^ 0x43);
                            continue;
                        }
                        maximum.values[index] = Math.max(second.values[index], first.values[index]);
                        // (index & 2) + (index | 2) - 1 is index + 2 - 1, so this path moves on to
                        // the next element.
                        index = (index & 2) + (index | 2) - 1;
                    }
                    int exitState = primaryCounter;
                    secondaryCounter = BitMath.subtractMod(exitState ^ 0x67, ~((exitState & 0x67) << 1), 1, 128);
                    return maximum;
                }
            case 3:
                {
                    Object[] sizeArgs = new Object[1];
                    DoubleVector first = (DoubleVector) args[0];
                    sizeArgs[0] = first;
                    DoubleVector second = (DoubleVector) args[1];
                    int state = secondaryCounter;
                    int common = state & 0x71;
                    int merged = state ^ 0x71 | common;
                    primaryCounter = ((common ^ merged) + ((merged & common) << 1)) % 128;
                    if (((Integer) dispatch(sizeArgs, 781646238, -781646230, System.identityHashCode(first))).intValue()
                            != ((Integer) dispatch(new Object[]{second}, 781646238, -781646230,
                            System.identityHashCode(second))).intValue()) {
                        throw new IllegalArgumentException("dimensions disagree");
                    }
                    // Math.min below has the same NaN rule as Math.max and returns -0.0 for -0.0
                    // against 0.0. The filled vector leaves the switch through break.
                    combined = new DoubleVector(first.dimension);
                    primaryCounter = (secondaryCounter + 77) % 128;
                    while (index < first.dimension) {
                        int loopState = secondaryCounter;
                        primaryCounter = BitMath.sumMod(loopState & 0x72, loopState | 0x72, -1, 128);
                        combined.values[index] = Math.min(second.values[index], first.values[index]);
                        // cleared and shifted give index - 98 (0xffffff9e is -98), and the next
                        // line adds 99, so each pass moves index forward by one.
                        int cleared = index & ~0x61;
                        int shifted = (~cleared & (index | 0xffffff9e)) + (cleared << 1);
                        index = (shifted & 0x63) - ~(shifted | 0x63) - 1;
                        int afterState = primaryCounter;
                        secondaryCounter = BitMath.subtractMod(afterState ^ 9, ~((afterState & 9) << 1), 1, 128);
                    }
                    secondaryCounter = (primaryCounter + 69) % 128;
                    break;
                }
            case 4:
                return subtractImpl(args);
            case 5:
                {
                    DoubleVector vector = (DoubleVector) args[0];
                    int state = (primaryCounter + 85) % 128;
                    secondaryCounter = state;
                    int doubled = (state ^ 0x4f | state & 0x4f) << 1;
                    int negated = -(~state & 0x4f | state & ~0x4f);
                    primaryCounter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                    double sum = 0.0;
                    while (index < vector.dimension) {
                        System.identityHashCode(vector);
                        System.identityHashCode(vector);
                        double value = vector.values[index];
                        sum += value * value;
                        // lowered is index - 4. raised, its doubling and the negation combine to
                        // lowered + 5, so index advances by one per pass.
                        int lowered = (index & ~3) + (index | 0xfffffffc);
                        int raised = lowered | 5;
                        int raisedDoubled = raised << 1;
                        int raisedNegated = -(~(lowered & 5) & raised);
                        index = ((raisedDoubled | raisedNegated) << 1) - (raisedNegated ^ raisedDoubled);
                        int loopState = secondaryCounter;
                        primaryCounter = (((loopState | 0x3b) << 1) - (loopState ^ 0x3b)) % 128;
                    }
                    // A zero-length vector gives sqrt(0.0) = 0.0. Very large elements can overflow
                    // the sum of squares to infinity before the root is taken.
                    double sqrt = Math.sqrt(sum);
                    int exitState = secondaryCounter;
                    int exitCommon = exitState & 0xf;
                    primaryCounter = (exitCommon + (exitState ^ 0xf | exitCommon)) % 128;
                    return sqrt;
                }
            case 6:
                {
                    DoubleVector vector = (DoubleVector) args[0];
                    // Any Number is accepted in args[1], though scale passes a Double.
                    double factor = ((Number) args[1]).doubleValue();
                    DoubleVector scaled = new DoubleVector(vector.dimension);
                    result = scaled;
                    secondaryCounter = (primaryCounter + 39) % 128;
                    while (index < vector.dimension) {
                        int loopState = primaryCounter;
                        int next = ((loopState | 0x37) << 1) - (loopState ^ 0x37);
                        secondaryCounter = next % 128;
                        if (next % 2 != 0) {
                            scaled.values[index] = vector.values[index] * factor;
                            index = (index & 0x4f) + (index | 0x4f);
                        } else {
                            scaled.values[index] = vector.values[index] * factor;
                            // partial is index - 38 (0xffffffdb is -37, minus the extra 1), and
                            // the next line adds 39, so this path moves index up by one.
                            int partial = (index ^ 0xffffffdb) + ((index & ~0x24) << 1) - 1;
                            index = ((partial ^ 0x27 | partial & 0x27) << 1) - (~partial & 0x27 | partial & ~0x27);
                        }
                        int flipped = loopState ^ 0x69;
                        int doubled = (loopState & 0x69 | flipped) << 1;
                        int negated = -flipped;
                        secondaryCounter = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
                    }
                    int exitState = primaryCounter;
                    secondaryCounter = IntMath.differenceMod((exitState | 0x72) << 1, exitState ^ 0x72, -1, 128);
                    return result;
                }
            case 7:
                {
                    Object[] sizeArgs = new Object[1];
                    DoubleVector source = (DoubleVector) args[0];
                    sizeArgs[0] = source;
                    DoubleVector first = (DoubleVector) args[1];
                    DoubleVector second = (DoubleVector) args[2];
                    int state = primaryCounter;
                    int common = state & 0x29;
                    secondaryCounter = (common + (state ^ 0x29 | common)) % 128;
                    // The receiver must match first and then second in size. Either mismatch falls
                    // through the nested ifs to the exception.
                    if (((Integer) dispatch(sizeArgs, 781646238, -781646230, System.identityHashCode(source))).intValue()
                            == ((Integer) dispatch(new Object[]{first}, 781646238, -781646230,
                            System.identityHashCode(first))).intValue()) {
                        int innerState = primaryCounter;
                        int innerCommon = innerState & 0x21;
                        int innerMerged = innerState ^ 0x21 | innerCommon;
                        secondaryCounter = ((innerCommon & innerMerged) + (innerMerged | innerCommon)) % 128;
                        if (((Integer) dispatch(new Object[]{source}, 781646238, -781646230,
                                System.identityHashCode(source))).intValue() == ((Integer) dispatch(new Object[]{second},
                                781646238, -781646230, System.identityHashCode(second))).intValue()) {
                            combined = new DoubleVector(source.dimension);
                            primaryCounter = (secondaryCounter + 31) % 128;
                            while (index < source.dimension) {
                                int loopState = primaryCounter;
                                int loopCommon = loopState & 0x6f;
                                int loopMerged = -(-(loopState ^ 0x6f | loopCommon));
                                secondaryCounter = ((loopCommon & loopMerged) + (loopMerged | loopCommon)) % 128;
                                // The three values at index are boxed into scalarArgs and handed
                                // to ScalarMath.dispatch with a fixed selector pair and the
                                // current time cast to int. Its Double result is unboxed into the
                                // new vector.
                                double[] target = combined.values;
                                Object[] scalarArgs = new Object[3];
                                double value = source.values[index];
                                double firstValue = first.values[index];
                                double secondValue = second.values[index];
                                scalarArgs[0] = value;
                                scalarArgs[1] = firstValue;
                                scalarArgs[2] = secondValue;
                                target[index] = ((Double) ScalarMath.dispatch(scalarArgs, -1200080949, 1200080950,
                                        (int) System.currentTimeMillis())).doubleValue();
                                // (index ^ 1) + ((index & 1) << 1) is index + 1.
                                index = (index ^ 1) + ((index & 1) << 1);
                                int afterState = primaryCounter;
                                secondaryCounter = BitMath.addMod(afterState & 0xa, afterState | 0xa, 1, 128);
                            }
                            secondaryCounter = (primaryCounter + 57) % 128;
                            // break leaves the switch with the filled vector in combined, which
                            // the code after the switch returns.
                            break;
                        }
                    }
                    throw new IllegalArgumentException("dimensions disagree");
                }
            case 8:
                return sizeImpl(args);
            case 9:
                return dotImpl(args);
            default:
                // Any selector sum outside 1 to 9 lands here, including the 0 that toString
                // passes.
                return toStringImpl(args);
        }
        // Reached only from the breaks in cases 3 and 7, and each of those has assigned combined
        // first.
        result = combined;
        return result;
    }

    /**
     * Allocates a zero-filled array of dims elements for results; a negative dims throws
     * NegativeArraySizeException.
     */
    private DoubleVector(int dims) {
        this.dimension = dims;
        this.values = new double[dims];
    }
}
