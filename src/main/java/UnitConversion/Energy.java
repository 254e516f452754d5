package UnitConversion;

public class Energy {
    
    static final double lightSpeed = 3.*Math.pow(10.0,10.0); //cm/s
    
    public static double J_eV(double joules){
	
	double ev = joules/(1.602176634*Math.pow(10.0,-19.0));
	return ev;
	
    }
    
    public static double J_cmI(double joules){
	
	double cmi = joules/11.96266; // J/mol: one cm^-1 is 11.96266 J/mol
	return cmi;
	
    }
    
    /**
     * Reciprocal centimetres to nanometres: 1000 cm^-1 gives 10000 nm. Zero input yields Infinity.
     */
    public static double cmI_nm(double cmi){
	
	double nm = (1./cmi)*(1.*Math.pow(10.,7.));
	return nm;
	
    }
    
    /**
     * Multiplies by lightSpeed in cm/s, so 1 cm^-1 gives 3e10 per second.
     */
    public static double cmi_sI(double cmi){
	
	double sI = cmi*lightSpeed;
	return sI;
    }



}
