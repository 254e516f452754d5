/*
 * Read-only pair of temperature and pressure; no setter exists, so both read zero.
 */
package edl.conditions;

public class EnvironmentConditions {

  private double temperature = 0.0; //K
  private double pressure = 0.0;

  public EnvironmentConditions(){
  }

  public double getTemperatureK(){
    return temperature;
  }

  public double getPressure(){
    return pressure;
  }
}
