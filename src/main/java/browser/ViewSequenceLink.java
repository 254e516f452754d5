/*
 * Parses a link string of the form target.action(arguments) and, once bound to a ViewSequence,
 * starts or resets it when connect is called. parseURL must run, through the String constructor or
 * directly, before setConnectable, because the binding looks up the target name it stores. A
 * missing sequence is only logged.
 */
package browser;

import imap.ConnectableObjects;
import imap.Link;

import java.util.Enumeration;

import util.Log;

import views.ViewSequence;

public class ViewSequenceLink extends Link
{
  public static final int START = 0;
  public static final int RESET = 1;
  private ViewSequence sequence = null;
  private String linkString = "";
  private double loadStatus = 0.0;
  private String text = "";
  private int action = START; 
  private String arguments = null;
  private String target = "";

  public ViewSequenceLink()
  {
    Log.vseqlink(" VIEW SEQUENCE LINK CONSTRUCTED ");
  }

  public ViewSequenceLink(String _imageMapLink)
  { parseURL( _imageMapLink ); }

  /**
   * Example: "seq1.start(2)" splits at the first dot and the first parenthesis into target "seq1",
   * action "start" and arguments "(2)". With the "vseq:" prefix the name begins at index 7. A
   * string with no dot or no "(" makes substring throw.
   */
  public void parseURL(String _imageMapLink)
  {
    linkString = _imageMapLink;
    String targetName = "";

    int actionpt = _imageMapLink.indexOf(".");
    int argpt = _imageMapLink.indexOf("(");
    if (_imageMapLink.startsWith("vseq:"))
      targetName = _imageMapLink.substring(5+2, actionpt);
    else
      targetName = _imageMapLink.substring(0, actionpt);
    String action = _imageMapLink.substring(actionpt+1, argpt);
    String arguments = _imageMapLink.substring(argpt, 
                                _imageMapLink.lastIndexOf(")")+1);
    
    if (action != null && action != "")
      parseView(action.trim(), arguments);
    if (targetName != null && targetName != "")
      target = targetName.trim();

  }

  /**
   * Only "start" and "reset", in any letter case, change the action; any other word leaves the
   * previous action. For reset, text is cut from the part between the parentheses, from the first
   * double quote up to the last.
   */
  private void parseView(String _action, String _arguments)
  {
    if (_action.equalsIgnoreCase("start"))
    {
      action = START;
      arguments = _arguments;
    }
    else if (_action.equalsIgnoreCase("reset"))
    {
      action = RESET;
      String otext = "";
      Log.vseqlink(" THE ACTION WAS A LOAD AND THERE ARE THE ARGUMENTS : "+_arguments);
      int endindex = _arguments.indexOf(")");
      int begindex = _arguments.indexOf("(");
      otext = _arguments.substring(begindex+1, endindex);
      
      if (otext.indexOf("\"") >= 0)
        text = otext.substring(otext.indexOf("\""),
                               otext.lastIndexOf("\""));

    }
  }

  public void setConnectable(ViewSequence _viewsequence)
  { 
    Log.vseqlink(" setConnectabler ( ViewSequence ): THE CURRENT TARGET CONNECTBLE IS "+target); 
    sequence = _viewsequence;
  }

  public double status()
  { return loadStatus; }

  /**
   * With a target name the sequence is looked up by that key and every key is logged; with none,
   * each ViewSequence among the values replaces the previous one, so the one kept is the last the
   * enumeration yields.
   */
  public void setConnectable(ConnectableObjects _connectableobjects)
  { 
    Log.vseqlink(" setConnectable ( VIEWSEQUENCE ): THE CURRENT TARGET CONNECTBLE IS "+target); 
    if (_connectableobjects == null)
    { 
      Log.err(" THERE ARE NO CONNECTABLE OBJECTS AVAILABLE ");
      return;
    }

    if (target != null && target != "")
    {
      Log.vseqlink(" FETCHING THE TARGET ASSOCIATED WITH THE CONNECTABLE :  "+target);
      sequence = (ViewSequence)_connectableobjects.getConnectableObjects(target);
      if (sequence == null)
        Log.linkerr(" COULD NOT FIND THE TARGET : "+target);
      Enumeration e = _connectableobjects.connectables.keys();
      while (e.hasMoreElements())
      {
        String con = (String)e.nextElement();
        Log.vseqlink(" THE key  "+con);
      }

    }
    else
    {
      Enumeration e = _connectableobjects.connectables.elements();
      while (e.hasMoreElements())
      {
        Object con = e.nextElement();
        if (con instanceof ViewSequence)
        {
          Log.vseqlink(" THE TARGET FOR THIS PARTICULAR LINK "+
                        "OBJECT WAS NULL... SO WE'RE GOING WITH "+
                        "THE FIRST SEQUENCE WE FIND ");
          sequence = (ViewSequence)con;
        }
      }     
    }
    if (sequence == null)
      Log.err(" There is a broken link ");
  }

  /**
   * START calls start and RESET calls reset on the bound sequence; with no sequence only the error
   * is logged.
   */
  public void connect(String _type)
  {
    Log.vseqlink(" MAKING THE CONNECTION : "+arguments);
    Log.vseqlink(" THE ACTION = "+action);
    if (sequence == null)
    {
      Log.err("BROKEN LINK:  THERE IS NO SEQUENCE TO "+
               "CONNECT TO... MAKE SURE IT HAS BEEN ADDED "+
               "TO THE CONNECTABLES  ");
    }
    if (action == START)
    {
      if (sequence == null)
         Log.err("BROKEN LINK:  THERE IS NO SEQUENCE TO "+
               "CONNECT TO... MAKE SURE IT HAS BEEN ADDED "+
               "TO THE CONNECTABLES  ");
      if (sequence != null)
        sequence.start();
    }
    else if (action == RESET )
    {
      if (sequence != null)
        sequence.reset();
    }
  }

  public String toString()
  { return linkString; }
}
