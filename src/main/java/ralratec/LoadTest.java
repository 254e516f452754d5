/*
 * Runs a repeating link demo on its own thread. start launches run, which pauses five seconds and
 * then calls test. test connects eight fixed QuantumLinks to the browser and fires them in turn,
 * one each second, 500 times, repainting before and after each pause.
 */
package ralratec;

import browser.QuantumBrowser;
import browser.QuantumLink;

public class LoadTest implements Runnable
{
    Thread        load    = null;
    QuantumBrowser browser = null;

    public LoadTest(QuantumBrowser _browser)
    {
        browser = _browser;
    }

    public void start()
    {
        // The thread is created only once, and Thread.start throws IllegalThreadStateException if
        // called again on it.
        if (load == null)
        { load = new Thread(this); }
        load.start();
    }

    public void run()
    {
        try
        { 
            load.sleep(5000);
        } catch (Exception _e) { }
        test();
    }

    public void test()
    {
	int MAX_LINKS = 8;
 
        QuantumLink[] link = new QuantumLink[MAX_LINKS];
        link[0] = new QuantumLink("qnet://world.load ( imap ( dock.jpg, dock.imap ) )");
        link[1] = new QuantumLink("qnet://world.load ( imap ( world_panel.jpg, world_panel.imap ) )");
        link[2] = new QuantumLink("qnet://world.load ( imap ( zoo_path.jpg, zoo_path.imap ) )");
        link[3] = new QuantumLink("qnet://world.load ( imap ( distant_island.jpg, distant_island.imap ) )");
        link[4] = new QuantumLink("qnet://world.load ( imap ( zoo_path.jpg, zoo_path.imap ) )");
        link[5] = new QuantumLink("qnet://world.load ( imap ( yourlab.jpg, yourlab.imap ) )");
        link[6] = new QuantumLink("qnet://world.load ( protein ( caffeine.pdb ) )");
        link[7] = new QuantumLink("qnet://world.load ( imap ( zoo_path.jpg, zoo_path.imap ) )");

        for (int i = 0; i < MAX_LINKS; i++)
        { link[i].setConnectable(browser); }

	int index = 0, lindex = 0;
	while(index++ < 500)
	{
	    // Wraps round the list: after link[7] fires lindex is 8 and resets to 0, so 500 connects
	    // pass through the eight links 62.5 times.
	    if (lindex >= MAX_LINKS) { lindex = 0; }
	    link[lindex++].connect("");
	    browser.repaint();
	    try
	    { load.sleep(1000); } catch (Exception _e) { }
	    browser.repaint();
        } 
    }
}
