/*
 * A failure Status carrying a View to show: built from an image and image map as a RalraTec, from
 * a description as a StatusView, or passed in directly. The no-argument form leaves view, image
 * and map null, so MissionStatusListener falls back to its default failure images.
 */
package burntime;

import assessment.Status;

import ralratec.RalraTec;

import java.awt.Panel;

import views.StatusView;
import views.View;

public class FailedStatus extends Status
{
  private String image = null;
  private String imagemap = null;
  private View view = null;
  private String message = "";

  public FailedStatus(String _imagename, String _imapname, String _message)
  { 
    image = _imagename;
    imagemap = _imapname;
    message = _message;
    view = new RalraTec(new Panel(), image, imagemap, 1); 
  }

  public FailedStatus(String _description)
  {
    view = new StatusView(_description);
  }

  public FailedStatus(View _view)
  { view = _view; }

  public String getDescription()
  { return message; }

  public FailedStatus() {}
  public String getImage()
  { return image; }
  public String getImageMap()
  { return imagemap; }
  public View getView()
  { return view; }

  /**
   * Besides storing the description, appends it to the view when that view is a StatusView.
   */
  public void setDescription(String _key, String _desc)
  { 
    super.setDescription(_key, _desc);
    if (view != null && view instanceof StatusView)
    {
      StatusView statusview = (StatusView)view;
      statusview.appendText(_desc);
    }
  }
}
