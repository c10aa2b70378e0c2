/*
 * Takes the exponent-th root of an input floored at zero: with exponent 2, input 9 gives 3 and -4
 * gives 0.
 */
package app.adapter;

public final class PowerCurve implements Curve {
    public final double exponent;

    public PowerCurve(double d) {
        this.exponent = d;
    }

    @Override
    public final double evaluate(double d) {
        if (d < 0.0d) {
            d = 0.0d;
        }
        return Math.pow(d, 1.0d / this.exponent);
    }
}
