/*
 * Shows an image-based startup screen and later closes it, using one of three window types that
 * each wrap the same painting component. showSplash stores an optional image in a static field,
 * builds a borderless window with a wait cursor, centres it and brings it to the front. It returns
 * the window as a SplashOutput so startup code can print status lines onto the image. hideSplash
 * then hides and disposes that window on the event thread. showSplashDialog instead opens a modal
 * dialog over the application's top component that closes on any key press.
 */
package splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import util.ApplicationContext;

public final class ISTSplash implements SwingConstants
{
  /**
   * Set by showSplash(Image) and kept afterwards, so later no-argument splashes reuse it; while it
   * is null, getSplash loads the image from resources.
   */
  static Image ssplash = null;

  public ISTSplash()
  {
  } 
 
  private static String getMainWindowTitle()
  {return "Window Title";}

  public static void showSplashDialog()
  {
      final SplashDialog      splash = new SplashDialog();
      splash.print(getMainWindowTitle());
      // The dialog is modal, so show blocks here until a key press hides and disposes it.
      splash.show();
  } 

  /**
   * Shows the splash window using the given image.
   */
  public static SplashOutput showSplash(Image _image)
  {
      // Stored statically, so later calls to the no-argument showSplash also paint this image.
      ssplash = _image;
      SplashFrame splashWindow = new SplashFrame();
      splashWindow.show();
      splashWindow.toFront();
      return splashWindow;
  }

  public static SplashOutput showSplash()
  {
      SplashFrame splashWindow = new SplashFrame();
      splashWindow.show();
      splashWindow.toFront();
      return splashWindow;
  }

  /**
   *
   * Hides the splash screen when startup is finished.
   *
   */
  public static void hideSplash(final SplashOutput _splash)
  {
      // Precondition: _splash must be a Window, which holds for the three SplashOutput classes
      // declared here.
      final Window splashWindow = (Window) _splash;
      // Hiding and disposing are queued on the event dispatch thread, so this can be called from
      // the startup thread.
      SwingUtilities.invokeLater(new Runnable() {
          public void run()
          {
              splashWindow.setVisible(false);
              splashWindow.dispose();
          }
      });
  }

  /**
   * Centers the window on the screen.
   */
  public static final void center(Window c)
  {
      // pack runs first so getSize reports the preferred size; a 400x300 window on a 1920x1080
      // screen is placed at (760, 390).
      c.pack();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dialogSize = c.getSize();
      c.setLocation((screenSize.width - dialogSize.width) / 2,
                    (screenSize.height - dialogSize.height) / 2);
  }

  /**
   * Returns the image used on the splash screen.
   */
  static Image getSplash()
  {
          // Not cached: while ssplash is null, every call loads the image again.
          return (ssplash == null? loadSplash() : ssplash);
  }

  private static Image loadSplash()
  {
      try {
          // Tries the images location first, then the general resources location; if both return
          // null, the exception is printed and null is returned.
          Image splashImage = ApplicationContext.getImage("splash.jpg" , "images");
          if(splashImage == null)
              splashImage = ApplicationContext.getImage("splash.jpg" , ApplicationContext.RESOURCES);
          if(splashImage == null)
              throw new Exception(" NO SPLASH IMAGE FOUND IN THE RESOURCES LOCATION ");
          return splashImage;
      }
      catch(Exception e) {e.printStackTrace();}
      return null;
  }
   
  static class SplashComponent extends JComponent
  {
    private final Font font = new Font("SansSerif", Font.PLAIN, 12);
    private FontMetrics fm;
    private Rectangle view;
    private Color textColor;
    private Image image;
    private Rectangle dirty = new Rectangle();
    private String text;
    private Rectangle rect;
    public SplashComponent()
    {
        image = new ImageIcon(getSplash()).getImage();
        try
        {
          // Text is laid out inside this box, aligned to its bottom-left corner, in the image's
          // pixel coordinates.
          view = new Rectangle(9,52,380,73);
          textColor = Color.black;
        }
        catch (Throwable ex)
        {
          view = new Rectangle(9,52,380,73);
          textColor = Color.white;
        }
    }
    public void setText(String text)
    {
        this.text = text;
        if(text == null)
        {
            // Null text repaints the last text box, so the image is drawn over it with no string.
            repaint(dirty);
            return;
        }
        // font metrics are only available after the first paint
        if (fm == null){return;}
        // Works out where the new text sits inside view, aligned bottom-left, using the captured
        // font metrics.
        rect = new Rectangle();
        SwingUtilities.layoutCompoundLabel(
	    fm, text, null, BOTTOM, LEFT, BOTTOM, LEFT, view,
	    new Rectangle(), rect, 0);
        // Repainting the union of the old and new boxes erases the previous string and draws the
        // new one; dirty then keeps only the new box for the next call.
        dirty = dirty.union(rect);
        repaint(dirty);
        dirty = rect;
    }

    public void update(Graphics g)
    {paint(g);}

    public void paintComponent(Graphics graphics)
    {
	    graphics.setColor(textColor);
	    graphics.setFont(font);
        // The image is drawn first on every paint so the text appears on top of it.
        graphics.drawImage(image, 0, 0, null);
        // A first paint with no text only captures the font metrics, so that later setText calls
        // can compute their repaint box.
        if(fm == null && text == null)
        {
	        fm = graphics.getFontMetrics();
            return;
	    }

        if (text != null)
	    {
	        if (fm == null)
		        fm = graphics.getFontMetrics();
	        if (rect == null)
		        rect = new Rectangle();
	        SwingUtilities.layoutCompoundLabel(
		    fm, text, null, SwingConstants.BOTTOM,
		    SwingConstants.LEFT,
		    SwingConstants.BOTTOM, SwingConstants.LEFT, view,
		    new Rectangle(), rect, 0);
	        // layoutCompoundLabel gives the top of the text box, so the ascent is added to reach
	        // the baseline that drawString expects.
	        graphics.drawString(text, rect.x, rect.y + fm.getAscent());
	    }
    }

    public Dimension getPreferredSize()
    {
	    // Sizes the component to the image, so pack in center fits the window to the picture.
	    return new Dimension(image.getWidth(null),
			    image.getHeight(null));
    }

    public boolean isOpaque()
    {return true;}
  }

  static class SplashWindow extends Window implements SplashOutput
  {
    private final SplashComponent splashComponent = new SplashComponent();
    public SplashWindow()
    {
        // A new hidden Frame acts as the owner, because a Window needs one.
        super(new Frame());
        setLayout(new BorderLayout());
        add(splashComponent, "Center");
        SplashDialog.center(this);
    }
      
    public Dimension getPreferredSize()
    {
        // Overrides the image size, so pack in center makes this window 600x600.
        return new Dimension(600, 600);
    }
      
    public void print(String x)
    {splashComponent.setText(x);}
  }

  static class SplashFrame extends JWindow implements SplashOutput
  {
    private final SplashComponent splashComponent = new SplashComponent();
    public SplashFrame()
    {
        // The wait cursor shows while the pointer is over the splash.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getContentPane().add(splashComponent);
        SplashDialog.center(this);
    }
     
    public void print(String x)
    {splashComponent.setText(x);}
  }

  static class SplashDialog extends JDialog implements SplashOutput
  {
    private final SplashComponent splashComponent = new SplashComponent();
    public SplashDialog(final JFrame _frame)
    {
        super(_frame, true);
        setTitle("International Space Statiion Dialog Title");
        setResizable(true);
        getContentPane().add(splashComponent, BorderLayout.CENTER);
        addKeyListener(new KeyAdapter()
        {
            // Any key press hides and disposes the dialog, which also lets a blocking modal show
            // return.
            public void keyPressed(KeyEvent evt){setVisible(false);dispose();}
        });

        SplashDialog.center(this);
    }
    
    public SplashDialog()
    {
        super(ApplicationContext.getTopComponent(), true);
        setTitle("International Space Statiion Dialog Title");
        setResizable(true);
        getContentPane().add(splashComponent, BorderLayout.CENTER);
        addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt) {setVisible(false); dispose();}
        });
        SplashDialog.center(this);
    }
     
    public void print(String x)
    {splashComponent.setText(x);}

    public static final void center(Window c)
    {
        c.pack();
        c.getInsets();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = c.getSize();
        c.setLocation((screenSize.width - dialogSize.width) / 2,
                      (screenSize.height - dialogSize.height) / 2);
    }
  }

}
