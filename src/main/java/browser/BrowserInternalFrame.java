package browser;

import zalveria.Grid;

import java.awt.Image;

import javax.swing.JInternalFrame;

import views.View;

public  class BrowserInternalFrame extends JInternalFrame {
	
    int x = 20;
    int y = 20;

    private Image backdrop = null;
    private View view = null;

    private Grid grid = new Grid(0,0,100,100);

    /**
       Constructs a new BrowserInternalFrame. Note that it has a 
       grid system in order to conform to the framework for 
       which we are using. 
       @param _frameName String
     */
    public BrowserInternalFrame( String _frameName) {
	// Resizable, closable and maximizable.
	super(_frameName, true, true, true);
	setLocation(x,y);
	setSize( 300 , 300 );
    }

    /**
     * Keeps the grid on the frame's bounds; setLocation and setSize also arrive here.
     */
    public void setBounds(int _x,int _y,int _w,int _h){
	super.setBounds(_x,_y,_w,_h);
	grid.setBounds(_x,_y,_w,_h);
    }

    /**
       Set's the background image for this contaner. Note that
       this object will not draw a view.
     */
    public void setBackgroundImage(Image _image){
	backdrop = _image;
    }

    public void setView(View _view){
	view = _view;
    }

	
}
