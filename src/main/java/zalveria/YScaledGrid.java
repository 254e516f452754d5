package zalveria;

/**
 * A Grid whose y axis is logarithmic (base 10): each decade of the y range takes the same
 * height, so values from 10^-14 to 10 all show. The y range must be positive.
 */
public class YScaledGrid extends Grid {

  public YScaledGrid() {
    super();
  }

  public void rescale() {
    super.rescale();
    yscale = factor(height - 2 * yinset, Math.log10(ymax) - Math.log10(ymin));
  }

  public int Y(double _y) {
    return yi + height - yinset - (int)Math.round((Math.log10(_y) - Math.log10(ymin)) * yscale);
  }

  public double Ywc(int _y) {
    return Math.pow(10.0, Math.log10(ymin) + (yi + height - yinset - _y) / yscale);
  }
}
