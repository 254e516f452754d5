/*
 * Starts the application: main loads application resources, shows a splash whose output is kept in
 * a static field, then builds the navigator window and a password dialog, and hides the splash
 * afterwards. The navigator is given that splash output, so output must be assigned before the
 * constructor runs.
 */
import gui.MCCNavigator;
import gui.PassDialogNoCrypt;

import instrument.ParameterFeedBackInstrument;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import splash.ISTSplash;
import splash.SplashOutput;

import util.ApplicationContext;
import util.Log;
import util.WindowManager;

public class MCCLaunch {

    private Thread loading = null;
    public static SplashOutput output = null;

    public MCCLaunch (){
	load();
    }	
    
    public void load(){

	// create the navigator
	MCCNavigator navigator = new MCCNavigator(output);
	ApplicationContext.loadApplicationResources();
	JPanel toppanel = navigator.getTopPanel();
	JPanel contents = (JPanel)navigator.getContentPane();
	contents.setLayout(new BoxLayout(contents, BoxLayout.Y_AXIS));
	contents.add(toppanel);
	Dimension dimension = new Dimension(630 ,650 );
		
	WindowManager.center(navigator,dimension);

	ParameterFeedBackInstrument paramPanel = navigator.getParameterFeedBackInstrument();
	PassDialogNoCrypt pass = null;
	// Without the parameter panel the dialog cannot be built, so load logs the failure and returns
	// before any dialog is shown.
	if (paramPanel == null){
	    Log.err(":FAILED TO LOCATE THE PARAM PANEL.... ");
	    return;
	}
	else{
	    pass = new PassDialogNoCrypt(navigator,paramPanel);
	}
	WindowManager.center(pass);

	pass.setVisible(true);

    }


    
    public static final void setWindow(Window c){
	c.pack();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension cSize = c.getSize();
	c.pack();	
	// Centering example: a 600x400 window on a 1920x1080 screen lands at (660, 340).
	c.setLocation( (screenSize.width-cSize.width)/2, (screenSize.height-cSize.height)/2);
    }

    public static void main(String[] _args){
	ApplicationContext.loadApplicationResources();
	output = ISTSplash.showSplash();
	new MCCLaunch();
	ISTSplash.hideSplash(output);
    }

}
