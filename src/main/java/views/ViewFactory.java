/*
 * Creates view objects by key. A static block loads the Views.prop file from the resources
 * directory once, when the class is first used. loadView looks up a class name for the key and
 * builds that class by reflection through its no-argument constructor. Each successful call
 * returns a new instance, and nothing is kept between calls. Any failure is logged and returns
 * null, so callers must handle a null view.
 */
package views;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import util.ApplicationContext;
import util.Log;

public final class ViewFactory
{
    static Properties views = new Properties();

    static
    {
	try
	{
	    InputStream inputStream =  ApplicationContext.getInputStream("resources","Views.prop");
	    views.load(inputStream);
	}
	catch( IOException _e )
	{
	    // If loading fails, views stays empty and class initialization still completes.
	    Log.err(" COULD NOT LOAD THE VIEWS PROPERTY FILE ");
	    _e.printStackTrace();
	}
    }

    public synchronized static View loadView( String _key )
    {
	String className = views.getProperty( _key );
	if( className != null )
	{
	    try
	    {
		Log.out(" Loading the uncached object! ");
		Class classObject = Class.forName( className );
		return (View)classObject.newInstance();
	    }
	    catch( Exception _e )
	    {
		Log.err("A VIEW OBJECT WAS NOT FOUND FOR THE KEY : "+_key);
		Log.err("CHECK THE Views.prop FILE IN THE RESOURCES DIRECTORY");
		_e.printStackTrace();
	    }
	}
	else
	{
	    try
	    {
		Log.out("--- LOADING THE CACHED VIEW OBJECT ");
		Class classObject = Class.forName(className);
		return (View)classObject.newInstance();
	    }
	    catch (Exception _e)
	    {
		Log.err("A VIEW OBJECT WAS NOT FOUND FOR THE KEY : " + _key);
		Log.err("CHECK THE Views.prop FILE IN THE RESOURCES DIRECTORY");
		_e.printStackTrace();
	    }
	}

	Log.err("VIEWFACTORY COULD NOT CREATE A VIEW OBJECT FROM THE KEY : " + _key);

	return null;
    }
}
