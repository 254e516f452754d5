/*
 * Computes and displays rocket-launch fuel parameters from an oxidant and a reductant Reagent. A
 * constructor wraps a text browser in a TabBrowser and loads an image map whose editable spots
 * show the results. The default constructor also seeds the inputs, while the boolean constructor
 * leaves them to the setters. Reagents, volumes, flow rates and cool-down minutes are stored in
 * fields, and calculateConversion turns them into masses, burn time, heat rate and temperatures.
 * buildControlMapListener then copies those values into the map's editor spots and gathers its
 * listener links, which getProperty hands to other code along with the data item and control map.
 * Messages go to the browser, and a WaitThread timer blocks the plain message overload for a while
 * after each timed message.
 */
package instrument;

import browser.DesktopDataItem;
import browser.QuantumTextBrowser;
import browser.TabBrowser;

import burntime.OxidantSolutionPanel;
import burntime.Reagent;
import burntime.ReagentSolutionPanel;

import cmap.ControlMap;
import cmap.ControlMapListener;

import dralevio.ControlMapListenerComposite;
import dralevio.EditorCSpot;

import imap.SelreLia;
import imap.ImageMap;
import imap.Link;

import ralratec.ImageMapDataItem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;

import tmap.TimeMapListener;

import util.ApplicationContext;
import util.Log;

import views.View;

/**
 * This instrument is used in the rocket experiment.
 */
public class ParameterFeedBackInstrument implements Instrument,TimeMapListener
{
    /**
     * Applied to the text browser, and set again on the display before each plain message and each
     * timed white message.
     */
    private Font default_font = new Font("Helvetica", Font.PLAIN, 14);
    /**
     * Every user-facing notice is appended through this wrapper, including the String setters'
     * error notices, so it must exist before any of those setters run; both constructors build it
     * first.
     */
    private TabBrowser browser = null;
    /**
     * Holds the image map component, plus the intro or default-values text that the default
     * constructor appends.
     */
    private QuantumTextBrowser tbrowser = new QuantumTextBrowser();
    /**
     * Returned both by getName and by getProperty("connectable_name").
     */
    private String connectablename ="ParameterFeedBackInstrument";
    /**
     * Wraps the tab browser; handed out through getProperty("desktopdataitem").
     */
    private DesktopDataItem dataitem = null;
    /**
     * Null until setOxidant, setOxidantParameters or loadTestValues assigns it. The index-0
     * reagent getters, getOxidantName and calculateConversion all dereference it, so it must be
     * set before any of them run.
     */
    private Reagent oxidant = null;
    /**
     * Null until setReductant, setReductantParameters or loadTestValues assigns it; the
     * reductant-side getters and calculateConversion dereference it.
     */
    private Reagent reductant = null;
    /**
     * Volumes in cm^3, the unit calculateConversion assumes when it divides by flow rates in
     * cm^3/s.
     */
    private double reductantVolume = 0;
    private double oxidantVolume = 0;
    /**
     * Flow rates in cm^3/s; changing them has no effect on the outputs until calculateConversion
     * runs again.
     */
    private double oxidantFlowRate = 0;
    private double reductantFlowRate = 0;
    /**
     * Cool-down minutes, set directly, built from hours, minutes and seconds, or fixed by
     * rebuildParamPanel.
     */
    private double reductantMinutesOfCool = 0;
    private double oxidantMinutesOfCool = 0;
    /**
     * Written only at the end of calculateConversion and shown by the temperature editor spots.
     */
    private double oxidantTemperature = 0;
    private double reductantTemperature = 0;
    /**
     * Written by calculateConversion from volume and density, in kilograms.
     */
    private double oxidantMassKg = 0;
    private double reductantMassKg = 0;
    /**
     * Rebuilt on each buildControlMapListener call and null before the first, so with the boolean
     * constructor getProperty("controlmaplistener") returns null until rebuildParamPanel runs.
     */
    private ControlMapListenerComposite cmaplistenercomposite = null;
    /**
     * Assigned only when the loaded image map is a ControlMap; otherwise it keeps its previous
     * value.
     */
    private ControlMap controlmap = null;
    /**
     * These four outputs show their initial figures until calculateConversion overwrites them; the
     * getters return whatever was stored last.
     */
    private double massfuel = 12000.0;
    private double energyrate = 890000.0;
    private double fuelrate = 50.0;
    private double burntime = 0.0;
    /**
     * Timer for the current timed message, replaced by startMessage; isWaiting checks whether it
     * is still alive.
     */
    private WaitThread waitTime = null;
    /**
     * Set only by the boolean constructor. rebuildParamPanel passes it to buildControlMapListener,
     * which calls getSpots on it, so that method depends on the boolean constructor.
     */
    private ImageMap paramMap = null;
    // if the instrument will start a counting countDown on user feedback text
    // area it can be used to prevent users from clicking to quickly if they don't
    // know how much processing power there machine has.


    public ParameterFeedBackInstrument()
    {

        String intro = "All Calculations have been completed and signed-off by the group. \n Click the Launch button to begin \n the launch sequence.";
        tbrowser.setFont(new Font("Helvetica",Font.PLAIN, 12));
        browser = new TabBrowser(tbrowser);
        tbrowser.setFont(default_font);


        boolean successful_user_input_load = false;

        // The application loader runs only when ApplicationContext reports an application. The
        // applet loader runs whenever the first loader did not succeed, and that includes applet
        // mode.
        if(ApplicationContext.isApplication())
        {
            successful_user_input_load = loadUserInputsApplication();
        }

        if( !successful_user_input_load )
        {
            successful_user_input_load = loadUserInputsApplet();
        }

        if( successful_user_input_load )
        {
            tbrowser.appendText(intro);
        }
        else
        {
            //load the defaults for oxidant and reductant
            tbrowser.appendText(" FAILED TO LOAD USER INPUTS.. \n Using Default values ");
            loadTestValues();
        }

        // Runs before the map is built, so buildControlMapListener fills the editor spots with
        // computed values rather than the field initials. It dereferences both reagents, so one of
        // the branches above must have set them.
        calculateConversion();

        ImageMapDataItem IMdataitem = new ImageMapDataItem();
        // Both constructors load the same map definition and image.
        IMdataitem.load("launchparams.imap","launchparams.jpg",1 );
        // The control map and listener composite come from this map, and its editor spots are
        // filled from the values just calculated.
        this.buildControlMapListener( IMdataitem.getRalraTec().getImageMap() );
        // The size constraint goes to buildJComponent, while setBounds below gives the component
        // an explicit 500 by 300 box at offset 2,2 inside the text browser.
        Dimension sizeconstraint = new Dimension(180,95);
        JComponent  component = IMdataitem.buildJComponent( sizeconstraint );
        // put the image map components into there own panel
        tbrowser.add(component);
        component.setBounds(2,2, 500,300);

        dataitem = new ComponentDesktopDataItem( browser );
        // This constructor always adds both solution tabs; the boolean constructor adds them only
        // on request.
        ReagentSolutionPanel r_solution = new ReagentSolutionPanel("Reductants ");
        OxidantSolutionPanel o_solution = new OxidantSolutionPanel("Oxidants");
        browser.addTab("Reductants",r_solution);
        browser.addTab("Oxidants" , o_solution);

    }

    public ParameterFeedBackInstrument(boolean _showExtraPanels)
    {
        // No inputs are loaded and calculateConversion is not run here. The reagents stay null and
        // the outputs keep their initial values until the setters and rebuildParamPanel are
        // called.
        tbrowser.setFont(default_font);
        browser = new TabBrowser( tbrowser );

        ImageMapDataItem IMdataitem = new ImageMapDataItem();
        IMdataitem.load("launchparams.imap","launchparams.jpg",1 );
        // The map is kept for rebuildParamPanel instead of being processed now, so controlmap and
        // the listener composite stay null for the moment.
        paramMap = IMdataitem.getRalraTec().getImageMap();
        Dimension sizeconstraint = new Dimension(180,95);
        JComponent  component = IMdataitem.buildJComponent( sizeconstraint );
        // put the image map components into there own panel
        tbrowser.add(component);
        component.setBounds(2,2, 500,300);

        dataitem = new ComponentDesktopDataItem( browser );
        if( _showExtraPanels )
        {
            ReagentSolutionPanel r_solution = new ReagentSolutionPanel("Reductants ");
            OxidantSolutionPanel o_solution = new OxidantSolutionPanel("Oxidants");
            browser.addTab("Reductants",r_solution);
            browser.addTab("Oxidants" , o_solution);
        }
    }
    /**
     * Recalculates the parameters with fixed cool-down times and rebuilds the
     * control map listener from the parameter image map.
     */
    public void rebuildParamPanel()
    {

        // Fixed minutes overwrite any cool-down set earlier. For example, 31.56 minutes gives q =
        // 12960 × 31.56 = 409017.6 kJ in calculateConversion.
        oxidantMinutesOfCool = 31.56 ;
        reductantMinutesOfCool = 4.4;
        // Both reagents must be set beforehand, for instance through setOxidantParameters and
        // setReductantParameters, because calculateConversion dereferences them.
        calculateConversion();
        this.buildControlMapListener( paramMap );
    }
    /**
     * Maps a zero-based index to a one-letter suffix: 0 gives a, 1 gives b and 2 gives c. Any
     * other index, negatives included, yields null, which the parameter setters treat as an error.
     */
    public String getFuelType( int _index )
    {
        if( _index == 0)
        {
            return "a";
         }
        else if(_index == 1 )
        {
            return "b";
        }
        else if( _index == 2 )
        {
            return "c";
        }


        return null;
    }
    /**
     * These getters return the last calculateConversion output, or 890000.0, 0.0 and 12000.0
     * respectively if it has never run.
     */
    public double getEnergyRate()
    {
        return energyrate;
    }
    public double getBurnTime()
    {
        return burntime ;
    }
    public double getFuelMass()
    {
        return massfuel;
    }
    public void setOxidantParameters( double _volume, double _rate, int _type)
    {
        // The reagent name is built from the zero-based type, so type 2 gives "O_c". An index
        // outside 0 to 2 logs an error and leaves every field unchanged. Cool-down minutes are not
        // touched, and nothing is recalculated here.
        String ctype = getFuelType( _type );
        if( ctype == null )
        {
            Log.err(" oxidant was not found. "+_type+" <--- may be an invalid index. ");
            return ;
        }
        String typename = "O_"+ctype;
        oxidant = new Reagent( typename );
        if( oxidant == null )
        {
            Log.err(" oxidant of type : "+typename+" was not found. "+_type+" <--- may be an invalid index. ");
            return ;
        }
        oxidant.load();
        oxidantVolume = _volume;
        oxidantFlowRate = _rate;
    }

    public void setReductantParameters( double _volume, double _rate, int _type)
    {
        String ctype = getFuelType( _type );
        if( ctype == null )
        {
            Log.err(" reductant was not found. "+_type+" <--- may be an invalid index. ");
            return ;
        }
        // Uses the same zero-based mapping with the "R_" prefix, so type 0 gives "R_a".
        String typename ="R_"+ctype;
        Log.decodec(" loading the type : "+typename);
        reductant = new Reagent( typename );
        if( reductant == null )
        {
            Log.err(" reductant of type : "+typename+" was not found. "+_type+" <--- may be an invalid index. ");
            return ;
        }
        reductant.load();
        reductantVolume = _volume;
        reductantFlowRate = _rate;
    }

    /**
     * If no test values can be found, then some static values the the oxidant
     * and reductant can be loaded.
     */
    private boolean loadTestValues()
    {

        // Fixed reagents used when no user input could be loaded. Both are loaded before their
        // names and molecular weights are appended to the browser.
        reductant = new Reagent("R_b");
        reductant.load();
        oxidant = new Reagent("O_c");
        oxidant.load();

        tbrowser.appendText(""+ reductant.getName() + " mw="+reductant.getMolecularWeight()+"\n"
                             +""+oxidant.getName()
                             +" mw="+ oxidant.getMolecularWeight() );

        // With these inputs the burn times are 6270000 / 22188.43099 ≈ 282.58 s for the oxidant
        // and 3380000 / 11965.87126 ≈ 282.47 s for the reductant. The shorter value, about 282.47
        // s, becomes burntime.
        oxidantVolume=6270000.0 ;
        oxidantFlowRate=22188.43099;
        oxidantMinutesOfCool=31.56;

        reductantVolume=3380000.0;
        reductantFlowRate= 11965.87126 ;
        reductantMinutesOfCool=4.4;
        oxidantVolume=6270000.0;

        return true;
    }
    public boolean loadUserInputsApplet()
    {
        return false;
    }
    private boolean loadUserInputsApplication()
    {

        return false;
    }

    private boolean loadOxidantsFromFile()
    {
        ApplicationContext.loadProperties( "reagents", "oxidants.prop");
        ApplicationContext.loadProperties( "reagents", "reductants.prop");
        return false ;
    }
    /**
     * load the parameters for the  oxidant
     */
    private boolean loadOxidants()
    {
        boolean success =false ;
        // Reads the oxidant, oAmount, oFlowRate, oStartHour, oStartMinute and oStartSecond
        // parameters. Each setter runs even if an earlier one failed, and each appends its own
        // notice; success is reassigned at every step.
        String param_oxidant = ApplicationContext.getParameter("oxidant");
        success = setOxidant( param_oxidant );

        String oamount = ApplicationContext.getParameter("oAmount");
        success = setOxidantAmount( oamount );

        String oFlowRate = ApplicationContext.getParameter("oFlowRate");
        success = setOxidantFlowRate( oFlowRate );

        String oStartHour = ApplicationContext.getParameter("oStartHour");
        String oStartMin = ApplicationContext.getParameter("oStartMinute");
        String oStartSec = ApplicationContext.getParameter("oStartSecond");
        success =  setOxidantCoolDownTimes( oStartHour, oStartMin, oStartSec );

        return success;
    }
    public boolean setOxidant( String _oxidant )
    {
        // The text is parsed as an integer and passed to the one-based setOxidant(int), so "1"
        // selects "Oa" and a parse failure is only logged. Null appends a notice and returns
        // false.
        if( _oxidant != null )
        {
            try
            {
                setOxidant( Integer.parseInt( _oxidant ) );
            }
            catch(Exception _e )
            {
                Log.err(" COULD NOT LOAD THE OXIDANT FROM THE APPLET PARAMS ");
                Log.err(" CHECK THE APPLET PARAM TAG \"VALUE= \" IN THE HTML ");
            }
            return true;
         }
        browser.appendText(" THE OXIDANT WAS NOT PROVIDED ");
        return false;
    }

    public boolean setOxidantAmount( String oamount  )
    {
        // Parses decimal text such as "6270000.0" and stores it through setOxidantVolume. Text
        // that Double.parseDouble rejects appends a notice and returns false, and null appends a
        // missing-amount notice.
        if( oamount != null )
        {
            try
            {
                double amount = Double.parseDouble( oamount );
                setOxidantVolume( amount );
                return true ;
            }
            catch( Exception _e)
            {
                browser.appendText("YOUR GROUP HAS NOT SIGNED OFF ON THE AMOUNT OF OXIDANT ");
                Log.err(" COULD NOT LOAD THE OXIDANT VOLUME FROM THE APPLET PARAMETERS ");
                Log.err(" CHECK THE APPLET PARAM TAG \"VALUE= \" IN THE HTML ");
                _e.printStackTrace();
                return false;
            }
        }
        browser.appendText(" THE AMOUNT OF OXIDANT WAS NOT PROVIDED ");
        return false;
    }

    public boolean setOxidantFlowRate( String oFlowRate  )
    {
        // Parses a double and stores it through the numeric setOxidantFlowRate. Unparsable text
        // and null each append their own notice and return false.
        if( oFlowRate != null )
        {
            try
            {
                double odflowrate = Double.parseDouble( oFlowRate );
                setOxidantFlowRate( odflowrate );
                return true;
            }
            catch( Exception _e )
            {
                browser.appendText("AN INVALID FLOW RATE HAS BEEN PROVIDED");
                Log.err(" NUMBER VALUE ( LOOKING FOR A DOUBLE TYPE ) "+
                        "NOT LOAD THE OXIDANT FLOW RATE FROM THE APPLET PARAMETERS  ");
                Log.err(" CHECK THE APPLET PARAM TAG \"VALUE= \" IN THE HTML ");
                _e.printStackTrace();
                return false;
            }
        }
        browser.appendText(" NO FLOW RATE WAS PROVIDED FOR THE OXIDANT ");
        return false;
    }

    public boolean setOxidantCoolDownTimes( String oStartHour,
                                               String oStartMin, String oStartSec )
    {
        // All three parts must be present. Each is parsed as a double and combined by
        // setOxidantCoolDownTime, so "0", "31", "33.6" gives 31 + 0.56 = 31.56 minutes. Any
        // unparsable part stores nothing and returns false.
        if( oStartHour != null && oStartMin != null && oStartSec != null )
        {
            try
            {
                double hour = Double.parseDouble( oStartHour );
                double min = Double.parseDouble( oStartMin );
                double sec = Double.parseDouble( oStartSec );

                setOxidantCoolDownTime(hour , min , sec );
                return true ;
            }
            catch( Exception _e )
            {
                browser.appendText("AN INVALID TIME PARAMATER HAS BEEN PROVIDED");
                Log.err(" COULD NOT LOAD THE COOL DOWN TIME FOR THE OXIDANT ");
                Log.err(" CHECK THE APPLET PARAM TAG \"VALUE= \" IN THE HTML ");
                _e.printStackTrace();
                return false;
            }
        }
        browser.appendText(" ONE OR MORE TIME PARAMETERS FOR THE OXIDANT WAS NOT ENTERED ");
        return false;
    }

    /**
     * load the parameters for the  reductant
     */
    public boolean loadReductants()
    {
        boolean success = false ;
        // Reads the reductant, rAmount, rFlowRate, rStartHour, rStartMinute and rStartSecond
        // parameters. Each setter runs regardless of the previous outcome.
        String param_reductant = ApplicationContext.getParameter("reductant");
        success = setReductant( param_reductant );

        String ramount  = ApplicationContext.getParameter("rAmount");
        success = setReductantAmount( ramount );

        String rflowrate = ApplicationContext.getParameter("rFlowRate");
        success = setReductantFlowRate( rflowrate );

        String rstarthour = ApplicationContext.getParameter("rStartHour");
        String rstartmin = ApplicationContext.getParameter("rStartMinute");
        String rstartsec = ApplicationContext.getParameter("rStartSecond");
        success = setReductantCoolDownTimes( rstarthour, rstartmin,rstartsec );

        return success ;
    }
    public boolean setReductant( String param_reductant  )
    {
        // Parses an integer for the one-based setReductant(int). A parse failure is logged, a
        // notice is appended and the method returns false.
        if( param_reductant != null )
        {
            try
            {
                setReductant( Integer.parseInt( param_reductant ) );
                return true ;
            }
            catch(Exception _e )
            {
                Log.err(" COULD NOT LOAD THE REDUCTANT FORM THE APPLET PARAMS ");
                Log.err(" CHECK THE APPLET PARAM TAG \"VALUE= \" IN THE HTML ");
                _e.printStackTrace();
                browser.appendText("INVALID REDUCTANT HAS BEEN ENTERED INTO THE SYSTEM");
                return false;
            }
        }
        browser.appendText("NO REDUCTANT HAS BEEN SUPPLIED.");
        return false ;
    }
    public boolean setReductantAmount(String ramount )
    {
        // Parses a double for setReductantVolume. A bad or missing value appends its own notice
        // and returns false.
        if( ramount != null )
        {
            try
            {
                double dramount = Double.parseDouble( ramount );
                setReductantVolume( dramount );
                return true ;
            }
            catch(Exception _e )
            {
                browser.appendText("AN INVALID AMOUNT OF REDUCTANT HAS ENTERED ");
                Log.err(" COULD NOT SET THE REDUCTANT AMOUNT ");
                Log.err(" CHECK THE APPLET PARAM TAG \"VALUE= \" IN THE HTML ");
                _e.printStackTrace();
                return false;
            }
        }
        browser.appendText("AMOUNT OF REDUCTANT WAS NOT SPECIFIED. ");
        return false ;
    }
    public boolean setReductantFlowRate( String rflowrate )
    {
        // Parses a double for the numeric setReductantFlowRate. A bad or missing value appends a
        // notice and returns false.
        if( rflowrate != null )
        {
            try
            {
                double drflowrate = Double.parseDouble( rflowrate );
                setReductantFlowRate( drflowrate );
                return true ;
            }
            catch(Exception _e )
            {
                browser.appendText(" AN INVALID NUMBER HAS BEEN SUPPLIED FOR THE FLOW RATE ");
                Log.err("  THE FLOW RATE FOR THE REDUCTANT COULD NOT BE READ IN FROM THE APPLET PARAMS ");
                Log.err(" CHECK THE APPLET PARAM TAG \"VALUE= \" IN THE HTML ");
                _e.printStackTrace();
                return false;
            }
        }
        browser.appendText(" A FLOW RATE HAS NOT BEEN SET FOR THE LAUNCH.");
        return false ;
    }
    public boolean setReductantCoolDownTimes( String rstarthour, String rstartmin,String rstartsec)
    {
        // All three parts are required. For example "1", "0", "0" gives 60 minutes through
        // setReductantCoolDownTime.
        if( rstarthour != null && rstartmin != null &&
             rstartsec != null )
        {
            try
            {
                double hour = Double.parseDouble( rstarthour );
                double min  = Double.parseDouble( rstartmin );
                double sec  = Double.parseDouble( rstartsec );

                setReductantCoolDownTime(hour,min,sec);
                return true ;
            }
            catch(Exception _e )
            {
                browser.appendText(" INVALID COOL DOWN TIME HAS BEEN ENTERED FOR THE REDUCTANT ");
                Log.err(" COULD NOT LOAD THE COOL DOWN TIME FOR THE REDUCTANT FROM THE APPLET PARAMS ");
                Log.err(" CHECK THE APPLET PARAM TAG \"VALUE= \" IN THE HTML ");
                _e.printStackTrace();
                return false;
            }
        }
        browser.appendText(" A COOL DOWN TIME HAS NOT BEEN PROVIDED FOR THE REDUCTANT");
        return false ;
    }

    /**
     * just to make deubbing easier...
     */
    public void setOxidantCoolDownTime(double _hour, double _min, double _sec)
    {
        // Hours and seconds are folded into minutes, so 1 h 2 min 30 s gives 60 + 2 + 0.5 = 62.5.
        // No range check is made: 90 seconds is accepted and simply adds 1.5 minutes.
        oxidantMinutesOfCool =  (_hour*60.0)+_min+(_sec/60.0) ;
        Log.input(" OXIDANT COOL DOWN time in minutes: "+oxidantMinutesOfCool);
    }
    /**
     * just to make deubbing easier...
     */
    public void setReductantCoolDownTime(double _hour, double _min, double _sec)
    {
        // Uses the same conversion as the oxidant, e.g. 0 h 4 min 24 s gives 4.4 minutes.
        reductantMinutesOfCool = (_hour*60.0)+_min+(_sec/60.0);
        Log.input(" REDUCTANT COOL DOWN time in minutes: "+reductantMinutesOfCool);
    }
    /**
     * just to make deubbing easier...
     */
    public void setOxidantFlowRate( double _rate)
    {
        Log.input(" OXIDANT FLOW RATE : "+_rate);
        // Only stores the rate; masses, burn time and temperatures stay as they were until
        // calculateConversion runs again.
        oxidantFlowRate = _rate ;
    }
    /**
     * just to make deubbing easier...
     */
    public void setReductantFlowRate( double _rate )
    {
        Log.input(" REDUCTANT FLOW RATE : "+_rate );
        reductantFlowRate = _rate ;
    }
    public double getReductantFlowRate(){return reductantFlowRate;}
    public double getOxidantFlowRate(){return oxidantFlowRate;}
    /**
     * just to make deubbing easier...
     */
    public void setOxidantVolume(double _amount )
    {
        Log.input(" OXIDANT VOLUME : "+_amount );
        // Only stores the volume; fuel masses and burn time change only when calculateConversion
        // runs again.
        oxidantVolume = _amount ;
    }
    /**
     * just to make deubbing easier...
     */
    public void setReductantVolume(double _amount )
    {
        Log.input(" REDUCTANT VOLUME : "+_amount );
        reductantVolume = _amount ;
    }
    public double getReductantVolume(){return reductantVolume;}
    public double getOxidantVolume(){return oxidantVolume;}
    /**
     * Sets the oxidant reagent which will be used for this launch. There are
     * 3 different types of oxidant fuel:
     * <table>
     * <tr><td> #1</td><td>Oa</td></tr>
     * <tr><td> #2</td><td>Ob</td></tr>
     * <tr><td> #3</td><td>Oc</td></tr>
     * </table>
     */
    public void setOxidant( int _value )
    {
        String name="";
        // Uses one-based numbering, unlike getFuelType's zero-based index, and names without an
        // underscore. Any value other than 1 to 3 keeps the initial name, and a Reagent is still
        // created and loaded from it.
        if(_value==1)
        {
            name = "Oa";
        }
        else if(_value==2)
        {
            name = "Ob";
        }
        else if(_value==3)
        {
            name = "Oc";
        }
        Log.input(" OXIDANT ====> "+name );
        oxidant = new Reagent( name );
        oxidant.load();
    }
    /**
     * Sets the reductant reagent to be used in this launch.
     * There are 3 types of reductants available:
     * <table>
     * <tr><td> #1</td><td>Ra</td></tr>
     * <tr><td> #2</td><td>Rb</td></tr>
     * <tr><td> #3</td><td>Rc</td></tr>
     * </table>
     */
    public void setReductant( int _value )
    {
        String name="";
        // Follows the same one-based numbering as setOxidant(int), giving "Ra", "Rb" or "Rc".
        if(_value==1)
        {
            name = "Ra";
        }
        else if(_value==2)
        {
            name = "Rb";
        }
        else if(_value==3)
        {
            name = "Rc";
        }
        Log.applet(" REDUCTANT =====> "+name);
        reductant = new Reagent( name );
        reductant.load();
    }
    /**
     *  Sets the oxidant cool down time in minutes.
     */
    public void setOxidantMinutesOfCool( double _cooltime )
    {
        // Stores minutes directly with no logging; a later rebuildParamPanel call overwrites the
        // value.
        oxidantMinutesOfCool = _cooltime ;
    }
    /**
     *  Sets the reductant cool down time in minutes.
     */
    public void setReductantMinutesOfCool( double _cooltime )
    {
        reductantMinutesOfCool = _cooltime ;
    }
    /**
     * The controllmap allows other instruments to run controlmaplisteners.
     * This System will allow instruments to act accordingly when
     * System requests a spot from the user. They can now then input a
     * text value into the SelreLia
     */
    private void buildControlMapListener( ImageMap _map )
    {
        // When the map is not a ControlMap, controlmap keeps what it held before, so getControlMap
        // may return null or a map from an earlier call.
        if( _map instanceof ControlMap )
        {
            controlmap = (ControlMap)_map ;
            controlmap.disableKeyListener();
        }

        // Every spot must be a SelreLia or the cast throws ClassCastException. Editor spots are
        // refreshed with current values, and every link that is a ControlMapListener is collected,
        // so the composite is rebuilt from scratch on each call.
        Vector spots = _map.getSpots();
        Vector listeners = new Vector();

        Enumeration e = spots.elements();
        while( e.hasMoreElements() )
        {
            SelreLia spot = (SelreLia) e.nextElement() ;
            // Editor spots are refreshed by name before their links are inspected.
            if( spot instanceof EditorCSpot )
            {
                EditorCSpot espot = (EditorCSpot)spot;
                updateEditorCSpot( espot );
            }
            Link link = spot.getLink();
            if( link != null && link instanceof ControlMapListener )
            {
                listeners.addElement(link);
            }
        }
        // Replaces the previous composite, so getProperty no longer hands out listeners gathered
        // from an earlier map.
        cmaplistenercomposite = new ControlMapListenerComposite( listeners );
    }
    private void updateEditorCSpot( EditorCSpot _spot )
    {
        // Names are matched ignoring case, and the first matching branch wins; an unnamed or
        // unmatched spot is left as it is. Numbers are cast to float before conversion, so
        // 890000.0 shows as "890000.0" and long decimals are cut to float precision.
        String name = _spot.getName();
        if( name == null )
        {
            return;
        }
        if( name.equalsIgnoreCase("energyrate") )
        {
            _spot.setText(""+(float)energyrate );
        }
        else if( name.equalsIgnoreCase("fuelrate") )
        {
            _spot.setText(""+(float)fuelrate );
        }
        else if( name.equalsIgnoreCase("massfuel") )
        {
            _spot.setText(""+(float)massfuel );
        }
        else if( name.equalsIgnoreCase("fuelmass") )
        {
            // "fuelmass" and "massfuel" both show the combined mass of both fuels.
            _spot.setText(""+(float)massfuel );
        }
        else if( name.equalsIgnoreCase("burntime") )
        {
            _spot.setText(""+(float)burntime );
        }
        else if( name.equalsIgnoreCase("reductant_volume") )
        {
            _spot.setText(""+(float)getReductantVolume() );
        }
        else if( name.equalsIgnoreCase("oxidant_volume") )
        {
            _spot.setText(""+(float)getOxidantVolume() );
        }
        else if( name.equalsIgnoreCase("reductant_volume") )
        {
            _spot.setText(""+(float)getReductantFlowRate() );
        }
        else if( name.equalsIgnoreCase("oxidant_flowRate") )
        {
            _spot.setText(""+(float)getOxidantFlowRate() );
        }
        else if( name.equalsIgnoreCase("reductant_flowRate") )
        {
            _spot.setText(""+(float)getReductantFlowRate() );
        }
        else if( name.equalsIgnoreCase("reductant_mass") )
        {
            _spot.setText(""+(float)getReductantMassKg() );
        }
         else if( name.equalsIgnoreCase("oxidant_mass") )
        {
            _spot.setText(""+(float)getOxidantMassKg() );
        }
        else if( name.equalsIgnoreCase("reductant") )
        {
            // getReductantName dereferences the reagent, so this spot needs the reductant to be
            // set. The type spots below show "*" instead when a reagent is null.
            _spot.setText(""+getReductantName() );
        }
        else if( name.equalsIgnoreCase("oxidant") )
        {
            _spot.setText(""+getOxidantName() );
        }
        else if( name.equalsIgnoreCase("oxidant_temperature") )
        {
            _spot.setText(""+(float)oxidantTemperature );
        }
        else if( name.equalsIgnoreCase("reductant_temperature") )
        {
            _spot.setText(""+(float)reductantTemperature );
        }
        else if( name.equalsIgnoreCase("oxidant_type") )
        {
            if( oxidant != null) {
                _spot.setText(""+oxidant.getTypeID() );
            } else {
                _spot.setText("*");
            }
        }
        else if( name.equalsIgnoreCase("reductant_type") )
        {
            if( reductant != null) {
                _spot.setText(""+reductant.getTypeID() );
            } else {
                _spot.setText("*");
            }
        }
    }
    /**
     * Throws NullPointerException when the reductant has not been set.
     */
    public String getReductantName()
    {
        return reductant.getName();
    }
    public String getOxidantName()
    {
        return oxidant.getName();
    }
    public String getType()
    {
        return "PARAMETER_FEEDBACK_INSTRUMENT";
    }
    public View getView(String _displayContext)
    {
        return null;
    }
    public String getName()
    {
        return connectablename;
    }
    /**
     * This instrument is not resettable
     */
    public void  reset()
    {

    }
    /**
     * Does nothing.
     */
    public void  start()
    {
    }
    /**
     * The keys desktopdataitem and connectable_name are compared case-sensitively, the other three
     * ignoring case. A null or unknown key gives null, and timemaplistener returns this instance.
     */
    public Object getProperty(String _property)
    {
        if( _property != null )
        {
            if( _property.equals("desktopdataitem") )
            {
                return dataitem;
            }
            else if(_property.equals("connectable_name") )
            {
                return connectablename;
            }
            else if(_property.equalsIgnoreCase("controlmaplistener"))
            {
                return cmaplistenercomposite;
            }
            else if(_property.equalsIgnoreCase("controlmap"))
            {
                return controlmap;
            }
            else if(_property.equalsIgnoreCase("timemaplistener"))
            {
                return this;
            }
        }
        return null ;
    }
    public ControlMap getControlMap()
    {
        return  controlmap;
    }
    /**
     * Index 0 selects the oxidant and any other index the reductant, the convention
     * calculateConversion relies on with indices 0 and 1. A null reagent makes the call throw
     * NullPointerException.
     */
    public double getMolecularWeight( int _index )
    {
        if( _index == 0 )
        {
            return oxidant.getMolecularWeight();
        }

        return reductant.getMolecularWeight();
    }
    public double getHeat( int _index )
    {
        if( _index == 0 )
        {
            return oxidant.getHeat();
        }

        return reductant.getHeat();
    }
    public int getValency( int _index )
    {
        if( _index == 0 )
        {
            return oxidant.getValency();
        }

        return reductant.getValency();
    }
    /**
     * Follows the same index convention but reads stored fields, so it works before any reagent is
     * set.
     */
    public double getFuelVolume( int _index )
    {
        if( _index == 0 )
        {
            return oxidantVolume;
        }

        return reductantVolume;
    }
    public double getHeatCapacity( int _index )
    {
        if( _index == 0 )
        {
            return oxidant.getHeatCapacity();
        }

        return reductant.getHeatCapacity();
    }

    /**
     * flow rates in cm^3/s
     */
    public double getFlowRate( int _index )
    {
        if( _index == 0 )
        {
            return oxidantFlowRate;
        }

        return reductantFlowRate;
    }
    /**
     * cool down times in minutes
     */
    public double getMinutesOfCool( int _index )
    {
        if( _index == 0 )
        {
            return oxidantMinutesOfCool;
        }

        return reductantMinutesOfCool;
    }
    /**
     * molar heat in kJ/mole
     */
    public double getH_kJ_mole( int _index )
    {
        if( _index == 0 )
        {
            return oxidant.getH_kJ_mole();
        }

        return reductant.getH_kJ_mole();
    }
    /**
     * density in g/cm^3
     */
    public double getDensity( int _index )
    {
        if( _index == 0 )
        {
            return oxidant.getDensity();
        }

        return reductant.getDensity();
    }
    public double getOxidantMassKg()
    {
        return oxidantMassKg;
    }
    public double getReductantMassKg()
    {
        return reductantMassKg ;
    }
    /**
     *  Set the oxidant mass.
     */
    public void setOxidantMassKg( double _mass )
    {
        oxidantMassKg = _mass ;
    }
    public void  setReductantMassKg( double _mass ) {
        reductantMassKg = _mass ;
    }
    /**
     * This function does the hard work. It takes your dimensional analysis and
     * calculates the fuel consumption and the temperature of the fuels.
     */
    public void calculateConversion()
    {
        //index for reductant and oxidant.
        final int oxidant = 0;
        // These locals shadow the reagent fields and follow the getters' convention: 0 selects the
        // oxidant, any other index the reductant.
        final int reductant = 1;

        // flow rate cm^3/s
        double[] flow_rate_cm3_s = new double[2];
        // fuel volume cm^3
        double[] fuel_volume_cm3 = new double[2];
        // fuel mass in kg
        double[] fuel_mass_kg = new double[2];

        fuel_volume_cm3[oxidant] = getFuelVolume(oxidant);
        fuel_volume_cm3[reductant] = getFuelVolume(reductant);

        flow_rate_cm3_s[oxidant] = getFlowRate(oxidant);
        flow_rate_cm3_s[reductant] = getFlowRate(reductant);

        double[] flow_rate_x_s = new double[2] ;
        // molecular weight g/mole
        double[] MW_g_mole = new double[2];

        MW_g_mole[oxidant] = getMolecularWeight(oxidant);
        MW_g_mole[reductant] = getMolecularWeight(reductant);
        Log.alg(" mw g_mol = "+MW_g_mole[oxidant]);
        Log.alg(" mw g_mol = "+MW_g_mole[reductant]);
        Log.alg(" fuel_volume_cm3 = "+fuel_volume_cm3[oxidant]);
        Log.alg(" fuel_volume_cm3 = "+fuel_volume_cm3[reductant]);
        Log.alg(" flow_rate_cm3_s = "+flow_rate_cm3_s[oxidant]);
        Log.alg(" flow_rate_cm3_s = "+flow_rate_cm3_s[reductant]);
        double[] H_kJ_mole = new double[2];
        H_kJ_mole[oxidant]= getH_kJ_mole(oxidant);
        H_kJ_mole[reductant] = getH_kJ_mole(reductant);
        Log.alg(" H_kJ_mole "+H_kJ_mole[oxidant]);
        Log.alg(" H_kJ_mole "+H_kJ_mole[reductant]);
        // density g/cm^3
        double[] density_g_cm3 = new double[2];
        density_g_cm3[oxidant] = getDensity(oxidant);
        density_g_cm3[reductant] = getDensity(reductant);
        Log.alg(" density_g_cm3 = "+density_g_cm3[oxidant]);
        Log.alg(" density_g_cm3 = "+density_g_cm3[reductant]);

        int[] valency = new int[2];
        valency[oxidant] = getValency(oxidant);
        valency[reductant] = getValency(reductant);
        Log.alg(" valency "+valency[oxidant]);
        Log.alg(" valency "+valency[reductant]);
        double[] burn_time_per_fuel = new double[2] ;
        double[] flow_rate_moles_s = new double[2] ;
        double mass_loss_kg_s = 0;

        // For each reagent, mass in kg = cm^3 × g/cm^3 / 1000, moles per second = cm^3/s × g/cm^3
        // ÷ g/mole, and burn seconds = volume ÷ flow. For example, 3380000 cm^3 at a density of
        // 0.8 g/cm^3 gives 2704 kg. A zero flow rate yields Infinity or NaN under double division
        // rather than an exception.
        for( int i = 0 ; i < 2; i++)
        {
            //fuel mass (includes density)
            fuel_mass_kg[i] = ( fuel_volume_cm3[i]*density_g_cm3[i] )/( 1000.0 ) ; // g --> kg
            // flow rate in moles per sec
            flow_rate_moles_s[i] = ( flow_rate_cm3_s[i] * density_g_cm3[i] / MW_g_mole[i] );
            // burn time and total mass losses.
            burn_time_per_fuel[i] = fuel_volume_cm3[i] / flow_rate_cm3_s[i];
            // Sums both reagents' mass flow, which becomes fuelrate in kg/s.
            mass_loss_kg_s += (flow_rate_cm3_s[i] * density_g_cm3[i]) / 1000.0 ; // kg/s

        }
        setReductantMassKg( fuel_mass_kg[reductant] );
        setOxidantMassKg( fuel_mass_kg[oxidant] );
        Log.alg(" fuel_mass_kg"+fuel_mass_kg[oxidant]);
        Log.alg(" fuel_mass_kg "+fuel_mass_kg[reductant]);
        Log.alg(" burn_time_per_fuel "+burn_time_per_fuel[oxidant]);
        Log.alg(" burn_time_per_fuel "+burn_time_per_fuel[reductant]);
        Log.alg(" mass_loss_kg_s "+mass_loss_kg_s);
        // The fuel that runs out first bounds the burn; with the default inputs that is about
        // 282.47 s.
        double burn_time = Math.min( burn_time_per_fuel[oxidant] , burn_time_per_fuel[reductant] );
        Log.alg(" burn_time = "+burn_time);
        // flow rates weighted by the other reagent's valency
        flow_rate_x_s[oxidant] = flow_rate_moles_s[oxidant] / valency[reductant] ;
        // Oxidant at 6 mol/s with reductant valency 3 gives 2, and reductant at 4 mol/s with
        // oxidant valency 2 gives 2, so those two flows are balanced.
        flow_rate_x_s[reductant] = flow_rate_moles_s[reductant] / valency[oxidant] ;
        Log.alg(" flow_rate_x_s "+flow_rate_x_s[oxidant]);
        Log.alg(" flow_rate_x_s "+flow_rate_x_s[reductant]);

        // The imbalance is the difference over the sum. Flows of 100 and 80 give 20/180 ≈ 0.11 and
        // trigger the warning, while 100 and 85 give 15/185 ≈ 0.08 and do not. If both are zero
        // the ratio is NaN and the comparison is false. The warning uses the timed overload for 5
        // seconds, which then blocks plain messages.
        if( Math.abs(flow_rate_x_s[oxidant] - flow_rate_x_s[reductant])/(flow_rate_x_s[oxidant]+flow_rate_x_s[reductant])>=.1)
        {
            this.setInstanceMessage("Fuel flow rates are not balanced \nReductant: "+(int)flow_rate_x_s[reductant]+ ", "+
                                    " Oxidant : "+(int)flow_rate_x_s[oxidant]+".",new Font("Helvetica",Font.PLAIN, 13),Color.orange,5);
        }

        // The smaller weighted flow limits the reaction. Multiplied by heat_reaction it gives
        // kJ/s, e.g. 2 × 450 = 900, which ends up in energyrate.
        double limiting_flow_rate = Math.min(flow_rate_x_s[oxidant] ,flow_rate_x_s[reductant] );
        // heat evolved kJ/s

        double  heat_reaction = valency[reductant]*H_kJ_mole[oxidant] + valency[oxidant] * H_kJ_mole[reductant]; // kJ/mole
        Log.alg(" limiting_flow_rate = "+limiting_flow_rate);
        Log.alg(" heat_reaction = "+heat_reaction);

        double heat_kJ_s = limiting_flow_rate * heat_reaction ;
        Log.alg(" heat_kJ_s  "+heat_kJ_s);
        double[] time_LN2_min = new double[2];
        time_LN2_min[oxidant] = getMinutesOfCool(oxidant);
        time_LN2_min[reductant] = getMinutesOfCool(reductant);

        Log.alg(" time_LN2_min "+time_LN2_min[oxidant]);
        Log.alg(" time_LN2_min "+time_LN2_min[reductant]);
        double[] Cv_cal_gK = new double[2] ;
        Cv_cal_gK[oxidant] = getHeatCapacity(oxidant);
        Cv_cal_gK[reductant] = getHeatCapacity(reductant);

        Log.alg(" Cv_cal_gK "+Cv_cal_gK[oxidant]);
        Log.alg(" Cv_cal_gK "+Cv_cal_gK[reductant]);
        double[] Temperature= new double[2];

        for(int i = 0 ; i<2 ; i++)
        {
            // Heat removed grows linearly with cool-down minutes: 4.4 minutes gives 12960 × 4.4 =
            // 57024 kJ.
            double q_kJ = 12960.0 * time_LN2_min[i] ;

            // cal/(g·K) × kg × 4.184 gives kJ/K, because the kg-to-g factor of 1000 and the
            // J-to-kJ factor of 1000 cancel.
            double capacity_kJ_K = Cv_cal_gK[i]*fuel_mass_kg[i]*4.184;

            Log.alg(" fuel_mass_kg "+fuel_mass_kg[oxidant]);
            Log.alg(" fuel_mass_kg "+fuel_mass_kg[reductant]);
            Log.alg(" capacity_kJ_K = "+capacity_kJ_K);
            // The temperature is 25.0 minus heat over capacity, so 57024 kJ over 2000 kJ/K gives
            // 25 − 28.512 = −3.512. A capacity at or below 1e-10, such as a zero-mass fuel, only
            // logs an error and leaves that entry at 0.0.
            if( capacity_kJ_K > .0000000001)
            {
                Temperature[i] =  25.0 - q_kJ/capacity_kJ_K;
            }
            else
            {
                Log.err(" capacity_kJ_kg is too small ! ");
            }
        }

        Log.alg(" Temperature = "+Temperature[oxidant]);
        Log.alg(" Temperature = "+Temperature[reductant]);


        // All outputs are stored together at the end. buildControlMapListener must run again to
        // push them into the editor spots, as rebuildParamPanel does.
        energyrate = heat_kJ_s ;
        fuelrate = mass_loss_kg_s ;
        massfuel = fuel_mass_kg[oxidant]+fuel_mass_kg[reductant];
        burntime = burn_time ;
        setFuelTemperatureOxidant(Temperature[oxidant]);
        setFuelTemperatureReductant(Temperature[reductant]);

    }
    public void setFuelTemperatureOxidant(double _temperature)
    {
        oxidantTemperature = _temperature ;
    }
    public void setFuelTemperatureReductant(double _temperature)
    {
        reductantTemperature = _temperature ;
    }
    /**
     * provides an instance message to all children of this object
     */
    public void setInstanceMessage(String _message)
    {
        // While a timed message's thread is alive, plain messages are dropped rather than queued.
        if( this.isWaiting() )
        {
            return ;
        }
        browser.setTextDisplayFont( default_font );
        browser.setTextDisplayForeground( Color.white );
        browser.appendText( _message );
    }
    private void startMessage(int _sec)
    {
        // A running timer is told to stop and is then replaced without waiting for it to end, so
        // isWaiting follows only the new thread.
        if(  waitTime != null && waitTime.isAlive() )
        {
            waitTime.stopIT();
        }
        waitTime = new WaitThread(_sec);
        waitTime.start();
    }
    /**
     * Counts down a number of seconds on its own thread, polling every 100 ms. Its liveness is
     * what blocks plain messages.
     */
    class WaitThread extends Thread
    {
        private boolean override=false;
        private int sec = 0;
        private boolean running = false;
        public WaitThread( int _sec )
        {
            sec = _sec ;
        }
        public void stopIT()
        {
            override = true;
        }
        public void  run()
        {
            Date start = new Date();
            Date current = new Date();
            running = true;
            // Elapsed milliseconds are divided by 1000 in long arithmetic, so sec = 5 ends after
            // at least 5000 ms. A sec of zero or less exits at once, and stopIT ends the loop
            // after the current sleep.
            while( (( current.getTime() - start.getTime() )/1000) < sec && !override)
            {
                current = new Date();
                try{
                    Thread.sleep(100);
                }
                catch( Exception _e )
                {
                    _e.printStackTrace();
                }
            }
            running = false;
        }
    }
    public boolean isWaiting()
    {
        // True from the thread's start until its loop ends, which is roughly sec seconds plus up
        // to one 100 ms sleep.
        if( waitTime != null && waitTime.isAlive() )
        {
            return true;
        }
        return false;
    }
    public void setInstanceMessage(String _message , int _duration )
    {
        // Does not check isWaiting, so the message always shows and the timer restarts, blocking
        // plain messages for _duration seconds.
        browser.setTextDisplayFont( default_font );
        browser.setTextDisplayForeground(Color.white);
        browser.appendText(_message);
        startMessage(_duration );
    }
    public void setInstanceMessage(String _message, Font _font, Color _color, int _duration)
    {
        // Used by calculateConversion's balance warning with orange 13-point text and a 5 second
        // duration; like the other timed overload it restarts the timer.
        browser.appendText(_message);
        browser.setTextDisplayFont( _font );
        browser.setTextDisplayForeground(_color);
        startMessage( _duration );
    }
}
