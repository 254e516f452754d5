package selrelia;

/* RectESpot -
   A Rectangle whose setTitle appends the given text to the
   current title, except while highlighting or selecting,
   where the title is replaced.
*/
public class RectESpot extends RectangleSpot {

  boolean titleAll = false;

  public void setTitle(String _string) {

    if(titleAll) {
      super.setTitle(_string);
    } else {
      super.setTitle("".concat(getTitle() + _string));
    }
    // The flag is cleared after every call, so only the first setTitle after highlight or select
    // replaces the title.
    titleAll = false;
  }

  public void highlight() {

    titleAll = true;
    super.highlight();
  }

  public void select()  {

    titleAll = true;
    super.select();
  }

  public void deselect() {

    titleAll = false;
    super.deselect();
  }

  public String getType() { return RECTANGLE_EDITABLE; }
}
