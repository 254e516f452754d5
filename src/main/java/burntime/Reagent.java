/*
 * Holds the physical and thermal constants of one chemical reagent and fills them from a
 * properties file. The constructor stores the name and derives a type letter from it. load() then
 * resolves a file name, asks ApplicationContext for the "reagents" properties of that file and
 * hands them to setProperties, which parses each known key into its field through the setters.
 * Keys that are missing or fail to parse leave the field at its earlier value, so the field
 * initializers act as defaults.
 */
package burntime;

import java.util.Properties;

import util.ApplicationContext;
import util.Log;

/**
 ** Setting: Container for the chemical reagents.
 **
 **
 **
 **/

public class Reagent {
	/**
	 * Raw name as given to the constructor; it may end in ".prop", which getName strips but load()
	 * does not.
	 */
	private String name = "unknown";
	private double molecularweight = 0.0;

	private double heat = 0.0;
	private int valency= 0;
	private int number_electrons= 0;
      private double density= 0.0;
      /**
       * S starts at 32.0 rather than 0, so a file without an "S" key leaves it at 32.0.
       */
      private double  S = 32.0;
      private double  H_kj_mol = 0.0;
      private double  H_kj_kg = 0.0;      
      private double heat_capacity = 0.0;
       /**
        * Last file name passed to load(String); it stays empty when setProperties is called
        * directly, so error messages then show an empty file name.
        */
       private String filename = "";      
      /** Letter ID (R_a,R_b,R_c) is parsed from the name **/ 
      private String typeID = null;

	/**
	 * typeID is derived here at once, so the name must not be null, since parseTypeID calls
	 * indexOf on it.
	 */
	public Reagent(String _name) {
		name = _name;
                parseTypeID( name );
	}
        
        /**
         * When the first underscore is not the first character, this takes everything after it,
         * trimmed, so "R_a" gives "a". Otherwise it drops only the first character, so "Ra" gives
         * "a" and "_a" also gives "a"; that branch does not trim.
         */
        public void parseTypeID(String _name){
            if(_name.indexOf("_")>0){                
                String typeid = _name.substring( _name.indexOf("_")+1 );
                if(typeid!=null)
                    typeID = typeid.trim();
            }else{
                String typeid = _name.substring(1);
                if(typeid!=null)
                    typeID = typeid;
            }
        }//parseTypeID
        
        public String getTypeID(){ return typeID;}
	/**
	 * Cuts from the first dot only when the name ends in ".prop": "Ra.prop" gives "Ra", but
	 * "R.a.prop" gives "R".
	 */
	public String getName() {  
            String proper = name;
            if(proper.endsWith(".prop") ){
               proper  = proper.substring(0,proper.indexOf("."));
            }
            return proper; 
         }
         
	/**
	 * An application property keyed by the reagent name overrides the file name; without one, a
	 * reagent named "Ra" loads "Ra.prop".
	 */
	public void load() {
            String filename_ = ApplicationContext.getProperty(name);
            if(filename_==null)
                  filename_ = name + ".prop";
            load(filename_);             
	}//load
        
	/**
	 * The file name is recorded first so that setProperties can report it. A null result from
	 * loadProperties leaves every field unchanged.
	 */
	public void load(String _filename) {
                filename = _filename;
                Properties loadedProperties = ApplicationContext.loadProperties("reagents",filename);
                if( loadedProperties!=null )
                    setProperties( loadedProperties );
	}//load
      
       /**
        * Each key is handled on its own: a missing key is skipped, and a parse failure is logged
        * with its stack trace before moving on, so one bad value does not stop the later ones. No
        * key sets the name or typeID.
        */
       public void setProperties(Properties _properties){
          String molecularweight_s =  _properties.getProperty("molecularweight");
          String heat_s = _properties.getProperty("heat");
          String valency_s = _properties.getProperty("valency");		
          String number_electrons_s = _properties.getProperty("number_electrons");
          String density_s = _properties.getProperty("density");		
          String S_s = _properties.getProperty("S");		
          String H_kj_mol_s = _properties.getProperty("H_kj_mol");		
          String H_kj_kg_s = _properties.getProperty("H_kj_kg");		
          String heat_capacity_s = _properties.getProperty("heat_capacity");		

        if(molecularweight_s!=null){
             try{
                    setMolecularWeight(Double.parseDouble(molecularweight_s) );
             }catch(Exception _e){
                   Log.err(" A CONVERSION ERROR OCCURED WHILE LOADING THE REAGENT FOR : " + name);        
                   Log.err(" CHEKC THE FILE " + filename + " IN THE RESOURCES DIRECTORY " );
                   _e.printStackTrace();
             }
        }

        if(heat_s!=null){
             try{
                    setHeat(Double.parseDouble(heat_s));
             }catch(Exception _e){
                   Log.err(" A CONVERSION ERROR OCCURED WHILE LOADING THE REAGENT FOR : " + name);        
                   Log.err(" CHEKC THE FILE " + filename + " IN THE RESOURCES DIRECTORY " );
                   _e.printStackTrace();
             }
        }

        // Integer.parseInt rejects decimals, so a value of "2.0" is logged as an error and valency
        // keeps its previous value.
        if(valency_s!=null){
             try{
                    setValency( Integer.parseInt(valency_s) );
             }catch(Exception _e){
                   Log.err(" A CONVERSION ERROR OCCURED WHILE LOADING VALENCY PARAMETER  : " + valency_s );        
                   Log.err(" CHEKC THE FILE " + filename + " IN THE RESOURCES DIRECTORY " );
                  _e.printStackTrace();
             }
          }

          if(number_electrons_s!=null){
            try{
                 setNumberOfElectrons( Integer.parseInt(number_electrons_s) );
             }catch(Exception _e){
                   Log.err(" A CONVERSION ERROR OCCURED WHILE LOADING THE NUMBER OF ELECTRONS number_electrons : " + number_electrons_s );        
                   Log.err(" CHEKC THE FILE " + filename + " AND THE PARAM : " + name + " IN THE RESOURCES DIRECTORY " );
                  _e.printStackTrace();
             }
          }//if
          
          if(density_s!=null){
             try{
                    setDensity(Double.parseDouble(density_s));
             }catch(Exception _e){
                   Log.err(" A CONVERSION ERROR OCCURED WHILE LOADING THE REAGENT FOR : " + name);        
                   Log.err(" CHEKC THE FILE " + filename + " IN THE RESOURCES DIRECTORY " );
                  _e.printStackTrace();
             }
        }
        
          if(S_s!=null){
             try{
                    setS(Double.parseDouble(S_s));
             }catch(Exception _e){
                   Log.err(" A CONVERSION ERROR OCCURED WHILE LOADING THE REAGENT FOR : " + name);        
                   Log.err(" CHEKC THE FILE " + filename + " IN THE RESOURCES DIRECTORY " );                   
              _e.printStackTrace();
             }
        }

        if(H_kj_kg_s!=null){
           try{
                setH_kj_kg(Double.parseDouble(H_kj_kg_s));
           }catch(Exception _e){
                 Log.err(" A CONVERSION ERROR OCCURED WHILE LOADING THE REAGENT FOR : " + name);        
                 Log.err(" CHEKC THE FILE " + filename + " IN THE RESOURCES DIRECTORY " );         
              _e.printStackTrace();
           }
      }

      // H_kj_mol and H_kj_kg are read independently; neither is computed from the other through
      // the molecular weight.
      if(H_kj_mol_s!=null){
         try{
                setH_kj_mol(Double.parseDouble(H_kj_mol_s));
         }catch(Exception _e){
               Log.err(" A CONVERSION ERROR OCCURED WHILE LOADING THE REAGENT FOR : " + name);        
               Log.err(" CHEKC THE FILE " + filename + " IN THE RESOURCES DIRECTORY " );              
                 _e.printStackTrace();
         }
      }

      if(heat_capacity_s!=null){
          try{
                setHeatCapacity(Double.parseDouble(heat_capacity_s));
          }catch(Exception _e){
                Log.err(" COULD NOT LOAD THE HEAT CAPACITY VALUE FROM THE PROEPRTIES FILE : " + name );        
                Log.err(" CHECK THE FILE TO SEE IF \"heat_capacity\" value is avialable" );               
                _e.printStackTrace();
          }
     }
      
      
    }//setProperties
    
    
        

	public void setHeatCapacity(double _heatcapacity) {  heat_capacity = _heatcapacity;  }
	public void setMolecularWeight(double _mw) {  molecularweight = _mw;  }
	public void setHeat(double _heat) {  heat = _heat;  }
	public void setS(double _s) {  S = _s;  }
	public void setH_kj_kg(double _value) {  H_kj_kg = _value;  }
	public void setH_kj_mol(double _value) {  H_kj_mol = _value;  }
        public void setValency( int _valency){ valency = _valency; }
        public void setDensity( double _density){ density = _density; }
        public void setNumberOfElectrons(int _numElectrons){ number_electrons = _numElectrons; }
        
        public double getH_kJ_mole(){ return H_kj_mol; }
        public double getMolecularWeight(){ return molecularweight; }
        public double getHeatCapacity(){ return heat_capacity; }
	public double getHeat() {  return heat;  }
        public int getValency(){ return valency; }
        public double getDensity(){ return density; }
        
}//Reagent
