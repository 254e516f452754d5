package UnitConversion;

public class Mass {
    
    public static double g_Kg(double gmass){
	
	double kgmass = gmass*0.001;
	return kgmass;
	
    }
    
    public static double Kg_g(double kg){
	
	double g = kg*1000;
	return g;
	
    }
    
    public static double amu_Kg(double amumass){
	
	double kgmass = 1.66053*Math.pow(10,-27.0)*amumass;
	return kgmass;
	
    }
    
    /**
     * The factor is close to the reciprocal of the one in amu_Kg, so round trips are only
     * approximate.
     */
    public static double Kg_amu(double kg){
	
	double amu = kg*(6.0221374*Math.pow(10.,26.0));
	return amu;
	
    }
    
    public static double massElectron_Kg(double emass){
	
	double kgmass = emass*(9.1093897*Math.pow(10.,-31.));
	return kgmass;
	
    }
    
    /**
     * Example: 9.1093897e-31 kg gives about 1.0. The factor is close to, but not exactly, the
     * reciprocal of the one in massElectron_Kg.
     */
    public static double Kg_massElectron(double kg){
	
	double massElectron = kg*(1.0977*Math.pow(10.,30.));
	return massElectron;
	
    }
    
}
