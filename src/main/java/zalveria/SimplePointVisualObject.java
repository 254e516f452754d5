package zalveria;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws one 3D point as a filled oval whose size comes from the projected gap between the point
 * and a focus vertex. mul transforms the point in place. transformToEye replaces the focus with
 * the transformed point, overriding any value given to setFocus, and project then projects both.
 */
public class SimplePointVisualObject implements VisualObject {
    private Color color;
    private Vector4 point= new Vector4( 0f,0f,0f,1f);
    private Vector4 focusVertex= new Vector4( 0f,0f,0f,1f);
    
    int minWidth = 1;
    int minHeight = 1;


    public SimplePointVisualObject() {
        initialize();
        color=Color.yellow;
    }
    
    protected void initialize() {
        point = new Vector4();
    }
    
    
    public void setColor(Color _c) {
    	color=_c;
    }
    
    public VisualObject mul(Matrix4x4 m) {
        point.mul(m);
        return this;
    }
    
    public float getEyeZ() {
        return point.v[2];
    }

    public void transformToEye(ViewTransformer viewTransformer) {
        focusVertex  = viewTransformer.transform( point );
    }

    public void project( Graphics g, ViewTransformer viewTransformer) {
    	IntVector2 v = viewTransformer.project(point); 
       
    	IntVector2 focusv  = viewTransformer.project( focusVertex );
        
        int x = v.v[0];
        int y = v.v[1];
        int fx = focusv.v[0];
        int fy = focusv.v[1];
        
        // The gap plus the minimum sets the size, and a non-positive result falls back to the
        // minimum: x 10 with fx 14 gives width 5, while fx 8 gives width 1.
        int dx = (fx-x)+minWidth;
        int dy = (fy-y)+minHeight;
        
        if (dx<=0) { dx=minWidth;}
        if (dy<=0) { dy=minHeight;}
        
        
        g.setColor(color);
        
      	g.fillOval(x,y,dx,dy);
  
 
 }

    
    
    public void setFocus(float _x,float _y,float _z) {
    	focusVertex= new Vector4(_x,_y,_z,1.0F);
    }

    public void setPosition(float _x,float _y,float _z) {
    	point = new Vector4(_x,_y,_z,1.0F);
    }
    
    public void print() {
    }
    
    
}
