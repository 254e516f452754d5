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
import util.Log;
import util.WindowManager;

/**
 * Start-up frame that takes one oxidant code and one reductant code, decodes each into volume,
 * rate and type, and hands them to the parameter instrument before showing the parent frame again.
 */
public class PassDialog extends JFrame implements SwingConstants {

    // Text fields.
    // ------------
    private JTextField oxidant_text = null;
    private JTextField reductant_text = null;

    private JFrame parent = null;

    private ParameterFeedBackInstrument paramPanel = null;

    public PassDialog(JFrame _frame, ParameterFeedBackInstrument _instrument) {
	super("MCC: Mission to Mars");
	paramPanel = _instrument;
	parent = _frame;
	setBackground(Color.black);
	build();
    }

    private void build() {
	Container cp = getContentPane();

	JPanel panel = new PassPanel(this);
	// With no layout manager every child needs explicit bounds, so the setBounds calls below are
	// what place the fields over the background image.
	panel.setLayout(null);

	// Textfield
	// ---------------------
	oxidant_text = new JTextField();
	reductant_text = new JTextField();
	JButton go = new JButton("Enter");
	go.setFont(new Font("Helvetica", Font.PLAIN, 11));
	panel.add(oxidant_text);
	panel.add(reductant_text);
	panel.add(go);

	go.setBackground(Color.black);
	go.setForeground(Color.green);

	panel.setBackground(Color.black);
	// This caret goes on the oxidant field only; the reductant field keeps its default caret and
	// blink rate.
	Caret caret = new DefaultCaret();
	caret.setBlinkRate(100);
	oxidant_text.setBackground(Color.black);
	oxidant_text.setForeground(Color.orange);
	oxidant_text.setCaretColor(Color.orange);
	oxidant_text.setCaret(caret);

	reductant_text.setBackground(Color.black);
	reductant_text.setForeground(Color.orange);
	reductant_text.setCaretColor(Color.orange);

	reductant_text.setCaretPosition(0);
	oxidant_text.setBounds(170, 122, 120, 22);
	reductant_text.setBounds(170, 166, 120, 22);

	JButton exit = new JButton("Exit");
	Font tempfont = new Font("Helvetica", Font.PLAIN, 11);
	exit.setFont(tempfont);
	go.setFont(tempfont);
	exit.setBackground(Color.black);
	exit.setForeground(Color.white);
	panel.add(exit);
	// Exit ends at x 386 + 61 = 447, inside the 450 pixel wide preferred size of PassPanel.
	go.setBounds(325, 133, 61, 44);
	exit.setBounds(386, 133, 61, 44);

	cp.add(panel, BorderLayout.CENTER);

	// / Add Action listeners
	// ---------------------

	// Exit button
	exit.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent _event) {
		    // Ends the whole application with status 1, not just this dialog.
		    PassDialog.this.setVisible(false);
		    System.exit(1);

		}
	    });

	// Close listener.
	addWindowListener(new PassDialogCloseListener(this));

	// go button.
	go.addActionListener(new PassDialogActionListener());
    }

    /**
     * Index 0 is the oxidant icon and 1 the reductant icon; any other index gives null.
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


    private static String generateCode_(String _text) {
	// Prints the conversion of a float to its int bits, to hex
	// and back to an integer. Always returns an empty string.
	Float value = new Float(93.2332);

	int bits = Float.floatToIntBits(value.floatValue());
	System.out.println(" integer: " + bits);
	String hexstring = Integer.toHexString(bits);
	System.out.println(" hexstring: " + hexstring);
	Integer decoded = Integer.decode("0x" + hexstring);
	System.out.println(" decoded : " + decoded.toString());
	System.out.println(" decoded : " + decoded.intValue());
	return "";
    }

    /**
     * Prints the given combined code as integer, as hex and decoded back
     * from hex. Always returns an empty string.
     */
    public static String generateCode(int _combined_code) {
	System.out.println(" integer: " + _combined_code);
	String hexstring = Integer.toHexString(_combined_code);
	System.out.println(" hexstring: " + hexstring);
	Integer decoded = Integer.decode("0x" + hexstring);
	System.out.println(" decoded : " + decoded.toString());
	System.out.println(" decoded : " + decoded.intValue());
	return "";
    }

    /**
     * This is the function used to get the code: the combined parameters as
     * a hex string, which can be read back with the decodec function.
     */
    public static String generateCode(double _volume, double _rate, int _type) {
	int code = combine(_volume, _rate, _type);
	Log.codec("unhexed:  " + code);
	// Lower-case hex with no "0x" prefix, which decodec adds back. Example: 6272212 gives
	// "5fb4d4". If combine returned -1 this gives "ffffffff".
	String hexstring = Integer.toHexString(code);
	Log.codec("hexstring: " + hexstring);
	return hexstring;
    }

    /**
     * Combine function. Used to generate the code. Concatenates the scaled
     * volume, the scaled flow rate and the type digits into one integer.
     * 1 is used for reductant and 2 for oxidant. Returns -1 if the digits
     * do not form a valid integer.
     */
    public static int combine(double _volume, double _rate, int _type) {
	// Both values are truncated to int before scaling, and the quotient is truncated again.
	// Example: volume 6.27E06 gives 627, rate 22188.43099 gives 221, and with type 2 the code is
	// 6272212.
	int int_v = (int) ((int) _volume / 10000.0);
	int int_r = (int) ((int) _rate / 100.0);
	// decodec reads back fixed widths of 3, 3 and 1 digits, so the split only lines up when the
	// volume and rate parts each have exactly three digits and the type has one.
	String store = "" + int_v + "" + int_r + "" + _type;
	try {
	    // A digit string beyond the int range, or a minus sign inside it from a negative rate,
	    // throws here and gives -1.
	    return Integer.parseInt(store);
	} catch (Exception _e) {
	    _e.printStackTrace();
	    return -1;
	}
    }

    /**
     * Decodes the code into its elements and returns the result in the string
     * array. The array is expected to be 3 elements wide.
     */
    public static void decodec(String _code, String[] _decodedParams) {
	try {
	    // Text that is not valid hex or exceeds the int range throws here; the exception is
	    // printed and _decodedParams keeps its previous entries.
	    Integer int_code = Integer.decode("0x" + _code);
	    Log.decodec(" ineger code is : : : : : :   :  " + int_code);
	    // The decimal form needs at least seven digits. A shorter one makes substring throw,
	    // leaving the array entries as they were, which is null for a fresh array, so the later
	    // parse calls throw. Digits after the seventh are ignored.
	    String decimal = "" + int_code.intValue();

	    // Extract all the information from the string.
	    String vt = decimal.substring(0, 3);
	    String rt = decimal.substring(3, 6);
	    String tt = decimal.substring(6, 7);

	    Log.decodec("volume : " + vt);
	    Log.decodec("rate : " + rt);
	    Log.decodec("type : " + tt);
	    _decodedParams[0] = vt;
	    _decodedParams[1] = rt;
	    _decodedParams[2] = tt;

	} catch (java.lang.Exception _e) {
	    _e.printStackTrace();
	}

    }

    /**
     * Self-check entry point that encodes the sample oxidant and reductant values, decodes them
     * again and logs what comes back.
     */
    public static void main(String[] _args) {
	// ***********************************************************
	// This generates the code with the information that is provided
	// and decodes it again, to check the values that come back.
	// ***********************************************************
	double oxidantVolume = 6.27E06;
	double oxidantFlowRate = 22188.43099;
	double oxidantMinutesOfCool = 31.56;

	double reductantVolume = 3.38E06;
	double reductantFlowRate = 11965.87126;
	double reductantMinutesOfCool = 4.40;

	Log.codec(" main-----OXIDANT--------------- ");
	Log.codec(" main-----OXIDANT--------------- ");
	Log.codec(" main-----OXIDANT--------------- ");
	Log.codec(" main-----OXIDANT------------begin--- ");
	Log.codec(" main-----oxidantVolume : " + oxidantVolume);
	Log.codec("main-----oxidantFlowRate : " + oxidantFlowRate);

	// ******************************************************
	// Oxidant stuffs
	// ******************************************************

	Log.codec("main-----oxidanttype  : 2");

	String code = generateCode(oxidantVolume, oxidantFlowRate, 2);
	Log.codec("main----------------->>>>> AND THE OXIDANT SECRETE CODE IS  : "
		+ code);

	String[] decodedParams = new String[3];
	decodec(code, decodedParams);
	try {
	    double volume = parseVolume(decodedParams[0]);
	    double rate = parseRate(decodedParams[1]);
	    int type = parseType(decodedParams[2]);
	    Log.decodec(" main-----volume : " + volume);
	    Log.decodec(" main-----rate :   " + rate);
	    Log.decodec(" main-----type :   " + type);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	Log.codec(" main-----OXIDANT--------------- ");
	Log.codec(" main-----OXIDANT--------------- ");
	Log.codec(" main-----OXIDANT--------------- ");
	Log.codec(" main-----OXIDANT------------end--- ");

	// ******************************************************
	// Reductant stuffs
	// ******************************************************
	Log.codec(" main-----REDUCTANT--------------- ");
	Log.codec(" main-----REDUCTANT--------------- ");
	Log.codec(" main-----REDUCTANT--------------- ");
	Log.codec(" main-----REDUCTANT------------begin--- ");

	String r_code = generateCode(reductantVolume, reductantFlowRate, 1);
	Log
		.codec("main----------------->>>>> AND THE REDUCTANT SECRETE CODE IS  : "
			+ r_code);
	String[] r_decodedParams = new String[3];
	decodec(r_code, r_decodedParams);
	try {
	    double r_volume = parseVolume(r_decodedParams[0]);
	    double r_rate = parseRate(r_decodedParams[1]);
	    int r_type = parseType(r_decodedParams[2]);
	    Log.decodec(" main-----volume : " + r_volume);
	    Log.decodec(" main-----rate :   " + r_rate);
	    Log.decodec(" main-----type :   " + r_type);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Reverses the volume scaling: "627" gives 6270000.0. Null throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    public static double parseVolume(String _volume) throws Exception {
	return Double.parseDouble(_volume) * 10000;
    }

    /**
     * Reverses the rate scaling: "221" gives 22100.0. Throws on null or non-numeric text.
     */
    public static double parseRate(String _rate) throws Exception {
	return Double.parseDouble(_rate) * 100;
    }

    /**
     * Throws NumberFormatException for null or non-integer text.
     */
    public static int parseType(String _type) throws Exception {
	return Integer.parseInt(_type);
    }

    private boolean test(String _text) {
	if (_text.indexOf("gorerules") >= 0) {
	    return true;
	} else {
	    String[] decodedParams = new String[3];
	    decodec(_text, decodedParams);
	    try {
		double volume = parseVolume(decodedParams[0]);
		double rate = parseRate(decodedParams[1]);
		int type = parseType(decodedParams[2]);
		Log.decodec(" main-----volume : " + volume);
		Log.decodec(" main-----rate :   " + rate);
		Log.decodec(" main-----type :   " + type);
		return true;
	    } catch (Exception e) {
		return false;
	    }

	}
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
	private final PassDialog owner;

	// //////////////////
	// Constructor
	// //////////////////
	public PassPanel(PassDialog owner) {
	    this.owner = owner;
	    image = ApplicationContext.getImage("code_background.jpg", "images");
	}

	// /////////////////
	// Paint Component
	// /////////////////
	public void paintComponent(Graphics _g) {
	    // Without a loaded image nothing is drawn here.
	    if (image != null) {
		_g.drawImage(image, 0, 0, this);
	    }
	}

	// /////////////////////
	// Get Perferred size
	// /////////////////////
	public Dimension getPreferredSize() {
	    // With a null layout this is the only size the frame gets from its content when packed.
	    return new Dimension(450, 300);
	}

    }// End of inner class.

    /**
     * Reads both codes and applies each set that decodes and parses. Only when both are valid
     * does it hide the dialog and bring the parent back; otherwise the marked codes stay for another
     * try.
     */
    class PassDialogActionListener implements ActionListener {

	public void actionPerformed(ActionEvent _e) {
	    boolean invalid = false;
	    String o_code = oxidant_text.getText();
	    String r_code = reductant_text.getText();

	    // ***********************************************************
	    // This does the conversion OF the code found in the text area of the
	    // dialog box into the oxidant and reductant parameters.
	    // ***********************************************************


	    // Check the string, make sure its length and integrity is right.
	    // --------------------------------------------------------------
	    if (o_code != null && o_code.length() >= 6 && o_code.length() <= 8) {

		// Only the length is checked here, 6 to 8 characters for each code; bad content shows up
		// later as exceptions from decodec or the parse calls.
		if (r_code != null && r_code.length() >= 6 && r_code.length() <= 8) {

		    // BOTH OXIDANT AND REDUCTANT HAVE VALID ENTRIES!!!
		    String[] o_values = new String[3];
		    // Both codes are decoded before either set of parameters is applied.
		    PassDialog.decodec(o_code, o_values);
		    String[] r_values = new String[3];
		    PassDialog.decodec(r_code, r_values);

		    // HERE IS WHERE THE VOLUME, TYPE AND RATE OF THE
		    // PARAMEETRS WILL BE SETTED UP
		    // Try to parse the values
		    // ----------------------------
		    try {
			// Oxidant and reductant are applied in separate try blocks, so a bad oxidant code does
			// not stop a good reductant code from being set.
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
			// Prefixing "invalid: " and selecting all lets the user type straight over the
			// rejected code.
			oxidant_text.setText("invalid: " + oxidant_text.getText());
			oxidant_text.selectAll();
			invalid = true;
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
			reductant_text.setText("invalid: " + reductant_text.getText());
			reductant_text.selectAll();
			invalid = true;
			_eee.printStackTrace();
		    }// End of valid reductant code retrieved.

		    // The parameters have been set, so rebuild the parameter
		    // panel with them.
		    paramPanel.rebuildParamPanel();
		} else {
		    reductant_text.setText(r_code + " <--reductant code not valid");
		    invalid = true;
		}

	    } else {
		oxidant_text.setText(o_code + " <--oxidant code not valid ");
		invalid = true;
	    }
	    if (invalid) return;

	    // ///////////////////////
	    // Bring Parent back.
	    // ///////////////////
	    parent.pack();

	    // Place window in center of window
	    Dimension dimension = new Dimension(603, 645);
	    // Reached only when both codes were applied.
	    WindowManager.center(parent, dimension);

	    // Make dialog invisible and parent visible ////
	    PassDialog.this.setVisible(false);
	    parent.setEnabled(true);
	    parent.setVisible(true);
	    parent.toFront();
	}// end of actionPerformed
    }// End of inner class
}// End of Class
