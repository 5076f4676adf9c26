package app.exception;

/**
 * Computes the last element of an int progression from start towards end with the given step.
 */
public abstract class IntProgressionKt {

    /**
     * Example: start 1, end 9, step 3 gives 7. An empty progression returns end unchanged.
     */
    public static int progressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                end -= differenceModulo(end, start, step);
            }
        } else if (step < 0) {
            if (start > end) {
                end += differenceModulo(start, end, -step);
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return end;
    }

    /**
     * The result is always in [0, y) for positive y, unlike %.
     */
    private static int mod(int x, int y) {
        int r = x % y;
        return r < 0 ? r + y : r;
    }

    private static int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

}
