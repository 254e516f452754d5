/*
 * Process-wide seconds value, starting at 1, read and written under the class lock.
 */
package zalveria;

public final class GlobalTime {

  private static long seconds = 1;

  public static synchronized void setSeconds( long _seconds ){
    seconds = _seconds;
  }

  public static synchronized long getSeconds(){
    return seconds;
  }
}
