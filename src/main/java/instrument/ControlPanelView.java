/*
 * Draws a control panel as a blue outline with a fuel graph view inside it. The constructor offers
 * instruments to addInstrumentDisplay. That method keeps the view only from an instrument whose
 * type is "fuel" and takes that view's size as the panel size. The fuel instrument must therefore
 * be added before the component constructor or display use the fuel view.
 */
package instrument;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import views.CompositeGraphView;
import views.GraphicsContext;
import views.View;

public class ControlPanelView implements View,Runnable
{

   private CompositeGraphView fuel = null;
   private Thread auto = null;
   private Dimension myPreferredSize = new Dimension(400, 400);
   private Insets insets = new Insets(10, 10, 10, 10);

   public ControlPanelView()
   {
      FuelIndicatorInstrument fuelIndicator = new FuelIndicatorInstrument();
      NavigatorInstrument navigatorInstrument = new NavigatorInstrument();

      // The fuel view's 300 by 300 size replaces the 400 by 400 default. The navigator's type,
      // "Navigator", matches no branch, so adding it changes no state.
      addInstrumentDisplay(fuelIndicator);
      addInstrumentDisplay(navigatorInstrument);

   }// constructor
   public ControlPanelView(Component _component)
   {
      this();
      fuel.setParentComponent(_component);
   }


   public void addInstrumentDisplay(Instrument _instrument)
   {
      String type;
      type = _instrument.getType();
      if (type != null)
      {
         if (type.equals("fuel"))
         {
            fuel = (CompositeGraphView) _instrument.getView("fuel");
            setSize(fuel.getSize());
         }// if
      }// if type
   }// addInstrumentDisplay


   public void run()
   {
   }

   public void start()
   {
   }


   public void stop()
   {
      if (auto != null)
      {
         auto.interrupt();
      }
   }


   public void initialize(String[] _args)
   {
   }

   public void display(Graphics _g, GraphicsContext _context)
   {
      // Draw outline of Control Panel
      int width = myPreferredSize.width;
      int height = myPreferredSize.height;
      _g.setColor(Color.blue);
      _g.drawRect(0, 0, width, height);
      // The parent component is attached on the first draw when no constructor supplied one.
      if (fuel.getParentComponent() == null)
      {
         fuel.setParentComponent(_context.getComponent());
      }
      fuel.display(_g, _context);
   }

   public View getView()
   {
      return fuel;
   }


   public void release()
   {
      stop();
   }

   public void setSize(Dimension _d)
   {
      // Stores the given object itself, so a later change the caller makes to it also changes the
      // panel size and the outline drawn.
      myPreferredSize = _d;
   }


   public Dimension getSize()
   {
      return myPreferredSize;
   }



}// class
