/*
 * Static converters that multiply by a fixed power of ten, so cm_m(250) returns 2.5.
 */
package UnitConversion;

public class Distance{

    public static double cm_m(double incm){

        return 0.01*incm;

    }


    public static double m_cm(double meters){

        return 100*meters;

    }

    public static double A_m(double inangstroms){

        return inangstroms*Math.pow(10.,-10.);

    }

    public static double m_A(double meters){

        return meters*Math.pow(10.,10.);

    }



}
