/*
 * Runs the cinema on its own: the constructor loads the "landingVideo" property into an EDLCinema,
 * and start() begins realization and launches a VideoThread that checks isReady every 100 ms and
 * starts playback once prefetching is done. main loads application resources, shows the panel in a
 * centered 500x600 frame and then calls start.
 */
package edl;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import util.ApplicationContext;
import util.WindowManager;

public class EDLCinemaPanel
  extends JPanel
{

  private EDLCinema cinema = new EDLCinema();
  private VideoThread videoThread = null;



  public EDLCinemaPanel(){
    super();
    cinema.init();
    cinema.load(ApplicationContext.getProperty("landingVideo"));
    this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
    this.add(this.cinema);
  }


  /**
   * Realization must be requested before the thread polls, otherwise isReady would not turn true.
   */
  public void start(){

   cinema.loadVideo();

      videoThread = new VideoThread( this , this.cinema);
      videoThread.start();

  }

    public static void main(String[] args){
      ApplicationContext.loadApplicationResources();
    EDLCinemaPanel cinema_panel = new EDLCinemaPanel();
           JFrame frame = new JFrame("EDL TEST ");
           Container container = frame.getContentPane();
           container.add(cinema_panel);
            WindowManager.center(frame, new Dimension(500, 600));
            frame.setVisible(true);
            cinema_panel.start();
  }//main


  /* waits until the cinema is ready, then starts it */
  static class VideoThread
    extends Thread {

    private EDLCinema cinema;
    private final EDLCinemaPanel parent;

    public VideoThread(EDLCinemaPanel _parent, EDLCinema _cinema) {
      parent = _parent;
      cinema = _cinema;
    }

    public void run() {

      // Interruptions and other exceptions during the sleep are ignored and polling continues.
      while (!cinema.isReady()) {
          try {
            Thread.sleep(100);
           }catch(Exception _ee){
          }
      }//while
      cinema.start();
    }//run
  }//class

}
