/*
 * Turns a mission Status into the view shown by a TrajectoryView. A SuccessfullLand shows the
 * landing-success image and map; a FailedStatus shows its own view, else its own image and map,
 * else the default failure pair; any other Status is ignored. Each image map is a RalraTec built
 * on the trajectory view's parent component.
 */
package burntime;

import assessment.Status;
import assessment.StatusListener;

import ralratec.RalraTec;

public class MissionStatusListener implements StatusListener
{

  public static String SUCCESS_IMAP = "landing_successful.imap";
  public static String FAIL_IMAP = "landing_failure.imap";
  public static String SUCCESS_IMAGE = "landing_successful.jpg";
  public static String FAIL_IMAGE = "landing_failure.jpg";

  private TrajectoryView trajectoryview = null;

  public MissionStatusListener( TrajectoryView _trajectoryView )
  {
    trajectoryview = _trajectoryView;
  }

  public void setStatus( Status _status )
  {
     if ( _status instanceof SuccessfullLand )
     {
       RalraTec success_imap = new RalraTec( trajectoryview.getParentComponent(), SUCCESS_IMAGE, SUCCESS_IMAP, 1 );
       trajectoryview.setStatusView( success_imap );
     }
     else if ( _status instanceof FailedStatus )
     {
       FailedStatus failed = (FailedStatus)_status;
       // The status's own view takes priority, so a FailedStatus built from image names, which
       // makes its view at construction, is shown through that view.
       if (failed.getView() != null)
         trajectoryview.setStatusView(failed.getView());
       else if (failed.getImage() != null && failed.getImageMap() != null)
       {
         RalraTec failure_imap = new RalraTec( trajectoryview.getParentComponent(), failed.getImage(), failed.getImageMap(), 1 );
         trajectoryview.setStatusView( failure_imap );
       }
       else
       {
         RalraTec failure_imap = new RalraTec( trajectoryview.getParentComponent(), FAIL_IMAGE, FAIL_IMAP, 1 );
         trajectoryview.setStatusView( failure_imap );
       }    
     }
  }
}
