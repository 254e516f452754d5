/*
 * Sends a stored message when the current second equals a time point loaded from a properties
 * file. Loading puts each integer key into the indexes array and its value into
 * instanceActionVector, so both use the same position numbering. setDate passes the seconds to
 * setTime, which compares them with the previous value. When the time drops, the value is negated,
 * so falling times match only negative keys. A match sends the message at that position to the
 * single listener.
 */
package tmap;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import util.ApplicationContext;
import util.Log;

/**
 * Maps time points (in seconds) to instance messages, held in a fixed-size table
 * of at most MAX_SECONDS entries.
 */
public class TimeMap implements TimeWatcher
{
  public static final int MAX_SECONDS = 2000;    // max number of time points in the table
  private Vector actions = new Vector();
  private String name     = "untitled";
  private String filename = "untitled.prop";
  private TimeMapListener listener = null;
  private int numspots             = 0;
  /**
   * Time points in load order; only the first numspots entries are searched.
   */
  private int[] indexes            = new int[MAX_SECONDS];
  private Hashtable instanceAction            = new Hashtable();
  private Vector                   instanceActionVector = new Vector();
  public boolean increasing = false;
  /**
   * Starts the comparison at 10, so a first time below 10 counts as decreasing.
   */
  private int previousNumber = 10;
  private boolean equal = false; 
 
  public TimeMap(String _name) throws Exception
  {
      name = _name;
      if(_name.endsWith(".prop"))
          filename = _name;
      else
          filename = _name+".prop";
      load();
  }
  
  public TimeMap(){}
  
  public void load(String _filename) throws Exception
  {
      name     = _filename;
      filename =  _filename;
      load();
  }
  
  private void load() throws Exception
  {
      // The file is looked up in the imaps location; a null result is reported as an exception.
      final Properties p = ApplicationContext.loadProperties("imaps", filename);
      if(p == null)
          throw new Exception("\tCOULD NOT LOAD THE FILE FOR THE TIMEMAP : "+filename);
      parseKeys(p);
  }

  private void setSecondsAtIndex(final int _seconds, final int _position)
  {
      // Positions at or beyond MAX_SECONDS are ignored, so numspots stops at MAX_SECONDS.
      if(_position >= MAX_SECONDS)
          return;
      indexes[_position] = _seconds;
      numspots = _position+1;
  }

  /**
   * Reads each key as a time point in seconds and stores its value as the message for that point.
   */
  private void parseKeys(final Properties _properties)
  {
    int position = 0;
    for(Enumeration e = _properties.keys();e.hasMoreElements();)
    {
        try
        {
            String   key = (String) e.nextElement();
            // A non-integer key throws here, before position is incremented or a value is stored,
            // so that key is only logged and the two tables keep matching positions.
            int seconds = Integer.parseInt(key);
            String   value = _properties.getProperty(key);
            setSecondsAtIndex(seconds, position++);
            instanceActionVector.addElement(value);
        }
        catch(Exception _e)
        {
            Log.err(" THERE WAS A PROBLEM LOADING THE TIME MAP : "+filename);
            Log.err(" PARSE ERROR IN TMAP : "+filename);
            _e.printStackTrace();
        }
    }
  }
  
  public void setTimeMapListener(TimeMapListener _listener)
  {listener = _listener;}

  /**
   * Replaces any earlier listener, like setTimeMapListener; only one listener is kept.
   */
  public void addTimeMapListener(TimeMapListener _listener)
  {listener = _listener;}
  
  public void setTime(int _sec)
  {
        // Example: with a previous value of 10 and _sec 5, the value becomes -5, so only a key of
        // -5 fires; with 5 then 6, it stays 6. Equal values count as increasing.
        if(previousNumber > _sec)
        {_sec *= -1; increasing = false;}
        else    
            increasing = true; 
            
        if(previousNumber == _sec)
            equal = true;
        int index = trigger(_sec);
        if(index >= 0)
        {
            notifyListeners(index);
        }
        // Stores the unsigned value, so the next comparison ignores the sign added above.
        previousNumber = Math.abs(_sec);
  } 
   
  private int trigger(final int _time)
  {
      // Linear scan that returns the first position holding this time, or -1; keys such as 05 and
      // 5 parse to the same time, and the earlier position wins.
      for(int i = 0; i < numspots;i++)
          if( indexes[i] == _time)
              return i;
      return -1;
  }
  
  public void notifyListeners(final int _index)
  {  
        Object instanceobject =  instanceActionVector.elementAt(_index);
        if(instanceobject != null && listener != null)
            listener.setInstanceMessage((String) instanceobject);
  } 
   
  public void setDate(final long _day, final long _hour, long _min, final long _sec)
  {
      // Only the seconds are used, cast to int; day, hour and minute are ignored.
      setTime((int)_sec);
  }
}
