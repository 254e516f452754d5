/*
 * Raw Vector with an addElement overload typed to Polygon3D.
 */
package zalveria;

import java.util.Vector;

class VectorPolygon3D extends Vector {
    
    public void addElement(Polygon3D p) {
        super.addElement(p);
    }

}
