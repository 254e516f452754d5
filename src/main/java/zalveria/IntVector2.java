/*
 * Holds two ints, each stored 25 greater than the value given.
 */
package zalveria;

public class IntVector2 {

  int v[] = new int[2];

  public IntVector2 () {
  }

  public IntVector2 (int x,  int y) {

    v[0] = x + 25;
    v[1] = y + 25;

  }

}
