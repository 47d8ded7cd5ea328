package arith;

/**
 * Arithmetic operation with two arguments.
 */
public interface BinaryOperation {
    /**
     * Applies operation to left and right arguments.
     * @param left Left operand.
     * @param right Right operand.
     * @return The result of operation.
     */
    float apply(float left, float right);
}
