/*
 * Divides the first float by the second through one shared instance that getInstance creates on
 * its first call.
 */
package arith;

/**
 * Divides dividend by divisor.
 */
public class Divider implements BinaryOperation {
    private Divider() {
    }

    private static Divider instance;

    public static Divider getInstance() {
        if (instance == null) {
            instance = new Divider();
        }
        return instance;
    }

    @Override
    public float apply(float dividend, float divisor) {
        // Float division never throws here: a zero divisor gives an infinity, or NaN for 0/0.
        return dividend / divisor;
    }
}
