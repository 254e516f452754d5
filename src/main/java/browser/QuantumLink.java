package browser;

import imap.ConnectableObjects;
import imap.Link;

import java.util.Enumeration;
import java.util.StringTokenizer;

import util.Log;

import views.View;
import views.ViewFactory;

/**
   The is the QuantumLink object. It is used for URL like references 
   to other information in the system. This object is linked to a 
   connectable QuantumBrowser.

   <p>This object resolves target connections based on its ID. It also
   resolves local links attempts without a target by using the first 
   QuantumBrowser found.

   <br>Implementors should beware. This object is mainly experimental.

 */

public class QuantumLink extends Link{

   public static final int LOAD = 0;
   public static final int DISPLAY_TEXT = 1;

   private QuantumBrowser browser = null;
   private String linkString ="";
   private View view = null;
   private double loadStatus = 0;
   private String text = "";
   private int action = LOAD;
   private String arguments= null;
   private String target ="";

   public QuantumLink(){
	Log.link(" CONSTRUCTING A QUANTUM LINK OBJECT ");

   }

   /**
	Parses the incoming URL and generates a quantum browser link.
	A quantum browser link has the form qnet:[target].[action]([target])
   */
   public QuantumLink(String _imageMapLink){
	parseURL(_imageMapLink);

   }

   /**
	The link should be in the form of qnet:[target].[action]([action]) | error
   */
   public void parseURL(String _imageMapLink){
	linkString = _imageMapLink;
	String targetName = "";
	// The first '.' ends the target and the first '(' ends the action. If either is missing, '('
	// comes before '.', or ')' is missing, substring throws StringIndexOutOfBoundsException.
	int actionpt = _imageMapLink.indexOf(".");
	int argpt = _imageMapLink.indexOf("(");
	if(_imageMapLink.startsWith("qnet:")){
	   targetName = _imageMapLink.substring(7,actionpt);
	}
	else{
	   targetName = _imageMapLink.substring(0,actionpt);
	}


	String action = _imageMapLink.substring(actionpt+1,argpt);
	// The arguments keep their outer parentheses; connect and parseView rely on that.
	String arguments = _imageMapLink.substring(argpt,_imageMapLink.lastIndexOf(")")+1);

	if(action != null && action != ""){
	   parseView(action.trim(),arguments);
	}

	if(targetName != null && targetName.length() > 0){
	   target = targetName.trim();
	}


   }


   /**
	Continuing in the process of parsing,parse the view into
	intelligent bits
   */
   private void parseView(String _action,String _arguments){

	// An unrecognised action leaves action and arguments unchanged.
	if(_action.equalsIgnoreCase("load")){
	   action=LOAD;
	   arguments = _arguments;


	}
	else if(_action.equalsIgnoreCase("displayText")){
	   action = DISPLAY_TEXT;
	   String otext = "";
	   Log.link(" THE ACTION WAS A LOAD AND THERE ARE THE ARGUMENTS : " + _arguments);
	   int endindex = _arguments.indexOf(")");
	   int begindex = _arguments.indexOf("(");
	   // The text is taken between the first '(' and the first ')'; without a double quote the
	   // text field is not changed.
	   otext = _arguments.substring(begindex+1,endindex);
	   if(otext.indexOf("\"")>=0){
		text = otext.substring(otext.indexOf("\""),otext.lastIndexOf("\""));
	   }
	}


   }

   public void setConnectable(QuantumBrowser _qbrowser){
	Log.link(" setConnectabler ( QuantumBrowser ): THE CURRENT TARGET CONNECTBLE IS " + target);

	browser = _qbrowser;

   }

   /**
	Returns the status of a loaded document. Currently, this operation has no
	sound implementation for this object since we are not concerned with
	document loading.
   */
   public double status(){
	return loadStatus;
   }

   public void setConnectable(ConnectableObjects _connectableobjects){
	Log.link(" setConnectable ( ConnectableObjcts ): THE CURRENT TARGET CONNECTBLE IS " + target);

	if(_connectableobjects == null){
	   Log.err(" THERE ARE NO CONNECTABLE OBJECTS AVAILABLE ");
	   return;
	}
	// A named target must be a QuantumBrowser, or the cast throws ClassCastException. All keys are
	// logged so a missing target can be compared against them.
	if(target != null && target != ""){
	   Log.link(" FETCHING THE TARGET ASSOCIATED WITH THE CONNECTABLE :  " + target);
	   browser = (QuantumBrowser)_connectableobjects.getConnectableObjects(target);
	   if(browser == null){
		Log.linkerr(" COULD NOT FIND THE TARGET : " + target);
	   }
	   Enumeration e = _connectableobjects.connectables.keys();
	   while(e.hasMoreElements()){
		String con = (String)e.nextElement();
		Log.link(" THE key  " + con);
	   }
	}
	else{
	   // Every match overwrites browser, so the one kept is the last QuantumBrowser the
	   // enumeration yields.
	   Enumeration e = _connectableobjects.connectables.elements();
	   while(e.hasMoreElements()){
		Object con = e.nextElement();
		if(con instanceof QuantumBrowser){
		   Log.link(" THE TARGET FOR THIS PARTICULAR LINK OBJECT WAS NULL... SO WE'RE GOING WITH THE FIRST QUANTUM BROWSER WE FIND ");
		   browser = (QuantumBrowser)con;
		}
	   }

	}
	if(browser == null){
	   Log.err(" There is a broken link ");
	}


   }

   public void connect(String _type){

	// The current view is released before loading, even if loading then fails.
	if(browser != null)
	   browser.clear();

	Log.link(" MAKING THE CONNECTION : " + arguments);
	Log.link(" THE ACTION = " + action);
	if(action == LOAD){
	   if(browser == null){
		Log.err(" THERE IS NO CONNECTABLE CURRENTLY AVAILABLE FOR THE QUANTUM LINK... LOOKING FOR A QUANTUM BROWSER");

	   }
	   // Example: "(view(a,b))" gives oview "view" and oviewparams "a,b"; "(view)" gives oview
	   // "view" and empty oviewparams.
	   String oview="";
	   String oviewparams="";
	   int endindex = arguments.indexOf(")");
	   int endindex2 = arguments.indexOf(")",endindex+1);

	   int begindex = arguments.indexOf("(");
	   int begindex2 = arguments.indexOf("(",begindex+1);


	   Log.link(" the arguments at the connect point are : " +  arguments);

	   if(endindex2 < 0){
		oview= arguments.substring(begindex+1,endindex);
	   }
	   else{
		Log.link(" GETTING THE OVIEW = " + begindex2);
		oview= arguments.substring(begindex+1,begindex2);
		Log.link(" OVIEW = " + oview);
		oviewparams = arguments.substring(begindex2+1,endindex);
		Log.link(" ---->oviewparams = " + oviewparams);
		Log.link("THE 2nd VIEW : " + oview);
	   }

	   if(oview!=null){
		Log.link(" ----------- CREATING VIEW VIEW VIEW  QUANTUM LINK = " + target);


		view = ViewFactory.loadView(oview.trim());
	   }

	   // Parameters are split on commas only when a comma appears after the first character.
	   // Otherwise the view gets one argument, possibly the empty string.
	   if(view == null){
		Log.err(" THE VIEW WAS NOT FOUND FOR : " + oview);
	   }
	   else if(oviewparams.indexOf(",") >0){
		StringTokenizer token = new StringTokenizer(oviewparams,",");
		int numtokens = token.countTokens();
		String[] arguments_list = new String[numtokens];
		   // parse the oviewparams to determine if there are multiple arguments
		int i=0;
		while(token.hasMoreElements()){
		   arguments_list[i++] = token.nextToken();
		}
		view.initialize(arguments_list);
	   }
	   else{
		String [] argument_list = new String[1];
		argument_list[0] = oviewparams;
		view.initialize(argument_list);
	   }

	   // The view is created and initialized before this check, so it is built even when no
	   // browser is connected.
	   if(browser == null){
		Log.err("No Connectable object currently available for : " + target);
		return;
	   }

	   if(view == null){
		Log.err(" NO VIEWS AVAILABLE ");
		return;
	   }
	   browser.setView(view);
	   browser.repaint();

	}
	else if(action == DISPLAY_TEXT && browser != null){
	   browser.hideView();
	   browser.setText(text);

	}

   }

   public String toString(){
	return linkString;

   }

}
