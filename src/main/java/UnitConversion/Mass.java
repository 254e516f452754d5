/*
 * Static mass conversions that multiply by fixed factors, such as 0.001 between grams and
 * kilograms.
 */
package UnitConversion;

public class Mass {
    
    public static double g_Kg(double gmass){
	
	return gmass*0.001;
	
    }
    
    public static double Kg_g(double kg){
	
	return kg*1000;
	
    }
    
    public static double amu_Kg(double amumass){
	
	return 1.66053*Math.pow(10,-27.0)*amumass;
	
    }
    
    public static double Kg_amu(double kg){
	
	// Uses the factor 6.0221374e26 per kilogram, so 1 kg gives about 6.02e26.
	return kg*(6.0221374*Math.pow(10.,26.0));
	
    }
    
    public static double massElectron_Kg(double emass){
	
	return emass*(9.1093897*Math.pow(10.,-31.));
	
    }
    
    public static double Kg_massElectron(double kg){
	
	return kg*(1.0977*Math.pow(10.,30.));
	
    }
    
}
