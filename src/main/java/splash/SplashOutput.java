package splash;

/**
 * A window that shows the start-up progress lines.
 */
public interface SplashOutput
{
  public void print(String _line);
}
