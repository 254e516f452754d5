/*
 * Turns instrument keys into Instrument objects. buildInstrument resolves a key through the
 * available_instruments table to a properties file, loads it from the resources area and
 * instantiates the class that file names, falling back to the key itself as a class name;
 * createInstruments instead builds a fixed table of three instruments directly.
 */
package dmodel;

import cinema.MissionMonitorInstrument;

import instrument.Instrument;
import instrument.LaunchControlInstrument;
import instrument.ParameterFeedBackInstrument;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import util.ApplicationContext;

public class InstrumentFactory
{
         
    /**
    * available_instruments maps instrument keys to the names of their properties files
    */
    static Properties user_files = new Properties();
    static Properties available_instruments = new Properties();

    public final static Instrument buildInstrument( String _key)
    {
      // The key is looked up here, so a key missing from available_instruments gives a null file
      // name for the load below.
      String instrument_properties_file = available_instruments.getProperty( _key);

      Properties instrument_properties = new Properties();

      try
      {
        InputStream inputstream =  ApplicationContext.getInputStream( "resources", instrument_properties_file );
        instrument_properties.load( inputstream );
      }
      catch( IOException _e )
      {
        util.Log.err( " COULD NOT LOAD THE INSTRUMENT PROPERTIES FILE : " + instrument_properties_file );
        _e.printStackTrace();
      }

      // The "class" entry wins; without it the key itself must be a fully qualified class name.
      String class_file = instrument_properties.getProperty( "class");
      Instrument instrument = null;

      if ( class_file != null )
      {

        try
        {
          // Reflection needs a public no-argument constructor; any failure (class not found, not
          // an Instrument) is logged and leaves instrument null.
          Class classfile = Class.forName( class_file);
          instrument = (Instrument)classfile.newInstance();
        }
        catch( Exception _e )
        {
          util.Log.err( " COULD NOT LOAD THE CLASS : " + class_file );
          _e.printStackTrace();
        }
      }
      else
      {
        try
        {
          Class classfile = Class.forName( _key);
          instrument = (Instrument)classfile.newInstance();
        }
        catch( Exception _e )
        {
          util.Log.err( " COULD NOT LOAD THE CLASS : " + _key );
          _e.printStackTrace();
        }
      }
      // Null means neither route produced an instrument, so callers must check it.
      return instrument;
    }

   /**
    * builds the fixed set of instruments keyed by their role;
    * the key argument is not used.
    */
   public final static Hashtable createInstruments( String _key)
   {
     Hashtable instrument_table = new Hashtable();

     /* specific instantiation of instruments */
     Instrument trajectory_instrument = new cinema.MissionMonitorInstrument();

     Instrument settingcontrol_instrument = new LaunchControlInstrument("time_slider.jpg","time_slider.imap");
     Instrument controlmap_instrument =  new ParameterFeedBackInstrument( false);


     // The fixed role keys are "control", "indicator" and "world"; consumers look instruments up
     // by these names.
     instrument_table.put( "control", settingcontrol_instrument);
     instrument_table.put( "indicator", controlmap_instrument);
     instrument_table.put( "world", trajectory_instrument);

     return instrument_table;
   }


	
}
