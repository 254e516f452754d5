package zalveria.converter;

final public class Log_base implements Converter {
  double base;

  public Log_base(double _base) {
    base = _base;
  }
  /**
   * Log in base: base 10, value 1000 gives 3. Non-positive values or base 0 give 0.
   */
  public double convert(double _value) {
    if (_value <= 0.0)
      return 0.0;
    if ((base == 0.0) || (_value == 0.0))
      return 0.0;
    return Math.log(_value) / Math.log(base);
  }
  /**
   * The inverse of convert: base 10, log value 3 gives 1000, and 0 gives 1. Base 0 gives 0.
   */
  public double revert(double _logvalue) {
    if (base == 0.0)
      return 0.0;
    return Math.exp(_logvalue*Math.log(base));
  }
}
