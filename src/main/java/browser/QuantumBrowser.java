package browser;

import zalveria.Grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import util.Log;

import views.ComponentGraphicsContext;
import views.GraphicsContext;
import views.View;
import views.ViewContainer;
import views.ViewControl;
import views.ViewListener;

/** This is an object which is connectable with the QuantumLink class. This dispatches
    commands that are received via a QuantumLink.

    <p>This particular implementation is not network aware. It does not require a parser,
    but does require being connected with QuantumLinks.

    <p>This object has focus on processing its various views.
    When a QuantumBrowser loads a view, it then disperses rendering and interaction
    with a user.
 */

public class QuantumBrowser extends JPanel implements
ViewContainer{

	
   static int currentindex = 0;
   int current_index = 0;

   /**
	The current view.
   */
   private View view = null;

   /**
	The grid object that allocates the this QuantumBrowser on a local
	coorindate system.
   */
   private Grid grid = new Grid(0,1,0,1);

   /**
	The graphics context object that is used to pass off the graphics
	objects that should be passed off to the views.
   */
   private GraphicsContext graphicsContext = null;

   /**
    * The view is drawn only while this is true; setView sets it, hideView clears it.
    */
   private boolean PAINTVIEW = false;

   private Vector listeners = new Vector();

   private Dimension ppreferredSize = new Dimension(50,50);

   private ViewControl currentControl = null;
   private ViewControl previousControl = null;


   public QuantumBrowser(){
	graphicsContext = new ComponentGraphicsContext(grid,this);
	setDoubleBuffered(true);
   }


   public void addViewListener(ViewListener _listener){
	listeners.addElement(_listener);
   }

   public void notifyListeners(){

	Enumeration e = listeners.elements();
	while(e.hasMoreElements()){
	   ViewListener l = (ViewListener)e.nextElement();
	   l.viewLoaded(view);
	}
   }

   public Dimension preferredSize(){

	return ppreferredSize;
   }


   /**
    * Stores the size in this class only; JComponent's own preferred size is not set.
    */
   public void setPreferredSize(Dimension _preferredSize){

	ppreferredSize = _preferredSize;

   }

   /**
    * Releases the view. PAINTVIEW is left as is, so painting falls back to the black fill until a
    * new view arrives.
    */
   public void clear(){
	if(view != null)
	   view.release();
	view = null;

   }

   /**
	Triggers the viewchange
   */
   public void setView(View _view){

	// Setting the same instance again neither releases it nor notifies listeners.
	if(view == _view){
	   Log.memory(" the view is the same... will not set ");
	   return;
	}
	if(_view == null)
	   Log.memory(" the view is null ");
	if(view != null){
	   Log.memory(" releasing the view ");
	   clear();
	}

	// The old view is released before the new one is stored. Listeners run after the preferred
	// size is updated, so they see the new size.
	view = _view;
	setPreferredSize(view.getSize());
	Log.memory(" SETTING THE VIEW WITH THE PREFERRED DI: " + ppreferredSize);
	PAINTVIEW = true;
	notifyListeners();

   }

   /**
	All future implementations should check the unique properties of child
	class and set for those before calling super.setText(_text);
   */
   public void setText(String _text){

   }

   public View getView(){
	return view;
   }

   /**
    * While a view is shown, super.paint is skipped, so child components and borders are not
    * painted. Otherwise a raised black rectangle is drawn first and the children go on top.
    */
   public void paint(Graphics _g){

	if(view != null && PAINTVIEW){
	   view.display(_g,graphicsContext);
	   ppreferredSize = view.getSize();
	}
	else{
	   _g.setColor(Color.black);
	   Dimension d = getSize();
	   _g.fill3DRect(0,0,d.width,d.height,true);
	   super.paint(_g);

	}
   }

   public void hideView(){
	PAINTVIEW=false;
   }

   public void displayView(){
	PAINTVIEW=true;
   }

   /**
    * The preferred size follows the view's current size on every paint.
    */
   public void paintComponent(Graphics _g){
	if(view != null && PAINTVIEW){
	   view.display(_g,graphicsContext);
	   setPreferredSize(view.getSize());
	}
	else{
	   super.paintComponent(_g);
	}

   }



}
