/*
 * Static energy conversions using fixed constants; cmI_nm computes 1e7 divided by the input, so
 * 2000 gives 5000.
 */
package UnitConversion;

public class Energy {
    
    static final double lightSpeed = 3.*Math.pow(10.0,10.0); //cm/s
    
    public static double J_eV(double joules){
	
	return joules/(1.602176634*Math.pow(10.0,-19.0));
	
    }
    
    public static double J_cmI(double joules){
	
	return joules/11.96266; // J/mol: one cm^-1 is 11.96266 J/mol
	
    }
    
    /**
     * A zero input divides by zero and yields Infinity in double arithmetic.
     */
    public static double cmI_nm(double cmi){
	
	return (1./cmi)*(1.*Math.pow(10.,7.));
	
    }
    
    public static double cmi_sI(double cmi){
	
	return cmi*lightSpeed;
    }



}
