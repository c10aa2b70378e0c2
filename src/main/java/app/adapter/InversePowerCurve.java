/*
 * Raises an input, floored at zero, to the fixed exponent: with exponent 2, input 3 gives 9 and -4
 * gives 0.
 */
package app.adapter;

public final class InversePowerCurve implements Curve {
    public final double exponent;

    public InversePowerCurve(double d) {
        this.exponent = d;
    }

    @Override
    public final double evaluate(double d) {
        if (d < 0.0d) {
            d = 0.0d;
        }
        return Math.pow(d, this.exponent);
    }
}
