/*
 * Plays a timed run of views on a background thread. addView queues items, and run walks them in
 * the order they were added, giving each item's view to the container and then sleeping for that
 * item's delay. preset shows the start control and starts playback, and reset stops playback and
 * shows the control again. A container must be set before preset, reset or playback, since each
 * uses it without a null check.
 */
package views;

import java.util.Vector;

import util.Log;

public class ViewSequence
implements Runnable
{
    private Vector view = new Vector ();

    private ViewContainer viewcontainer = null;
    private View          control       = null;

    private Thread sequence = null;

    public ViewSequence()
    {
    }
    public ViewSequence(ViewContainer _container)
    {
	viewcontainer = _container;
    }

    public void preset()
    {
	viewcontainer.setView( control );
	start();
    }

    public void start()
    {
	// Stopping first means a restart replaces the running thread instead of running a second one
	// beside it.
	if(sequence != null)
	{
	    stop();
	}

	sequence = new Thread(this);

 	if(sequence != null)
	{
	    sequence.start();
	}
    }

    public void setStartSequenceControl( View _control )
    {
	control = _control;
    }
    public View getStartControl()
    {
	return control;
    }

    public void reset()
    {
	stop();
	viewcontainer.setView( control );
    }
    public void stop()
    {
	if(sequence != null)
	{
	    sequence.stop();
	}

	sequence = null;
    }
    public void run()
    {
	Log.vseqlink(" RUNNING THE VIEW SEQUENCE ");
	long                time = 10000;
	int                 num  = view.size();
	ViewSequenceItem    sequenceitem;

	for (int i = 0; i < num; ++i)
	{
		sequenceitem = (ViewSequenceItem) view.elementAt(i);
		// The result goes straight to Thread.sleep, so it is a delay in milliseconds, and the
		// starting 10000 is overwritten before it is used.
		time = sequenceitem.calculate();
	    	notifyListeners( sequenceitem );
	    // An interrupted sleep is ignored, and playback moves on to the next item.
	    try
	    {
		Thread.sleep(time);
	    }
	    catch( Exception _e )
	    {
	    }
	}
    }
    private void releaseViews()
    {
	int		 num = view.size();
	ViewSequenceItem item;
	View             v;

	for (int i = 0; i < num; ++i)
	{
	    item = (ViewSequenceItem) view.elementAt(i);

	    v    = item.getView();
	    v.release();
	}
    }
    private void notifyListeners( ViewSequenceItem _sequenceitem )
    {
	viewcontainer.setView( _sequenceitem.getView() );
    }
    public void setViewContainerAsListener(ViewContainer _container)
    {
	viewcontainer = _container;
    }
    public void addView(View _view, int _seconds)
    {
	view.addElement(new TimeViewSequenceItem(_view, _seconds));
    }
}
