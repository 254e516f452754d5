/*
 * Builds a fixed startup splash panel: a logo image loaded through ApplicationContext above a
 * bordered inner panel, stacked vertically with BoxLayout. The inner panel holds text labels and a
 * progress panel. The progress panel is created here with a maximum value of 20 and is exposed
 * through getProgressPanel, so startup code can update it while the splash is shown.
 */
package ralratec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import util.ApplicationContext;

public class MappletSplash extends JPanel {

    private IProgressPanel progressPanel;

    public MappletSplash() {
        // Used only as the maximum size, so a BoxLayout parent will not stretch the splash beyond
        // 370 by 240.
        Dimension splashDimensions   = new Dimension(370,240);
        Color     textColor          = Color.white;
        Font      textFont           = new Font("Arial", Font.PLAIN, 12);
        setBackground(Color.black);

        // Five-pixel vertical gap reused between rows; the gap before the contact line is four
        // times this, which is 20 pixels.
        Dimension verticalStrutD = new Dimension( 0, 5);
        setAlignmentX(JPanel.CENTER_ALIGNMENT);
        setBorder(BorderFactory.createCompoundBorder(
                  BorderFactory.createLineBorder(Color.white),
                  BorderFactory.createEmptyBorder(5,5,5,5)));
        setMaximumSize(splashDimensions);
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

        ImageIcon logoImage = new ImageIcon(ApplicationContext.getImage("splash.jpg", this));
        JLabel logo = new JLabel(logoImage);

        JPanel contents = new JPanel();
        contents.setLayout(new BoxLayout(contents,BoxLayout.Y_AXIS));
        // Short.MAX_VALUE is the usual Swing "no limit", so contents may widen to fill the splash.
        contents.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        // Copies the black background so the inner panel blends with the splash.
        contents.setBackground(getBackground());
        contents.setBorder( BorderFactory.createCompoundBorder(
	                    BorderFactory.createLineBorder(new Color(99,99,90)),
	                    BorderFactory.createEmptyBorder(3,5,3,5)));

        JLabel welcome = new JLabel("Instant Funk");
        welcome.setForeground(textColor); 
	welcome.setFont(textFont); 
	welcome.setAlignmentX(JLabel.LEFT_ALIGNMENT); 

        JLabel motd    = new JLabel("Version: 0.65 Beta (October 15, 1999)");
        motd.setForeground(textColor);
        motd.setFont(new Font("Arial", Font.PLAIN, 12));

        JLabel wait = new JLabel("Please wait:");
        wait.setForeground(textColor);
        wait.setFont(new Font("Arial", Font.PLAIN, 12));

        String initialDescription = "Initializing Virtual Chemistry Lab...";
        progressPanel = new IProgressPanel(initialDescription);
        progressPanel.setBackground(getBackground());
        progressPanel.setDescriptionForeground(textColor);
        // Values that callers pass to the progress panel are measured against a maximum of 20.
        progressPanel.setMaximumValue(20);

        JLabel info = new JLabel("For more information, contact Alex Sample (info@lab.example).");
        info.setForeground(new Color(204,204,204));
        // Keeps the family and style of textFont but shrinks it to 9 points so the contact line
        // reads as a footnote.
        info.setFont(new Font(textFont.getName(), textFont.getStyle(), 9));

        contents.add(welcome);
        contents.add(motd);
        contents.add(Box.createRigidArea(verticalStrutD));
        contents.add(wait);
        contents.add(Box.createRigidArea(verticalStrutD));
        contents.add(progressPanel);
        contents.add(Box.createRigidArea(new Dimension(0, verticalStrutD.height*4)));
        contents.add(info);

        // Children stack top to bottom in the order added: logo, gap, then the text contents.
        add(logo);
        add(Box.createRigidArea(verticalStrutD));
        add(contents);
    }

    public IProgressPanel getProgressPanel() {
        return progressPanel;
    }
}
