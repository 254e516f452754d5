/*
 * Runs a loop that calls updateConditions every 100 ms while ALIVE is true; updateConditions has
 * no body.
 */
package edl;

import java.util.Date;
import java.util.Vector;

/**
 * Master thread
 * for particular monitors
 */
public class EDLMasterThread  extends Thread {

  private boolean ALIVE = false;

  private EDLCinema monitors = new EDLCinema();

  private Vector listeners = new Vector();


  public EDLMasterThread() {

  }//


  public void updateConditions(){
  }//update conditions



  public void run(){

    Date start = new Date();
    Date current = new Date();

    while(this.ALIVE){
      current = new Date();
      this.updateConditions();


      try{
        Thread.sleep(100);
      }catch(Exception _e){ _e.printStackTrace(); }
    }//while
  }//run


}
