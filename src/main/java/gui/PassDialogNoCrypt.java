/*
 * Shows a frame with six plain text fields for oxidant and reductant volume, rate and type, drawn
 * over a background image. Pressing Enter parses the fields as typed, hands each three-value set
 * to the ParameterFeedBackInstrument, and asks it to rebuild its panel. It then hides this frame
 * and packs, centers, enables and shows the parent frame. Exit and closing the window both hide
 * the frame and end the JVM with status 1. The parent must not be null, because Enter always calls
 * parent.pack().
 */
package gui;

import instrument.ParameterFeedBackInstrument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.Caret;
import javax.swing.text.DefaultCaret;

import util.ApplicationContext;
import util.WindowManager;

public class PassDialogNoCrypt extends JFrame implements SwingConstants {

    // Text fields.
    // ------------
    private XText oxidant_volume = new XText(this);
    /**
     * These fields are created before the constructor body runs. Each receives this frame, which
     * XText only stores.
     */
    private XText oxidant_rate = new XText(this);
    private XText oxidant_type = new XText(this);
    private XText reductant_volume = new XText(this);
    private XText reductant_rate = new XText(this);
    private XText reductant_type = new XText(this);


    private JFrame parent = null;
    private ParameterFeedBackInstrument paramPanel = null;

    public PassDialogNoCrypt(JFrame _frame, ParameterFeedBackInstrument _instrument) {
	super("MCC: Mission to Mars");
	paramPanel = _instrument;
	parent = _frame;
	setBackground(Color.black);
	build();
    }

    private void build() {
	Container cp = getContentPane();

	JPanel panel = new PassPanel(this);
	// A null layout makes the setBounds pixel positions below take effect; any layout manager
	// would replace them.
	panel.setLayout(null);

	// Textfield
	// ---------------------
	JButton go = new JButton("Enter");
	go.setFont(new Font("Helvetica", Font.PLAIN, 11));
	panel.add(oxidant_volume);
	panel.add(oxidant_rate);
	panel.add(oxidant_type);
	panel.add(reductant_volume);
	panel.add(reductant_rate);
	panel.add(reductant_type);
	panel.add(go);

	go.setBackground(Color.black);
	go.setForeground(Color.green);

	panel.setBackground(Color.black);

	// Each field is 22 px tall with rows 20 px apart. The oxidant rows start at y 90, 110 and 130,
	// and the reductant rows at 160, 180 and 200.
	oxidant_volume.setBounds(170, 90, 120, 22);
	oxidant_rate.setBounds(170, 110, 120, 22);
	oxidant_type.setBounds(170, 130, 120, 22);
	reductant_volume.setBounds(170, 160, 120, 22);
	reductant_rate.setBounds(170, 180, 120, 22);
	reductant_type.setBounds(170, 200, 120, 22);

	JButton exit = new JButton("Exit");
	Font tempfont = new Font("Helvetica", Font.PLAIN, 11);
	exit.setFont(tempfont);
	// Replaces the font given to go when it was created with an identical one.
	go.setFont(tempfont);
	exit.setBackground(Color.black);
	exit.setForeground(Color.white);
	panel.add(exit);
	// Enter spans x 325 to 386 and Exit spans x 386 to 447, both at y 133 to 177, inside the 450
	// px panel.
	go.setBounds(325, 133, 61, 44);
	exit.setBounds(386, 133, 61, 44);

	cp.add(panel, BorderLayout.CENTER);

	// / Add Action listeners
	// ---------------------

	// Exit button
	exit.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent _event) {
		PassDialogNoCrypt.this.setVisible(false);
		System.exit(1);
	    }
	});

	// Close listener.
	addWindowListener(new PassDialogNoCryptCloseListener(this));

	// go button.
	go.addActionListener(new PassDialogActionListener());
    }

    /**
     * Index 0 gives the oxidant icon and index 1 the reductant icon; any other index gives null.
     */
    public static Image getImage(int _index) {
	if (_index == 0) {
	    return ApplicationContext.getImage("pass_icon_oxidant.jpg",
		    "images");
	} else if (_index == 1) {
	    return ApplicationContext.getImage(
		    "pass_icon_reductant.jpg", "images");
	}
	return null;
    }

   
    /**
     * Unlike the hex-code dialog, no scaling is applied, so "6270000" gives 6270000.0. Non-numeric
     * text throws NumberFormatException.
     */
    public static double parseVolume(String _volume) throws Exception {
	return Double.parseDouble(_volume);
    }

    public static double parseRate(String _rate) throws Exception {
	return Double.parseDouble(_rate);
    }

    /**
     * Accepts only a decimal integer, so "2.0" throws NumberFormatException.
     */
    public static int parseType(String _type) throws Exception {
	return Integer.parseInt(_type);
    }


    // ---------------------
    // Inner classes
    // ---------------------

    static class PassPanel extends JPanel {
	// /////////////////
	// Fields
	// /////////////////

	// Image to display inside panel
	// -----------------------------
	private Image image;
	private final PassDialogNoCrypt owner;

	// //////////////////
	// Constructor
	// //////////////////
	public PassPanel(PassDialogNoCrypt owner) {
	    this.owner = owner;
	    image = ApplicationContext.getImage("code_background.jpg", "images");
	}

	// /////////////////
	// Paint Component
	// /////////////////
	public void paintComponent(Graphics _g) {
	    // When the image failed to load, nothing is drawn here.
	    if (image != null) {
		_g.drawImage(image, 0, 0, this);
	    }
	}

	// /////////////////////
	// Get Perferred size
	// /////////////////////
	public Dimension getPreferredSize() {
	    return new Dimension(450, 300);
	}

    }// End of inner class.

    class PassDialogActionListener implements ActionListener {

	public void actionPerformed(ActionEvent _e) {
	    String[] o_values = new String[3];
	    String[] r_values = new String[3];
	    
	    // Text is read exactly as typed, and empty fields are parsed too, failing in the parse
	    // methods.
	    o_values[0] = oxidant_volume.getText();
	    o_values[1] = oxidant_rate.getText();
	    o_values[2] = oxidant_type.getText();
	    r_values[0] = reductant_volume.getText();
	    r_values[1] = reductant_rate.getText();
	    r_values[2] = reductant_type.getText();
	    
	    // Retrieve 
	    // ----------------------------
	    try {
		// All three values are parsed before the setter runs, so a bad field leaves the oxidant
		// set unapplied rather than half applied. The reductant set is tried on its own
		// afterwards.
		double volume = parseVolume(o_values[0]);
		double rate = parseRate(o_values[1]);
		int type = parseType(o_values[2]);
		if(paramPanel != null){
		    paramPanel.setOxidantParameters(volume, rate, type);
		}
		else throw new Exception(" No Parameter Panel available... " +
			"there is a communication problem within the application. " +
			"Call customer suppoert. ");
	    } catch (Exception _ee) {
		// A failure is only printed, and the handler still goes on to restore the parent.
		_ee.printStackTrace();
	    }// End of valid oxidant code retrieved.


	    // Try to parse the values.
	    try {
		double rvolume = parseVolume(r_values[0]);
		double rrate = parseRate(r_values[1]);
		int rtype = parseType(r_values[2]);
		if(paramPanel != null){
		    paramPanel.setReductantParameters(rvolume, rrate, rtype);
		}
		else throw new Exception(" No Parameter Panel available... " +
			"there is a communication problem within the application. " +
			"Call customer suppoert. ");

	    } catch (Exception _eee) {
		_eee.printStackTrace();
	    }// End of valid reductant code retrieved.

	    // The parameters have been set, so rebuild the parameter
	    // panel with them.
	    paramPanel.rebuildParamPanel();


	    // ///////////////////////
	    // Bring Parent back.
	    // ///////////////////
	    parent.pack();

	    // Place window in center of window
	    Dimension dimension = new Dimension(603, 645);
	    // Centers the parent on a fixed 603 by 645 size rather than on its packed size.
	    WindowManager.center(parent, dimension);

	    // Make dialog invisible and parent visible ////
	    PassDialogNoCrypt.this.setVisible(false);
	    // The parent is enabled, made visible and raised in that order, after this frame is
	    // hidden.
	    parent.setEnabled(true);
	    parent.setVisible(true);
	    parent.toFront();
	}// end of actionPerformed
    }// End of inner class
    
    /**
     * Orange-on-black text field with a 100 ms blinking caret. Each field gets its own
     * DefaultCaret, because a caret serves one text component at a time.
     */
    static class XText extends JTextField {
        private Caret caret;
        private final PassDialogNoCrypt owner;
        XText (PassDialogNoCrypt owner) {
            this.owner = owner;
            caret = new DefaultCaret();
            caret.setBlinkRate(100);
            this.setBackground(Color.black);
            this.setForeground(Color.orange);
            this.setCaretColor(Color.orange);
            this.setCaret(caret);
            // Puts the caret at offset 0, the only valid offset in the still-empty document.
            this.setCaretPosition(0);
            this.setEnabled(true);
        }
    }// end of internal class
}// End of Class
