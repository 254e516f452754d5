package UnitConversion;

public class Distance{

    /**
     * Example: 250 cm gives 2.5 m.
     */
    public static double cm_m(double incm){

        double meters = 0.01*incm;
        return meters;

    }


    public static double m_cm(double meters){

        double cmeters = 100*meters;
        return cmeters;

    }

    /**
     * Example: 1.5 angstroms gives 1.5e-10 m; m_A multiplies back by 1e10.
     */
    public static double A_m(double inangstroms){

        double meters = inangstroms*Math.pow(10.,-10.);
        return meters;

    }

    public static double m_A(double meters){

        double ang = meters*Math.pow(10.,10.);
        return ang;

    }



}
