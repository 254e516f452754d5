/*
 * Builds a panel with a day-counter clock on the left and a swappable view on the right, drawn
 * over a background image. The clock is registered with LinkFactory under "time" and sends time
 * events to listening views. setView moves the clock's listener from the old view to the new one
 * and gives the clock to a TrajectoryView. start, stop and reset act on the clock.
 */
package burntime;

import browser.QuantumBrowser;

import imap.LinkFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import util.ApplicationContext;

import views.DayCounterView;
import views.TimeViewListener;
import views.View;

public class TrajectoryBrowser extends
    QuantumBrowser {

    private DayCounterView clock = null;
    private QuantumBrowser browser = new QuantumBrowser();
    private QuantumBrowser clockbrowser = new QuantumBrowser();

    /**
     * Default size, replaced in the constructor by the background image's dimensions.
     */
    private Dimension sizeconstraint = new Dimension(260,250);
    private Image background = null;

    public TrajectoryBrowser() {
	// With no layout manager, child positions come only from the setBounds calls below.
	setLayout(null);

        background = ApplicationContext.getImage("screen_background.jpg",this);
        // Image reports -1 for a width or height that is not yet known, and that value then
        // becomes the preferred size.
        sizeconstraint = new Dimension(background.getWidth(this),background.getHeight(this));

	clock = new DayCounterView(clockbrowser);

	add( clockbrowser );
	add( browser );

	// Clock area spans x 0 to 100; the view area starts at x 100 and is 250 wide, ending at x 350.
	clockbrowser.setBounds(0,38,100,200);
	add( browser );
	browser.setBounds(100,35,250,250);

	LinkFactory.addConnectableObject( "time", clock );

        clockbrowser.setView(clock);

        setPreferredSize(sizeconstraint);
    }

    public void setView( View _view ) {
        // Detaches the old view before attaching the new one, so only the current view receives
        // time events.
        if( browser.getView() != null ) {
          clock.removeTimeViewListener( (TimeViewListener)browser.getView());
        }
        if( _view instanceof TimeViewListener ) {
          clock.addTimeViewListener( (TimeViewListener)_view );
        }

        browser.setView( _view );

        if( _view instanceof TrajectoryView ) {
            ((TrajectoryView)_view).setClock(clock);
        }

    }

    public void reset() {
      // Stops the clock before the repaints and resets its count last.
      clock.stop();
      clockbrowser.repaint();
      browser.repaint();
      clock.reset();
    }

    public void start() {
       if( clock != null ) {
          clock.start();
       }
    }

    public void stop() {
       if( clock != null ) {
          clock.stop();
       }
    }

    

    /**
     * Without a background image, the whole panel is filled with a raised blue rectangle.
     */
    public void paintComponent(Graphics _g) {
        if( background != null ) {
        _g.drawImage(background,0,0,this);
        } else {
            Dimension d = getSize();
            _g.setColor(Color.blue);
            _g.fill3DRect(0,0,d.width,d.height,true);
        }
    }

}
