package zalveria.converter;

/**
 * Converts a value to another scale and back.
 */
public interface Converter {
  public double convert(double _value);
  public double revert(double _value);
}
