/*
 * Shows a string in a scrolled editor, white on black, inside a panel that ignores views and
 * paints a dark gray backdrop when no background image is set.
 */
package browser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import views.View;

public class QuantumTextBrowser extends QuantumBrowser{

   private Dimension sizeconstraint = new Dimension(260,250);

   private Image background = null;

	
   private JEditorPane browser = new JEditorPane();


   public QuantumTextBrowser(){
	// With a null layout the scroll pane is placed only by the bounds set below, 280x60 at
	// (190,5).
	setLayout(null);
	// Overrides the field's 260x250; this becomes the preferred size.
	sizeconstraint = new Dimension(500,100);

	JScrollPane areaScrollPane = new JScrollPane(browser);
	areaScrollPane.setVerticalScrollBarPolicy(
	      JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	areaScrollPane.setPreferredSize(new Dimension(200, 98));
	areaScrollPane.setAutoscrolls(true);
	add(areaScrollPane);
	areaScrollPane.setBounds(190,5,280,60);

	areaScrollPane.setBorder(BorderFactory.createLineBorder(Color.blue));
	browser.setBackground(Color.black);
	browser.setForeground(Color.white);
	browser.setFont(new Font("Helvetica",Font.PLAIN,10));
	setPreferredSize(sizeconstraint);

   }

   public void appendText(String _text){
	// Replaces the whole content rather than appending; a null argument shows as the text null.
	browser.setText("" + _text);
   }


   /**
	Does nothing; this text object can not display views.
   */
   public void setView(View _view){


   }

   public void reset(){

   }

   public void start(){

   }

   public void stop(){


   }

   public void setTextDisplayFont(Font _font){

	browser.setFont(_font);
   }

   public void setTextDisplayForeground(Color _color){

	browser.setForeground(_color);

   }

   /**
    * Skips the superclass, so no view is ever painted; the raised rectangle covers the panel's
    * full current size.
    */
   public void paintComponent(Graphics _g){
	Dimension d = null;
	if(background != null){
	   _g.drawImage(background,0,0,this);
	}
	else{
	   d = getSize();
	   _g.setColor(Color.darkGray);
	   _g.fill3DRect(0,0,d.width,d.height,true);
	}

   }

}
